/*
 * Response whose data object carries a single url string; data stays null when the response has
 * none.
 */
package cn.ralvitor.ecalendar.bean.gson;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class SearchUrlResultBean extends BaseResponse {

    public SearchUrlBean data;

    public static class SearchUrlBean {
        public String url;
    }
}
