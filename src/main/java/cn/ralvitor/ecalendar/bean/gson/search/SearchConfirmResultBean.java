/*
 * Response whose data holds one valid flag; data stays null when the response has none.
 */
package cn.ralvitor.ecalendar.bean.gson.search;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class SearchConfirmResultBean extends BaseResponse {
    public ValidBean data;

    public static class ValidBean {
        public boolean valid;
    }
}
