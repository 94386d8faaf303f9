package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
    final LifeMessageActivity activity;

    final View view;

    final int targetHeight;

    ExpandAnimation(LifeMessageActivity activity, View view, int targetHeight) {
        this.activity = activity;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the first frame the height is set to 0 before the view is shown, so it never flashes
        // at full size.
        if (interpolatedTime == 0) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
            view.requestLayout();
        } else {
            // Height grows linearly: a target of 200 at interpolatedTime 0.5 gives 100.
            view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
