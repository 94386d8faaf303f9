/*
 * Click handler that scrolls the activity's ViewPager back to page 0 with smooth scrolling.
 */
package cn.ralvitor.ecalendar.charging;

import android.view.View;

class ResetPageListener implements View.OnClickListener {
    final ChargingActivity activity;

    ResetPageListener(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0, true);
    }
}
