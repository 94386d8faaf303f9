/*
 * Click listener that launches LifePublishActivity from the activity it holds. It adds an integer
 * extra named flag with value 1 and ignores which view was clicked.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;

final class LifePublishClickListener implements View.OnClickListener {
    final EFragmentActivity activity;

    LifePublishClickListener(EFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LifePublishActivity.class);
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
    }
}
