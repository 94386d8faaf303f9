package cn.ralvitor.ecalendar.tools.task.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.MatrixCursor;
import android.provider.CalendarContract.Events;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.data.RecordDataBean;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A system calendar event read into a record, and the record's repeat written back as a rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarCursorParserTest {

    @Before
    public void setUp() {
        ApplicationManager.ctx = RuntimeEnvironment.getApplication();
    }

    private static MatrixCursor event(boolean allDay, String rrule) {
        MatrixCursor c = new MatrixCursor(CalendarTaskManager.EVENT_PROJECTION);
        c.addRow(new Object[]{7L, 3L, "周会", "带周报", "三楼", 0L, null, "P3600S", allDay ? 1 : 0, 1, rrule, 0xFF3366CC});
        return c;
    }

    private static long local(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min);
        return c.getTimeInMillis();
    }

    @Test
    public void weeklyEventFillsRecordAndKeepsItsRuleUnlessTheRepeatChanges() {
        RecordDataBean bean = new RecordDataBean();
        long begin = local(2024, 5, 6, 9, 30);
        MatrixCursor cursor = event(false, "FREQ=WEEKLY;BYDAY=MO,WE,FR;UNTIL=20241231T000000Z");
        String text = CalendarCursorParser.setEBeanFromCursor(RuntimeEnvironment.getApplication(), bean,
                cursor, begin, begin + 3600000L);
        cursor.close();

        assertTrue(text.length() > 0);
        assertEquals("周会", bean.title);
        assertEquals("三楼", bean.dataRecordBean.place.address);
        assertEquals(3L, bean.sysCalendarDataBean.calendarId);
        assertEquals(2024, bean.syear);
        assertEquals(5, bean.smonth);
        assertEquals(6, bean.sdate);
        assertEquals(9, bean.shour);
        assertEquals(30, bean.sminute);
        assertEquals(1, bean.isRing);
        assertEquals(3, bean.cycle);
        assertEquals(84, bean.cycleWeek);
        assertEquals(1735603200000L, bean.dataRecordBean.stop_date);

        assertEquals("FREQ=WEEKLY;BYDAY=MO,WE,FR;UNTIL=20241231T000000Z",
                CalendarCursorParser.parseRecurrenceNew(RuntimeEnvironment.getApplication(), bean));
        bean.cycleWeek = 40;
        assertEquals("FREQ=WEEKLY;BYDAY=TU,TH;UNTIL=20241231T000000Z",
                CalendarCursorParser.parseRecurrenceNew(RuntimeEnvironment.getApplication(), bean));
        bean.cycle = 0;
        assertEquals("", CalendarCursorParser.parseRecurrenceNew(RuntimeEnvironment.getApplication(), bean));
    }

    @Test
    public void allDayEventIsReadAsLocalDatesWithAnInclusiveEnd() {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2024, 1, 28);
        long begin = utc.getTimeInMillis();
        RecordDataBean bean = new RecordDataBean();
        MatrixCursor cursor = event(true, null);
        CalendarCursorParser.setEBeanFromCursor(RuntimeEnvironment.getApplication(), bean, cursor,
                begin, begin + 2 * 86400000L);
        cursor.close();

        assertTrue(bean.isAllDayTask);
        assertEquals(28, bean.sdate);
        assertEquals(0, bean.shour);
        assertEquals(local(2024, 2, 29, 0, 0), bean.dataRecordBean.end_date);
        assertEquals(0, bean.cycle);
    }

    @Test
    public void modelGoesToEventColumnsAsTheProviderStoresThem() {
        assertEquals(5400000L, CalendarTaskManager.parseDuration("PT1H30M"));
        assertEquals(86400000L, CalendarTaskManager.parseDuration("P1D"));
        assertEquals(3600000L, CalendarTaskManager.parseDuration("P3600S"));

        TaskModel model = new TaskModel(RuntimeEnvironment.getApplication());
        model.mTitle = "生日";
        model.mAllDay = true;
        model.mStart = local(2024, 3, 1, 0, 0);
        model.mEnd = local(2024, 3, 2, 0, 0);
        model.mRrule = "FREQ=YEARLY";
        android.content.ContentValues values = CalendarTaskManager.eventValues(model);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2024, 2, 1);
        assertEquals(utc.getTimeInMillis(), (long) values.getAsLong(Events.DTSTART));
        assertEquals("UTC", values.getAsString(Events.EVENT_TIMEZONE));
        assertEquals("P1D", values.getAsString(Events.DURATION));
        assertEquals(null, values.getAsLong(Events.DTEND));

        model.mAllDay = false;
        model.mRrule = null;
        model.mStart = local(2024, 3, 1, 9, 0);
        model.mEnd = local(2024, 3, 1, 10, 0);
        values = CalendarTaskManager.eventValues(model);
        assertEquals(model.mEnd, (long) values.getAsLong(Events.DTEND));
        assertEquals(null, values.getAsString(Events.RRULE));
    }
}
