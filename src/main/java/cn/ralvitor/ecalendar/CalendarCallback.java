package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CalendarDay;

/**
 * Notifications from calendar views to their host: loading, paging, selection, refresh and
 * scroll-to-top.
 */
public interface CalendarCallback {
    void onLoadStart();

    void onLoadFinished();

    void onViewChanged(int type);

    void onPageChanged(int year);

    void onItemSelected(CalendarDay item);

    void onRefreshRequested();

    void onDataChanged();

    void onReset();

    void onDateSelected(int filterType, int doubleTap, int year, int month,
                        int day, String lunarText, String festivalType, String solarTerm);

    void onScrollToTop();

    /**
     * The week strip's title was clicked.
     */
    default void onViewClicked() {
    }

    /**
     * The day page's feed came into view / left it; its top reached the page top / left it.
     */
    default void onFeedShown() {
    }

    default void onFeedHidden() {
    }

    default void onFeedTopReached() {
    }

    default void onFeedTopLeft() {
    }

    /**
     * The day page's list scrolled up or down (the scroll type, as CalendarEventListener.scrollType).
     */
    default void onScrollBy(int type) {
    }
}
