/*
 * Event object with a tag id of -1 by default and a load type that defaults to TYPE_LOAD_NET,
 * which is 0.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * Tag加载通知事件
 */
public class TagEvent {

    public final static int TYPE_LOAD_NET = 0;
    public final static int TYPE_LOAD_LOCAL = 1;

    public int tag_id = -1;
    public int type = TYPE_LOAD_NET;
}
