/*
 * Click listener holding an EFragmentActivity; its onClick is empty, so any click it receives has
 * no effect.
 */
package cn.ralvitor.ecalendar.common;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final EFragmentActivity activity;

    ActivityClickListener(EFragmentActivity eFragmentActivity) {
        activity = eFragmentActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
