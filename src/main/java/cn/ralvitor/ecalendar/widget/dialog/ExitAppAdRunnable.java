package cn.ralvitor.ecalendar.widget.dialog;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.life.AdLayoutUtils;

/**
 * Reads etAdLayout from the dialog when run, not when created, then lays the ad out at the given
 * position against the screen width.
 */
class ExitAppAdRunnable implements Runnable {

    final int position;
    final ExitAppDialog dialog;

    ExitAppAdRunnable(ExitAppDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void run() {
        AdLayoutUtils.adjustAdLayout(dialog.etAdLayout, position, AppConstants.main_screenWidth);
    }
}
