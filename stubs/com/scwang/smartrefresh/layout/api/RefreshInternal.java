/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal).
 * Not served in this form: 1.x was published on JCenter only; 2.x (io.github.scwang90) lives in
 * another package with another API.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** What a header and a footer have in common: their view, state changes and the finish pause. */
public interface RefreshInternal {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Called when refreshing or loading ends; returns how long (ms) to stay shown before hiding. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
