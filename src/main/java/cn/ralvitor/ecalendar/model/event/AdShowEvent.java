package cn.ralvitor.ecalendar.model.event;

/**
 * 广告展示通知事件
 */

public class AdShowEvent {
}
