/*
 * Runnable that replays a click on the activity's comment count view through the activity's shared
 * click listener, so it does whatever a real tap on that view does.
 */
package cn.ralvitor.ecalendar.tools.life;

class DetailsClickRunnable implements Runnable {
    final LifeDetailsActivity.MessageHandler owner;

    DetailsClickRunnable(LifeDetailsActivity.MessageHandler owner) {this.owner = owner;}

    @Override
    public void run() {
        owner.activity.clickListener.onClick(owner.activity.commentCountView);
    }
}
