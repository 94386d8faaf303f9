/*
 * Shows a CSJ splash ad in a container and ends it after a countdown. The constructor clamps the
 * duration and starts loading at once. When the ad renders, CsjSplashLoadListener calls showAd,
 * which notifies the callback and starts CountdownHandler on the main looper. Either the handler
 * or the ad's close event then calls finishAd, which reports onAdClosed only once.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;
import cn.psea.sdk.PeacockManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 开屏广告类
 *
 */

public class SplashAdView extends AdBaseView {


    /**
     * Remaining countdown in milliseconds; CountdownHandler reads and decrements it on the main
     * thread.
     */
    long countdownMillis = 5000;
    long showTime;
    private boolean dismissed = false;


    final Handler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());

    /**
     * 构造函数
     *
     * @param activity           activity
     * @param container          放置开屏广告的viewgroup
     * @param countdownMillis    倒计时的毫秒数
     * @param adData             广告对象
     * @param peacockManager     peacock对象
     * @param splashAdListener 开屏广告跳转的监听
     */
    public SplashAdView(
            Activity activity, ViewGroup container,
            long countdownMillis, AdItem adData,
            PeacockManager peacockManager,
            SplashAdListener splashAdListener
    ) {
        super(activity, container, splashAdListener);
        // Example: 3000 is kept, 15000 becomes 10000, and 0 or a negative value leaves the 5000
        // default.
        if (countdownMillis > 0 && countdownMillis < 10000) {
            this.countdownMillis = countdownMillis;
        } else if (countdownMillis >= 10000) {
            this.countdownMillis = 10000;
        }
        this.adData = adData;
        this.peacockManager = peacockManager;
        // Load exceptions, such as a ClassCastException from the layout params cast, are printed,
        // and no callback is made from here.
        try {
            loadSplashAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通过广告sdk加载开屏广告
    void loadSplashAd() {
        // The container must carry RelativeLayout.LayoutParams; its height and the screen width
        // set the image size the ad slot accepts.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        TTAdNative adNative = TouTiaoSdkHelper.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887324000")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppConstants.main_screenWidth, params.height)
                .build();
        adNative.loadSplashAd(adSlot, new CsjSplashLoadListener(this), 3000);
    }

    //广告结束并关闭启动屏
    void finishAd() {
        //防止多次调用发生
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (callback != null) {
            callback.onAdClosed();
        }
    }


    /**
     * 广告展示：记录展示时间并开始倒计时
     */
    void showAd() {
        showTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onADPresent();
        }
        if (countdownMillis > 0) {
            countdownHandler.sendEmptyMessage(1);
        }
    }
}
