/*
 * Mutable record for a public notice: identity and sync state, title and note, two sets of
 * date-time fields prefixed n and s, reminder, repeat and punch settings, and a list of date
 * beans; clone gives a field-by-field copy.
 */
package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

public class ECalendarPublicNoticeBean implements Cloneable{
	public int id=-1;
	public String sid="";
	public int isSyn=0;//是否同步
	public String title="";
	public String note="";
	public int lineType=1;
	public int isNormal=1;

	public int nyear;
	public int nmonth;
	public int ndate;
	public int nhour;
	public int nminute;
	public int nSecond;
	public int syear;
	public int smonth;
	public int sdate;
	public int shour;
	public int sminute;
	public int sSecond;
	public long advance=0;
	public int cycle=0;
	public int cycleWeek=0;
	public String needShowTime="";
	public long public_notice_start_time;
	public long public_notice_stop_time;
	public long sub_time;
	public int ptpc_count;
	public int punch_circle;
	public String punch_timestamp="";
	public String act_text="";
	public int interval;
	public String remind_time_array="";
	public ArrayList<PublicNoticeDateBean> publicNoticeDateBeans=new ArrayList<>();
	public int isLeapMonth=0;
	public boolean isShowMore=false;
	public boolean isPunched=false;

	@Override
	public Object clone() {
		ECalendarPublicNoticeBean o=null;
		try {
			// Object.clone copies fields shallowly, so the copy shares the same
			// publicNoticeDateBeans list; since the class implements Cloneable the exception does
			// not occur and a copy is returned.
			o=(ECalendarPublicNoticeBean)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
}
