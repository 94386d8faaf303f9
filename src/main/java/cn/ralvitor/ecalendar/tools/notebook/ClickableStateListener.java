/*
 * Updates the repeat dialog when the repeat cycle changes and ignores the interval argument. Cycle
 * 0 clears repeatDisabled and greys the date field so it can't be clicked. Any other cycle makes
 * the field clickable in the theme icon colour. The week value is reset to 0 in every case.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;

class ClickableStateListener implements RepeatModeView.RefreshCycleListener {
    final RepeatDialog host;

    ClickableStateListener(RepeatDialog repeatDialog) {
        host = repeatDialog;
    }

    @Override
    public void refreshCycle(int cycle, int interval) {
        host.cycleIndex = cycle;
        if (host.cycleIndex == 0) {
            host.repeatDisabled = false;
            host.dateText.setClickable(false);
            host.dateText.setTextColor(host.context.getResources().getColor(R.color.color_cfcfcf));
        } else {
            host.dateText.setClickable(true);
            host.dateText.setTextColor(AppConstants.theme_IconColor);
        }
        host.cycleWeek = 0;
    }
}
