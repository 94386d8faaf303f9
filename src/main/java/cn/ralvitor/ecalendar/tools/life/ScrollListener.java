/*
 * Drives the list page's scroll behavior. While scrolling it fades the title bar with the header's
 * offset. When scrolling stops it reports the visible items, loads the next timeline page near the
 * end, and shows the refresh button once the headers are scrolled past.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;
import android.widget.AbsListView;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class ScrollListener implements AbsListView.OnScrollListener {
    final TodayListView owner;

    ScrollListener(TodayListView page) {
        owner = page;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Stores the index just past the last visible row; the idle handler compares it with
        // data.size().
        owner.firstVisibleItem = (firstVisible + visibleCount);
        if (owner.headerView != null) {
            int[] location = new int[2];
            owner.headerView.getLocationInWindow(location);
            // fade the title bar in as the header scrolls out of view
            float alpha = 0.0F;
            float fraction;
            if (location[1] <= 0) {
                int offset = Math.abs(location[1]);
                // Once the first row is no longer at the top, the bar is fully opaque.
                if (firstVisible > 0) {
                    alpha = 1.0F;
                } else {
                    // Alpha rises linearly over the first 100 dp of header offset and is clamped
                    // to 1, and below 0.15 it snaps to 0. E.g. if 100 dp is 300 px, an offset of
                    // 150 px gives 0.5 and an offset of 30 px gives 0.
                    fraction = offset * 1.0F / CommonUtils.dip2px(owner.activity, 100.0F);
                    if (fraction > 1.0F) {
                        fraction = 1.0F;
                    }
                    alpha = fraction;
                    if (fraction < 0.15F) {
                        alpha = 0.0F;
                    }
                }
            }
            com.nineoldandroids.view.ViewHelper.setAlpha(owner.titleBarBg, alpha);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            owner.tongjiList();
            int pastHeaders;
            if (owner.data.size() > 0) {
                // The next page loads only in load phase 1 and only once the last visible row
                // reaches the end of data; pageNumber is incremented before the call.
                if ((owner.firstVisibleItem >= owner.data.size()) && (owner.loadPhase == 1)) {
                    owner.loadTimeline(++owner.pageNumber, false);
                }
            }
            pastHeaders = 0;
            if (owner.listView.getFirstVisiblePosition() >= owner.listView.getHeaderViewsCount()) {
                pastHeaders = 1;
            }
            if (pastHeaders != 0) {
                if (owner.refreshView.getVisibility() != View.VISIBLE) {
                    owner.refreshView.setVisibility(View.VISIBLE);
                    TongjiHelper.eventTongji("view", -308L, owner.pageId, 0, "", "");
                }
            } else {
                owner.refreshView.setVisibility(View.GONE);
            }
        }
    }
}
