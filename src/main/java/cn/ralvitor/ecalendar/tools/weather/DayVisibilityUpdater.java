package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

class DayVisibilityUpdater implements Runnable {
    final WeatherMainActivity activity;

    DayVisibilityUpdater(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Top activity position 0 shows today's day of month with button type 13. Any other type hides
        // the date and uses button type 2.
        if (ApplicationManager.getInstance().getTopActivityPosition() == 0) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            activity.dateText.setVisibility(View.VISIBLE);
            activity.dateText.setText(CommonUtils.intTo2String(day));
            activity.backButton.setButtonType(13);
        } else {
            activity.dateText.setVisibility(View.GONE);
            activity.backButton.setButtonType(2);
        }
    }
}
