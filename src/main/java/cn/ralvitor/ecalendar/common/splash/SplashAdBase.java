/*
 * Holds the state every splash ad shares (the bean, host activity, container, listener and
 * PeacockManager) and works out how tall the splash area should be.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.ScreenUtils;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

/**
 * 广告基类
 */
public abstract class SplashAdBase {

    protected AdDex24Bean ad;
    protected Activity activity;
    protected ViewGroup container;
    protected SplashAdListener listener;
    protected PeacockManager peacockManager;
    /**
     * Public flag that subclasses check to stop loading or showing once it is set.
     */
    public boolean isHadJump = false;

    public SplashAdBase(Activity activity, ViewGroup container, SplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    /**
     * Fullscreen ads take the full screen height. Otherwise, a container measured taller than 60%
     * of the screen gives its height plus 2 (e.g. 1500 on a 2000 screen gives 1502), and a shorter
     * one gives the screen height minus img_height_loading. With no container or activity, the
     * result is the screen height minus 220.
     */
    public int getSplashHeight(AdDex24Bean ad) {
        int height = 0;
        if (ad != null && ad.isFullscreenAd()) {
            height = AppConstants.main_screenHeight;
        } else if (container != null && activity != null) {
            int netHeight = container.getMeasuredHeight();
            if (netHeight > (AppConstants.main_screenHeight * 0.6f)) {
                Logger.d("splash view height is 1  " + netHeight);
                height = netHeight + 2;
            } else {
                height = ScreenUtils.getScreenHeight(ApplicationManager.ctx) - activity.getResources().getDimensionPixelSize(R.dimen.img_height_loading);
            }
        } else {
            height = AppConstants.main_screenHeight - 220;
            Logger.d("splash view height is 3  " + height);
        }
        return height;
    }

    public void onDestroy() {

    }
}
