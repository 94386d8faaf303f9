package cn.ralvitor.ecalendar.tools.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/** An alarm's detail page counts down to its ring, and its ring switch turns the alarm off in the database. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActivityTest {

    @Test
    public void countsDownAndTheSwitchTurnsTheRingOff() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 2);
        AlarmDataBean alarm = new AlarmDataBean(); // as the alarm screen saves a one-time alarm
        alarm.lineType = 5;
        alarm.sub_catid = 5001;
        alarm.isRing = 1;
        alarm.isNormal = 1;
        alarm.flag = 5;
        alarm.title = "赶飞机";
        alarm.syear = alarm.nyear = at.get(Calendar.YEAR);
        alarm.smonth = alarm.nmonth = at.get(Calendar.MONTH) + 1;
        alarm.sdate = alarm.ndate = at.get(Calendar.DATE);
        alarm.shour = alarm.nhour = 7;
        alarm.data = alarm.getDataStr();
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(alarm);

        Intent open = new Intent(app, NoticeDetailActivity.class).putExtra("dataId", id); // as ItemActionMenu opens it
        NoticeDetailActivity page = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = page.findViewById(R.id.title);
        assertEquals("闹钟", title.getText().toString());
        assertSame("the title sits in the themed bar", page.findViewById(R.id.ll_root), title.getParent());
        TextView remain = page.findViewById(R.id.time_remind_text);
        assertTrue(remain.getText().toString(), remain.getText().toString().contains(app.getString(R.string.countdown_day_unit)));

        page.findViewById(R.id.bt_ring).performClick();
        assertEquals(app.getString(R.string.alarm_closed), remain.getText().toString());
        Cursor c = CalendarDataManager.open(app).getOneDataFromEcalendarTableData(id);
        assertTrue(c.moveToFirst());
        assertEquals(0, c.getInt(c.getColumnIndex("isRing")));
        c.close();
    }

    @Test
    public void countdownThatRunsOutStopsTicking() throws InterruptedException {
        TimeZone savedZone = TimeZone.getDefault(); // a zone where it is 11:59:58 now: a one-time alarm at 12:00 rings in 2 seconds
        TimeZone.setDefault(new SimpleTimeZone((int) (43198000 - System.currentTimeMillis() % 86400000), "noon"));
        Application app = RuntimeEnvironment.getApplication();
        Calendar today = Calendar.getInstance();
        AlarmDataBean alarm = new AlarmDataBean();
        alarm.lineType = 5;
        alarm.sub_catid = 5001;
        alarm.isRing = 1;
        alarm.isNormal = 1;
        alarm.flag = 5;
        alarm.title = "关火";
        alarm.syear = alarm.nyear = today.get(Calendar.YEAR);
        alarm.smonth = alarm.nmonth = today.get(Calendar.MONTH) + 1;
        alarm.sdate = alarm.ndate = today.get(Calendar.DATE);
        alarm.shour = alarm.nhour = 12;
        alarm.data = alarm.getDataStr();
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(alarm);

        Intent open = new Intent(app, NoticeDetailActivity.class).putExtra("dataId", id);
        NoticeDetailActivity page = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        TextView remain = page.findViewById(R.id.time_remind_text);
        for (int i = 0; i < 40 && !remain.getText().toString().equals(app.getString(R.string.alarm_today_passed)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(app.getString(R.string.alarm_today_passed), remain.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the passed alarm is not reloaded every second", page.refreshHandler.hasMessages(0));
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void anAlarmDeletedMeanwhileClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmDataBean alarm = new AlarmDataBean();
        alarm.lineType = 5;
        alarm.sub_catid = 5001;
        alarm.title = "已删";
        alarm.data = alarm.getDataStr();
        CalendarDataManager db = CalendarDataManager.open(app);
        int id = (int) db.insertOneDataToEcalendarTableData(alarm);
        db.deleteOneDataFromEcalendarTableData(id); // its reminder still carries the id

        Intent open = new Intent(app, NoticeDetailActivity.class).putExtra("dataId", id);
        assertTrue(Robolectric.buildActivity(NoticeDetailActivity.class, open).create().get().isFinishing());
    }
}
