/*
 * Switches the repeat dialog into date picking when it receives message 1000, and ignores other
 * codes. It gives the repeat-mode text a themed outline on a white fill with themed text, and
 * gives the date text a themed fill with white text. It then builds a new DatePickerView at the
 * dialog's picked date and puts its root view into the container in place of the earlier content.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.timepicker.DatePickerView;

class RepeatDialogHandler extends Handler {
    final RepeatDialog dialog;

    RepeatDialogHandler(RepeatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1000) {
            CommonUtils.setViewSelectorBg(
                dialog.repeatModeText,
                1,
                AppConstants.theme_IconColor,
                AppConstants.theme_IconColor,
                dialog.context.getResources().getColor(R.color.white),
                dialog.context.getResources().getColor(R.color.white),
                CommonUtils.dip2px(dialog.context, 2),
                0,
                0,
                CommonUtils.dip2px(dialog.context, 2)
            );
            dialog.repeatModeText.setTextColor(AppConstants.theme_IconColor);
            CommonUtils.setViewSelectorBg(
                dialog.dateText,
                1,
                AppConstants.theme_IconColor,
                AppConstants.theme_IconColor,
                AppConstants.theme_IconColor,
                AppConstants.theme_IconColor,
                0,
                CommonUtils.dip2px(dialog.context, 2),
                CommonUtils.dip2px(dialog.context, 2),
                0
            );
            dialog.dateText.setTextColor(dialog.context.getResources().getColor(R.color.white));
            // The picker's second argument is true only when calendarType is 1, and it starts at
            // pickYear, pickMonth and pickDay.
            dialog.datePicker = new DatePickerView(
                dialog.context,
                dialog.calendarType == 1,
                false,
                false,
                false,
                dialog.pickYear,
                dialog.pickMonth,
                dialog.pickDay,
                0,
                false
            );
            // The callback wraps this handler, so picker changes can reach the dialog through it.
            dialog.datePicker.setCallback(new DatePickerListener(this));
            // The container is cleared first, so repeated messages replace the picker with a fresh
            // one instead of stacking several in the container.
            dialog.containerLayout.removeAllViews();
            dialog.containerLayout.addView(dialog.datePicker.getRoot());
            // The repeat switch row is shown only once the picker is in place.
            dialog.repeatSwitchLayout.setVisibility(View.VISIBLE);
        }
    }
}
