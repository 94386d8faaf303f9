package cn.ralvitor.ecalendar.sync.state;

/**
 * 绑定手机号改变通知事件
 */

public class SyncNotifier {
}
