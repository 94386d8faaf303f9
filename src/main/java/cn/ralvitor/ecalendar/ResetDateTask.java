/*
 * Runnable that switches the calendar home fragment to screen 4 when run.
 */
package cn.ralvitor.ecalendar;

class ResetDateTask implements Runnable {
    final CalendarHomeFragment owner;

    ResetDateTask(CalendarHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.switchScreen(4);
    }
}
