/*
 * Its state starts at -1, which lies outside the static codes 0, 1 and 2.
 */
package cn.ralvitor.ecalendar.event;

public class VisibilityEvent {
    public static int STATE_VISIBLE = 1;
    public static int STATE_GONE = 0;
    public static int STATE_PENDING = 2;
    public int state = -1;
}
