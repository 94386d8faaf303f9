package cn.ralvitor.ecalendar.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A reminder saved through the app's database reads back by id and by its day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarDataManagerTest {

    @Test
    public void reminderSavedReadsBackByIdAndDay() {
        CalendarDataManager db = CalendarDataManager.open(RuntimeEnvironment.getApplication());
        // the day may already hold preset festivals: count what the insert adds
        int before = count(db, 15, 6);
        int nextDay = count(db, 16, 7);
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.lineType = 5;
        bean.title = "交房租";
        bean.isRing = 1;
        bean.sub_catid = 5002;
        bean.syear = bean.nyear = 2024;
        bean.smonth = bean.nmonth = 3;
        bean.sdate = bean.ndate = 15;
        bean.shour = bean.nhour = 9;
        bean.sminute = bean.nminute = 30;
        long id = db.insertOneDataToEcalendarTableData(bean);

        Cursor c = db.getOneDataFromEcalendarTableData((int) id);
        assertTrue(c.moveToFirst());
        assertEquals("交房租", c.getString(c.getColumnIndex("title")));
        assertEquals(9, c.getInt(c.getColumnIndex("shour")));
        assertEquals(30, c.getInt(c.getColumnIndex("sminute")));
        c.close();

        assertEquals(before + 1, count(db, 15, 6));
        assertEquals(nextDay, count(db, 16, 7));
        db.close();
    }

    private static int count(CalendarDataManager db, int day, int lunarDay) {
        Cursor c = db.getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdata(2024, 3, day, 2024, 2, lunarDay, true);
        int n = c.getCount();
        c.close();
        return n;
    }
}
