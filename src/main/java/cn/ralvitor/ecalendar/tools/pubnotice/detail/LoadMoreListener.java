/*
 * Handles a pull refresh on the notice list. It shows the refresh icon and starts the activity's
 * refreshAnimation on it before calling loadNoticeDetail, so the animation is running while the
 * detail reloads.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

import cn.ralvitor.ecalendar.tools.life.MyListView;

class LoadMoreListener implements MyListView.OnRefreshListener {
    private final PublicNoticeDetailActivity activity;

    LoadMoreListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // cn.ralvitor.ecalendar.tools.life.MyListView.OnRefreshListener
    public void refreshData() {
        this.activity.refreshIcon.setVisibility(View.VISIBLE);
        this.activity.refreshIcon.startAnimation(this.activity.refreshAnimation);
        this.activity.loadNoticeDetail();
    }
}
