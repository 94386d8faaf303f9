package cn.ralvitor.ecalendar.model.event;

/**
 * 杂项刷新通知事件
 */

public class MiscEvent {
}
