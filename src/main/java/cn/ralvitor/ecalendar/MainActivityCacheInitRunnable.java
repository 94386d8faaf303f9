package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.BitmapSaver;

/**
 * Wraps BitmapSaver.save so it can be posted as a Runnable.
 */
class MainActivityCacheInitRunnable implements Runnable {
    final MainActivity activity;
    MainActivityCacheInitRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        BitmapSaver.save(activity.thisActivity);
    }
}
