/*
 * Scroll listener that animates the owner's contentLayout into view when scrolled to the top and
 * hides it once scrolled down.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

import cn.ralvitor.ecalendar.view.ETScrollView;

class ScrollVisibilityListener implements ETScrollView.ScrollViewListener {
    final NoteAddFragment owner;

    ScrollVisibilityListener(NoteAddFragment context) {
        owner = context;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // pendingIndex holds the last top offset seen, so repeated events at the same offset are
        // ignored; the visibility checks avoid showing a visible view or hiding a gone one.
        if (owner.pendingIndex != t) {
            if (t <= 0 && owner.contentLayout.getVisibility() == View.GONE) {
                owner.showViewAnimated(owner.contentLayout);
            } else if (t > 0 && owner.contentLayout.getVisibility() == View.VISIBLE) {
                owner.hideViewAnimated(owner.contentLayout);
            }
            owner.pendingIndex = t;
        }
    }
}
