/*
 * Response whose data holds a UrlKeyword payload, null until it is filled.
 */
package cn.ralvitor.ecalendar.bean.gson.search;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class SearchResultUrlBean extends BaseResponse {

    public UrlKeyword data;
}
