/*
 * Forwards GDT splash SDK events to a GdtSplashAd: dismissal closes it, no-fill logs and reports
 * an error, presentation starts its timer, and a click records an ADEventBean click with the
 * PeacockManager plus a "postClick" event timed from startTime. Tick, exposure and load events are
 * ignored.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.psea.sdk.ADEventBean;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import cn.ralvitor.ecalendar.common.MLog;

class GdtSplashListener implements SplashADListener {
    final GdtSplashAd splashAd;

    GdtSplashListener(GdtSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onADDismissed() {
        splashAd.finishAd();
    }

    @Override
    public void onNoAD(AdError adError) {
        MLog.e("startGetAD onNoAD:" + adError.getErrorMsg());
        // Only the error message reaches the callback; no close is signalled from here.
        if (splashAd.callback != null) {
            splashAd.callback.onAdError("gdt splash noAD-->" + adError.getErrorMsg());
        }
    }

    @Override
    public void onADPresent() {
        MLog.d("Gdt splash ad presenter");
        splashAd.onAdPresented();
    }

    @Override
    public void onADClicked() {
        ADEventBean bean = new ADEventBean("click",
              System.currentTimeMillis(), splashAd.adData.id, 3, splashAd.adData.statArgs);
        bean.tongji_type = 1;
        bean.tongji_url = "";
        splashAd.peacockManager.addAdEventUGC(ApplicationManager.appContext, bean);
        FeedTracker.splash_screen_show_click(splashAd.activity, "postClick", "ad", (int) (System.currentTimeMillis() - splashAd.startTime));
    }

    @Override
    public void onADTick(long l) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long l) {
    }
}
