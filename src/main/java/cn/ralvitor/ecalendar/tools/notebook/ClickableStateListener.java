package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;

class ClickableStateListener implements NoteBookAdapter.RepeatPickerListener {
    final RepeatDialog host;

    ClickableStateListener(RepeatDialog repeatDialog) {
        host = repeatDialog;
    }

    /**
     * Cycle 0 turns off the stop date and disables its text. The interval argument is ignored and
     * always reset to 0.
     */
    @Override
    public void onRepeatPicked(int cycle, int interval) {
        host.cycleValue = cycle;
        if (host.cycleValue == 0) {
            host.hasStopDate = false;
            host.stopText.setClickable(false);
            host.stopText.setTextColor(host.context.getResources().getColor(R.color.color_cfcfcf));
        } else {
            host.stopText.setClickable(true);
            host.stopText.setTextColor(AppConstants.theme_IconColor);
        }
        host.repeatInterval = 0;
    }
}
