/*
 * Lets a call to activity.queryPage be run as a Runnable, passing the activity and the three ints
 * in the order given to the constructor. The values are fixed when the runnable is created.
 */
package cn.ralvitor.ecalendar;

class ShowNotSyncDataRunnable implements Runnable {
    final ShowNotSyncDataActivity activity;
    final int firstValue, secondValue, thirdValue;
    ShowNotSyncDataRunnable(ShowNotSyncDataActivity activity, int firstValue, int secondValue, int thirdValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void run() {
        activity.queryPage(this.activity, this.firstValue, this.secondValue, this.thirdValue);
    }
}
