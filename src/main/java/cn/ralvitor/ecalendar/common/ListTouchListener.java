/*
 * Touch listener for an ETBaseListView that forwards every event to the view's userTouchListener,
 * then tracks the finger to record a vertical drag direction in pendingScrollDirection. Returning
 * false leaves each event unconsumed, so the list's normal touch handling still runs.
 */
package cn.ralvitor.ecalendar.common;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final ETBaseListView listView;

    ListTouchListener(ETBaseListView eTBaseListView) {
        listView = eTBaseListView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (listView.userTouchListener != null) {
            listView.userTouchListener.onTouch(view, motionEvent);
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listView.touchDownY = motionEvent.getY();
                // -1 marks that no direction has been decided yet for this gesture.
                listView.pendingScrollDirection = -1;
                listView.isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                listView.isTouching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event was missed, the first move starts tracking instead and judges
                // no direction.
                if (!listView.isTouching) {
                    listView.touchDownY = motionEvent.getY();
                    listView.pendingScrollDirection = -1;
                    listView.isTouching = true;
                    break;
                }
                // Distance is measured from the down point, not the last move, so the direction
                // can change within one gesture. Example: down at y 300, move to 280 gives -20;
                // with a slop of 16 that sets direction 1.
                int y = (int) (motionEvent.getY() - listView.touchDownY);
                // 0: finger moved down, 1: finger moved up
                if (Math.abs(y) > listView.mTouchSlop) {
                    if (y <= 0) {
                        listView.pendingScrollDirection = 1;
                        break;
                    } else {
                        listView.pendingScrollDirection = 0;
                        break;
                    }
                }
                break;
        }
        return false;
    }
}
