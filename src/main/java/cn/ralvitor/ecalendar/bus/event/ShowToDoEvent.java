package cn.ralvitor.ecalendar.bus.event;

/**
 * 显示待办页面通知事件
 */

public class ShowToDoEvent {
}
