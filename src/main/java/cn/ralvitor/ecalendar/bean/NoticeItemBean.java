package cn.ralvitor.ecalendar.bean;

/**
 * 提醒列表的一项
 */
public class NoticeItemBean {
	public int id = -1;
	public int subCatId = 0;
	public int nextYear;
	public int nextMonth;
	public int nextDate;
	public int showYear;
	public int showMonth;
	public int showDate;
}
