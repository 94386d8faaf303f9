/*
 * Links list scrolling to the title bar's look and to comment paging. onScroll records the end of
 * the visible range. Once content is loaded, it fades in the themed title bar as the header
 * scrolls away, or uses a gradient background while the header is near the top. When scrolling
 * stops, onScrollStateChanged requests the next comment page if the end is in view and calls
 * tongjiView.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.widget.AbsListView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class NoticeScrollListener implements AbsListView.OnScrollListener {
    private final PublicNoticeDetailActivity activity;

    NoticeScrollListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible position; for example, the first visible item 3 with 5 items
        // visible gives 8. Later it is compared with the comment count.
        this.activity.visibleEndIndex = firstVisibleItem + visibleItemCount;
        // Until content loads, the bar is painted solid in either the theme or the icon colour,
        // and no fade is applied.
        if (!this.activity.contentLoaded) {
            if (this.activity.backgroundType == 1) {
                this.activity.setThemeOnly(this.activity.titleBar);
                return;
            } else {
                this.activity.titleBar.setBackgroundColor(AppConstants.theme_IconColor);
                return;
            }
        }
        int[] location = new int[2];
        this.activity.headerView.getLocationInWindow(location);
        float offset = Math.abs(location[1]);
        // The header's vertical position in the window acts as the scroll distance. Past 40dp, or
        // once the first row has left the screen, the bar switches to the themed background.
        if (offset > CommonUtils.dip2px(this.activity.activity, 40.0f) || firstVisibleItem != 0) {
            if (this.activity.backgroundType == 1) {
                this.activity.setThemeOnly(this.activity.titleBar);
            } else {
                this.activity.titleBar.setBackgroundColor(AppConstants.theme_IconColor);
            }
            // Title bar becomes opaque as the header scrolls away
            float alpha = offset / ((CommonUtils.dip2px(this.activity.activity, 200.0f) - this.activity.statusBarHeight) - CommonUtils.dip2px(this.activity.activity, 80.0f));
            if (alpha > 1.0f) {
                alpha = 1.0f;
            }
            if (firstVisibleItem > 0) {
                alpha = 1.0f;
            }
            if (this.activity.titleBar.getBackground() != null) {
                this.activity.titleBar.getBackground().setAlpha((int) (alpha * 255.0f));
                return;
            }
            return;
        }
        // Within 40dp of the top, on the first row, the gradient drawable is shown at full alpha.
        this.activity.titleBar.setBackgroundResource(R.drawable.jianbian);
        if (this.activity.titleBar.getBackground() != null) {
            this.activity.titleBar.getBackground().setAlpha(255);
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The checks run only when scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE) {
            // The next page is requested only when the visible end has reached the comment count,
            // more pages remain and no load is in progress. The page number is raised before
            // loadComments runs.
            if (this.activity.visibleEndIndex >= this.activity.comments.size() && this.activity.commentPageCount > this.activity.commentPage && !this.activity.isCommentLoading) {
                this.activity.commentPage++;
                this.activity.loadComments(1);
            }
            this.activity.tongjiView();
        }
    }
}
