/*
 * Adds isShowDate, doing_type, content_model and image_url to the public notice bean.
 */
package cn.ralvitor.ecalendar.bean;

public class ECalendarMinePublicNoticeBean extends ECalendarPublicNoticeBean{
	public boolean isShowDate=false;
	public int doing_type=0;
	public String content_model="";
	public String image_url="";
}
