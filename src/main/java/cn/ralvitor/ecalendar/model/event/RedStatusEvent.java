/*
 * Event object with a status code that starts at -1, outside the static codes 0 to 2.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 红点状态通知事件
 */

public class RedStatusEvent {
    public int status = -1;

    public static int NO_REFRESH_NO_RED = 0;
    public static int NO_REFRESH_HAS_RED = 1;
    public static int HAS_REFRESH_NO_RED = 2;

}
