package cn.ralvitor.ecalendar.bean;

import java.util.Calendar;

/**
 * 时间选择框的起止时间：start*为开始的年月日时分，end*为结束的年月日时分，isNormal为公历(1)/农历(0)，isAllDay为是否全天
 */
public class RepeatRule {
	public int startYear;
	public int startMonth;
	public int startDate;
	public int startHour;
	public int startMinute;
	public int endYear;
	public int endMonth;
	public int endDate;
	public int endHour;
	public int endMinute;
	public int isNormal;
	public boolean isAllDay;

	public RepeatRule(int year, int month, int date, int hour, int minute, long endTime, int isNormal, boolean isAllDay) {
		startYear = year;
		startMonth = month;
		startDate = date;
		startHour = hour;
		startMinute = minute;
		Calendar cal = Calendar.getInstance();
		if (endTime > 0) {
			cal.setTimeInMillis(endTime);
		} else {
			cal.set(year, month - 1, date, hour, minute);
		}
		endYear = cal.get(Calendar.YEAR);
		endMonth = cal.get(Calendar.MONTH) + 1;
		endDate = cal.get(Calendar.DAY_OF_MONTH);
		endHour = cal.get(Calendar.HOUR_OF_DAY);
		endMinute = cal.get(Calendar.MINUTE);
		this.isNormal = isNormal;
		this.isAllDay = isAllDay;
	}
}
