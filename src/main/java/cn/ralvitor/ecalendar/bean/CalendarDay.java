package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 月历中的一天：公历、农历、节气及当天的事件(events)和公共提醒(noticeList)。
 * jieRiList中每项为{"title","sub_catid","id"}
 */
public class CalendarDay {
	public int year;
	public int month;
	public int day;
	public int date;// 同day
	public int weekDay;// 0为星期日
	public int dateType;
	public int iconResId = -1;// 天气图标，-1为无
	public int lunarYear;
	public int lunarMonth;
	public int lunarDay;
	public String lunarMonthText = "";
	public String lunarDayText = "";
	public String lunarCalendar = "";
	public String ganZhiYear = "";
	public String ganZhiDay = "";
	public String dayType = "";
	public String dayState = "";
	public String dayInfo = "";
	public String extraFlag = "";
	public String extraValue = "";
	public String extraInfo = "";
	public String jieQi = "";
	public String solarTerm = "";// 同jieQi
	public String jiuFuText = "";
	public String seasonText = "";
	public String festival = "";
	public ArrayList<JSONObject> jieRiList = null;
	public ArrayList<CalendarEvent2> events = new ArrayList<CalendarEvent2>();
	public ArrayList<CalendarEvent2> eventList = events;// 同events
	public ArrayList<CalendarEvent> noticeList = new ArrayList<CalendarEvent>();
	public ArrayList<CalendarEvent> extraEventList = noticeList;// 同noticeList

	public void addNotice(CalendarEvent notice) {
		noticeList.add(notice);
	}

	/**
	 * 当天要显示的节日：先取sub_catid为999的，其次(excludeBirthday为false时)1003-1005，再次998，都没有时为null
	 */
	public JSONObject getNoticeJson(boolean excludeBirthday) {
		if (jieRiList == null) {
			return null;
		}
		JSONObject official = null;
		JSONObject personal = null;
		JSONObject other = null;
		for (JSONObject js : jieRiList) {
			int sub = js.optInt("sub_catid", -1);
			if (sub == 999 && official == null) {
				official = js;
			} else if ((sub == 1003 || sub == 1004 || sub == 1005) && personal == null) {
				personal = js;
			} else if (sub == 998 && other == null) {
				other = js;
			}
		}
		if (official != null) {
			return official;
		} else if (!excludeBirthday && personal != null) {
			return personal;
		}
		return other;
	}
}
