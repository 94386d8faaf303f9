package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows animToast from 0 to the given height. For example, height 120 at interpolatedTime 0.25
 * gives 30 px.
 */
class ExpandAnimation extends Animation {
    private final PublicNoticeDetailActivity activity;
    private final int height;

    ExpandAnimation(PublicNoticeDetailActivity publicNoticeDetailActivity, int height) {
        this.activity = publicNoticeDetailActivity;
        this.height = height;
    }

    @Override // android.view.animation.Animation
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        this.activity.punchToast.getLayoutParams().height = (int) (this.height * interpolatedTime);
        this.activity.punchToast.requestLayout();
    }

    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        return true;
    }
}
