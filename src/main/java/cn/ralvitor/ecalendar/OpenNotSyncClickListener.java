/*
 * Click handler that starts ShowNotSyncDataActivity, using the context of the activity reached
 * through the MainActivityHandler it was given.
 */
package cn.ralvitor.ecalendar;

import android.content.Intent;
import android.view.View;

/**
 * 点击打开未同步的数据页
 */
class OpenNotSyncClickListener implements View.OnClickListener {

    final MainActivityHandler panel;

    OpenNotSyncClickListener(MainActivityHandler panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.activity.context.startActivity(new Intent(panel.activity.context, ShowNotSyncDataActivity.class));
    }
}
