/*
 * Closes a confirmation dialog when the view it is attached to is tapped; the tapped view itself
 * is not inspected.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final NightPlayView view;

    DismissClickListener(NightPlayView playView, ConfirmDialog eCommonDialog) {
        view = playView;
        dialog = eCommonDialog;
    }

    public void onClick(View clicked) {
        dialog.dismiss();
    }
}
