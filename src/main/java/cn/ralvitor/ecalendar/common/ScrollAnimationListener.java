/*
 * Animation listener that calls finishScrollAnimation on its MyHorizontalScrollView when an
 * animation ends; start and repeat events are ignored.
 */
package cn.ralvitor.ecalendar.common;

import android.view.animation.Animation;

class ScrollAnimationListener implements Animation.AnimationListener {
    final MyHorizontalScrollView scrollView;

    ScrollAnimationListener(MyHorizontalScrollView myHorizontalScrollView) {
        scrollView = myHorizontalScrollView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scrollView.finishScrollAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
