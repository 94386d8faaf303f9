package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.common.BitmapSaver;
import cn.ralvitor.ecalendar.life.R;

class ShareBottomRunnable implements Runnable {
    final WeatherMainActivity activity;

    ShareBottomRunnable(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Saves the share page content with the share-bottom image attached.
        BitmapSaver.saveWithBottom(activity.sharePage.getShareContent(), R.drawable.weather_share_bottom);
    }
}
