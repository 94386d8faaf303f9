/*
 * Response whose data is a list of keyword entries, null until it is filled.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class KnowSearchKeywordsBean extends BaseResponse {

    public ArrayList<KeywordsDataBean> data;

}
