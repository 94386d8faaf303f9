package cn.ralvitor.ecalendar.tools.life;

import android.widget.AbsListView;

// 评论滑动监听
class CommentScrollListener implements AbsListView.OnScrollListener {
    final LifeCommentDetailsActivity activity;

    CommentScrollListener(LifeCommentDetailsActivity a) {
        this.activity = a;
    }

    @Override public void onScrollStateChanged(AbsListView v, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Loads the next page only when scrolling stops, the visible end has passed the loaded
            // rows, and page is still below total.
            if (activity.lastVisibleIndex > activity.comment.subList.size() && activity.total > activity.page) {
                activity.page += 1;
                activity.loadComments();
            }
        }

    }

    @Override public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Index just past the last visible row.
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
