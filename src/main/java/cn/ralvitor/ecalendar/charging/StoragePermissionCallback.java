/*
 * Permission callback: when access is granted, it shows the system wallpaper in the activity's
 * wallpaperView; when access is denied, it finishes the activity.
 */
package cn.ralvitor.ecalendar.charging;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;

class StoragePermissionCallback extends PermissionListener {
    final ChargingActivity activity;

    StoragePermissionCallback(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestGranted(boolean isGranted) {
        if (isGranted) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            try {
                Drawable drawable = wallpaperManager.getDrawable();
                // A missing wallpaper drawable leaves wallpaperView unchanged.
                if (drawable == null) {
                    return;
                }
                // The cast assumes a BitmapDrawable. Any exception here, including a failed cast
                // or one thrown by getDrawable, is caught and printed, leaving the view unchanged.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                activity.wallpaperView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
    }
}
