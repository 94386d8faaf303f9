/*
 * Reports keyword views each time the search page's scroll view stops, whatever the direction or
 * position. Scroll changes themselves are ignored.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;

import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;

class SearchScrollListener implements ObservableScrollView.ObservableScrollListener {
    final KnowSearchActivity activity;

    SearchScrollListener(KnowSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStop(boolean toBottom, int scrollY) {
        activity.tongjiKeywordsView();
    }

    @Override
    public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {

    }
}
