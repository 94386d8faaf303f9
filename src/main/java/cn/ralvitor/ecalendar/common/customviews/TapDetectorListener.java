/*
 * Gesture listener for RecyclerItemClickListener's detector. Returning true from onSingleTapUp
 * makes the detector report a single tap's finger-up as handled, which fires the item click.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapDetectorListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener owner;

    TapDetectorListener(RecyclerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
