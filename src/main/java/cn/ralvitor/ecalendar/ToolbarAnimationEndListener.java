/*
 * Sets the toolbar's final visibility when an animation ends, from the activity's toolbarState: 1
 * leaves the view GONE and any other value VISIBLE. The state is read only at that moment, so its
 * value when the animation ends decides the outcome.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.view.animation.Animation;

class ToolbarAnimationEndListener implements Animation.AnimationListener {
    final MainActivity activity;
    ToolbarAnimationEndListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.toolbarState == 1) {
            activity.toolbarView.setVisibility(View.GONE);
        } else {
            activity.toolbarView.setVisibility(View.VISIBLE);
        }
    }
}
