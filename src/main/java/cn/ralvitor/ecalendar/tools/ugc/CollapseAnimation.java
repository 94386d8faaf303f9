/*
 * Animation that shrinks a view's layout height linearly from a given height to zero, then hides
 * the view.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final NoteAddFragment owner;
    final View target;
    final int targetHeight;

    CollapseAnimation(NoteAddFragment context, View targetView, int height) {
        owner = context;
        target = targetView;
        targetHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is set to GONE rather than given height zero, and its layout
        // height keeps the last shrunk value.
        if (interpolatedTime == 1) {
            target.setVisibility(View.GONE);
        } else {
            // Example: targetHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 pixels, and
            // requestLayout applies it.
            target.getLayoutParams().height = (int) (targetHeight - targetHeight * interpolatedTime);
            target.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
