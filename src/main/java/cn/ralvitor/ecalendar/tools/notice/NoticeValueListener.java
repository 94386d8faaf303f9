/*
 * Stores the cycle and cycleWeek chosen in RepeatDialog on the fragment's eventData, then sends
 * 2009 so the handler redraws the repeat label; closing the dialog does nothing.
 */
package cn.ralvitor.ecalendar.tools.notice;

class NoticeValueListener implements RepeatDialog.RepeatSelectListener {
    final AddCountdownFragment fragment;

    NoticeValueListener(AddCountdownFragment countdownfragment) {
        super();
        fragment = countdownfragment;
    }

    public void onRepeatSubmit(int cycle, int cycleWeek) {
        fragment.eventData.cycle = cycle;
        fragment.eventData.cycleWeek = cycleWeek;
        fragment.handler.sendEmptyMessage(2009);
    }

    public void onRepeatClose() {

    }
}
