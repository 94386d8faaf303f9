package cn.ralvitor.ecalendar.model.event;

/**
 * 同步通知事件
 */

public class SyncEvent {
}
