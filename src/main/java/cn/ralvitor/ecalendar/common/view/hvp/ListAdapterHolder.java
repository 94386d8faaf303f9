package cn.ralvitor.ecalendar.common.view.hvp;

/**
 * The page listener that a tab pager hands to each of its list pages.
 */
public interface ListAdapterHolder {
}
