package com.sylavex.cooperativestorelib.news;

import common.core.view.NewsTabView;

/**
 * A tap on a tab of the strip: that channel becomes the shown one, its page shows and the strip
 * centres on it.
 */
class TabClickListener implements NewsTabView.OnTabClickListener {
    private final NewsPageListActivity activity;

    TabClickListener(NewsPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(NewsTabView tab, int index) {
        NewsPageListActivity.setCid(activity, activity.tabEntities.get(index).cid);
        NewsPageListActivity.selectTab(activity, index);
        NewsPageListActivity.switchPage(activity, index);
        NewsPageListActivity.getScrollView(activity).scrollToView(tab);
    }
}
