/*
 * Copies a date-time picker's result into the edit fragment's memorial and festival records, then
 * asks the fragment's handler to redraw. When the calendar type changes, isNormal becomes 1 for a
 * nongli pick and 0 otherwise, and message 2003 is sent last in every case.
 */
package cn.ralvitor.ecalendar.tools.notice;

class DatePickCallback implements DateTimePickerDialog.DateTimeListener {
    final MemorialEditFragment fragment;

    DatePickCallback(MemorialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateTime(boolean isNongli, boolean isYearUnknown, int year, int month, int day, int hour, int minute,
                             int isLeap) {
        // Year 0 marks an unknown year; month, day and time are stored either way.
        fragment.memorial.year = isYearUnknown ? 0 : year;
        fragment.memorial.month = month;
        fragment.memorial.date = day;
        fragment.memorial.hour = hour;
        fragment.memorial.minute = minute;

        fragment.festival.isLeapMonth = isLeap;

        // Cycle fields are looked at only when the chosen calendar type differs from the stored
        // one.
        if (fragment.memorial.isNormal != (isNongli ? 1 : 0)) {
            fragment.memorial.isNormal = isNongli ? 1 : 0;
            // cycle type 3 is only valid for the other calendar type, so reset it
            if (fragment.memorial.isNormal != 1 && fragment.memorial.cycleType == 3) {
                fragment.memorial.cycleType = 0;
                fragment.memorial.cycleWeek = 0;
                // 2009 makes the handler redraw the cycle text after the reset.
                fragment.handler.sendEmptyMessage(2009);
            }
        }
        fragment.handler.sendEmptyMessage(2003);
    }

    @Override
    public void onBack() {

    }
}
