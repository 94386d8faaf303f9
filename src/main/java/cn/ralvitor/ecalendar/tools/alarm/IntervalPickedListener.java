package cn.ralvitor.ecalendar.tools.alarm;

/**
 * Poll cycle picked in AddPollAlarmView's cycle dialog. The dialog works in offsets from 2, so 2
 * is added back; the poll list is shortened from its tail or grown with default entries.
 */
class IntervalPickedListener implements RepeatCycleDialog.OnSelectPollCycleListener {
    final AddPollAlarmView view;

    IntervalPickedListener(AddPollAlarmView view) {
        this.view = view;
    }

    @Override
    public void onSelectPoll(int cycle) {
        cycle += 2;
        int size = view.alarmEvent.dataAlarmBean.pollAlarmBeans.size();
        if (cycle < size) {
            for (int i = size; i > cycle; i--) {
                view.alarmEvent.dataAlarmBean.pollAlarmBeans.remove(i - 1);
            }
            view.updatePollList();
        } else if (cycle > size) {
            for (int i = 0; i < cycle - size; i++) {
                view.alarmEvent.dataAlarmBean.pollAlarmBeans.add(new AlarmPollItem());
            }
            view.updatePollList();
        }
    }
}
