/*
 * When scrolling stops, calls applyTopInset and then stopAd on the YunShiView, in that order,
 * ignoring the idle flag and offset. Scroll changes in between do nothing.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;

class ContentScrollListener implements ObservableScrollView.ObservableScrollListener {
    final YunShiView host;

    ContentScrollListener(YunShiView yunShiView) {
        this.host = yunShiView;
    }

    @Override
    public void onScrollStop(boolean idle, int scrollY) {
        this.host.applyTopInset();
        this.host.stopAd();
    }

    @Override
    public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
    }
}
