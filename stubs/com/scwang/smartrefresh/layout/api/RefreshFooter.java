/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter).
 * Not served in this form: 1.x was published on JCenter only; 2.x (io.github.scwang90) lives in
 * another package with another API.
 */
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while it is pulled up to load more. */
public interface RefreshFooter extends RefreshInternal {
    /** Shows (true) or clears the "no more data" look; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
