/*
 * Holds a start that defaults to 0 and an end that defaults to -1.
 */
package cn.ralvitor.ecalendar.event;

public class TimeRange {
    public long start;
    public long end = -1;
}
