/*
 * Chooses a splash ad by first trying cached ad data. When the cache holds none, it fetches from
 * the network at most once per calendar day, unless skipping is requested. A chosen ad is shown
 * through a task posted to the UI thread; otherwise message 3 is scheduled on the splash view's
 * handler.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SplashAdLoader implements Runnable {
    final SplashView host;

    SplashAdLoader(SplashView splashView) {
        host = splashView;
    }

    @Override
    public void run() {
        String content = host.cancelTimeout.getCommonADJSONData(ApplicationManager.appContext, 9, "");
        AdCardData localData = AdCardData.parse(content, host.dataManager);
        // Data not null and size large than 0.
        if (localData != null && localData.items.size() > 0) {
            AdItem ad = host.pickAd(localData.items, false);
            if (ad != null) {
                host.activity.runOnUiThread(new SplashAdDisplayTask(this, ad));
            } else {
                // Cached items exist but none was picked, so the normal delay is used.
                host.mHandler.sendEmptyMessageDelayed(3, host.delayMillis);
            }
        } else {
            long lastNetTime = host.dataManager.getSplashGetNetDataTime();
            boolean in24Hours = true;
            // A zero time means no fetch has been recorded; isAnotherDay decides whether the last
            // fetch was on an earlier day.
            if (lastNetTime == 0 || CommonUtils.isAnotherDay(lastNetTime)) {
                in24Hours = false;
            }
            if (in24Hours || AdManager.getInstance().shouldSkipSplashRequest()) {
                if (!host.adPresented) {
                    host.mHandler.sendEmptyMessageDelayed(3, host.delayMillis);
                }
            } else {
                // The time is saved before the fetch, so a failed or empty fetch still counts as
                // today's attempt and is not retried until another day.
                host.dataManager.setSplashGetNetDataTime(System.currentTimeMillis());
                host.timeoutDisabled = true;
                // Message 3 is queued at 1500 ms as a limit for the network fetch. It is removed
                // only when a fetched ad is picked; otherwise it fires as scheduled.
                host.mHandler.sendEmptyMessageDelayed(3, 1500L);
                content = host.cancelTimeout.getCommonADJSONDataNet(ApplicationManager.appContext, 9, "");
                localData = AdCardData.parse(content, host.dataManager);
                if (localData != null && localData.items.size() > 0) {
                    AdItem adItem = host.pickAd(localData.items, true);
                    if (adItem != null) {
                        host.mHandler.removeMessages(3);
                        host.timeoutDisabled = false;
                        host.activity.runOnUiThread(new SplashAdNetDisplayTask(this, adItem));
                    }
                }
            }
        }
    }

}
