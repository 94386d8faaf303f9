/*
 * Listener for drop-screen image preloads started by SplashAdPreloader.preloadDropScreenAds; a
 * successful load logs the request URL through MLog, and errors are ignored.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.eloader.image.ImageLoader;

/**
 * 预加载屏保图片的日志监听
 *
 */
class PreloadLogListener implements ImageLoader.ImageListener {
    final SplashAdPreloader owner;

    PreloadLogListener(SplashAdPreloader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        MLog.e("预加载屏保成功-->" + response.getRequestUrl());
    }

    @Override
    public void onErrorResponse(cn.ralvitor.eloader.http.VolleyError error) {

    }
}
