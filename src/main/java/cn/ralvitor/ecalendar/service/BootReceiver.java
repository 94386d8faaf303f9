package cn.ralvitor.ecalendar.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.common.AdPreferences;
import cn.ralvitor.ecalendar.common.AdUpdateAlarm;

import java.util.Timer;
import java.util.TimerTask;

/**
 * After the device finishes booting, waits 15 seconds on a Timer thread, then clears the saved
 * ad-alarm marker and starts the ad update alarm again.
 */
public class BootReceiver extends BroadcastReceiver {
    final String bootAction = Intent.ACTION_BOOT_COMPLETED;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored in a field because the timer task reads the context from there when it runs.
        this.context = context;
        if (intent.getAction() != null && intent.getAction().equals(bootAction)) {
            timer = new Timer();
            timer.schedule(bootTask, 15 * 1000);
        }
    }

    TimerTask bootTask = new TimerTask() {

        @Override
        public void run() {
            if (context != null) {
                AdPreferences.getInstance(context).setAdHasStartAlarmManager("");
                AdUpdateAlarm.startAlarmManager(context);
            }
            // Stops the Timer's thread once its single run is done.
            timer.cancel();
        }
    };

    private Context context;

    private Timer timer;
}
