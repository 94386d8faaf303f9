package cn.ralvitor.ecalendar.model.event;

/**
 * H5页面刷新通知事件
 */

public class WebRefreshEvent {
}
