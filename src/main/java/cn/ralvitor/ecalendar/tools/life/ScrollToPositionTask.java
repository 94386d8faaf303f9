/*
 * Scrolls the details activity's list so that the first row after the header views sits topOffset
 * pixels below the list's top edge.
 */
package cn.ralvitor.ecalendar.tools.life;

class ScrollToPositionTask implements Runnable {
    final LifeDetailsActivity.MessageHandler owner;

    ScrollToPositionTask(LifeDetailsActivity.MessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.listView.setSelectionFromTop(
                this.owner.activity.listView.getHeaderViewsCount(),
                this.owner.activity.topOffset);
    }
}
