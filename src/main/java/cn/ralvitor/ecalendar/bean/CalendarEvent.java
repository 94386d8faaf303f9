package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 提醒事件：公共提醒(nid为服务器id，occurrences为各次发生时间)或日程数据；isGregorian、calendarType、isSolar为1时是公历
 */
public class CalendarEvent {
	public int id = -1;
	public int advance;
	public int calType;
	public int calendarType;
	public int categoryId;
	public int cycleEnd;
	public int cycleInterval;
	public int cycleType;
	public int cycleWeek;
	public int cycleWeekly;
	public int date;
	public int day;
	public int endDay;
	public int endHour;
	public int endMinute;
	public int endMonth;
	public int endYear;
	public int flag;
	public int hasNext;
	public int hour;
	public int isLeap;
	public int likeCount;
	public int lineType;
	public int minute;
	public int month;
	public int nextDay;
	public int nextMonth;
	public int nextYear;
	public int remindDay;
	public int remindHour;
	public int remindMinute;
	public int remindMonth;
	public int remindSecond;
	public int remindSound;
	public int remindSwitch;
	public int remindType;
	public int remindYear;
	public int ringFlag;
	public int second;
	public int startDay;
	public int startHour;
	public int startMinute;
	public int startMonth;
	public int startYear;
	public int state;
	public int subCategory;
	public int syncState;
	public int year;
	public int isGregorian;
	public long advanceTime;
	public long alarmTime;
	public long endTime;
	public long lastReadTime;
	public long modifyTime;
	public long nextAlarmId;
	public long startTime;
	public String address = "";
	public String content = "";
	public String excludedDates = "";
	public String extraData = "";
	public String nextDateText = "";
	public String nid = "";
	public String note = "";
	public String oriTitle = "";
	public String rdate = "";
	public String rrule = "";
	public String serverId = "";
	public String sid = "";
	public String times = "";
	public String title = "";
	public boolean isMulti = false;
	public boolean showMore = false;
	public int isSolar = 1;
	public ArrayList<EventOccurrence> occurrences = new ArrayList<EventOccurrence>();

	/**
	 * 读取iCalendar式的重复规则，如"FREQ=WEEKLY;INTERVAL=2"：FREQ为DAILY、WEEKLY、MONTHLY、YEARLY时cycleType为1-4，
	 * INTERVAL为cycleInterval；空串或无FREQ时不重复
	 */
	public void parseRepeat(String rule) {
		cycleType = 0;
		cycleInterval = 1;
		if (TextUtils.isEmpty(rule)) {
			return;
		}
		for (String part : rule.split(";")) {
			String[] kv = part.split("=");
			if (kv.length != 2) {
				continue;
			}
			String key = kv[0].trim().toUpperCase();
			String value = kv[1].trim().toUpperCase();
			if (key.equals("FREQ")) {
				if (value.equals("DAILY")) {
					cycleType = 1;
				} else if (value.equals("WEEKLY")) {
					cycleType = 2;
				} else if (value.equals("MONTHLY")) {
					cycleType = 3;
				} else if (value.equals("YEARLY")) {
					cycleType = 4;
				}
			} else if (key.equals("INTERVAL")) {
				try {
					cycleInterval = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					cycleInterval = 1;
				}
			}
		}
	}
}
