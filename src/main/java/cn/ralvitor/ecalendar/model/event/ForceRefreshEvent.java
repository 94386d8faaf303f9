package cn.ralvitor.ecalendar.model.event;

/**
 * 强制刷新通知事件
 */

public class ForceRefreshEvent {
}
