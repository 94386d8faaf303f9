/*
 * Click handler that dismisses the ConfirmDialog given at construction and then reports a click
 * event through TongjiHelper; the ChargeSettingActivity it holds is not used in onClick.
 */
package cn.ralvitor.ecalendar.charging;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;

class DismissDialogListener implements View.OnClickListener {

    final ChargeSettingActivity activity;
    final ConfirmDialog dialog;

    DismissDialogListener(ChargeSettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        TongjiHelper.eventTongji("click", -1034L, 34, 1, "", "");
    }
}
