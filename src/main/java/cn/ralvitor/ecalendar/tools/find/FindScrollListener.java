/*
 * Fades the fragment's title bar and title in as its header scrolls up, and calls tongjiView each
 * time scrolling comes to rest.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.widget.AbsListView;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class FindScrollListener implements AbsListView.OnScrollListener {
    final LifeFindFragment fragment;

    FindScrollListener(LifeFindFragment pageContext) {
        this.fragment = pageContext;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.headerView != null) {
            int[] location = new int[2];
            fragment.headerView.getLocationInWindow(location);
            // Title bar fades in over the first 100dp of scrolling
            float alpha = 0;
            // Alpha stays 0 while the header's top is below the window top; once any later row is
            // the first visible one the bar is fully opaque.
            if (location[1] <= 0) {
                int pullHeight = Math.abs(location[1]);
                if (firstVisibleItem > 0) {
                    alpha = 1f;
                } else {
                    // Example: with 100dp equal to 300px, a header top at -150px gives 0.5; values
                    // over 1 clamp to 1 and values under 0.15 snap to 0, so tiny pulls keep the
                    // bar hidden.
                    alpha = pullHeight * 1f / CommonUtils.dip2px(fragment.activity, 100f);
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    if (alpha < 0.15) {
                        alpha = 0;
                    }
                }
            }
            com.nineoldandroids.view.ViewHelper.setAlpha(fragment.titleBarLayout, alpha);
            com.nineoldandroids.view.ViewHelper.setAlpha(fragment.titleView, alpha);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            fragment.tongjiView();
        }
    }
}
