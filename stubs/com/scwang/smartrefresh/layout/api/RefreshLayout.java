/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout).
 * Not served in this form: 1.x was published on JCenter only; 2.x (io.github.scwang90) lives in
 * another package with another API.
 */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as headers, footers and listeners see it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
