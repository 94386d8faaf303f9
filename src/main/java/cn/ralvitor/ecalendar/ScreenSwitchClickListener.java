/*
 * On click, clears the guide with showGuide(-1) and moves the vertical pager to page 1.
 */
package cn.ralvitor.ecalendar;

import android.view.View;

/**
 * 点击后切换到第二屏
 */
class ScreenSwitchClickListener implements View.OnClickListener {

    final CalendarHomeFragment host;

    ScreenSwitchClickListener(CalendarHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showGuide(-1);
        // The check skips the scroll when page 1 is already showing.
        if (host.verticalPager.getCurScreen() != 1) {
            host.verticalPager.scrollToPage(1);
        }
    }
}
