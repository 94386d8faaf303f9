package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.tools.life.item.HotPostBean;

class TopicTextRunnable implements Runnable {

    final TopicAndUrlTextView view;
    final HotPostBean topic;

    TopicTextRunnable(TopicAndUrlTextView view, HotPostBean hotPost) {
        this.view = view;
        this.topic = hotPost;
    }

    @Override
    public void run() {
        // The post is applied only when run, e.g. after being posted to the view's queue.
        view.setHotPost(topic);
    }
}
