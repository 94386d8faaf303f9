/*
 * Permission result handler for ConfigureDaoshuriBackground: a grant shows the current system
 * wallpaper in the given ImageView, and a refusal closes the screen.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.WallpaperManager;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;

class DaoshuriWallpaperCallback extends PermissionListener {
    final ConfigureDaoshuriBackground background;
    final ImageView imageView;

    DaoshuriWallpaperCallback(ConfigureDaoshuriBackground background, ImageView imageView) {
        this.background = background;
        this.imageView = imageView;
    }

    @Override // cn.ralvitor.ecalendar.common.permission.PermissionListener
    public void onRequestGranted(boolean isGranted) {
        if (isGranted) {
            // The wallpaper is read only after the grant; a refusal never reaches getDrawable.
            this.imageView.setImageDrawable(WallpaperManager.getInstance(this.background).getDrawable());
        } else {
            this.background.finish();
        }
    }
}
