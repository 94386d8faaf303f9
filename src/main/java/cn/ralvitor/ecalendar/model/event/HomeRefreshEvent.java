package cn.ralvitor.ecalendar.model.event;

/**
 * 首页刷新通知事件
 */

public class HomeRefreshEvent {
}
