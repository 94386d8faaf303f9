/*
 * Calls the history activity's tongjiView whenever list scrolling comes to rest; scroll positions
 * in between are ignored, so it fires once per scroll rather than per frame.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.widget.AbsListView;

class HistoryScrollListener implements AbsListView.OnScrollListener {
    final HistoryToolsRecordActivity activity;

    HistoryScrollListener(HistoryToolsRecordActivity pageContext) {
        this.activity = pageContext;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == SCROLL_STATE_IDLE){
            activity.tongjiView();
        }
    }
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
