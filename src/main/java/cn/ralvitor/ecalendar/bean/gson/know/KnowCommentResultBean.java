/*
 * Paged comment list response: data holds page size, page index, total pages, item total and the
 * comment items, and the list starts empty rather than null.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class KnowCommentResultBean extends BaseResponse {

    public KnowCommentsData data=new KnowCommentsData();


    public class KnowCommentsData {
        public int page_size, page_index, total_page;
        public int total;
        public ArrayList<KnowCommentItemBean> content = new ArrayList<>();
    }
}
