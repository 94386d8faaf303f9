/*
 * A full-screen week calendar that returns a chosen date to its caller. onCreate reads the
 * starting date from the intent, falling back to today, builds a WeekPageController and registers
 * for month data changes so the controller can reload the affected month; onDestroy removes that
 * listener and tears the controller down. While the screen is resumed, an accelerometer listener
 * tracks device tilt, and tilting into the band around 0 degrees closes the screen with the
 * selected year, month and date as RESULT_OK. A day selection reporting hasEvent 0 and needLunar 1
 * returns the same way.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.WindowManager;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;

import java.util.Calendar;

public class WeekActivity extends EFragmentActivity {

    private int currentYear, currentMonth, currentDay;
    int selectedYear, selectedMonth,
        selectedDate;

    WeekPageController monthView;

    /**
     * Forwards each changed year and month to the controller, if one exists.
     */
    private ApplicationManager.MonthDataChangeListener monthDataListener =
            new ApplicationManager.MonthDataChangeListener() {

                @Override public void oneMonthDataChanged(boolean b, int year, int month) {
                    if (monthView != null) {
                        monthView.notifyDataSetChanged(year, month);
                    }
                }
            };

    private SensorManager sensorManager;

    /**
     * -1 means no reading handled yet, 1 the band around 0 degrees, 0 any other angle.
     */
    int lastOrientation = -1;
    long lastSensorTime;
    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override public void onSensorChanged(SensorEvent event) {
            long tempTime = System.currentTimeMillis();
            // Readings less than 80 ms after the last handled one are dropped.
            if (tempTime - lastSensorTime < 80)
                return;
            lastSensorTime = tempTime;
            float x = -event.values[SensorManager.DATA_X];
            float y = -event.values[SensorManager.DATA_Y];
            float z = -event.values[SensorManager.DATA_Z];
            // Squared length of the x-y tilt; the test keeps readings where x² + y² is at least a
            // quarter of z², e.g. x 0, y -9.8, z 0 passes, while lying flat with z -9.8 and x, y
            // near 0 fails.
            float magnitude = x * x + y * y;
            // --Only meaningful when we are more horizontal than vertical
            if (magnitude * 4 >= z * z) {
                // Radians-to-degrees factor, 180 divided by pi.
                float OneEightyOverPi = 57.29577957855f;
                // E.g. x 0 and y -9.8 give atan2(9.8, 0) = 90 degrees, so the angle is 0.
                int angle =
                    90 - Math.round((float) Math.atan2(-y, x) * OneEightyOverPi);
                // --normalize to 0 - 359 range
                while (angle >= 360) {
                    angle -= 360;
                }
                while (angle < 0) {
                    angle += 360;
                }
                // Closes only on moving into the band from a reading outside it; the first
                // reading, or staying inside, just records state, so opening the screen already in
                // the band does not close it.
                if (angle > 350 && angle < 360 || angle > 0 && angle < 10) {
                    if (lastOrientation != -1 && lastOrientation != 1) {
                        Intent i = new Intent();
                        // Uses the same year, month and date keys as the day-selection result.
                        i.putExtra("year", selectedYear);
                        i.putExtra("month", selectedMonth);
                        i.putExtra("date", selectedDate);
                        setResult(RESULT_OK, i);
                        close();
                    }
                    lastOrientation = 1;
                } else {
                    lastOrientation = 0;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate and before any content is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        myApplicationManager.addApplicationManagerListener(monthDataListener);
        Calendar now = Calendar.getInstance();
        currentYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added to get 1 to 12.
        currentMonth = now.get(Calendar.MONTH) + 1;
        currentDay = now.get(Calendar.DAY_OF_MONTH);
        selectedYear = getIntent().getIntExtra("nowView_year", 0);
        selectedMonth = getIntent().getIntExtra("nowView_month", 0);
        selectedDate = getIntent().getIntExtra("nowView_date", 0);
        // A missing extra reads as 0, and any zero resets all three fields to today, so a partial
        // date is never used.
        if (selectedDate == 0 || selectedMonth == 0 || selectedYear == 0) {
            selectedYear = currentYear;
            selectedMonth = currentMonth;
            selectedDate = currentDay;
        }

        // Built only after the date is settled, since the controller opens on that year, month and
        // date.
        monthView = new WeekPageController(WeekActivity.this, true, daySelectListener,
                selectedYear, selectedMonth, selectedDate);
        setContentView(monthView.getRootView());
    }

    @Override protected void onDestroy() {
        // Pairs with the registration in onCreate, so later data changes no longer reach the
        // controller.
        myApplicationManager.removeApplicationManagerListener(monthDataListener);
        if (monthView != null) {
            monthView.onDestory();
        }
        super.onDestroy();
    }

    @Override protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here and registered again in onResume, so the sensor runs only while the
        // screen is in front.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The manager is looked up again on every resume, and the listener uses the normal delay
        // rate.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Always records the tapped date; it returns the date and closes only when hasEvent is 0 and
     * needLunar is 1.
     */
    private DaySelectListener daySelectListener = new DaySelectListener() {

        @Override public void OnOneDaySelect(int hasEvent, int needLunar, int year, int month,
            int day, String lunar, String term, String event) {
            selectedYear = year;
            selectedMonth = month;
            selectedDate = day;
            if (hasEvent == 0 && needLunar == 1) {
                Intent i = new Intent();
                i.putExtra("year", selectedYear);
                i.putExtra("month", selectedMonth);
                i.putExtra("date", selectedDate);
                setResult(RESULT_OK, i);
                close();
            }
        }

        @Override public void OnOneDayLongClick(CnDayBean selectedCalendar) {
        }

    };

    /**
     * A narrower callback than CalendarEventListener, passed to WeekPageController in onCreate.
     */
    interface DaySelectListener {

        void OnOneDaySelect(int hasEvent, int needLunar, int year, int month,
            int day, String lunar, String term, String event);

        void OnOneDayLongClick(CnDayBean selectedCalendar);
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

}
