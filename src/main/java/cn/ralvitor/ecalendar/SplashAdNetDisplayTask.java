/*
 * Runs on the UI thread for an ad picked from freshly fetched network data, after SplashAdLoader
 * cancels its pending message 3. It logs the ad and its SDK, then has the splash view load it.
 */
package cn.ralvitor.ecalendar;


import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.MLog;

class SplashAdNetDisplayTask implements Runnable {
    final SplashAdLoader owner;
    final AdItem ad;

    SplashAdNetDisplayTask(SplashAdLoader splashAdLoader, AdItem adItem) {
        owner = splashAdLoader;
        ad = adItem;
    }

    @Override
    public void run() {
        MLog.d("Target splash ad is [" + ad.adName + "] sdk is [" + ad.sdkName + "]");
        owner.host.loadAd(ad);
    }
}
