package cn.ralvitor.ecalendar.module.event;

/**
 * 兴趣偏好提醒通知事件
 */

public class PreferencesEvent {
}
