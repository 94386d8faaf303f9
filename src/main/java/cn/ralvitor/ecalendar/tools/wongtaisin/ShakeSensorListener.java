/*
 * Detects a shake from accelerometer-style readings and then asks the presenter for a result.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener {
    final WongTaiSinActivity activity;

    ShakeSensorListener(WongTaiSinActivity activity) {
        this.activity = activity;
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        long curTime = System.currentTimeMillis();
        long diffTime = curTime - activity.lastSensorTime;
        // 每80毫秒检测一次传感器
        if (diffTime < 80) {
            return;
        }
        activity.lastSensorTime = curTime;
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        // Change on each axis since the last accepted reading; the new values are stored next for
        // the following reading.
        float deltaX = x - activity.lastX;
        float deltaY = y - activity.lastY;
        float deltaZ = z - activity.lastZ;
        activity.lastX = x;
        activity.lastY = y;
        activity.lastZ = z;
        // Speed is the length of the change vector divided by the elapsed milliseconds, times
        // 10000. For example, a change of length 10 over 100 ms gives 1000, just enough to
        // trigger.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
        // Nothing happens until a presenter is set.
        if (speed >= 1000 && activity.presenter != null) {
            activity.presenter.getResult();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
