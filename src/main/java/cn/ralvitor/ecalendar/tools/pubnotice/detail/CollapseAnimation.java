/*
 * Shrinks the activity's punch toast from a given pixel height down to zero by rewriting its
 * layout height on each animation frame and requesting a new layout so the change is drawn.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    private final PublicNoticeDetailActivity activity;
    private final int height;

    CollapseAnimation(PublicNoticeDetailActivity publicNoticeDetailActivity, int height) {
        this.activity = publicNoticeDetailActivity;
        this.height = height;
    }

    @Override // android.view.animation.Animation
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Height falls in a straight line with time; for example, a height of 120 at
        // interpolatedTime 0.25 gives (int)(120 × 0.75) = 90, and at 1.0 it gives 0.
        this.activity.punchToast.getLayoutParams().height = (int) (this.height * (1.0f - interpolatedTime));
        this.activity.punchToast.requestLayout();
    }

    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        return true;
    }
}
