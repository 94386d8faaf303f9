/*
 * Applies load results to NoticeCategoryFragment's views on the main thread, switching on the
 * message codes that TopicLoadCallback sends: 100 for a non-empty page, 101 for a failed request,
 * 102 for an empty page.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;

class MainHandler extends Handler {
    final NoticeCategoryFragment owner;

    MainHandler(NoticeCategoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = owner.activity;
        // Results that arrive after the hosting activity is gone or finishing are dropped, so
        // views are not touched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 100:
                // Data loaded successfully
                owner.hasLoaded = true;
                owner.listView.setVisibility(View.VISIBLE);
                // The adapter is handed the fragment's current list again because the callback
                // replaces that list object on each first-page load.
                owner.adapter.setData(owner.topics);
                owner.adapter.notifyDataSetChanged();
                owner.loadingView.setVisibility(View.GONE);
                owner.emptyLayout.setVisibility(View.GONE);

                if (owner.refreshLayout.isRefreshing()) {
                    owner.refreshLayout.onRefreshComplete();
                }
                // The footer progress stays visible only while the last result reported that more
                // pages exist.
                owner.footerLoading.controlProgressVisibility(owner.loadMoreFlag == 1 ? View.VISIBLE : View.GONE);
                break;
            case 101:
                // Loading failed
                if (owner.refreshLayout.isRefreshing()) {
                    owner.refreshLayout.onRefreshComplete();
                }
                owner.loadingView.setVisibility(View.GONE);
                // Once any page has loaded, a failure leaves the existing list on screen instead
                // of covering it with the empty layout.
                if (!owner.hasLoaded) {
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                    owner.emptyText.setText(R.string.load_failed);
                }
                break;
            case 102:
                // No data returned
                if (owner.refreshLayout.isRefreshing()) {
                    owner.refreshLayout.onRefreshComplete();
                }
                owner.loadingView.setVisibility(View.GONE);
                // As with failures, the no-data text appears only when nothing has been shown yet.
                // An empty later page keeps the list.
                if (!owner.hasLoaded) {
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                    owner.emptyText.setText(R.string.noData);
                }
                break;
        }
    }
}
