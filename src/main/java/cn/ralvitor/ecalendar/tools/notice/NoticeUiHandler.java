/*
 * Redraws the memorial edit screen's text fields from the fragment's memorial and festival data,
 * chosen by message code: 2003 for date, time and calendar type, 2008 for the reminder text, 2009
 * for the repeat cycle. Callbacks set the data first and then post the code, so the views read the
 * new values on this handler's thread. Unknown codes are ignored.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

class NoticeUiHandler extends Handler {
    final MemorialEditFragment fragment;

    NoticeUiHandler(MemorialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2003:
                // The date string uses the stored year, month and day, with isNormal == 1 as the
                // calendar flag and festival's leap-month value; the formatted time follows after
                // a space.
                fragment.timeText.setText(NotebookUtils.getYearAndMonth(fragment.memorial.year, fragment.memorial.month,fragment.memorial.date,
                        fragment.memorial.isNormal == 1, true, fragment.festival.isLeapMonth) + " "
                        + CommonUtils.formatTime(fragment.memorial.hour, fragment.memorial.minute));
                // isNormal 1 labels the field gongli; any other value, including 0, shows nongli.
                if (fragment.memorial.isNormal == 1) {
                    fragment.calendarTypeText.setText(R.string.gongli);
                } else {
                    fragment.calendarTypeText.setText(R.string.nongli);
                }
                break;
            case 2008:
                // noticeFlag 0 shows the no-notice text whatever the advances array holds.
                if (fragment.memorial.noticeFlag == 0) {
                    fragment.noticeText.setText(R.string.noNotice);
                } else {
                    fragment.noticeText.setText(NotebookUtils.getAdvanceStr(fragment.festival.advances));
                }
                break;
            case 2009:
                fragment.replyText.setText(CommonUtils.getCycleString(fragment.memorial.cycleType, fragment.memorial.cycleWeek));
                break;
            default:
                break;
        }
    }
}
