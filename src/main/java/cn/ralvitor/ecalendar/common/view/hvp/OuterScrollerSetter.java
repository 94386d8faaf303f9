/*
 * Contract for any object that accepts an OuterScroller to work with.
 */
package cn.ralvitor.ecalendar.common.view.hvp;

public interface OuterScrollerSetter {
    void setOuterScroller(OuterScroller outerScroller);
}
