package cn.ralvitor.ecalendar.common.view.hvp;

public interface ScrollerOwner {
    InnerScroller getInnerScroller();

    void setOuterScroller(OuterScroller outerScroller, int page);
}
