package cn.ralvitor.ecalendar.tools.notice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives NoticeCountDownView. Message 1 copies the prepared strings into the text views, and
 * message 2 is a one-second tick.
 */
class NoticeCountDownHandler extends Handler {
    final NoticeCountDownView countDownView;

    NoticeCountDownHandler(NoticeCountDownView noticecountdownview, Looper looper) {
        super(looper);
        countDownView = noticecountdownview;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                countDownView.dayText.setText(countDownView.dayStr);
                countDownView.hourText.setText(countDownView.hourStr);
                countDownView.minuteText.setText(countDownView.minuteStr);
                countDownView.secondText.setText(countDownView.secondStr);
                countDownView.labelText.setText(countDownView.labelStr);
                break;

            case 2:
                // The tick reschedules itself only while isCounting is true, so clearing it stops
                // the loop after the current tick.
                if (countDownView.isCounting) {
                    countDownView.getRemainTime();
                    sendEmptyMessageDelayed(2, 1000L);
                }
                break;
        }
    }
}
