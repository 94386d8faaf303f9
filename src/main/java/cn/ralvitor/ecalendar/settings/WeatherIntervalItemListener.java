/*
 * Handles a choice in the weather refresh-interval list. It shows the chosen name, maps the
 * position to an interval in milliseconds, saves it through settings and closes the dialog.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;
import android.widget.AdapterView;

class WeatherIntervalItemListener implements AdapterView.OnItemClickListener {
    final WeatherSettingActivity activity;

    WeatherIntervalItemListener(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
        this.activity.cycleText.setText(this.activity.cycleNames[location]);
        // Position 0, or any position above 5, keeps -1 as the saved value.
        long interval = -1;
        switch (location) {
            case 1:
                interval = 1000 * 60 * 60;
                break;
            case 2:
                interval = 1000 * 60 * 60 * 3;
                break;
            case 3:
                interval = 1000 * 60 * 60 * 6;
                break;
            case 4:
                interval = 1000 * 60 * 60 * 12;
                break;
            case 5:
                // 24 hours is 86,400,000 ms, which still fits in an int before it is widened to
                // long.
                interval = 1000 * 60 * 60 * 24;
                break;
        }
        this.activity.settings.setWeatherCycle(interval);
        this.activity.cycleDialog.cancel();
    }
}
