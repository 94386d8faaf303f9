/*
 * Extends ScrollControl with a setter that turns scrolling on or off for the implementer.
 */
package cn.ralvitor.ecalendar;

public interface ScrollLockCallback extends ScrollControl {
    void setCanScroll(boolean canScroll);
}
