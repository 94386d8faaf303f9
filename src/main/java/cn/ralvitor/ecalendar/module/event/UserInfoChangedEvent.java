package cn.ralvitor.ecalendar.module.event;

/**
 * 个人资料改变通知事件
 */

public class UserInfoChangedEvent {
}
