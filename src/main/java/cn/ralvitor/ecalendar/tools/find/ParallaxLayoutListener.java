/*
 * On the first global layout, hands the background image to the list for its parallax effect when
 * one exists, then unregisters itself so it runs only once.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.view.ViewTreeObserver;

class ParallaxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LifeFindFragment owner;

    ParallaxLayoutListener(LifeFindFragment pageContext) {
        owner = pageContext;
    }


    @Override
    public void onGlobalLayout() {
        if (owner.backgroundImage != null) owner.listView.setParallaxImageView(owner.backgroundImage);
        owner.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
