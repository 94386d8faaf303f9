/*
 * Animation that grows a view's layout height from zero up to the given height and makes the view
 * visible on its first frame.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    final AddressSelectActivity activity;
    final View target;
    final int targetHeight;

    ExpandAnimation(AddressSelectActivity activity, View view, int height) {
        this.activity = activity;
        this.target = view;
        this.targetHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // The first frame sets the height to 0 before showing the view, so the view does not
        // appear at its earlier size. Later frames scale linearly: targetHeight 200 at 0.5 gives
        // 100. The height stays at targetHeight after the end.
        if (interpolatedTime == 0) {
            target.getLayoutParams().height = 0;
            target.setVisibility(View.VISIBLE);
            target.requestLayout();
        } else {
            target.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
            target.requestLayout();
        }

    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
