package cn.ralvitor.ecalendar.sync.state;

/**
 * 账号资料刷新通知事件
 */

public class SyncHelper {
}
