/*
 * Sets the toolbar's final visibility when an animation ends, from the activity's toolbarShown
 * flag: false leaves it GONE and true VISIBLE. The flag is read only when the animation ends, so
 * that is the value that decides.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.view.animation.Animation;

class ToolbarFadeListener implements Animation.AnimationListener {
    final MainActivity activity;
    ToolbarFadeListener(MainActivity activity) {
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
        if (!activity.toolbarShown) {
            activity.toolbarView.setVisibility(View.GONE);
        } else {
            activity.toolbarView.setVisibility(View.VISIBLE);
        }
    }
}
