package cn.ralvitor.ecalendar.bus.event;

/**
 * cpc奖励提示显示通知事件
 */

public class CpcRewardShowEvent {
}
