/*
 * Drives the punch toast's reveal. When the animation starts, the toast is made visible. When it
 * ends, the given text is set and the punch animation view is shown and started. The text appears
 * only once the growth has finished.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;
import android.view.animation.Animation;

class TextRevealListener implements Animation.AnimationListener {
    private final PublicNoticeDetailActivity activity;
    private final String text;

    TextRevealListener(PublicNoticeDetailActivity publicNoticeDetailActivity, String text) {
        this.activity = publicNoticeDetailActivity;
        this.text = text;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.activity.punchToast.setText(this.text);
        this.activity.punchAnimationView.setVisibility(View.VISIBLE);
        this.activity.punchAnimationView.startAni();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        this.activity.punchToast.setVisibility(View.VISIBLE);
    }
}
