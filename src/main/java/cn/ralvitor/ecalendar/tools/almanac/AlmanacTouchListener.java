package cn.ralvitor.ecalendar.tools.almanac;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the section navigation while the page is dragged (message 1001) and hides it again
 * shortly after the finger is lifted (DelayedHandlerTask, message 1002).
 */
class AlmanacTouchListener implements View.OnTouchListener {
    final AlmanacModernChineseActivity host;

    AlmanacTouchListener(AlmanacModernChineseActivity host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                host.handler.sendEmptyMessage(1001);
                break;
            case MotionEvent.ACTION_UP:
                host.handler.postDelayed(new DelayedHandlerTask(this), 200);
                break;
        }
        return false;
    }
}
