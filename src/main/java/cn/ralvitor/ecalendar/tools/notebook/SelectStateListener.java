/*
 * Updates the repeat dialog from a cycle change and keeps the interval as the week value. Cycle 0
 * clears repeatDisabled and greys the date field so it can't be clicked. Any other cycle makes the
 * field clickable in the theme icon colour.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;

class SelectStateListener implements RepeatModeView.RefreshCycleListener {
    final RepeatDialog host;

    SelectStateListener(RepeatDialog repeatDialog) {
        host = repeatDialog;
    }

    @Override
    public void refreshCycle(int cycle, int interval) {
        // Cycle 3 from the view is stored as 7, and other values pass through, so cycle 2 stays 2.
        if (cycle == 3) {
            host.cycleIndex = 7;
        } else {
            host.cycleIndex = cycle;
        }
        host.cycleWeek = interval;
        if (host.cycleIndex == 0) {
            host.repeatDisabled = false;
            host.dateText.setClickable(false);
            host.dateText.setTextColor(host.context.getResources().getColor(R.color.color_cfcfcf));
        } else {
            host.dateText.setClickable(true);
            host.dateText.setTextColor(AppConstants.theme_IconColor);
        }
    }
}
