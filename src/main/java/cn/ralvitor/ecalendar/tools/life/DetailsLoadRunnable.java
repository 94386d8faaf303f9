/*
 * Runnable that calls the owning activity's tongjiView when run, so a handler can schedule that
 * call for later.
 */
package cn.ralvitor.ecalendar.tools.life;

class DetailsLoadRunnable implements Runnable {
    final LifeDetailsActivity.MessageHandler owner;

    DetailsLoadRunnable(LifeDetailsActivity.MessageHandler owner) {this.owner = owner;}

    @Override
    public void run() {
        owner.activity.tongjiView();
    }
}
