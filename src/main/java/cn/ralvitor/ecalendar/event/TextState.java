/*
 * Holds a checked flag, an index of -1 and text left null.
 */
package cn.ralvitor.ecalendar.event;

public class TextState {
    public boolean checked = false;
    public int index = -1;
    public String text;
}
