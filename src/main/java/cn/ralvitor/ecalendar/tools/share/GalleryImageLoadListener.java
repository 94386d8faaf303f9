/*
 * Callback for the background image load. On success, it fills every page slot with the loaded
 * bitmap and schedules rendering of page 0 on the activity handler. It then sets a blurred crop of
 * the same image as the backdrop.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.graphics.Bitmap;
import android.os.Message;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.ralvitor.ecalendar.common.MLog;

class GalleryImageLoadListener implements ETNetCustomView.LoadCallback {

    final ShareGalleryActivity activity;

    GalleryImageLoadListener(ShareGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ETNetCustomView netCustomView) {
        long start = System.currentTimeMillis();
        activity.bgBitmap = netCustomView.getImageBitmap();
        for (int i = 0; i < activity.pageBitmaps.length; i++) {
            // Every slot starts out as the background bitmap, so the pager has an image for each
            // page before that page's capture replaces it.
            activity.pageBitmaps[i] = activity.bgBitmap;
        }
        Message msg = activity.handler.obtainMessage(0, 0);
        // Message 0 with index 0 is posted after 50 ms instead of rendering inside this callback.
        activity.handler.sendMessageDelayed(msg, 50);
        Bitmap bitmap = netCustomView.getImageBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // blur only the central third of the image for the background
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, width / 3, height / 3, width / 3, height / 3);

        try {
            // A failure in scaling or blurring is caught and only leaves the backdrop unset. Page
            // rendering was already scheduled above.
            Bitmap bitmap1 = BitmapUtils.createScaledBitmap(newBitmap, 10);
            Bitmap blurBitmap = BitmapUtils.doBlur(bitmap1, 8, true);

            activity.mViewBg.setImageBitmap(blurBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MLog.d("FastBlurUtil cost time :" + (System.currentTimeMillis() - start));
    }

    @Override
    public void error(ETNetCustomView netCustomView, String error) {

    }
}
