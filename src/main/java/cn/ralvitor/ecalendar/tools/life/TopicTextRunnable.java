/*
 * Defers truncating a topic-and-URL text view to its line limit for the given post until this
 * Runnable runs.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.tools.life.bean.LifePostInfoBean;

class TopicTextRunnable implements Runnable {

    final TopicAndUrlTextView view;
    final LifePostInfoBean topic;

    TopicTextRunnable(TopicAndUrlTextView view, LifePostInfoBean hotPost) {
        this.view = view;
        this.topic = hotPost;
    }

    @Override
    public void run() {
        // View work must run on the UI thread, so this should be posted there.
        view.truncateToMaxLine(topic);
    }
}
