package cn.ralvitor.ecalendar.common.view.hvp;

/**
 * The pager with a header that holds the inner scrolling pages; pages register with it.
 */
public interface OuterScroller {
}
