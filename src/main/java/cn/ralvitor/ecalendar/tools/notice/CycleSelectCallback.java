/*
 * Receives the repeat dialog's chosen cycle type and week, stores them on the edit fragment's
 * memorial, then sends message 2009 to the fragment's handler.
 */
package cn.ralvitor.ecalendar.tools.notice;

class CycleSelectCallback implements RepeatDialog.RepeatSelectListener {
    final MemorialEditFragment fragment;

    CycleSelectCallback(MemorialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRepeatSubmit(int type, int week) {
        this.fragment.memorial.cycleType = type;
        this.fragment.memorial.cycleWeek = week;
        this.fragment.handler.sendEmptyMessage(2009);
    }

    @Override
    public void onRepeatClose() {
    }
}
