/*
 * Response whose data holds a uid, vip start and expiry dates as longs, and int vip and expert
 * status codes.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class ExpertVipStatusBean extends BaseResponse {

    public Data data = new Data();

    public static class Data {
        public String uid = "";
        public long vip_start_date;
        public long vip_expire_date;
        public int vip_status;
        public int expert_status;
    }
}
