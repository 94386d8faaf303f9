/*
 * Animation that shrinks a view's layout height from the given height toward zero and hides the
 * view when it ends.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final AddressSelectActivity activity;
    final View target;
    final int targetHeight;

    CollapseAnimation(AddressSelectActivity activity, View view, int height) {
        this.activity = activity;
        this.target = view;
        this.targetHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // On the last frame the view is set to GONE instead of being given height 0. On earlier
        // frames the height shrinks linearly: targetHeight 200 at interpolatedTime 0.25 gives 200
        // - 50 = 150.
        if (interpolatedTime == 1) {
            target.setVisibility(View.GONE);
        } else {
            target.getLayoutParams().height = (int) (targetHeight - targetHeight * interpolatedTime);
            target.requestLayout();
        }
    }

    /**
     * Returning true tells the animation framework that the view's bounds change on each frame.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
