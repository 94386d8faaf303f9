/*
 * Runnable whose only action is to call invalidate on a CalendarMonthView, which schedules a
 * redraw of that view.
 */
package cn.ralvitor.ecalendar.common;

class ContentInvalidateRunnable implements Runnable {
    final CalendarMonthView view;

    ContentInvalidateRunnable(CalendarMonthView calendarMonthView) {
        view = calendarMonthView;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
