package cn.ralvitor.ecalendar.model.event;

/**
 * 背景更改通知事件
 */
public class BgChangedEvent {
}
