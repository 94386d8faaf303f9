/*
 * Receives screenshot bitmaps loaded by ImageLoader for the detail screen. Each bitmap is shown in
 * the ImageView that its URL maps to, and that view is resized to the bitmap's aspect ratio; a
 * null bitmap leaves the view untouched.
 */
package cn.ralvitor.ecalendar.settings;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ImageLoader;
import cn.ralvitor.ecalendar.common.MLog;

class AppsGamesBitmapCallback implements ImageLoader.ImageBitmapCallback {
    final AppsGamesDetailActivity activity;

    AppsGamesBitmapCallback(AppsGamesDetailActivity activity) {
        this.activity = activity;
    }

    @Override // cn.ralvitor.ecalendar.manager.ImageLoader.ImageBitmapCallback
    public void ImageLoadFinished(Bitmap bitmap, String url) {
        if (bitmap != null) {
            // The URL must be a key of urlToIndex; the index picks both the view and the key of
            // the bitmap map.
            int index = this.activity.urlToIndex.get(url).intValue();
            int orgWidth = bitmap.getWidth();
            int orgHeight = bitmap.getHeight();
            this.activity.screenshotBitmaps.put(this.activity.screenshotViews[index], bitmap);
            this.activity.screenshotViews[index].setImageBitmap(this.activity.screenshotBitmaps.get(this.activity.screenshotViews[index]));
            // keep the aspect ratio at the fixed display height
            int width2 = (this.activity.screenshotWidth * orgWidth) / orgHeight;
            MLog.d("AppsGamesDetailActivity", "bitmapWidth:" + orgWidth + ",bitmapHeight:" + orgHeight + ",displayWidth:" + width2);
            // The width is the computed value and the height MATCH_PARENT, with 4 dp margins on
            // each side.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width2, LinearLayout.LayoutParams.MATCH_PARENT);
            // dip2px converts the 4 dp margin to pixels for this device's density.
            llp.leftMargin = CommonUtils.dip2px(this.activity.getApplicationContext(), 4.0f);
            llp.rightMargin = CommonUtils.dip2px(this.activity.getApplicationContext(), 4.0f);
            this.activity.screenshotViews[index].setLayoutParams(llp);
        }
    }
}
