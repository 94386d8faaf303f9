/*
 * Detaches a NightGuideView from its parent when the animation this listener is set on ends, so
 * the guide stays visible for the whole animation and leaves the hierarchy afterwards.
 */
package cn.ralvitor.ecalendar.night;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

class GuideViewRemoveListener implements Animation.AnimationListener {

    private final NightGuideView view;

    GuideViewRemoveListener(NightGuideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewParent parent = view.getParent();
        // instanceof is false for null, so a view that is already detached is left alone.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
