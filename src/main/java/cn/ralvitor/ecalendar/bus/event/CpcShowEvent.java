package cn.ralvitor.ecalendar.bus.event;

/**
 * cpc推广显示通知事件
 */

public class CpcShowEvent {
}
