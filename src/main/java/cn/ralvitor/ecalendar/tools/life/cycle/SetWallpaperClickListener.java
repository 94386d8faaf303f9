/*
 * On click, records an event, renders the selected page of the detail flow view to a bitmap and
 * sets that bitmap as the device wallpaper through WallpaperManager.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * 设置壁纸监听器
 */
class SetWallpaperClickListener implements View.OnClickListener {

    final LifeTimeGalleryDetailActivity owner;

    SetWallpaperClickListener(LifeTimeGalleryDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        TongjiHelper.eventTongji("click", -102L, 10, 0, "", "");
        Bitmap bitmap = ScreenShotUtil.saveMainBgView(owner.getApplicationContext(),
                ((MainBgView) owner.flowView.getNowSelectView()).getRoot(), false);
        WallpaperManager manager;
        // Rendering has already run on the click thread; only getting the manager and setBitmap
        // are inside the try, and a failure is only printed, with no message to the user.
        try {
            manager = WallpaperManager.getInstance(owner.getApplicationContext());
            manager.setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
