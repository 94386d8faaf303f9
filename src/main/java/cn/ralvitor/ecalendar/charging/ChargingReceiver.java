/*
 * Decides when to launch ChargingActivity. One shared instance is registered on the application
 * context for screen on/off and power connect/disconnect broadcasts. It tracks charging from power
 * events, seeded from the sticky battery broadcast, and call state from a PhoneStateListener. On a
 * screen on or off broadcast while charging, it opens the charging screen only if the feature is
 * enabled, no call is active, the daily remind flag is not set, the configured interval has passed
 * and neither checked package is installed.
 */
package cn.ralvitor.ecalendar.charging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class ChargingReceiver extends BroadcastReceiver {

    private boolean charging;
    private boolean phoneIdle = true;
    /**
     * Whether instance is currently registered, so unregister skips the platform call when it is
     * not.
     */
    private static boolean registered;
    private static ChargingReceiver instance;

    /**
     * registerReceiver with a null receiver just returns the last sticky ACTION_BATTERY_CHANGED
     * intent; status CHARGING or FULL counts as charging. With no intent, charging stays false.
     */
    public ChargingReceiver(Context context) {
        Intent batteryChangedIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryChangedIntent != null) {
            int status = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // Seeds phoneIdle from the current call state, then the listener keeps it updated;
            // without a TelephonyManager it stays true.
            phoneIdle = manager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
            manager.listen(new CallStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            phoneIdle = state == TelephonyManager.CALL_STATE_IDLE;
        }
    }

    /**
     * Creates the instance on first use and registers it on the application context; later calls
     * reuse it, so its state comes from the first caller's context.
     */
    public static ChargingReceiver register(Context context) {
        if (instance == null) {
            instance = new ChargingReceiver(context);
        }

        IntentFilter filter = new IntentFilter();

        filter.setPriority(1000);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        context.getApplicationContext().registerReceiver(instance, filter);

        registered = true;

        return instance;
    }

    /**
     * Unregisters only when register has run and not been undone; an IllegalArgumentException is
     * printed and registered stays true.
     */
    public static void unregister(Context context) {
        if (instance != null && registered) {
            try {
                context.getApplicationContext().unregisterReceiver(instance);
                registered = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        AppSettings mySettings = AppSettings.getInstance(context);
        // The enable setting is checked first, so while disabled even power events are dropped and
        // charging is not updated.
        if (!mySettings.getChargeState()) {
            return;
        }

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        // Power events only update charging; they then stop at the screen-action check below, so
        // plugging in does not show the screen by itself.
        if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            charging = false;
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            charging = true;
        }

        if (!charging) {
            return;
        }

        if (!Intent.ACTION_SCREEN_ON.equals(action) && !Intent.ACTION_SCREEN_OFF.equals(action)) {
            return;
        }

        if (!phoneIdle) {
            return;
        }

        if (AppPreferences.getInstance(context).getDailyRemindActivityStarted()) {
            return;
        }

        long lastShowTime = mySettings.getChargeShowTime();
        long currentTime = System.currentTimeMillis();
        // Shows at most once per getChargeTimeValue() milliseconds, and Math.abs also blocks a
        // stored time lying in the future by less than the interval. Example: interval 600000 and
        // last show 300000 ms ago, so it returns; a stored time of 0 passes.
        if (Math.abs(currentTime - lastShowTime) < mySettings.getChargeTimeValue()) {
            return;
        }

        // Recorded before the package check, so a launch skipped there still starts a new
        // interval.
        mySettings.setChargeShowTime(currentTime);

        // Skips the launch, logging the reason, when either listed package is installed.
        if (CommonUtils.hasInstalledPkg(context, "cn.ralvitor.ecalendar") || CommonUtils.hasInstalledPkg(context, "cn.weli.story")) {
            MLog.e("安装了zhwl或wl 不弹充电保护");
        } else {
            ChargingActivity.start(context);
        }

    }

}
