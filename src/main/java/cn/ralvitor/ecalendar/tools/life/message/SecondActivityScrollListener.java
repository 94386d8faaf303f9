package cn.ralvitor.ecalendar.tools.life.message;

import android.widget.AbsListView;

class SecondActivityScrollListener implements AbsListView.OnScrollListener {
    final LifeMessageSecondActivity activity;

    SecondActivityScrollListener(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // One past the last visible row: first 10 with 8 visible gives 18.
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The next page loads only when idle, with hasMore set, once lastVisiblePosition
                // reaches messages.size() + 2, e.g. 22 for 20 messages.
                if (activity.lastVisibleIndex - 2 >= activity.messages.size() && activity.hasMore) {
                    activity.page++;
                    activity.loadLocalMessages();
                }
                activity.tongjiView();
                break;
        }
    }
}
