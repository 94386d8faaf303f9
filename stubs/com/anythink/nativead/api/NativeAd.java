// Stand-in for the TopOn (AnyThink) ad SDK's NativeAd: a loaded native ad; the stand-in ATNative
// never holds one.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public interface NativeAd {

    ATNativeMaterial getAdMaterial();

    int getAdInteractionType();

    ATAdInfo getAdInfo();

    void setNativeEventListener(ATNativeEventExListener listener);

    void renderAdContainer(ATNativeAdView adView, View content);

    void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo);

    void onResume();

    void destory();
}
