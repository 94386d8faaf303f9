package cn.ralvitor.ecalendar.module.event;

/**
 * 点击条目(pv)通知事件，收到后隐藏阅读引导
 */

public class RefreshPvEvent {
}
