package cn.ralvitor.ecalendar.bean;

/**
 * 生日、纪念日列表的一项
 */
public class BirthdayBean {
	public int id = -1;
	public int subCatId = 0;
	public int subCategory = 0;
	public int year;
	public int month;
	public int date;
	public int hour;
	public int minute;
	public int nextYear;
	public int nextMonth;
	public int nextDate;
	public int showYear;
	public int showMonth;
	public int showDate;
	public int daysLeft;// 距下次的天数，已过为负
	public boolean isClosed = false;
}
