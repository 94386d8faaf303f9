package cn.ralvitor.ecalendar.bean;

/**
 * 公共提醒列表的一项：在CalendarEvent之上加显示和打卡信息
 */
public class EventDetail extends CalendarEvent {
	public int noticeStatus;
	public int noticeType;
	public int punchDays;
	public int punchTarget;
	public int status;
	public int syear;
	public int smonth;
	public int sdate;
	public int shour;
	public int sminute;
	public long punchStartTime;
	public String clickMonitor = "";
	public String contentModel = "";
	public String description = "";
	public String imageUrl = "";
	public String punchRecords = "";
	public boolean isExcluded = false;
	public boolean isFirst = false;
	public boolean showPunch = false;
	public boolean showTimeLabel = false;
}
