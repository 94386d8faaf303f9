/*
 * One hour of forecast data, stored as JSON. beanToString writes the scalar fields and, when cma
 * is set, adds the air data in its compact k-key form. stringToBean reverses this, building a new
 * cma only when that key is present.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherHourBean {
	public String time="";
	public String wthr="";
	public String shidu="";
	public String wp = "";
	public String wd = "";
	/**
	 * 14 is the starting type and also the fallback stringToBean uses when the key is missing.
	 */
	public int type=14;
	public WeatherEnvironmentBean cma;
	public String type_desc="";
	public String hourfcUrl="";
	
	/**
	 * 把天气24小时预报数据转成Json
	 */
	public String beanToString(){
		JSONObject json = new JSONObject();
		try {
			json.put("time", time);
			json.put("wthr", wthr);
			json.put("shidu", shidu);
			json.put("wp", wp);
			json.put("wd", wd);
			json.put("type", type);
			json.put("type_desc", type_desc);
			if(null!=cma){
				// cma is stored as a JSON string rather than a nested object, which is why
				// stringToBean reads it with optString and then parses it again.
				json.put("cma", cma.toCmaJsonString());
			}
			json.put("hourfcUrl", hourfcUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	/**
	 * 把json数据转成天气24小时预报bean
	 */
	public void stringToBean(String resultStr){
		// Null or empty input returns early and leaves every field as it was.
		if(null==resultStr){
			return;
		}
		if(resultStr.equals("")){
			return;
		}
		try {
			JSONObject json = new JSONObject(resultStr);
			time=json.optString("time");
			wthr=json.optString("wthr");
			shidu=json.optString("shidu");
			wp=json.optString("wp");
			wd=json.optString("wd");
			type=json.optInt("type",14);
			type_desc=json.optString("type_desc");
			// Without a "cma" key, the existing cma reference is kept rather than cleared.
			if(json.has("cma")){
				cma=new WeatherEnvironmentBean();
				cma.cma2WeatherEnvironmentBean(json.optString("cma"));
			}
			hourfcUrl=json.optString("hourfcUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
