/*
 * Runnable that sets up the detail activity's back button and date badge. When the screen was
 * opened from a reminder or from the loading view and ApplicationManager reports top activity
 * position 0, the badge shows today's day of month and the button takes type 13. In every other
 * case the badge is hidden and the button takes type 2.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

class DayBadgeUpdater implements Runnable {

    final PublicNoticeDetailActivity activity;

    DayBadgeUpdater(PublicNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Show today's day of month on the back button only in the matching entry mode
        if ((activity.isComeRemind || activity.fromLoadingView) && ApplicationManager.getInstance().getTopActivityPosition() == 0) {
            // Calendar.getInstance uses the default time zone, so this is the day on the device's
            // local date.
            int mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            activity.dateBadge.setVisibility(View.VISIBLE);
            activity.dateBadge.setText(CommonUtils.intTo2String(mDay));
            activity.backButton.setButtonType(13);
        } else {
            activity.dateBadge.setVisibility(View.GONE);
            activity.backButton.setButtonType(2);
        }
    }
}
