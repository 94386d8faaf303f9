package cn.ralvitor.ecalendar.bean;

import java.util.Calendar;

/**
 * 时间选择框的起止时间：a-e为开始的年月日时分，f-j为结束的年月日时分，k为重复类型，l为是否全天
 */
public class RepeatRule {
	public int a;
	public int b;
	public int c;
	public int d;
	public int e;
	public int f;
	public int g;
	public int h;
	public int i;
	public int j;
	public int k;
	public boolean l;

	public RepeatRule(int year, int month, int date, int hour, int minute, long endTime, int cycle, boolean isAllDay) {
		a = year;
		b = month;
		c = date;
		d = hour;
		e = minute;
		Calendar cal = Calendar.getInstance();
		if (endTime > 0) {
			cal.setTimeInMillis(endTime);
		} else {
			cal.set(year, month - 1, date, hour, minute);
		}
		f = cal.get(Calendar.YEAR);
		g = cal.get(Calendar.MONTH) + 1;
		h = cal.get(Calendar.DAY_OF_MONTH);
		i = cal.get(Calendar.HOUR_OF_DAY);
		j = cal.get(Calendar.MINUTE);
		k = cycle;
		l = isAllDay;
	}
}
