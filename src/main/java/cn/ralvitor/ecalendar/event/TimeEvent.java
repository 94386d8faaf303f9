/*
 * Carries a single long time, assigned in the constructor.
 */
package cn.ralvitor.ecalendar.event;

public class TimeEvent {
    public long time;

    public TimeEvent(long time) {
        this.time = time;
    }
}
