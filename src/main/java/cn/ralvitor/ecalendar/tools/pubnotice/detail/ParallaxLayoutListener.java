/*
 * A one-shot layout listener. After the list's first global layout it gives headerBackground, if
 * one exists, to the list as its parallax image. It then unregisters itself so later layouts do
 * not repeat the call.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.ViewTreeObserver;

class ParallaxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PublicNoticeDetailActivity activity;

    ParallaxLayoutListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        if (this.activity.headerBackground != null) {
            this.activity.listView.setParallaxImageView(this.activity.headerBackground);
        }
        this.activity.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
