package cn.ralvitor.ecalendar.model.event;

/**
 * 队列通知事件
 */
public class QueueEvent {
}
