/*
 * On click, clears the guide with showGuide(-1) and moves the pull-refresh layout to screen 1
 * without animation.
 */
package cn.ralvitor.ecalendar;

import android.view.View;

/**
 * 点击后切换到位置 1 的页面
 */
class TabSwitchClickListener implements View.OnClickListener {

    final CalendarHomeFragment host;

    TabSwitchClickListener(CalendarHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showGuide(-1);
        // When the layout is null, only the guide call runs.
        if (host.pullRefreshLayout != null) {
            host.pullRefreshLayout.scrollToScreen(1, false);
        }
    }
}
