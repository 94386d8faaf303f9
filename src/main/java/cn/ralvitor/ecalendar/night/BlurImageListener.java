/*
 * Turns a successfully loaded network image into a blurred background for the herald view by
 * cropping its lower two thirds, shrinking it, blurring it and setting it on the background image;
 * load errors are ignored.
 */
package cn.ralvitor.ecalendar.night;

import android.graphics.Bitmap;

import cn.ralvitor.eloader.image.ETNetImageView;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;

/**
 * 模糊背景图片加载监听
 */
class BlurImageListener implements ETNetImageView.ImageLoadListener {
    final NightHeraldView herald;

    BlurImageListener(NightHeraldView herald) {
        this.herald = herald;
    }

    @Override
    public void error(ETNetImageView v, String url) {
    }

    @Override
    public void success(ETNetImageView v) {
        try {
            Bitmap bmp = v.getImageBitmap();
            // The crop starts at one third of the height and keeps two thirds of it, so a
            // 300-pixel-tall bitmap gives rows 100 to 299.
            Bitmap bm = BitmapUtils.createScaledBitmap(Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 3, bmp.getWidth(), bmp.getHeight() * 2 / 3), 10);
            herald.mImgBackground.setImageBitmap(BitmapUtils.doBlur(bm, 8, true));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
