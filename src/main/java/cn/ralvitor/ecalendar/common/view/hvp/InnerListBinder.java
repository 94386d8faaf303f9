package cn.ralvitor.ecalendar.common.view.hvp;

/**
 * A page that gets the pager's page listener and its index.
 */
public interface InnerListBinder {
    void setBinder(OuterScroller binder, int index);
}
