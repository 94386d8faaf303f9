package com.sylavex.cooperativestorelib.news;

import android.view.View;

/**
 * Centres the tab strip on one tab once the tabs are laid out.
 */
class ScrollToTabRunnable implements Runnable {
    private final NewsPageListActivity activity;
    private final int index;

    ScrollToTabRunnable(NewsPageListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index < NewsPageListActivity.getTabViews(activity).size()) {
            NewsPageListActivity.getScrollView(activity).scrollToView((View) NewsPageListActivity.getTabViews(activity).get(index));
        }
    }
}
