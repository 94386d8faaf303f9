/*
 * Click listener that closes the night timer dialog it was built with.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

/**
 * 点击关闭对话框
 */
class DismissClickListener2 implements View.OnClickListener {
    final NightTimerDialog dialog;

    DismissClickListener2(NightTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
