/*
 * Hides a target view when an animation it listens to finishes, so the target stays visible for
 * the whole run.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndHideListener implements Animation.AnimationListener {
    final View target;
    final NightPlayView view;

    /**
     * Repeat and start events need no action; only the end changes the target.
     */
    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    AnimationEndHideListener(NightPlayView playView, View targetView) {
        view = playView;
        target = targetView;
    }

    public void onAnimationEnd(Animation animation) {
        // GONE means the target stops taking layout space once the animation ends.
        target.setVisibility(View.GONE);
    }
}
