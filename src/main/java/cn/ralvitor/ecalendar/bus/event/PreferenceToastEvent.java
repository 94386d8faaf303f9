package cn.ralvitor.ecalendar.bus.event;

/**
 * 兴趣偏好提示显示通知事件
 */

public class PreferenceToastEvent {
}
