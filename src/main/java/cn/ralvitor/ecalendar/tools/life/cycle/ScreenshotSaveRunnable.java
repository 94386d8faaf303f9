/*
 * Renders the detail activity's currently selected page, reached through a gallery item callback,
 * to a bitmap and writes it as shot.jpg in the app temp directory.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.graphics.Bitmap;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;

/**
 * 截屏保存任务
 */
class ScreenshotSaveRunnable implements Runnable {

    final LifeTimeGalleryDetailActivity.GalleryItemCallback holder;

    ScreenshotSaveRunnable(LifeTimeGalleryDetailActivity.GalleryItemCallback callback) {
        holder = callback;
    }

    @Override
    public void run() {
        // The path is fixed, so every run targets the same file name.
        String path = AppConstants.tempDir + "shot.jpg";
        Bitmap bm = ScreenShotUtil.saveMainBgView(holder.owner.getApplicationContext(),
                ((MainBgView) holder.owner.flowView.getNowSelectView()).getRoot(), true);
        ScreenShotUtil.savePic(bm, path);
    }
}
