package cn.ralvitor.ecalendar.common;

import android.view.View;

/**
 * Button 1 of MultiButtonDialog: hands its number to the dialog's listener, if one is set.
 */
class FirstButtonListener implements View.OnClickListener {
    final MultiButtonDialog dialog;

    FirstButtonListener(MultiButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.buttonClickListener != null) {
            dialog.buttonClickListener.onButtonClick(1);
        }
    }
}
