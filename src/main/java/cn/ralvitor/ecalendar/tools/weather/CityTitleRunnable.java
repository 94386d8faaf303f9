/*
 * Updates the activity's city title, skipping the text change when the name is unchanged;
 * TextUtils.equals treats two nulls as equal.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.text.TextUtils;

class CityTitleRunnable implements Runnable {
    final WeatherViewCallback holder;
    final String cityName;

    CityTitleRunnable(WeatherViewCallback holder, String cityName) {
        this.holder = holder;
        this.cityName = cityName;
    }

    @Override
    public void run() {
        if (!TextUtils.equals(holder.activity.cityName, cityName)) {
            holder.activity.cityName = cityName;
            holder.activity.cityText.setText(holder.activity.cityName);
        }
    }
}
