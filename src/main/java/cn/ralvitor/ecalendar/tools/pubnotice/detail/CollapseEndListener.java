/*
 * Pairs with the toast's collapse animation. When the animation starts it hides the punch
 * animation view and clears the toast text. When it ends it makes the toast invisible and clears
 * the activity's isToastShowing flag, so the flag reads false only after the collapse has
 * finished.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;
import android.view.animation.Animation;

class CollapseEndListener implements Animation.AnimationListener {
    private final PublicNoticeDetailActivity activity;

    CollapseEndListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The height is already 0 at this point.
        this.activity.punchToast.setVisibility(View.INVISIBLE);
        this.activity.isToastShowing = false;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        this.activity.punchAnimationView.setVisibility(View.INVISIBLE);
        this.activity.punchToast.setText("");
    }
}
