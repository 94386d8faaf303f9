package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;

/**
 * 提前提醒的选择框(NoticeSelectDialog): 全天时交回一个提前量, 否则交回提前量数组; -1 为不提醒。
 */
public class AdvanceReminderDialog extends NoticeSelectDialog {

    public interface AdvanceSelectListener {
        void onAdvanceSelect(boolean isAllDay, long advanceTime, long[] advances, int type);
    }

    private boolean allDay;
    private int type;

    public AdvanceReminderDialog(Context context) {
        super(context);
    }

    public void setAdvanceSelectListener(final AdvanceSelectListener listener) {
        setNoticeSelectedDialogListener(new OnNoticeSelectListener() {
            @Override
            public void onNoticeSubmit(long selected) {
                if (listener != null) {
                    listener.onAdvanceSelect(allDay, selected, new long[]{selected}, type);
                }
            }

            @Override
            public void onNoticeSubmitNew(long[] selected) {
                if (listener != null) {
                    long first = selected == null || selected.length == 0 ? -1 : selected[0];
                    listener.onAdvanceSelect(allDay, first, selected, type);
                }
            }

            @Override
            public void onNoticeCancel() {
            }
        });
    }

    public void setAdvanceData(boolean isAllDay, long advanceTime, long[] advances, int type) {
        this.allDay = isAllDay;
        this.type = type;
        setData(isAllDay, advanceTime, advances, type);
    }
}
