package cn.ralvitor.ecalendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.settings.WeatherNotificationSettingActivity;

/** The status-bar notifications turned on in the notification settings show today's data. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarNotificationsTest {

    @After
    public void offAsByDefault() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setAlmanacStatusBarVisible(false);
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setWeeklyStatusBar(false);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Notification posted(Application app, int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getNotification(id);
        }
        return shown;
    }

    /** The almanac notification: today's lunar date with its 宜 and 忌 from the shipped almanac. */
    @Test
    public void almanacShowsTodaysLunarDateAndYiJi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the almanac unpacked as the start-up task does on a first start
        DataFileUtils.unzip(app.getAssets().open("etouch_ecalendar.zip"), AppConstants.appDir);
        AppSettings.getInstance(app).setAlmanacStatusBarVisible(false);

        WeatherNotificationSettingActivity settings = Robolectric.buildActivity(WeatherNotificationSettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_almanac).performClick();
        Notification shown = posted(app, -90600);
        assertNotNull("turning it on posts the almanac notification", shown);
        View view = shown.contentView.apply(app, new FrameLayout(app));
        Calendar today = Calendar.getInstance();
        long[] lunar = new CnNongLiManager().calGongliToNongli(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        assertEquals((lunar[6] == 1 ? app.getString(R.string.run) : "") + CnNongLiManager.lunarMonth[(int) lunar[1] - 1]
                + CnNongLiManager.lunarDate[(int) lunar[2] - 1], text(view, R.id.day_text2));
        String none = app.getString(R.string.almanac_yiji_empty);
        for (int id : new int[]{R.id.yi_text, R.id.ji_text}) {
            assertTrue("the day's 宜 and 忌 are shown", !text(view, id).isEmpty() && !none.equals(text(view, id)));
        }
    }

    /** The weekly notification: the seven days of this week, today among them. */
    @Test
    public void weeklyShowsThisWeekWithToday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance(app).setWeeklyStatusBar(false);

        WeatherNotificationSettingActivity settings = Robolectric.buildActivity(WeatherNotificationSettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_weekly).performClick();
        Notification shown = posted(app, -90300);
        assertNotNull("turning it on posts the weekly notification", shown);
        View view = shown.contentView.apply(app, new FrameLayout(app));
        int[] dates = {R.id.date_num1, R.id.date_num2, R.id.date_num3, R.id.date_num4, R.id.date_num5, R.id.date_num6, R.id.date_num7};
        String today = Integer.toString(Calendar.getInstance().get(Calendar.DATE));
        boolean hasToday = false;
        for (int id : dates) {
            assertNotEquals("every day of the week is filled", "", text(view, id));
            hasToday |= today.equals(text(view, id));
        }
        assertTrue("today is in the week shown", hasToday);
    }
}
