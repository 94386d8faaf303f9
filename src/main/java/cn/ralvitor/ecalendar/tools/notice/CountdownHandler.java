/*
 * Drives a repeating tick on the handler's thread: each message 0 calls the activity's
 * getRemainTime and re-posts itself, so one initial send starts an ongoing loop.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final NoticeDetailActivity activity;

    CountdownHandler(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // refresh the countdown once per second
                activity.getRemainTime();
                // Without this re-post the countdown would update just once.
                sendEmptyMessageDelayed(0, 1000);
                break;
            default:
                break;
        }
    }
}
