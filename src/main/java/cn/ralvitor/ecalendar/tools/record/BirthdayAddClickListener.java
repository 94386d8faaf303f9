/*
 * Click handler that opens BirthdayQuickAddActivity; the intent takes its context from the list
 * activity's activity field, and the list activity itself starts it.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.tools.notice.BirthdayQuickAddActivity;

class BirthdayAddClickListener implements View.OnClickListener {
    final UGCDataListActivity activity;

    BirthdayAddClickListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.activity, BirthdayQuickAddActivity.class));
    }
}
