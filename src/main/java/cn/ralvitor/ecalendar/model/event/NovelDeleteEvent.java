/*
 * Event object carrying one int nid, given at construction.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 删除Novel通知事件
 */

public class NovelDeleteEvent {
    public int nid;

    public NovelDeleteEvent(int nid) {
        this.nid = nid;
    }
}
