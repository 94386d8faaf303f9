/*
 * Permission result handler for ConfigureDayActivity: a grant puts the system wallpaper drawable
 * into the given ImageView, and a refusal finishes the activity.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.WallpaperManager;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;

class DayWallpaperCallback extends PermissionListener {
    final ConfigureDayActivity activity;
    final ImageView imageView;

    DayWallpaperCallback(ConfigureDayActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override // cn.ralvitor.ecalendar.common.permission.PermissionListener
    public void onRequestGranted(boolean isGranted) {
        if (isGranted) {
            this.imageView.setImageDrawable(WallpaperManager.getInstance(this.activity).getDrawable());
        } else {
            // A refusal ends the screen instead of leaving the ImageView without a wallpaper.
            this.activity.finish();
        }
    }
}
