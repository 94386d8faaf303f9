/*
 * Animation that grows a view's layout height linearly from zero to a given height, making the
 * view visible on the first frame.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    final NoteAddFragment owner;
    final View target;
    final int targetHeight;

    ExpandAnimation(NoteAddFragment context, View targetView, int height) {
        owner = context;
        target = targetView;
        targetHeight = height;
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, Transformation t) {
        // Height is reset to 0 before the view is shown, so a view left GONE at some leftover
        // height does not appear at that size first.
        if (interpolatedTime == 0) {
            target.getLayoutParams().height = 0;
            target.setVisibility(View.VISIBLE);
            target.requestLayout();
        } else {
            // Example: targetHeight 200 at interpolatedTime 0.5 gives 100 pixels, and the int cast
            // drops any fraction.
            target.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
            target.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
