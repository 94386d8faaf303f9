/*
 * Holds two booleans, enabled and visible, both false until set.
 */
package cn.ralvitor.ecalendar.event;

public class ToggleState {
    public boolean enabled=false;
    public boolean visible=false;
}
