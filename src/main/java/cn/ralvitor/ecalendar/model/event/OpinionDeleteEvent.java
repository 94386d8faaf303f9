package cn.ralvitor.ecalendar.model.event;

/**
 * 观点数据删除通知事件
 */

public class OpinionDeleteEvent {
}
