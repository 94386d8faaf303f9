/*
 * Runnable whose only action is to call invalidate on a MyMonthView4week, which schedules a redraw
 * of that view.
 */
package cn.ralvitor.ecalendar.common;

class MonthViewInvalidateRunnable implements Runnable {
    final MyMonthView4week view;

    MonthViewInvalidateRunnable(MyMonthView4week myMonthView4week) {
        view = myMonthView4week;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
