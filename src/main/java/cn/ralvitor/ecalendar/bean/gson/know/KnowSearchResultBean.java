/*
 * Search response pairing the result payload with an int nowPage.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class KnowSearchResultBean extends BaseResponse {

    public KnowSearchResultDataBean data;

    public int nowPage;

}
