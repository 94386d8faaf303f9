/*
 * Sets the fragment's pendingFlag on every touch so PageSelectListener treats the next page change
 * as touch-started; returning false leaves the touch unconsumed.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.MotionEvent;
import android.view.View;

class OwnerTouchListener
        implements View.OnTouchListener {

    final MoreTagsContentFragment owner;

    OwnerTouchListener(MoreTagsContentFragment fragment) {
        owner = fragment;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        owner.pendingFlag = true;
        return false;
    }

}
