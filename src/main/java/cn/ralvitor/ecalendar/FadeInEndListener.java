/*
 * Shows the fragment's theme ad layout once its fade-in animation ends, then queues a
 * RefreshRunnable built from this listener on the fragment's handler.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.view.animation.Animation;

/**
 * 淡入动画结束后显示视图，并在5秒后执行后续任务
 */
class FadeInEndListener implements Animation.AnimationListener {

    final CalendarHomeFragment host;

    FadeInEndListener(CalendarHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.themeAdLayout.setVisibility(View.VISIBLE);
        // The delay is 5000 ms, counted from the end of the animation rather than its start.
        host.messageHandler.postDelayed(new RefreshRunnable(this), 5000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
