/*
 * Carries one boolean, visible, which the constructor sets.
 */
package cn.ralvitor.ecalendar.event;

public class RadioCountEvent {
    public boolean visible;

    public RadioCountEvent(boolean visible) {
        this.visible = visible;
    }
}
