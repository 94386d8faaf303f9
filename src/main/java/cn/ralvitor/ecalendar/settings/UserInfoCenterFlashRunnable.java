/*
 * Paints the top bar in the theme icon color only while ScreenShotUtil.shootViewGroupAddLogo
 * captures the scroll view, then makes the bar transparent again.
 */
package cn.ralvitor.ecalendar.settings;

import android.graphics.Color;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;

class UserInfoCenterFlashRunnable implements Runnable {
    final UserInfoCenterActivity activity;

    UserInfoCenterFlashRunnable(UserInfoCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.topBarLayout.setBackgroundColor(AppConstants.theme_IconColor);
        ScreenShotUtil.shootViewGroupAddLogo(activity.scrollView);
        // The bar is set to transparent, not back to whatever color it had before.
        activity.topBarLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
