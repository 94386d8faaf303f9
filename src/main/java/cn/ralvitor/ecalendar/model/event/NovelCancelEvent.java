/*
 * Event object carrying one coll_id, given at construction.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 取消收藏
 */

public class NovelCancelEvent {
    public long coll_id;

    public NovelCancelEvent(long id) {
        this.coll_id = id;
    }
}
