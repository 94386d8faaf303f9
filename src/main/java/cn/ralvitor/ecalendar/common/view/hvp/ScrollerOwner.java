/*
 * Page contract that exposes an InnerScroller and takes an OuterScroller with its page index;
 * setBinder just forwards to setOuterScroller.
 */
package cn.ralvitor.ecalendar.common.view.hvp;

public interface ScrollerOwner extends InnerListBinder {
    InnerScroller getInnerScroller();

    void setOuterScroller(OuterScroller outerScroller, int page);

    default void setBinder(OuterScroller binder, int index) {
        setOuterScroller(binder, index);
    }
}
