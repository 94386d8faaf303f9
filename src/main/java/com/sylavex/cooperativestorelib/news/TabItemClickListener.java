package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

import common.core.adapter.NewsTabAdapter;

/**
 * A tap on a channel of the "more" grid: the grid closes and that channel shows, as from the strip.
 */
class TabItemClickListener implements NewsTabAdapter.OnItemClickListener {
    private final NewsPageListActivity activity;

    TabItemClickListener(NewsPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= activity.tabEntities.size()) {
            return;
        }
        activity.recyclerView.setVisibility(View.GONE);
        activity.findViewById(R.id.iv_hh_more_close).setVisibility(View.GONE);
        NewsPageListActivity.setCid(activity, activity.tabEntities.get(position).cid);
        NewsPageListActivity.selectTab(activity, position);
        NewsPageListActivity.switchPage(activity, position);
        NewsPageListActivity.getScrollView(activity).scrollToView((View) NewsPageListActivity.getTabViews(activity).get(position));
    }
}
