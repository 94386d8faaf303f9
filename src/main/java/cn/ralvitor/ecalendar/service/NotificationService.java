package cn.ralvitor.ecalendar.service;

import android.content.Context;
import android.os.PowerManager;

/**
 * 提醒时的唤醒锁: acquireWakeLock 点亮屏幕并保持到铃声结束 (release), newWakeLock 给广播处理用的 CPU 锁.
 */
public class NotificationService {
    private static final String TAG = "ecalendar:notice";
    private static Context appContext;
    private static PowerManager.WakeLock screenLock;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PowerManager.WakeLock newWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
    }

    public static synchronized void acquireWakeLock(Context context) {
        init(context);
        if (screenLock != null && screenLock.isHeld()) {
            return;
        }
        PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        screenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, TAG);
        screenLock.acquire();
    }

    public static synchronized void release() {
        if (screenLock != null && screenLock.isHeld()) {
            screenLock.release();
        }
        screenLock = null;
    }
}
