/*
 * Re-runs the history dialog's resizeList each time the list stops scrolling. Per-frame scroll
 * callbacks are ignored, so this work happens once per scroll rather than continuously.
 */
package cn.ralvitor.ecalendar.night;

import android.widget.AbsListView;

class IdleScrollListener implements AbsListView.OnScrollListener {
    final NightTalkHistoryDialog dialog;

    IdleScrollListener(NightTalkHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            dialog.resizeList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
