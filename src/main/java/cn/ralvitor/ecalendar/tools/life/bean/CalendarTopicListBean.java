/*
 * Response to a topic-list request: BaseResponse plus a data object that holds TopicListNewBean
 * entries along with start_time, total_count and has_more values, each with a getter and a setter.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.List;

public class CalendarTopicListBean extends BaseResponse {

    /**
     * Stays null until a decoder or caller assigns it, so check it before reading the list.
     */
    public CalendarTopicData data;

    public static class CalendarTopicData {
        private List<TopicListNewBean> list;
        private long start_time;
        private int total_count;
        private boolean has_more;

        public List<TopicListNewBean> getList() {
            return list;
        }

        public void setList(List<TopicListNewBean> list) {
            this.list = list;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }
    }

}
