package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

/**
 * Forwards any click on the attached view to activity.onClick(v).
 */
class MainActivityBottomClickListener implements View.OnClickListener {
    final LifeMessageActivity activity;

    MainActivityBottomClickListener(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
