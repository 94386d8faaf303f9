/*
 * An empty type whose instances differ only by their class.
 */
package cn.ralvitor.ecalendar.event;

public class DismissEvent {
}
