/*
 * Event object with one flag, isSync, which stays false unless the sender sets it.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 刷新日历显示通知事件
 */

public class CalendarEvent {

    public boolean isSync = false;
}
