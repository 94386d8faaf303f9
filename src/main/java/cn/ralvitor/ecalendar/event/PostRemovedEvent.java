/*
 * Carries one int id, assigned once by its only constructor.
 */
package cn.ralvitor.ecalendar.event;

public class PostRemovedEvent {
    public int id;

    public PostRemovedEvent(int id) {
        this.id = id;
    }
}
