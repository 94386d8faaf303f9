/*
 * Listener for the income_share image download started by SplashAdPreloader.preloadShareAds; both
 * callbacks are empty, so success and errors are ignored.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.eloader.image.ImageLoader;

/**
 * 收益的分享图片下载监听，什么都不作
 *
 */
class IncomeShareImageListener implements ImageLoader.ImageListener {
    final SplashAdPreloader owner;

    IncomeShareImageListener(SplashAdPreloader owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(cn.ralvitor.eloader.http.VolleyError error) {

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

    }
}
