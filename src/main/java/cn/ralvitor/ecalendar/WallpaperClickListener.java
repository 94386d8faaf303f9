/*
 * Click handler that records a statistic event with code -102. It renders the background view
 * currently shown in the activity's bgFlipper into a bitmap via ScreenShotUtil and installs that
 * bitmap as the system wallpaper.
 */
package cn.ralvitor.ecalendar;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * 将当前页面截图设为壁纸
 */
class WallpaperClickListener implements View.OnClickListener {
    final MainActivity activity;

    WallpaperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TongjiHelper.eventTongji("click", -102L, 10, 0, "", "");
        Bitmap b = ScreenShotUtil.saveMainBgView(activity.getApplicationContext(), ((MainBgView)activity.bgFlipper.getCurrentView()).getRootView(), false);
        // setBitmap can throw IOException; any failure here is printed and the click ends there.
        try {
            WallpaperManager mWallManager = WallpaperManager
                    .getInstance(activity.getApplicationContext());
            mWallManager.setBitmap(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
