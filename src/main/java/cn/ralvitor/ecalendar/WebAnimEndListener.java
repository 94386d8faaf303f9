/*
 * Listener for WebViewActivity's bottom-bar hide animation: bottomAnimLocked is held for the
 * animation's length, and the area is set GONE only at the end, so it stays visible while
 * animating out.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.view.animation.Animation;

class WebAnimEndListener implements Animation.AnimationListener {
    final WebViewActivity activity;

    WebAnimEndListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.bottomAnimLocked = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.bottomArea.setVisibility(View.GONE);
        this.activity.bottomAnimLocked = false;
    }
}
