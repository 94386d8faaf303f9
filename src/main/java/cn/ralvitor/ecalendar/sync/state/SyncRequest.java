package cn.ralvitor.ecalendar.sync.state;

/**
 * 账号同步请求通知事件
 */

public class SyncRequest {
    /**
     * type为0时刷新账号资料
     */
    public int type = 0;
}
