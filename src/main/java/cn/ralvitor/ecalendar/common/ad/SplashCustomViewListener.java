/*
 * Marks the peacock custom view as loaded and shows the native ad if the main image has already
 * succeeded. SplashImageLoadListener does the reverse, so whichever load finishes second calls
 * showNativeAd.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.eloader.image.ETNetCustomView;

/**
 * peacock投放图片的加载监听类
 *
 */
class SplashCustomViewListener implements ETNetCustomView.LoadCallback {
   final NativeAdView owner;

    SplashCustomViewListener(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void success(ETNetCustomView view) {
        owner.bitmapLoaded = true;
        if (owner.pendingShow){
            owner.showNativeAd();
        }
    }

    @Override
    public void error(ETNetCustomView view, String message) {
        // imageFailed is shared with the image listener, so only the first failure of either load
        // reaches onAdError.
        if (owner.callback != null && !owner.imageFailed) {
            owner.imageFailed = true;
            owner.callback.onAdError("alien 获取peacock投放图片失败");
        }
    }
}
