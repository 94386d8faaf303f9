/*
 * Response payload holding a single link string, with both the Data object and the link starting
 * non-null.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class ShareUrlResponseBean extends BaseResponse {

    public Data data = new Data();

    public static class Data {
        public String link = "";
    }
}
