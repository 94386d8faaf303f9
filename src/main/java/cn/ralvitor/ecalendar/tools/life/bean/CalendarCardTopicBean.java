/*
 * Decoded data of a topic card: a list of TopicListBean entries.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import java.util.List;

public class CalendarCardTopicBean {

    public List<TopicListBean> topic_list;

    public List<TopicListBean> getTopic_list() {
        return topic_list;
    }
}
