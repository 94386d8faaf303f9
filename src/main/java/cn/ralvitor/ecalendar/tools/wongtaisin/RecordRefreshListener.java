package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RecordRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final WongTaiSinRecordActivity activity;

    RecordRefreshListener(WongTaiSinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with offset 0. Page 1 results replace the list when
        // they arrive.
        activity.page = 1;
        activity.queryOffset = 0;
        activity.loadPage(activity.page);
    }

    @Override
    public void onPullCancel() {

    }
}
