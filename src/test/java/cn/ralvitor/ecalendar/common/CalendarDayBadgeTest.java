package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.CnDayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A loaded day handed to the month pages (MonthGridView draws the 休/班 badge from dateType and the
 * weather icon from iconResId) keeps its holiday flag and weather icon; a plain day gets neither.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarDayBadgeTest {

    private static CnDayBean day(int festivalFlag, int weatherIcon) {
        CnDayBean bean = new CnDayBean();
        bean.normalYear = 2024;
        bean.normalMonth = 10;
        bean.normalDate = 1;
        bean.openFestivalFlag = festivalFlag;
        bean.weathIconId = weatherIcon;
        return bean;
    }

    @Test
    public void holidayWorkdayAndPlainDays() {
        CalendarDay holiday = ApplicationManager.toCalendarDay(day(0, 7));
        assertEquals(0, holiday.dateType);
        assertEquals(7, holiday.iconResId);
        assertEquals(1, ApplicationManager.toCalendarDay(day(1, -1)).dateType);

        CalendarDay plain = ApplicationManager.toCalendarDay(day(-1, -1));
        assertEquals(-1, plain.dateType);
        assertEquals(-1, plain.iconResId);
        // 1 Oct 2024 is a Tuesday (0 = Sunday)
        assertEquals(2, plain.weekDay);
    }
}
