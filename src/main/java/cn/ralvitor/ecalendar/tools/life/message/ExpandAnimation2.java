/*
 * Animation that grows a view from zero height to targetHeight, making it visible on the first
 * frame and then scaling its layout height with the animation's progress.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation2 extends Animation {

    final LifeMessageSecondActivity activity;
    final View view;
    final int targetHeight;

    ExpandAnimation2(LifeMessageSecondActivity activity, View view, int targetHeight) {
        this.activity = activity;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At time 0 the height is reset to 0 before VISIBLE, so the view appears with no height
        // rather than its previous one.
        if (interpolatedTime == 0) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
            view.requestLayout();
        } else {
            // e.g. targetHeight 200 at interpolatedTime 0.5 gives a height of 100.
            view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
