package cn.ralvitor.ecalendar.tools.record;

/**
 * 提醒列表广告数据改变通知事件
 */

public class AdDataChangedEvent {
}
