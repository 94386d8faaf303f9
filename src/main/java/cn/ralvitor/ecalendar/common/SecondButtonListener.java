package cn.ralvitor.ecalendar.common;

import android.view.View;

/**
 * Button 2 of MultiButtonDialog: hands its number to the dialog's listener, if one is set.
 */
class SecondButtonListener implements View.OnClickListener {
    final MultiButtonDialog dialog;

    SecondButtonListener(MultiButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.buttonClickListener != null) {
            dialog.buttonClickListener.onButtonClick(2);
        }
    }
}
