// Stand-in for the material (texts, images, video) of a TopOn (AnyThink) native ad, as the app reads
// it through NativeAd.getAdMaterial(); the stand-ins never load one.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public interface ATNativeMaterial {

    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getMainImageUrl();

    List<String> getImageUrlList();

    String getVideoUrl();

    View getAdMediaView(View parent);
}
