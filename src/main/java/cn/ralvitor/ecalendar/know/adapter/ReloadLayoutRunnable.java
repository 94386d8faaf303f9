/*
 * Delayed task posted by TopicDetailFragment.refreshLater that calls updateListHeight on the
 * handler.
 */
package cn.ralvitor.ecalendar.know.adapter;

class ReloadLayoutRunnable implements Runnable {
    final TopicDetailFragment owner;

    ReloadLayoutRunnable(TopicDetailFragment host) {
        owner = host;
    }

    @Override
    public void run() {
        owner.updateListHeight();
    }
}
