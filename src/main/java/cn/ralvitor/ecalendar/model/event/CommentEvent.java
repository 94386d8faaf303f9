/*
 * Event object carrying one boolean, mAdd, given at construction.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 评论数改变通知事件
 */

public class CommentEvent {
    public boolean mAdd;

    public CommentEvent(boolean add) {
        this.mAdd = add;
    }
}
