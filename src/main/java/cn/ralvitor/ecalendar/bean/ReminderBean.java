package cn.ralvitor.ecalendar.bean;

/**
 * 通知栏提醒的数据
 */
public class ReminderBean {
	public int id = -1;
	public int lineType = 0;
	public String title = "";
	public String note = "";
}
