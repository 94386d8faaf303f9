// Stand-in for the TopOn (AnyThink) ad SDK's ATNativePrepareExInfo: ATNativePrepareInfo with the
// creative click views; with no ad loaded nothing is bound to them.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {

    public void setCreativeClickViewList(List<View> views) {
    }
}
