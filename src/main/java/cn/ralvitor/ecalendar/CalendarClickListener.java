/*
 * Click handler for the splash view. A click before the policy is accepted records acceptance,
 * runs the delayed-init check and, when the host is ECalendar, its start check.
 */
package cn.ralvitor.ecalendar;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;

class CalendarClickListener implements View.OnClickListener {
    final SplashView owner;

    CalendarClickListener(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The static flag is set first, so later clicks skip this block.
        if (!ApplicationManager.hasAcceptPolicy) {
            ApplicationManager.hasAcceptPolicy = true;
            ApplicationManager.getInstance().checkNeedDelayInitApp(true);
            if (owner.activity != null
                    && owner.activity instanceof ECalendar) {
                ((ECalendar) owner.activity).checkAppStart();
            }
        }
        // Every click goes on to the permission check and the app init.
        owner.checkPermissions();
    }
}
