/*
 * Turns accelerometer readings into two gestures. A shake is a sharp change in the summed axes
 * between samples. A tilt is the x-axis angle staying away from a baseline for a set time. start
 * registers this object for sensor events and stop unregisters it; both clear the tilt baseline,
 * so the first reading after either one becomes the new baseline. onSensorChanged runs the shake
 * check on each sample and then passes it to detectTilt.
 */
package dorlalin.was.sdk.render.customview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import dorlalin.was.sdk.core.event.ShakeConfig;

public class MotionDetector implements SensorEventListener {

    public interface ShakeListener {
        void onShake();
    }

    public interface TiltListener {
        void onTilt();
    }

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final ShakeListener shakeListener;
    private final TiltListener tiltListener;
    /**
     * These hold the previous sample for the shake check and are updated at most once per 100 ms,
     * not on every event.
     */
    private float lastX, lastY, lastZ;
    private long lastShakeTime = 0;

    private long tiltStartTime = 0;
    private boolean tiltPending = false;
    private float lastTiltAngle = 0;
    private boolean tiltInitialized = false;

    public MotionDetector(Context context, ShakeListener shakeListener, TiltListener tiltListener) {
        this.shakeListener = shakeListener;
        this.tiltListener = tiltListener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            throw new UnsupportedOperationException("Device does not support accelerometer");
        }
    }

    private void detectTilt(float x, float y, float z, long now) {
        if (tiltListener == null) return;
        // Angle of the x axis against the y-z plane, in degrees: lying flat (0, 0, 9.8) gives 0,
        // and (9.8, 0, 0) gives 90.
        float tiltAngle = (float) Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
        if (!tiltInitialized) {
            lastTiltAngle = tiltAngle;
            tiltInitialized = true;
            return;
        }
        // lastTiltAngle stays at the baseline, so this measures total deviation from it. onTilt
        // fires only when one deviating sample starts the timer and a later sample, at least
        // DEA_DURATION after it, is still beyond DEA_ANGLE. Firing clears the pending flag, so
        // holding the tilt starts a new timer.
        if (Math.abs(tiltAngle - lastTiltAngle) > ShakeConfig.DEA_ANGLE) {
            if (!tiltPending) {
                tiltStartTime = now;
                tiltPending = true;
            } else if (now - tiltStartTime >= ShakeConfig.DEA_DURATION) {
                tiltListener.onTilt();
                tiltPending = false;
            }
        } else {
            tiltPending = false;
            tiltStartTime = 0;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            long now = System.currentTimeMillis();
            long previousShakeTime = lastShakeTime;
            // Samples less than 100 ms after the last checked one are skipped by the shake check.
            // The first sample, with lastShakeTime at 0, gives a near-zero speed and only records
            // the baseline.
            if (now - previousShakeTime > 100) {
                lastShakeTime = now;
                // Example: 101 ms after the last checked sample, the summed axes must change by
                // more than 600 × 101 / 10000 ≈ 6.06 to count as a shake.
                float speed = Math.abs(x + y + z - lastX - lastY - lastZ) / (now - previousShakeTime) * 10000;
                if (speed > 600) {
                    if (shakeListener != null) shakeListener.onShake();
                }
                lastX = x;
                lastY = y;
                lastZ = z;
            }

            // 倾斜检测
            detectTilt(x, y, z, now);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not used
    }

    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // 重置倾斜检测相关变量
        tiltInitialized = false;
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        // 重置倾斜检测相关变量
        tiltInitialized = false;
    }
}
