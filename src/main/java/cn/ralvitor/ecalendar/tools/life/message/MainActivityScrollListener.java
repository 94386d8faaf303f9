package cn.ralvitor.ecalendar.tools.life.message;

import android.widget.AbsListView;

class MainActivityScrollListener implements AbsListView.OnScrollListener {
    final LifeMessageActivity activity;

    MainActivityScrollListener(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // One past the last visible row: first 10 with 8 visible gives 18.
        activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The next page loads only when idle, with hasMore set, once lastVisiblePosition
                // reaches messages.size() + 2, e.g. 22 for 20.
                if (activity.lastVisibleItem - 2 >= activity.messageList.size() && activity.hasMore) {
                    activity.pageIndex++;
                    activity.loadLocalMessages();
                }
                activity.tongjiView();
                break;
        }
    }
}
