/*
 * When the home fragment's hide animation ends, todayPointView is made INVISIBLE, keeping its
 * layout space; start and repeat do nothing.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final CalendarHomeFragment home;

    HideAnimationListener(CalendarHomeFragment calendarHomeFragment) {
        this.home = calendarHomeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.home.todayPointView.setVisibility(View.INVISIBLE);
    }
}
