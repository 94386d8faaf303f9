/*
 * Event object carrying a tag id, -1 by default, and a load type that defaults to TYPE_LOAD_NET.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 改变频道，关注等，通知事件
 */
public class TagChangeEvent {

    public final static int TYPE_LOAD_NET = 0;
    public final static int TYPE_LOAD_LOCAL = 1;

    public int tag_id = -1;
    public int type = TYPE_LOAD_NET;
}
