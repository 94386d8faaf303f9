/*
 * Holds an index that defaults to -1 and a subIndex that defaults to 0.
 */
package cn.ralvitor.ecalendar.event;

public class TabSelectEvent {
    public int index = -1;

    public int subIndex = 0;
}
