/*
 * Response whose data holds the search task info, null until it is filled.
 */
package cn.ralvitor.ecalendar.bean.gson.search;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class SearchTaskInfoResponseBean extends BaseResponse {
    public SearchTaskInfoBean data;
}
