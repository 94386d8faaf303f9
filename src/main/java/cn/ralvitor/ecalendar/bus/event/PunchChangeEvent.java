package cn.ralvitor.ecalendar.bus.event;

/**
 * 公众提醒打卡状态改变通知事件
 */

public class PunchChangeEvent {
}
