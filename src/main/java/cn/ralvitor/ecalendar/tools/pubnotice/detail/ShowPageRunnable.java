/*
 * Runs 500 ms after content loads in message 100: reports the page_view event and the view, then
 * lets the activity auto-unfold its card.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

class ShowPageRunnable implements Runnable {
    final ActivityMessageHandler owner;

    ShowPageRunnable(ActivityMessageHandler activityMessageHandler) {
        this.owner = activityMessageHandler;
    }

    @Override
    public void run() {
        this.owner.activity.tongjiEvent("page_view");
        this.owner.activity.tongjiView();
        this.owner.activity.autoUnfoldCard();
    }
}
