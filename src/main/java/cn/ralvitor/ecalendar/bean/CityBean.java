/*
 * City entry for display and ordering. It holds a location flag, identifiers and cached weather
 * text.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

public class CityBean extends DragBean {
	public boolean isLocation = false ;//true为定位城市
	public String city = "";
	public String name = "";
	public String cityKey = "";
	public String city_level_Key="";
	public String weather_type = "";
	public String high_temp = "";
	public String low_temp = "";
	
	public int weather_icon ;
	public int cityId =  -1 ;
	public String country ="";
	public String prov ="";
	public String upper="";
	public long updatetime;
	public boolean isDay = true;
	public String aqi  = "";
	
	/**
	 * Maps "name" into city and "cityid" into cityKey, sets prov and country, and leaves every
	 * other field untouched. A null object throws NullPointerException.
	 */
	public CityBean newJson2Bean(JSONObject obj){
		city = obj.optString("name");
		cityKey = obj.optString("cityid");
		prov = obj.optString("prov");
		country = obj.optString("country");
		return this;
	}
}
