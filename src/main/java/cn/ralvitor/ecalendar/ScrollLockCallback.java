package cn.ralvitor.ecalendar;

/**
 * Lets the outer list switch scrolling of an inner view on or off.
 */
public interface ScrollLockCallback {
    void setCanScroll(boolean canScroll);
}
