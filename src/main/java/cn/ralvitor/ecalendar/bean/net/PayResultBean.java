/*
 * Response whose data holds pay_status, which reads 0 until it is set.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class PayResultBean extends BaseResponse {

    public Data data = new Data();

    public static class Data {
        // "1成功，0失败",
        public int pay_status;
    }
}
