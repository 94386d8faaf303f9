package cn.ralvitor.ecalendar.tools.mc;

import android.app.Activity;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.CalendarEvent;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.ECalendarPublicNoticeBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 月历页面的每一天填入当天的事件：记录、节日、待办等（events）和公众号提醒（noticeList）。
 * The days come from ApplicationManager's month loads, whose cached CnDayBean months receive
 * their records in the background (RefreshMonthTask) and then notify the views, which load the
 * month again; this copies what the cache holds for each day, so it reads no database on the
 * calling (UI) thread.
 */
public class EventDataUpdater {

    /**
     * year/month is the month the page shows; padding days of the neighbouring months are filled
     * too when those months are cached.
     */
    public static void fillEvents(Activity activity, int year, int month, ArrayList<CalendarDay> days) {
        if (days == null || days.isEmpty()) {
            return;
        }
        Hashtable<String, ArrayList<CnDayBean>> cache = ApplicationManager.getInstance().getMainPageData();
        ArrayList<CnDayBean> shownMonth = cache.get(year + CommonUtils.intTo2String(month));
        for (CalendarDay day : days) {
            ArrayList<CnDayBean> monthDays = day.year == year && day.month == month
                    ? shownMonth : cache.get(day.year + CommonUtils.intTo2String(day.month));
            CnDayBean bean = findDay(monthDays, day.day);
            day.events.clear();
            day.noticeList.clear();
            if (bean == null) {
                continue;
            }
            synchronized (bean.oneDayAllData) {
                for (EcalendarTableDataBean data : bean.oneDayAllData) {
                    day.events.add(toEvent(data, day));
                }
            }
            for (ECalendarPublicNoticeBean notice : bean.oneDayPublicNoticeData) {
                day.noticeList.add(toNotice(notice, day));
            }
        }
    }

    private static CnDayBean findDay(ArrayList<CnDayBean> monthDays, int date) {
        if (monthDays == null) {
            return null;
        }
        for (CnDayBean bean : monthDays) {
            if (bean.normalDate == date) {
                return bean;
            }
        }
        return null;
    }

    /** One record of the day as the month page and day cards read it. */
    static CalendarEvent2 toEvent(EcalendarTableDataBean data, CalendarDay day) {
        CalendarEvent2 event = new CalendarEvent2();
        event.id = data.id;
        event.serverId = data.sid;
        event.lineType = data.lineType;
        event.categoryId = data.sub_catid;
        event.subCatId = data.sub_catid;
        event.subType = data.sub_catid;
        event.title = data.title == null ? "" : data.title;
        event.note = data.note == null ? "" : data.note;
        event.content = TextUtils.isEmpty(event.title.trim()) ? event.note : event.title;
        event.dataJson = data.data == null ? "" : data.data;
        event.data = event.dataJson;
        event.otherData = data.otherData;
        event.isSolar = data.isNormal;
        event.year = day.year;
        event.month = day.month;
        event.date = day.day;
        event.day = day.day;
        event.hour = data.shour;
        event.minute = data.sminute;
        event.startYear = data.syear;
        event.startMonth = data.smonth;
        event.startDay = data.sdate;
        event.startHour = data.shour;
        event.startMinute = data.sminute;
        event.cycle = data.cycle;
        event.cycleType = data.cycle;
        event.cycleWeek = data.cycleWeek;
        event.isRing = data.isRing;
        event.advance = data.advance;
        event.flag = data.flag;
        event.time = data.time;
        event.updateTime = data.update_time;
        return event;
    }

    /** A subscribed public notice falling on the day. */
    static CalendarEvent toNotice(ECalendarPublicNoticeBean notice, CalendarDay day) {
        CalendarEvent event = new CalendarEvent();
        event.id = notice.id;
        event.sid = notice.sid;
        event.title = notice.title;
        event.note = notice.note;
        event.lineType = notice.lineType;
        event.isSolar = notice.isNormal;
        event.year = day.year;
        event.month = day.month;
        event.date = day.day;
        event.hour = notice.shour;
        event.minute = notice.sminute;
        event.cycleType = notice.cycle;
        event.cycleWeek = notice.cycleWeek;
        return event;
    }
}
