package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.view.View;

/**
 * Listeners of a zoomable photo.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are the tap position as fractions of the photo's width and height. */
        void onPhotoTap(View view, float x, float y);
    }
}
