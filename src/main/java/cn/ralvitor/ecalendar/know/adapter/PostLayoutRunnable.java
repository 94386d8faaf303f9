/*
 * Delayed task that TopicDetailFragment posts after a details update to call updateListHeight.
 */
package cn.ralvitor.ecalendar.know.adapter;

class PostLayoutRunnable implements Runnable {
    final TopicDetailFragment owner;

    PostLayoutRunnable(TopicDetailFragment host) {
        owner = host;
    }

    @Override
    public void run() {
        owner.updateListHeight();
    }
}
