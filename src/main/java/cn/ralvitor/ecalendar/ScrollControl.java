/*
 * Lets a caller switch scrolling on or off for an implementer.
 */
package cn.ralvitor.ecalendar;

public interface ScrollControl {

	public void setCanScroll(boolean yesOrno);
}
