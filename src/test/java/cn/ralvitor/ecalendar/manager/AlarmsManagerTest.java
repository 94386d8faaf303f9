package cn.ralvitor.ecalendar.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.common.HolidayDbManager;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.HolidayBean;
import cn.ralvitor.ecalendar.tools.alarm.AlarmPollItem;

/**
 * The next ring time the alarm receiver schedules, for each repeat kind the alarm screens save:
 * once, on weekdays, on working days (holidays skipped), by a shift rotation, and snoozed.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsManagerTest {
    private TimeZone savedZone;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noonHere() {
        // a zone where it is now about 12:00, so 08:00 has passed today and 20:00 is still to come
        savedZone = TimeZone.getDefault();
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) ((720 - utcMinute) * 60000), "noon"));
        CalendarDataManager.open(app).close(); // a fresh database for this test
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    private static Calendar day(int offset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** An alarm as the alarm screen saves it: starting on the given day, ringing at hour:minute. */
    private static AlarmDataBean alarm(Calendar start, int cycleWeek) {
        AlarmDataBean bean = new AlarmDataBean();
        bean.getDataStr();
        bean.lineType = 5;
        bean.sub_catid = 5001;
        bean.isRing = 1;
        bean.isNormal = 1;
        bean.flag = 5;
        bean.cycle = cycleWeek == 0 ? 0 : 1;
        bean.cycleWeek = cycleWeek;
        bean.syear = bean.nyear = start.get(Calendar.YEAR);
        bean.smonth = bean.nmonth = start.get(Calendar.MONTH) + 1;
        bean.sdate = bean.ndate = start.get(Calendar.DATE);
        bean.shour = bean.nhour = start.get(Calendar.HOUR_OF_DAY);
        bean.sminute = bean.nminute = start.get(Calendar.MINUTE);
        return bean;
    }

    /** The alarms the receiver would schedule next, with bean alone in the database. */
    private ArrayList<AlarmDataBean> next(AlarmDataBean bean) {
        bean.data = bean.getDataStr();
        CalendarDataManager db = CalendarDataManager.open(app);
        int id = (int) db.insertOneDataToEcalendarTableData(bean);
        AlarmsManager alarms = AlarmsManager.getInstance(app);
        alarms.refreshAllAlarmsFromDB(false);
        ArrayList<AlarmDataBean> list = alarms.getTheRecentlyAlarmList();
        db.deleteOneDataFromEcalendarTableData(id);
        return list;
    }

    @Test
    public void onceRingsAtItsDateAndNoMoreOnceItHasPassed() {
        Calendar at = day(3, 20, 0);
        assertEquals(at.getTimeInMillis(), next(alarm(at, 0)).get(0).nextRemindTimeMills);
        assertTrue(next(alarm(day(0, 8, 0), 0)).isEmpty());
    }

    @Test
    public void weekdayAlarmRingsOnTheNextChosenDayAndANewOneWaitsForItsStartDay() {
        Calendar tomorrow = day(1, 8, 0);
        // cycleWeek: Monday is bit 6 … Sunday bit 0; only tomorrow's weekday is chosen
        int weekday = tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : tomorrow.get(Calendar.DAY_OF_WEEK) - 1;
        AlarmDataBean bean = alarm(day(-30, 8, 0), 1 << (7 - weekday));
        AlarmDataBean first = next(bean).get(0);
        assertEquals(tomorrow.getTimeInMillis(), first.nextRemindTimeMills);
        assertEquals(tomorrow.get(Calendar.DATE), first.nextDate);

        Calendar start = day(10, 8, 0);
        assertEquals(start.getTimeInMillis(), next(alarm(start, 127)).get(0).nextRemindTimeMills);
    }

    @Test
    public void workdayAlarmSkipsAHolidayAndRingsOnAnAdjustedWorkday() {
        HolidayDbManager holidays = HolidayDbManager.getInstance(app);
        holidays.deleteAllHolidayData();
        Calendar today = day(0, 20, 0);
        Calendar tomorrow = day(1, 20, 0);
        holidays.inserOneDataToHoliday(holiday(today, HolidayManager.Holiday_fangjia), "cn");
        holidays.inserOneDataToHoliday(holiday(tomorrow, HolidayManager.Holiday_jiaban), "cn");
        AlarmDataBean bean = alarm(day(-30, 20, 0), 124);
        bean.dataAlarmBean.skip_holiday = 1;
        assertEquals(tomorrow.getTimeInMillis(), next(bean).get(0).nextRemindTimeMills);
        holidays.deleteAllHolidayData();
    }

    private static HolidayBean holiday(Calendar c, int status) {
        HolidayBean b = new HolidayBean();
        b.date = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE);
        b.status = status;
        return b;
    }

    @Test
    public void shiftAlarmFollowsItsRotationAndSkipsADayOff() {
        // a three-day rotation begun yesterday: day shift 08:00, day off, night shift 20:00
        AlarmDataBean bean = alarm(day(-1, 8, 0), 0);
        bean.dataAlarmBean.is_polling = 1;
        int[] times = {8 * 60, -1, 20 * 60};
        for (int time : times) {
            AlarmPollItem item = new AlarmPollItem();
            item.poll_time = time;
            bean.dataAlarmBean.pollAlarmBeans.add(item);
        }
        assertEquals(day(1, 20, 0).getTimeInMillis(), next(bean).get(0).nextRemindTimeMills);
    }

    @Test
    public void shiftAlarmBegunLaterRingsOnItsFirstShiftDay() {
        // a two-day rotation that begins the day after tomorrow: day off, then day shift 08:00
        AlarmDataBean bean = alarm(day(2, 8, 0), 0);
        bean.dataAlarmBean.is_polling = 1;
        int[] times = {-1, 8 * 60};
        for (int time : times) {
            AlarmPollItem item = new AlarmPollItem();
            item.poll_time = time;
            bean.dataAlarmBean.pollAlarmBeans.add(item);
        }
        assertEquals(day(3, 8, 0).getTimeInMillis(), next(bean).get(0).nextRemindTimeMills);
    }

    @Test
    public void snoozedAlarmRingsAtItsSnoozeTimeBeforeItsNextDay() {
        long snooze = day(0, 12, 0).getTimeInMillis() + 60 * 60000;
        AlarmDataBean bean = alarm(day(-30, 8, 0), 127);
        bean.otherData = "{\"snoozeAtTime\":\"" + snooze + "\"}";
        AlarmDataBean first = next(bean).get(0);
        assertEquals(snooze, first.nextRemindTimeMills);
        assertTrue(first.isSoozing);
    }
}
