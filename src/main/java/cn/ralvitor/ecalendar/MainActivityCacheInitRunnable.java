package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

/**
 * Wraps ScreenShotUtil.shoot so it can be posted as a Runnable.
 */
class MainActivityCacheInitRunnable implements Runnable {
    final MainActivity activity;
    MainActivityCacheInitRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        ScreenShotUtil.shoot(activity.thisActivity);
    }
}
