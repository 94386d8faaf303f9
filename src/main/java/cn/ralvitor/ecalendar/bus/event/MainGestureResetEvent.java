package cn.ralvitor.ecalendar.bus.event;

/**
 * 首页手势状态复位通知事件
 */

public class MainGestureResetEvent {
}
