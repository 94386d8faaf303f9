package cn.ralvitor.ecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CalendarGridView;

/** With the landscape week on, turning the phone opens the week view; the day picked there shows on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeWeekTest {

    private static void tilt(SensorManager sensors, float x, float y) throws InterruptedException {
        Thread.sleep(100); // readings within 80 ms of the last one are dropped
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, 0}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CalendarGridView thisWeek(View view, Calendar today) {
        if (view instanceof CalendarGridView && ((CalendarGridView) view).getData() != null) {
            for (CnDayBean day : ((CalendarGridView) view).getData()) {
                if (day.normalYear == today.get(Calendar.YEAR) && day.normalMonth == today.get(Calendar.MONTH) + 1 && day.normalDate == today.get(Calendar.DATE)) {
                    return (CalendarGridView) view;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CalendarGridView found = thisWeek(((ViewGroup) view).getChildAt(i), today);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void dayPickedInTheWeekViewShowsOnTheCalendar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AppSettings.getInstance(app).setIsUseLandscapeWeek(1); // 设置：横屏显示周视图
        MainActivity main = StartTest.startApp();
        tilt(sensors, 0.5f, 9.8f); // held upright
        tilt(sensors, 9.8f, 0.5f); // turned on its side
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        while (open != null && (open.intent.getComponent() == null || !WeekActivity.class.getName().equals(open.intent.getComponent().getClassName()))) {
            open = shadowOf(main).getNextStartedActivityForResult(); // the start's permission request comes first
        }
        assertNotNull("the week view opens", open);
        Activity week = Robolectric.buildActivity(WeekActivity.class, open.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the user taps a day of this week other than today
        Calendar today = Calendar.getInstance();
        CalendarGridView grid = thisWeek(week.getWindow().getDecorView(), today);
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        int cell = grid.getData().get(0).normalDate == today.get(Calendar.DATE) ? 1 : 0;
        float x = grid.getWidth() / 3f * (cell + 0.5f), y = grid.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        CnDayBean picked = grid.getData().get(cell);
        shadowOf(main).receiveResult(open.intent, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ECalendarFragment calendar = (ECalendarFragment) StartTest.shownTab(main);
        assertEquals(picked.normalYear * 10000 + picked.normalMonth * 100 + picked.normalDate,
                calendar.nowView_year * 10000 + calendar.nowView_month * 100 + calendar.nowView_date);
    }
}
