/*
 * Response whose data holds a download url, empty by default, and an int version_id.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class DreamDownLoadInfoBean extends BaseResponse {


    public Data data = new Data();

    public static class Data {
        public String url = "";
        public int version_id;
    }
}
