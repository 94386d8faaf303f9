package cn.ralvitor.ecalendar;

/**
 * Carries a date so setupViews runs when the task is posted, not when it is built.
 */
class DateRefreshTask implements Runnable {
    final int year;
    final int month;
    final int day;
    final WeekPagerView target;

    DateRefreshTask(WeekPagerView target, int i, int i2, int i3) {
        this.target = target;
        this.year = i;
        this.month = i2;
        this.day = i3;
    }

    @Override
    public void run() {
        this.target.setupViews(this.year, this.month, this.day);
    }
}
