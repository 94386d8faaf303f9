/*
 * Acts on the result of a permission request for the weather-trend widget configuration activity.
 * If granted, it shows the current system wallpaper in the given image view; if refused, it
 * finishes the activity.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;

class WallpaperResultCallback extends PermissionListener {

    final ConfigureWeatherTrendWidget4x4Activity widgetActivity;
    final ImageView wallpaperView;
    
    WallpaperResultCallback(ConfigureWeatherTrendWidget4x4Activity activity, ImageView view) {
        this.widgetActivity = activity;
        this.wallpaperView = view;
    }

    @Override
    public void onRequestGranted(boolean granted) {
        if (granted) {
            
            WallpaperManager mWallpaperManager = WallpaperManager
                    .getInstance(widgetActivity);
            // The wallpaper drawable is read only in this granted branch, never before the
            // permission result arrives.
            Drawable drawable = mWallpaperManager.getDrawable();
            wallpaperView.setImageDrawable(drawable);
        } else {
            widgetActivity.finish();
        }
    }
}
