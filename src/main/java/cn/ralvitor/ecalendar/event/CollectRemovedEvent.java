/*
 * Carries a single long id, fixed when the object is built.
 */
package cn.ralvitor.ecalendar.event;

public class CollectRemovedEvent {
    public long id;

    public CollectRemovedEvent(long id) {
        this.id = id;
    }
}
