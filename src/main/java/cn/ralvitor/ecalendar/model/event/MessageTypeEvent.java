/*
 * Event object carrying one type code set at construction, alongside four static TYPE_ codes
 * numbered 0 to 3.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 消息类型通知事件
 */

public class MessageTypeEvent {
    public int type;
    public static int TYPE_FOCUS_AND_PRAISE = 1;
    public static int TYPE_COMMENT_AND_REPLY = 0;
    public static int TYPE_BOTH = 2;
    public static int TYPE_LOCAL_SESSION = 3;

    public MessageTypeEvent(int type) {
        this.type = type;
    }
}
