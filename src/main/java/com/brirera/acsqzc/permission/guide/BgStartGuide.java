package com.brirera.acsqzc.permission.guide;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import android.util.Log;
import com.shophelper.util.PreferenceStore;

/**
 * Takes the user to the system's battery-optimisation list (vivo keeps its power-use switch
 * there), and records that the step was shown.
 */
public class BgStartGuide {

    public static void openSettings(Activity activity) {
        PreferenceStore store = PreferenceStore.getInstance();
        if (store != null) {
            store.putBoolean("background_battery_hignt", true);
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (Exception e) {
            Log.e("BgStartGuide", "no battery settings: " + e.getMessage());
        }
    }
}
