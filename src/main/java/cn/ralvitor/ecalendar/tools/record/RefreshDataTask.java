/*
 * Calls refreshLayoutSize on the given TopicBannerHolder when run, so that resize can be scheduled
 * as a task.
 */
package cn.ralvitor.ecalendar.tools.record;

class RefreshDataTask implements Runnable {

    final TopicBannerHolder header;

    RefreshDataTask(TopicBannerHolder header) {
        this.header = header;
    }

    @Override
    public void run() {
        this.header.refreshLayoutSize();
    }
}
