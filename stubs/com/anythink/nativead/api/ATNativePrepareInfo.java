// Stand-in for the TopOn (AnyThink) ad SDK's ATNativePrepareInfo: which views of the app's ad layout
// play which part; with no ad loaded nothing is bound to them.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareInfo {

    public void setAdLogoView(View view) {
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
    }

    public void setClickViewList(List<View> views) {
    }

    public void setCtaView(View view) {
    }

    public void setDescView(View view) {
    }

    public void setMainImageView(View view) {
    }

    public void setTitleView(View view) {
    }

    public void setAdFromView(View view) {
    }
}
