package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;

class SelectStateListener implements NoteBookAdapter.RepeatPickerListener {
    final RepeatDialog host;

    SelectStateListener(RepeatDialog repeatDialog) {
        host = repeatDialog;
    }

    @Override
    public void onRepeatPicked(int cycle, int interval) {
        // Cycle 3 is stored as 7. Unlike ClickableStateListener, the picked interval is kept.
        if (cycle == 3) {
            host.cycleValue = 7;
        } else {
            host.cycleValue = cycle;
        }
        host.repeatInterval = interval;
        // Cycle 0 disables the stop date and greys out its text.
        if (host.cycleValue == 0) {
            host.hasStopDate = false;
            host.stopText.setClickable(false);
            host.stopText.setTextColor(host.context.getResources().getColor(R.color.color_cfcfcf));
        } else {
            host.stopText.setClickable(true);
            host.stopText.setTextColor(AppConstants.theme_IconColor);
        }
    }
}
