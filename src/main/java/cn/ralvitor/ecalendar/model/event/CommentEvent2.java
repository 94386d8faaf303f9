/*
 * Event object carrying one item id, given at construction.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 评论通知事件，携带item_id
 */

public class CommentEvent2 {

    public long itemId;

    public CommentEvent2(long id) {
        this.itemId = id;
    }
}
