package cn.ralvitor.ecalendar.model.event;

/**
 * 通知信息改变事件
 */

public class NoticeChangeEvent {
}
