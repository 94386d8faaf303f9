package cn.ralvitor.ecalendar.tinker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by SampleResultService.ScreenOffWaiter: on the first screen-off it unregisters itself
 * and tells the waiting listener.
 */
class ScreenOffReceiver extends BroadcastReceiver {
    private final SampleResultService.ScreenOffWaiter waiter;
    private final SampleResultService.ScreenOffWaiter.ScreenOffListener listener;

    ScreenOffReceiver(SampleResultService.ScreenOffWaiter waiter,
                      SampleResultService.ScreenOffWaiter.ScreenOffListener listener) {
        this.waiter = waiter;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onScreenOff();
        }
    }
}
