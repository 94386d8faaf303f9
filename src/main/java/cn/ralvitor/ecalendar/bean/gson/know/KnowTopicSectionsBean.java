/*
 * Paged topic section response: data holds page size, page index, total pages, item total and the
 * articles, and the list starts empty rather than null.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class KnowTopicSectionsBean extends BaseResponse {

    public TopicSectionsData data=new TopicSectionsData();

    public class TopicSectionsData {
        public int page_size, page_index, total_page;
        public int total;
        public ArrayList<ArticleBean> content = new ArrayList<>();
    }
}
