/*
 * Touch listener that forwards every touch event on its view to the gallery view pager and returns
 * the pager's result, so swipes on the attached view move the pager.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {

    final ShareGalleryActivity activity;

    GalleryTouchListener(ShareGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.mShareGalleryViewpager.dispatchTouchEvent(motionEvent);
    }
}
