/*
 * Refreshes the fragment's calendar views once a month's data has loaded, choosing which views to
 * update from the vertical pager's current screen. Screen 0 also updates the month view's marks
 * and clears isScrollNeedRefresh, screen 1 sets that flag instead, and any other screen changes
 * nothing. Each view is skipped when null, and the listener keeps no state of its own.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.ApplicationManager;

class ScreenChangeListener implements ApplicationManager.MonthLoadCallback {
    final CalendarHomeFragment fragment;

    ScreenChangeListener(CalendarHomeFragment calendarHomeFragment) {
        this.fragment = calendarHomeFragment;
    }

    @Override
    public void onMonthLoaded(boolean isOutMonth, int year, int month) {
        int curScreen = this.fragment.verticalPager.getCurScreen();
        // Screen 0 falls through to the else branch, and values other than 0 and 1 skip every
        // update.
        if (curScreen != 0) {
            if (curScreen == 1) {
                if (this.fragment.dayView != null) {
                    this.fragment.dayView.onDateChanged(isOutMonth, year, month);
                }
                if (this.fragment.monthWeekView != null) {
                    this.fragment.monthWeekView.notifyDataSetChanged(year, month);
                }
                if (this.fragment.weekFlipView != null) {
                    this.fragment.weekFlipView.notifyDataSetChanged(year, month);
                }
                this.fragment.refreshScrolling = false;
                // Set true here because the month view's marks were not updated on this screen.
                this.fragment.isScrollNeedRefresh = true;
            }
        } else {
            if (this.fragment.monthView != null) {
                this.fragment.monthView.updateMarks(year, month);
            }
            this.fragment.isScrollNeedRefresh = false;
            if (this.fragment.dayView != null) {
                this.fragment.dayView.onDateChanged(isOutMonth, year, month);
            }
            this.fragment.refreshScrolling = false;
            if (this.fragment.monthWeekView != null) {
                this.fragment.monthWeekView.notifyDataSetChanged(year, month);
            }
            if (this.fragment.weekFlipView != null) {
                this.fragment.weekFlipView.notifyDataSetChanged(year, month);
            }
        }
    }
}
