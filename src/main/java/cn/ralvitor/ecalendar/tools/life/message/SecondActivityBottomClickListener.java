package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

/**
 * Forwards any click on the attached view to activity.onClick(v).
 */
class SecondActivityBottomClickListener implements View.OnClickListener {
    final LifeMessageSecondActivity activity;

    SecondActivityBottomClickListener(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
