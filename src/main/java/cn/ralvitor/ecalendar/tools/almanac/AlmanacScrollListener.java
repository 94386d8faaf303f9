/*
 * Scroll listener that calls refreshAdLayouts on AlmanacView2 each time scrolling stops, whatever
 * the idle flag and offset. Movement in between is ignored.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;

class AlmanacScrollListener implements ObservableScrollView.ObservableScrollListener {
    final AlmanacView2 almanac;

    AlmanacScrollListener(AlmanacView2 almanacView2) {
        this.almanac = almanacView2;
    }

    @Override
    public void onScrollStop(boolean idle, int scrollY) {
        this.almanac.refreshAdLayouts();
    }

    @Override
    public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
    }
}
