/*
 * When run, passes the scroll view held by addShortcut, together with the weather share-bottom
 * drawable, to ScreenShotUtil's capture method.
 */
package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.life.R;

class ShareBottomRunnable implements Runnable {
    final WeatherMainActivity activity;

    ShareBottomRunnable(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScreenShotUtil.shootYunShiViewGroup(activity.addShortcut.getScrollView(), R.drawable.weather_share_bottom);
    }
}
