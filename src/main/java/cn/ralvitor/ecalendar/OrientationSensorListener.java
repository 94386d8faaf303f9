/*
 * Sensor listener for the week screen that closes it when the device turns into a narrow
 * near-upright window. Readings are throttled to one every 80 ms, nearly flat readings are
 * ignored, and the in-plane angle is computed in degrees. On entering the window from outside it,
 * the listener returns the selected date as an OK result and closes the activity.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OrientationSensorListener implements SensorEventListener {
    final WeekActivity activity;

    OrientationSensorListener(WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - activity.lastSensorTime < 80) {
            return;
        }
        activity.lastSensorTime = currentTime;
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        // When x² + y² is below a quarter of z², the device is lying nearly flat. Such readings
        // are skipped and leave lastOrientation unchanged.
        if (4.0f * (x * x + y * y) < z * z) {
            return;
        }
        // Rotation of the device within the screen plane, normalized to [0, 360)
        int angleDeg = 90 - Math.round((float) Math.atan2(-y, x) * 57.29578f);
        while (angleDeg >= 360) {
            angleDeg -= 360;
        }
        while (angleDeg < 0) {
            angleDeg += 360;
        }
        if (angleDeg > 350 && angleDeg < 360 || angleDeg > 0 && angleDeg < 10) {
            // The result fires only on a transition: a previous value of -1 or 1 suppresses it, so
            // the last reading must have been outside the window (0).
            if (activity.lastOrientation != -1 && activity.lastOrientation != 1) {
                Intent intent = new Intent();
                intent.putExtra("year", activity.selectedYear);
                intent.putExtra("month", activity.selectedMonth);
                intent.putExtra("date", activity.selectedDate);
                // Extras carry the current selected date.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.close();
            }
            activity.lastOrientation = 1;
        } else {
            activity.lastOrientation = 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
