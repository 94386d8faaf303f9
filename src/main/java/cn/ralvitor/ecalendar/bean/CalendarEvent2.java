package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.model.ScheduleItem;

/**
 * 日程表(ecalendarTableData)的一条事件：start*为开始日期，next*为下次发生日期，isSolar、calendarType为1时是公历；其余字段见ScheduleItem
 */
public class CalendarEvent2 extends ScheduleItem {
	public int calendarType;
	public int cycle;
	public int dataId;
	public int dataType;
	public int eventKey;
	public int eventType;
	public int flag;
	public int isRing;
	public int itemType;
	public int ringFlag;
	public int nextDay;
	public int nextHour;
	public int nextLeap;
	public int nextMinute;
	public int nextMonth;
	public int nextYear;
	public int ringType;
	public int showDay;
	public int showMonth;
	public int showYear;
	public int source;
	public int startDay;
	public int startHour;
	public int startMinute;
	public int startMonth;
	public int startYear;
	public int subCatId;
	public int subType;
	public int syncState;
	public int type;
	public long advance;
	public long time;
	public long updateTime;
	public long advanceSeconds;
	public String data = "";
	public String nextDateText = "";
	public String otherData = "";
	public String ring = "";
	public String ringtone = "";
	public String serverId = "";
	public boolean fromRemind = false;

	/**
	 * 同一条日程的CalendarEvent2形式：开始日期即year/month/day，isNormal即calendarType
	 */
	public static CalendarEvent2 from(EcalendarTableDataBean data) {
		if (data == null) {
			return null;
		}
		CalendarEvent2 event = new CalendarEvent2();
		event.id = data.id;
		event.serverId = data.sid;
		event.lineType = data.lineType;
		event.categoryId = event.subCatId = event.subType = data.sub_catid;
		event.title = data.title;
		event.note = data.note;
		event.data = event.dataJson = data.data;
		event.otherData = data.otherData;
		event.calendarType = event.isSolar = data.isNormal;
		event.year = event.startYear = data.syear;
		event.month = event.startMonth = data.smonth;
		event.day = event.date = event.startDay = data.sdate;
		event.hour = event.startHour = data.shour;
		event.minute = event.startMinute = data.sminute;
		event.cycle = event.cycleType = data.cycle;
		event.cycleWeek = data.cycleWeek;
		event.isRing = data.isRing;
		event.ring = data.ring;
		event.advance = data.advance;
		event.flag = data.flag;
		event.time = data.time;
		event.updateTime = data.update_time;
		return event;
	}
}
