/*
 * Detects when a PullRefreshScrollView has stopped scrolling by polling its scroll position every
 * 5 ms through message 1, then reports the final position to its scroll listener.
 */
package cn.ralvitor.ecalendar.settings;

import android.os.Handler;
import android.os.Message;

class ScrollStopHandler extends Handler {
    final PullRefreshScrollView view;

    ScrollStopHandler(PullRefreshScrollView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            int scrollY = this.view.getScrollY();
            // keep polling until the scroll position stops changing
            if (this.view.downY != ((float) scrollY)) {
                this.view.downY = (float) scrollY;
                this.view.scrollCheckHandler.sendEmptyMessageDelayed(1, 5);
                return;
            }
            this.view.scrollCheckHandler.removeMessages(1);
            if (this.view.scrollListener != null) {
                this.view.scrollListener.onScrollStop(this.view.pullCallbackSent, scrollY);
            }
        }
    }
}
