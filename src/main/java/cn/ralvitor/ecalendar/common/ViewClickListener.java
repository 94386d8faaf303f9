/*
 * Forwards every click to the owner's listener, which is read at click time, and does nothing
 * while no listener is set.
 */
package cn.ralvitor.ecalendar.common;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final DateSelectListener owner;

    ViewClickListener(DateSelectListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onViewClicked();
        }
    }
}
