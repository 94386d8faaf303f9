/*
 * Forward action that simulates a click on the activity's publish button, so both run that
 * button's own click handler.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

/**
 * 转发点击事件
 */
class ForwardClickListener implements View.OnClickListener {
    final NightDiscussActivity activity;

    ForwardClickListener(NightDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publishButton.performClick();
    }
}
