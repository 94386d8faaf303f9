package cn.ralvitor.ecalendar.model.event;

/**
 * 备用通知事件
 */

public class SpareEvent {
}
