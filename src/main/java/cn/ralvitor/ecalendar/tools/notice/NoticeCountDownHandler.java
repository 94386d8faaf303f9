/*
 * Updates NoticeCountDownView on the given Looper's thread. Message 1 copies the view's five
 * prepared string fields (values, units, prefix) into their TextViews, and message 2 is a tick
 * that calls getRemainTime and queues the next tick. Other message codes are ignored.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NoticeCountDownHandler extends Handler {
    final NoticeCountDownView countDownView;

    NoticeCountDownHandler(NoticeCountDownView noticecountdownview, Looper looper) {
        super(looper);
        countDownView = noticecountdownview;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                countDownView.firstValueView.setText(countDownView.firstValue);
                countDownView.firstUnitView.setText(countDownView.firstUnit);
                countDownView.secondValueView.setText(countDownView.secondValue);
                countDownView.secondUnitView.setText(countDownView.secondUnit);
                countDownView.prefixView.setText(countDownView.prefix);
                break;

            case 2:
                // The tick reschedules itself only while running is true, so clearing it stops
                // the loop after the current tick.
                if (countDownView.running) {
                    countDownView.getRemainTime();
                    // The delay is 1000 ms, so while running stays true getRemainTime runs about
                    // once per second.
                    sendEmptyMessageDelayed(2, 1000L);
                }
                break;
        }
    }
}
