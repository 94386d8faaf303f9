/*
 * Paged list of bought articles: data holds page size, page index, total pages, item total and the
 * articles, and the list starts empty rather than null.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class KnowMyBuyRecordBean extends BaseResponse {
    public MyBuyRecordBeanData data = new MyBuyRecordBeanData();

    public class MyBuyRecordBeanData {
        public int page_size, page_index, total_page;
        public int total;
        public ArrayList<ArticleBean> content = new ArrayList<>();
    }
}
