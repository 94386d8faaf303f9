/*
 * Redraws the grid view on the thread of whichever handler this Runnable is posted to.
 */
package cn.ralvitor.ecalendar.common;

class ViewInvalidateTask implements Runnable {
    final CalendarGridView view;

    ViewInvalidateTask(CalendarGridView gridView) {
        view = gridView;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
