/*
 * Keeps an index that defaults to -1 and an offset that defaults to 0.
 */
package cn.ralvitor.ecalendar.event;

public class PageState {
    public int index = -1;

    public int offset = 0;
}
