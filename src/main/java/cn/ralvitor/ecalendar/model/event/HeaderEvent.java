package cn.ralvitor.ecalendar.model.event;

/**
 * 个人信息修改后刷新通知事件
 */

public class HeaderEvent {
}
