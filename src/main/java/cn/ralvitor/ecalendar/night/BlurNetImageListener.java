/*
 * Handles image load results for the timer dialog's network view by replacing the loaded picture
 * with a cropped, downscaled, blurred copy of itself and showing it at 20% opacity; load errors
 * leave the view as it is.
 */
package cn.ralvitor.ecalendar.night;

import android.graphics.Bitmap;

import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;

/**
 * 模糊背景图片加载监听
 */
class BlurNetImageListener implements ETNetCustomView.LoadCallback {
    final NightTimerDialog owner;
    final ETNetworkCustomView netView;

    BlurNetImageListener(NightTimerDialog owner, ETNetworkCustomView netView) {
        this.owner = owner;
        this.netView = netView;
    }

    @Override
    public void success(ETNetCustomView v) {
        try {
            Bitmap bmp = v.getImageBitmap();
            // A 90-pixel-tall image is cropped to rows 30 to 89 before scaling, because the crop
            // starts at height / 3 and is height * 2 / 3 tall.
            Bitmap bm = BitmapUtils.createScaledBitmap(Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 3, bmp.getWidth(), bmp.getHeight() * 2 / 3), 10);
            netView.setImageBitmap(BitmapUtils.doBlur(bm, 8, true));
            com.nineoldandroids.view.ViewHelper.setAlpha(netView, 0.2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(ETNetCustomView v, String url) {
    }
}
