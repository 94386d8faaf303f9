/*
 * Records in pendingShow that the main image loaded and shows the native ad if the custom view is
 * already loaded, pairing with SplashCustomViewListener.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.eloader.image.ETNetImageView;

/**
 * 图片加载监听类
 *
 */
class SplashImageLoadListener implements ETNetImageView.ImageLoadListener {
    final NativeAdView owner;

    SplashImageLoadListener(NativeAdView owner) {
        this.owner = owner;
    }
    @Override
    public void success(ETNetImageView view) {
        owner.pendingShow = true;
        if (owner.bitmapLoaded){
            owner.showNativeAd();
        }
    }

    @Override
    public void error(ETNetImageView view, String message) {
        // Only the first failure of either image reports onAdError.
        if (owner.callback != null && !owner.imageFailed) {
            owner.imageFailed = true;
            owner.callback.onAdError("alien 加载图片失败");
        }
    }
}
