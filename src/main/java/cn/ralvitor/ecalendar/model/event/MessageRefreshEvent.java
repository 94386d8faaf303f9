package cn.ralvitor.ecalendar.model.event;

/**
 * 消息刷新通知事件
 */

public class MessageRefreshEvent {
}
