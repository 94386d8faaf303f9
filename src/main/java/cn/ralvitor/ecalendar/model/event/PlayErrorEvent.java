/*
 * Event object carrying the item_id passed to its only constructor.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 播放错误通知
 */

public class PlayErrorEvent {

    public PlayErrorEvent(long item_id) {
        this.item_id = item_id;
    }

    public long item_id;
}
