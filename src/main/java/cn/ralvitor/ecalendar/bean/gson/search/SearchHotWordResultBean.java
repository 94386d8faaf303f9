/*
 * Response whose data holds the hot-word payload, null until it is filled.
 */
package cn.ralvitor.ecalendar.bean.gson.search;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class SearchHotWordResultBean extends BaseResponse {
    public SearchHotWordBean data;
}
