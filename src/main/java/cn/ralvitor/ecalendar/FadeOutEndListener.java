/*
 * Hides the fragment's theme ad layout when its fade-out animation ends and ignores the
 * animation's start and repeat events.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.view.animation.Animation;

/**
 * 淡出动画结束后隐藏视图
 */
class FadeOutEndListener implements Animation.AnimationListener {

    final CalendarHomeFragment host;

    FadeOutEndListener(CalendarHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the layout also stops taking up space.
        host.themeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
