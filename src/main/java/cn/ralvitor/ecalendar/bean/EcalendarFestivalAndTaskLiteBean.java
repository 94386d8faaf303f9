/*
 * Carries a festival or task entry with two sets of date-time fields plus repeat settings, and
 * round-trips it through a flat JSON object whose keys match the field names. beanToString writes
 * every field; stringToBean reads them back in the same order.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

public class EcalendarFestivalAndTaskLiteBean {
	public int id=-1;
	public boolean isFestival=true;
	public String title="";
	public String content="";
	public int year;
	public int month;
	public int date;
	public int hour;
	public int minute;
	public int nyear;
	public int nmonth;
	public int ndate;
	public int nhour;
	public int nminute;
	public int festivalType=0;
	public int normalOrChina=0;//公历或农历
	public int cycle=0;//重复周期
	public int cycleweek=0;//重复的星期
	/**
	 * Any exception from put is swallowed, and whatever was added so far is still serialized.
	 */
	public String beanToString(){
		JSONObject obj=new JSONObject();
		try {
			obj.put("id", id);
			obj.put("isFestival", isFestival);
			obj.put("title", title);
			obj.put("content", content);
			obj.put("year", year);
			obj.put("month", month);
			obj.put("date", date);
			obj.put("hour", hour);
			obj.put("minute", minute);
			obj.put("nyear", nyear);
			obj.put("nmonth", nmonth);
			obj.put("ndate", ndate);
			obj.put("nhour", nhour);
			obj.put("nminute", nminute);
			obj.put("festivalType", festivalType);
			obj.put("normalOrChina", normalOrChina);
			obj.put("cycle", cycle);
			obj.put("cycleweek", cycleweek);
		} catch (Exception e) {
		}
		return obj.toString();
	}
	public void stringToBean(String json){
		// Null or empty input leaves the bean unchanged.
		if(json!=null&&!json.equals("")){
			try {
				JSONObject obj=new JSONObject(json);
				// getInt and the other getters throw on a missing or mistyped key, and the empty
				// catch then stops reading: fields before the failing key take new values and
				// later ones keep old ones. Example: a string without "content" updates only id,
				// isFestival and title.
				id=obj.getInt("id");
				isFestival=obj.getBoolean("isFestival");
				title=obj.getString("title");
				content=obj.getString("content");
				year=obj.getInt("year");
				month=obj.getInt("month");
				date=obj.getInt("date");
				hour=obj.getInt("hour");
				minute=obj.getInt("minute");
				nyear=obj.getInt("nyear");
				nmonth=obj.getInt("nmonth");
				ndate=obj.getInt("ndate");
				nhour=obj.getInt("nhour");
				nminute=obj.getInt("nminute");
				festivalType=obj.getInt("festivalType");
				normalOrChina=obj.getInt("normalOrChina");
				cycle=obj.getInt("cycle");
				cycleweek=obj.getInt("cycleweek");
			} catch (Exception e) {
			}
		}
	}
}
