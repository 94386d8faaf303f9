/*
 * Redraws the countdown fragment's labels from its eventData and festivalData when the fragment's
 * listeners send a code: 2003 for date and calendar type, 2008 for the reminder, and 2009 for the
 * repeat cycle. The no-argument Handler constructor binds it to the Looper of the thread that
 * creates it.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

class NoticeInfoHandler extends Handler {
    final AddCountdownFragment fragment;

    NoticeInfoHandler(AddCountdownFragment countdownfragment) {
        super();
        fragment = countdownfragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2003:
                // The date text is the year-month-day string, built using isNormal == 1 and
                // isLeapMonth, then a space, then hour and minute formatted by
                // CommonUtils.get24Or12HourTime.
                fragment.dateText.setText((new StringBuilder()).append(NotebookUtils
                        .getYearAndMonth(fragment.eventData.syear, fragment.eventData.smonth, fragment.eventData.sdate,
                            fragment.eventData.isNormal == 1, true, fragment.festivalData.isLeapMonth)).append(" ")
                        .append(CommonUtils.get24Or12HourTime(fragment.eventData.shour, fragment.eventData.sminute)).toString());
                if (fragment.eventData.isNormal == 1) {
                    fragment.calendarTypeText.setText(R.string.gongli);
                } else {
                    fragment.calendarTypeText.setText(R.string.nongli);
                }
                break;

            case 2008:
                // When isRing is 0 the no-reminder text is shown, whatever advances holds.
                if (fragment.eventData.isRing == 0) {
                    fragment.noticeText.setText(R.string.noNotice);
                } else {
                    fragment.noticeText.setText(NotebookUtils.getAdvanceStr(fragment.festivalData.advances));
                }
                break;

            case 2009:
                fragment.repeatText.setText(CommonUtils.getCycleString(
                    fragment.eventData.cycle, fragment.eventData.cycleWeek));
                break;
        }
    }
}
