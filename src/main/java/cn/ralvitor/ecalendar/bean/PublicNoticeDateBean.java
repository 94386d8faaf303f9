/*
 * Holds date and time parts, a timestamp, a leap-month flag and a day count.
 */
package cn.ralvitor.ecalendar.bean;

public class PublicNoticeDateBean {
	public int syear;
	public int smonth;
	public int sdate;
	public int shour;
	public int sminute;
	public int sSecond;
	public long time;
	public int isLeapMonth; // 是否是闰月
	public int days = 0; // 天数
}
