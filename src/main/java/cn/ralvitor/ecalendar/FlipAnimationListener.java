/*
 * When the animation ends, it clears isAnimating on the owning gesture listener's activity and
 * then calls onViewAnimationEnd; start and repeat events are ignored.
 */
package cn.ralvitor.ecalendar;

import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {
    final MainGestureListener owner;

    FlipAnimationListener(MainGestureListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.activity.isAnimating = false;
        this.owner.activity.onViewAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
