/*
 * Event object carrying a type code, 0 by default, and a URL string.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 同步请求通知事件
 */

public class SyncRequestEvent {
    public int type = 0;
    public String netUrl = "";
}
