/*
 * Listener for the image downloads started by SplashAdPreloader.preloadAds; both callbacks are
 * empty, so every result is dropped.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.eloader.image.ImageLoader;

/**
 * 无声的图片监听，什么都不作
 *
 */
class SilentImageListener implements ImageLoader.ImageListener {
    final SplashAdPreloader owner;

    SilentImageListener(SplashAdPreloader owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(cn.ralvitor.eloader.http.VolleyError error) {

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

    }
}
