/*
 * Response whose data holds the purchased list, left null until it is filled.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class PurchasedBean extends BaseResponse {

    public PurchasedListBean data;
}
