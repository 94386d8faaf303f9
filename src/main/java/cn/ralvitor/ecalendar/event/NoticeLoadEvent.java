/*
 * Holds an int type, and the constructor overwrites its default of 1.
 */
package cn.ralvitor.ecalendar.event;

public class NoticeLoadEvent {
    public int type = 1;

    public NoticeLoadEvent(int type) {
        this.type = type;
    }
}
