/*
 * Reads a three-axis sensor for the calendar home. Samples at least 80 ms apart are compared with
 * the last accepted sample; a large enough change jumps the selected date back to today. The tilt
 * of each sample then picks a guide step. The last values and the timestamp are stored on the
 * owner fragment.
 */
package cn.ralvitor.ecalendar;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

class OrientationSensorListener2 implements SensorEventListener {
    final CalendarHomeFragment owner;
    OrientationSensorListener2(CalendarHomeFragment owner) {
        this.owner = owner;
    }

    /**
     * Samples are throttled to one per 80 ms, and lastSensorTime advances only on accepted samples,
     * so diffTime is always at least 80.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - owner.lastSensorTime;
        if (diffTime >= 80) {
            owner.lastSensorTime = currentTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float diffX = x - owner.sensorX;
            float diffY = y - owner.sensorY;
            float diffZ = z - owner.sensorZ;
            owner.sensorX = x;
            owner.sensorY = y;
            owner.sensorZ = z;
            // a shake moves the selection to the current date
            if ((Math.sqrt((double) ((diffX * diffX) + (diffY * diffY) + (diffZ * diffZ))) / ((double) diffTime)) * 10000.0d >= 2500.0d && !(owner.nowDate == owner.todayDay && owner.nowMonth == owner.todayMonth && owner.nowYear == owner.todayYear)) {
                // Returning here also skips the tilt check for this sample, because it leaves the
                // whole method.
                if (owner.dayView.isRefreshing()) {
                    return;
                }
                owner.nowYear = owner.todayYear;
                owner.nowMonth = owner.todayMonth;
                owner.nowDate = owner.todayDay;
                owner.backTodayButton.setVisibility(View.INVISIBLE);
                owner.todayPointView.setVisibility(View.INVISIBLE);
                owner.todayPointView.clearAnimation();
                owner.updateAdLayout();
                owner.scrollToScreen(true);
                owner.switchScreen(4);
            }
            float[] values = event.values;
            float x1 = -values[0];
            float y1 = -values[1];
            float z1 = -values[2];
            // Skips samples where the x/y part is less than half of |z|. For example, (0, 1, 9.8)
            // gives 4 < 96.04, so the method returns without a guide step.
            if (((x1 * x1) + (y1 * y1)) * 4.0f < z1 * z1) {
                return;
            }
            // tilt angle in degrees, normalized to [0, 360)
            int orientation = (90 - Math.round((float) Math.atan2((double) (-y1), (double) x1) * 57.29578f)) % 360;
            int orientation2 = orientation;
            while (orientation2 < 0) {
                orientation2 += 360;
            }
            if (orientation2 > 80 && orientation2 < 100) {
                owner.onGuideStep(3);
            } else if (orientation2 > 260 && orientation2 < 280) {
                owner.onGuideStep(1);
            } else if ((orientation2 > 350 && orientation2 < 360) || (orientation2 > 0 && orientation2 < 10)) {
                owner.onGuideStep(0);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
