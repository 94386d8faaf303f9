/*
 * Event object with one from code, which stays -1 until the sender sets it.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 播放状态通知事件
 */

public class MediaStateEvent {
    public int from = -1;
}
