package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.BitmapSaver;

/**
 * Applies the theme color only while the bitmap is saved, then resets the background to 0, which
 * is transparent.
 */
class UserInfoCenterFlashRunnable implements Runnable {
    final UserInfoCenterActivity activity;

    UserInfoCenterFlashRunnable(UserInfoCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flashLayout.setBackgroundColor(AppConstants.theme_IconColor);
        BitmapSaver.saveBitmap(activity.flashPath);
        activity.flashLayout.setBackgroundColor(0);
    }
}
