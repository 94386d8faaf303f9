package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final LifeMessageActivity activity;

    final View view;

    final int startHeight;

    CollapseAnimation(LifeMessageActivity activity, View view, int startHeight) {
        this.activity = activity;
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            // On the last frame the view is hidden rather than resized, and its height stays at
            // the last computed value.
            view.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams param = view.getLayoutParams();
            // Height shrinks linearly: a start of 200 at 0.25 gives 150.
            param.height = (int) (startHeight - startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
