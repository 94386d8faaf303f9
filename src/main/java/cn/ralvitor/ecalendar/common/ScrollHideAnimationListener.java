/*
 * Animation listener that hides the scroll view's contentView once an animation ends, setting it
 * INVISIBLE so it still keeps its layout space; start and repeat are ignored.
 */
package cn.ralvitor.ecalendar.common;

import android.view.View;
import android.view.animation.Animation;

class ScrollHideAnimationListener implements Animation.AnimationListener {
    final MyHorizontalScrollView scrollView;

    ScrollHideAnimationListener(MyHorizontalScrollView myHorizontalScrollView) {
        scrollView = myHorizontalScrollView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scrollView.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
