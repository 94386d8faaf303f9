/*
 * Paged response payload: Data carries the current page, the total page count and the topic items
 * in its ver list, which starts empty.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.tools.life.bean.pure.TopicItem;

import java.util.ArrayList;

public class TopicListResponseBean extends BaseResponse {

    public Data data = new Data();

    public static class Data {
        public int page;
        public int totalPage;
        public ArrayList<TopicItem> ver = new ArrayList<>();
    }
}
