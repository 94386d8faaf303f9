package cn.ralvitor.ecalendar.bean;

/**
 * 公共提醒的一次发生时间
 */
public class EventOccurrence {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;
	public int isLeap;
	public int daysApart;// 距今天数
	public long timeInMillis;
}
