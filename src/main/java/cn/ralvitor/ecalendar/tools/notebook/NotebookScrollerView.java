/*
 * A ScrollView that tells a listener where scrolling came to rest. When a finger lifts,
 * ScrollCheckHandler samples getScrollY after 100 ms and resamples every 200 ms until two samples
 * match, then calls refreshImage with that offset.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NotebookScrollerView extends ScrollView {

    private RefreshImageListener refreshListener;
    private ScrollCheckHandler scrollChecker;
    private int lastScrollY = 0;

    /**
     * Only one check is pending at a time, because sleep removes queued messages before posting a
     * new one.
     */
    class ScrollCheckHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            // A fling that is still moving changes scrollY between samples, so the callback waits
            // until it stops.
            if (lastScrollY == scrollY) {
                // 滚动已停止，通知刷新图片
                if (refreshListener != null) {
                    refreshListener.refreshImage(scrollY);
                }
            } else {
                lastScrollY = scrollY;
                sleep(200);
            }
        }

        public void sleep(long delayMillis) {
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }

    public NotebookScrollerView(Context context) {
        super(context);
    }

    public NotebookScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotebookScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface RefreshImageListener {
        void refreshImage(int lastScrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (scrollChecker == null) {
                // Created on the first finger lift, on the thread that delivers touch events.
                scrollChecker = new ScrollCheckHandler();
            }
            scrollChecker.sleep(100);
        }
        return super.onTouchEvent(ev);
    }

    public void setRefreshImageListener(RefreshImageListener listener) {
        refreshListener = listener;
    }
}
