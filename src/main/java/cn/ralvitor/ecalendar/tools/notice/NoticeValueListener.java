package cn.ralvitor.ecalendar.tools.notice;

class NoticeValueListener implements CyclePicker.PairPickListener {
    final AddCountdownFragment fragment;

    NoticeValueListener(AddCountdownFragment countdownfragment) {
        super();
        fragment = countdownfragment;
    }

    /**
     * Stores the picked pair as cycle and cycleWeek, then message 2009 redraws the repeat text.
     */
    public void onPairPicked(int i, int j) {
        fragment.eventBean.cycle = i;
        fragment.eventBean.cycleWeek = j;
        fragment.handler.sendEmptyMessage(2009);
    }

    public void onPairPickCancel() {

    }
}
