/*
 * Response whose data holds one url string, which starts as an empty string rather than null.
 */
package cn.ralvitor.ecalendar.bean.gson.coin;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class PrivilegeResultBean extends BaseResponse {
    public PrivilegeData data;

    public static class PrivilegeData {
        public String url = "";
    }
}
