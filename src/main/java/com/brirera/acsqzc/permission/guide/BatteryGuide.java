package com.brirera.acsqzc.permission.guide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import android.util.Log;
import com.shophelper.util.PreferenceStore;

/**
 * Takes the user to the battery setting that lets the app keep running in the background (asks
 * the system to stop optimising it, else opens the app's details page).
 */
public class BatteryGuide {

    public static void openSettings(Activity activity) {
        PreferenceStore store = PreferenceStore.getInstance();
        if (store != null) {
            store.putBoolean("background_battery_hignt", true);
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("BatteryGuide", "no battery settings: " + e.getMessage());
        }
    }
}
