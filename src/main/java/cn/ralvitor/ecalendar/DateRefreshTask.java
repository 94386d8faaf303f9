/*
 * Runnable that passes a stored year, month and day to WeekPagerView.setupViews, so the setup can
 * be posted and run later.
 */
package cn.ralvitor.ecalendar;

class DateRefreshTask implements Runnable {
    final int year;
    final int month;
    final int day;
    final WeekPagerView target;

    DateRefreshTask(WeekPagerView target, int year, int month, int day) {
        this.target = target;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void run() {
        this.target.setupViews(this.year, this.month, this.day);
    }
}
