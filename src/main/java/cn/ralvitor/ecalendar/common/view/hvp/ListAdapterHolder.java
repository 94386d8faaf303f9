package cn.ralvitor.ecalendar.common.view.hvp;

/**
 * The page listener that a tab pager hands to each of its list pages: the outer scroller.
 */
public interface ListAdapterHolder extends OuterScroller {
}
