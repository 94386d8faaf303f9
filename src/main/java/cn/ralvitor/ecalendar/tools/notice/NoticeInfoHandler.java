package cn.ralvitor.ecalendar.tools.notice;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

/**
 * Refreshes AddCountdownFragment labels after its fields change: 2003 redraws the time, 2008 the
 * reminder and 2009 the repeat cycle. The no-argument constructor binds it to the creating
 * thread's looper.
 */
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
                fragment.timeText.setText((new StringBuilder()).append(NotebookUtils
                        .getYearAndMonth(fragment.eventBean.syear, fragment.eventBean.smonth, fragment.eventBean.sdate,
                            fragment.eventBean.isNormal == 1, true, fragment.festivalBean.isLeapMonth)).append(" ")
                        .append(CommonUtils.formatHourMinute(fragment.eventBean.shour, fragment.eventBean.sminute)).toString());
                if (fragment.eventBean.isNormal == 1) {
                    fragment.calendarTypeText.setText(R.string.gongli);
                } else {
                    fragment.calendarTypeText.setText(R.string.nongli);
                }
                break;

            case 2008:
                // Same rule as the birthday form: isRing 0 shows the no-notice text, otherwise the
                // advances list.
                if (fragment.eventBean.isRing == 0) {
                    fragment.noticeText.setText(R.string.noNotice);
                } else {
                    fragment.noticeText.setText(NotebookUtils.getAdvanceStr(fragment.festivalBean.advances));
                }
                break;

            case 2009:
                fragment.replyText.setText(CommonUtils.getCycleText(
                    fragment.eventBean.cycle, fragment.eventBean.cycleWeek));
                break;
        }
    }
}
