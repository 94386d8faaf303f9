package cn.ralvitor.ecalendar.model.event;

/**
 * Mc更新通知事件
 */

public class McUpdateEvent {
}
