/*
 * Holds one praising user read from a JSON record, with the praise timestamp split once into year,
 * month, day, hour and minute so that the list rows need no date math.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import java.util.Calendar;

import org.json.JSONObject;

public class WishingPraiseUser {
	public String user_group = "";
	public String nick = "";
	public String avatar = "";
	public String userKey = "";
	/**
	 * The default of 1 holds only for objects built directly; json2Bean sets own with optInt,
	 * which gives 0 when the key is missing.
	 */
	public int own = 1;
	public long praise_time;

	public int year;
	public int month;
	public int date;
	public int hour;
	public int min;
	public static WishingPraiseUser json2Bean(JSONObject jsonObject) {
		if (jsonObject == null)
			return null;
		WishingPraiseUser wishingPraiseUser = new WishingPraiseUser();
		wishingPraiseUser.user_group = jsonObject.optString("user_group");
		wishingPraiseUser.nick = jsonObject.optString("nick");
		wishingPraiseUser.avatar = jsonObject.optString("avatar");
		wishingPraiseUser.userKey = jsonObject.optString("userKey");
		wishingPraiseUser.own = jsonObject.optInt("own");
		wishingPraiseUser.praise_time = jsonObject.optLong("praise_time");
		// Only a positive timestamp fills the date fields; otherwise they stay 0. Calendar.MONTH
		// counts from 0, so a January timestamp gives month 1, and all fields use the device's
		// default time zone.
		if(wishingPraiseUser.praise_time>0){
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(wishingPraiseUser.praise_time);
			wishingPraiseUser.year = calendar.get(Calendar.YEAR);
			wishingPraiseUser.month = calendar.get(Calendar.MONTH)+1;
			wishingPraiseUser.date = calendar.get(Calendar.DAY_OF_MONTH);
			wishingPraiseUser.hour = calendar.get(Calendar.HOUR_OF_DAY);
			wishingPraiseUser.min = calendar.get(Calendar.MINUTE);
		}
		return wishingPraiseUser;
	}
}
