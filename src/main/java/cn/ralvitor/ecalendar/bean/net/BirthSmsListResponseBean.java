/*
 * Response listing message templates, each with an id and content that default to 0 and empty
 * text.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

/**
 * 生日祝福语模板响应类
 */
public class BirthSmsListResponseBean extends BaseResponse {

    public ArrayList<SmsTemplate> data = new ArrayList();


    public static class SmsTemplate {
        public int id = 0;
        public String content = "";
    }
}
