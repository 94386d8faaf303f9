package cn.ralvitor.ecalendar.sync.state;

/**
 * 注册并登录成功通知事件
 */

public class SyncStatus {
}
