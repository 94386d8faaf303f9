/*
 * Main-thread handler that drives page rendering for the share gallery and reports save results.
 * Message 0 starts rendering at the page index carried in obj. Message 1 captures the rendered
 * container view as a bitmap for that index, stores it, refreshes the pager and asks renderPage
 * for the next index, so rendering and capture alternate page by page. Messages 2 and 3 show the
 * save-failure and save-success toasts, and message 4 closes the screen through the close button.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class GalleryHandler extends Handler {

    final ShareGalleryActivity activity;

    GalleryHandler(ShareGalleryActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // The obj field must hold a boxed Integer, or this cast fails.
            int tempTemp = (int) msg.obj;
            activity.renderPage(tempTemp);
        } else if (msg.what == 1) {
            int tempTemp = (int) msg.obj;
            activity.mViewContain.setDrawingCacheEnabled(true);
            activity.mViewContain.setDrawingCacheBackgroundColor(Color.WHITE);
            try {
                activity.mViewContain.buildDrawingCache();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            Bitmap bitmap = activity.mViewContain.getDrawingCache();
            if (bitmap != null) {
                // The drawing cache is copied into a separate RGB_565 bitmap at the measured size,
                // so the stored page still exists after destroyDrawingCache releases the cache.
                Bitmap b = Bitmap.createBitmap(activity.mViewContain.getMeasuredWidth(), activity.mViewContain.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(b);
                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setFilterBitmap(true);
                canvas.drawBitmap(bitmap, 0f, 0f, p);
                activity.mViewContain.destroyDrawingCache();
                activity.mViewContain.setVisibility(View.GONE);
                activity.pageBitmaps[tempTemp] = b;

                if (activity.pagerAdapter != null && activity.mShareGalleryViewpager != null) {
                    // Setting the adapter again makes the pager show the newly stored bitmap, and
                    // currentBitmap then follows the page currently in view.
                    activity.mShareGalleryViewpager.setAdapter(activity.pagerAdapter);
                    activity.currentBitmap = activity.pageBitmaps[activity.mShareGalleryViewpager.getCurrentItem()];
                }
            }

            // This step runs even when the cache came back null, which leaves that slot unchanged
            // while rendering still advances. For example, after index 0 is captured, index 1 is
            // requested.
            activity.renderPage(tempTemp + 1);
        } else if (msg.what == 2) {
            CommonUtils.Toast(activity.getApplicationContext(), R.string.save_to_photo_fail);
        } else if (msg.what == 3) {
            CommonUtils.Toast(activity.getApplicationContext(), R.string.save_to_photo_success);
        } else if (msg.what == 4) {
            //自动关闭分享界面
            if (activity.mBtnClose != null) {
                // Closing goes through the button's click, so it follows the same path as a user
                // tap.
                activity.mBtnClose.performClick();
            }
        }
    }
}
