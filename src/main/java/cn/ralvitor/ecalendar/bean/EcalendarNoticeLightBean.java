/*
 * Adds next-occurrence fields to EcalendarTableDataBean: next date and time, a second next date
 * set, catName, jiangeDays, nextString and three boolean flags.
 */
package cn.ralvitor.ecalendar.bean;

public class EcalendarNoticeLightBean extends EcalendarTableDataBean{
	public int nextYear = 0;
	public int nextMonth = 0;
	public int nextDate = 0;
	public int nextHour;
	public int nextMinute;
	public int nextNormalYear;
	public int nextNormalMonth;
	public int nextNormalDate;

	public String catName = "";
	public int jiangeDays = 0;
	public String nextString = "";
	public boolean isMark2Tomorrow=false;
	public boolean isNextLeapMonth=false;
	public boolean isInSameYear = false;
}
