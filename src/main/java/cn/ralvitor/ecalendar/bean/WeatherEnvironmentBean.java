/*
 * Air quality readings, all kept as strings, with two JSON forms. The compact form uses keys k0 to
 * k7 plus aqi_zh and is handled by cma2WeatherEnvironmentBean and toCmaJsonString. The named-key
 * form is handled by toJsonString and toWeatherEnvironmentBean. The compact form carries no
 * suggest or MajorPollutants, so a compact round trip leaves those two as they were.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherEnvironmentBean {

	public String aqi = "";// aqi=98
	public String pm25 = "";// pm25=7
	public String suggest = "";// suggest=空气质量令人满意，基本无空气污染，各类人群可正常活动
	public String MajorPollutants = "";// MajorPollutants=
	public String o3 = "";// o3=79
	public String pm10 = "";// pm10=87
	public String so2 = "";// so2=4
	public String no2 = "";// no2=22
	public String time = "";// time=15时
	public String quality = "";// quality=良
	public String co = "";// co=1

	public void cma2WeatherEnvironmentBean(String cmaStr) {
		try {
			// This index-to-field mapping must match toCmaJsonString. For example,
			// {"k6":"35","k7":"50"} sets pm25 to "35" and aqi to "50", and sets every other field
			// to "".
			JSONObject jsonObject = new JSONObject(cmaStr);
			time=jsonObject.optString("k0");
			so2=jsonObject.optString("k1");
			no2=jsonObject.optString("k2");
			pm10=jsonObject.optString("k3");
			co=jsonObject.optString("k4");
			o3=jsonObject.optString("k5");
			pm25=jsonObject.optString("k6");
			aqi=jsonObject.optString("k7");
			// In this form quality comes from aqi_zh, whereas the named form reads it from
			// "quality".
			quality=jsonObject.optString("aqi_zh");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same index mapping as cma2WeatherEnvironmentBean, so WeatherHourBean can store this
	 * output and parse it back.
	 */
	public String toCmaJsonString(){
		JSONObject json = new JSONObject();
		try {
			json.put("k0", time);
			json.put("k1", so2);
			json.put("k2", no2);
			json.put("k3", pm10);
			json.put("k4", co);
			json.put("k5", o3);
			json.put("k6", pm25);
			json.put("k7", aqi);
			json.put("aqi_zh", quality);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			json.put("aqi", aqi);
			json.put("pm25", pm25);
			json.put("suggest", suggest);
			json.put("MajorPollutants", MajorPollutants);
			json.put("o3", o3);
			json.put("pm10", pm10);
			json.put("so2", so2);
			json.put("no2", no2);
			json.put("time", time);
			json.put("quality", quality);
			json.put("co", co);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Each field becomes "" when its key is absent, and invalid JSON leaves all fields unchanged.
	 */
	public void toWeatherEnvironmentBean(String resultJson){
		try {
			JSONObject json = new JSONObject(resultJson);
			aqi=json.optString("aqi");
			pm25=json.optString("pm25");
			suggest=json.optString("suggest");
			MajorPollutants=json.optString("MajorPollutants");
			o3=json.optString("o3");
			pm10=json.optString("pm10");
			so2=json.optString("so2");
			no2=json.optString("no2");
			time=json.optString("time");
			quality=json.optString("quality");
			co=json.optString("co");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
