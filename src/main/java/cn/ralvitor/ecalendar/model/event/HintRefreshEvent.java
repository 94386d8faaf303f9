package cn.ralvitor.ecalendar.model.event;

/**
 * 提醒刷新通知事件
 */

public class HintRefreshEvent {
}
