package cn.ralvitor.ecalendar.common.view.hvp;

/**
 * A pager adapter that hands a page listener to its pages.
 */
public interface PageListenerHost {
    void setPageListener(OuterScroller pageListener);
}
