package cn.ralvitor.ecalendar.model.event;

/**
 * 更新通知事件
 */

public class UpdateEvent {
}
