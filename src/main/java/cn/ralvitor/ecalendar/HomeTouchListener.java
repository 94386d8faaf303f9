/*
 * Any touch on the home view hides the theme ad; returning false leaves the event unconsumed so
 * the view still handles it.
 */
package cn.ralvitor.ecalendar;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {
    final CalendarHomeFragment home;

    HomeTouchListener(CalendarHomeFragment calendarHomeFragment) {
        this.home = calendarHomeFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.home.hideThemeAd();
        return false;
    }
}
