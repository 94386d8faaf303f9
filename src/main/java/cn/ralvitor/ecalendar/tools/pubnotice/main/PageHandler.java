/*
 * Main-thread handler that updates RecommendPage after a notice request. Message 100 shows the
 * list and passes page.items to the header's topics; message 101 handles a failure. Both end any
 * running pull-to-refresh and hide the loading view.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PageHandler extends Handler{
    final RecommendPage page;

    PageHandler(RecommendPage page) {
        this.page = page;
    }
    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity is null or finishing are ignored.
        if (page.activity == null) return;
        if (!page.activity.isFinishing())
            switch (msg.what) {
                case 100:
                    // Records that data has been shown at least once, so a later failure keeps the
                    // old content instead of showing the empty view.
                    page.bannerReady = true;
                    page.listView.setVisibility(View.VISIBLE);
                    page.headerView.setTopics(page.items);
                    if (page.refreshLayout.isRefreshing()) {
                        page.refreshLayout.onRefreshComplete();
                    }
                    page.loadingView.setVisibility(View.GONE);
                    page.emptyView.setVisibility(View.GONE);
                    break;
                case 101:
                    if (page.refreshLayout.isRefreshing()) {
                        page.refreshLayout.onRefreshComplete();
                    }
                    page.loadingView.setVisibility(View.GONE);
                    // The empty view appears only when no load has succeeded yet.
                    if (!page.bannerReady) {
                        page.emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
    }
}
