/*
 * Animation that shrinks a view's layout height from targetHeight toward zero as the animation
 * runs, then sets the view GONE on the last frame so it stops taking space in its parent.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation2 extends Animation {

    final LifeMessageSecondActivity activity;
    final View view;
    final int targetHeight;

    CollapseAnimation2(LifeMessageSecondActivity activity, View view, int targetHeight) {
        this.activity = activity;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Height is the remaining fraction of targetHeight; e.g. targetHeight 200 at
            // interpolatedTime 0.25 gives 150, truncated to int.
            params.height = (int) (targetHeight - (targetHeight * interpolatedTime));
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
