// Stand-in for the TopOn (AnyThink) ad SDK's ATNativeImageView: no ad service here; a plain image
// view that loads nothing.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
    }
}
