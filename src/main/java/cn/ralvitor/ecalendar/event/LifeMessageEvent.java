/*
 * Carries one int type, and the constructor accepts any int, not just the static codes 0 to 3.
 */
package cn.ralvitor.ecalendar.event;

public class LifeMessageEvent {
    public static int TYPE_NONE = 0;
    public static int TYPE_LIFE = 1;
    public static int TYPE_COMMENT = 2;
    public static int TYPE_NOTICE = 3;

    public int type = 0;

    public LifeMessageEvent(int type) {
        this.type = type;
    }
}
