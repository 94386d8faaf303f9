/*
 * Passes list scroll state to WeatherView: the two tongji methods run only when scrolling stops,
 * so they run once per resting position rather than on every scroll frame.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.widget.AbsListView;

class WeatherScrollListener implements AbsListView.OnScrollListener {
    final WeatherView weatherView;

    WeatherScrollListener(WeatherView v) {
        weatherView = v;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            weatherView.tongjiViews();
            weatherView.tongjiAdViews();
        }
    }

    /**
     * Scroll callbacks during motion are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
