// Stand-in for the CSJ (Pangle) ad SDK's TTFeedAd: a loaded feed ad; the stand-in loader never
// delivers one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.List;

public interface TTFeedAd extends TTNativeAd {

    String getTitle();

    String getDescription();

    TTImage getIcon();

    List<TTImage> getImageList();

    TTImage getVideoCoverImage();

    int getImageMode();

    int getInteractionType();

    View getAdView();

    void destroy();
}
