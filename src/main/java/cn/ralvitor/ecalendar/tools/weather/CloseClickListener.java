/*
 * Closes the choose-city screen through the activity's close method each time the bound view is
 * clicked.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final ChooseCityActivity activity;

    CloseClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
