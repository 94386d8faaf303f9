/*
 * Shows the alarm reminder for a received broadcast and then ends the asynchronous handling of
 * that broadcast. The pending result is finished and the wake lock released only after
 * showRemindForAlarm returns.
 */
package cn.ralvitor.ecalendar.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

class ReleaseWakeLockTask implements Runnable {

    final Context context;
    final Intent intent;
    final BroadcastReceiver.PendingResult result;
    final PowerManager.WakeLock lock;
    final NoticesReceiver receiver;

    ReleaseWakeLockTask(NoticesReceiver receiver, Context context, Intent intent, BroadcastReceiver.PendingResult result,
            PowerManager.WakeLock lock) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
        this.result = result;
        this.lock = lock;
    }

    /**
     * The annotation marks the PendingResult use as needing API level 11 or later.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        receiver.showRemindForAlarm(context, intent);
        // A null pending result is skipped, but the wake lock is released either way.
        if (result != null) {
            result.finish();
        }
        lock.release();
    }
}
