/*
 * Three weather page addresses, converted to and from a flat JSON object whose keys match the
 * field names.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherUrls {
	public String w_life_index_more = "";
	public String w_forecast_90 = "";
	public String w_gradual_hour = "";

	public String BeanToString() {
		try {
			JSONObject json = new JSONObject();
			json.put("w_life_index_more", w_life_index_more);
			json.put("w_forecast_90", w_forecast_90);
			json.put("w_gradual_hour", w_gradual_hour);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a put throws, so callers get "" instead of null.
		return "";
	}

	/**
	 * A missing key sets its field to "", while invalid JSON throws before any assignment and
	 * leaves all three fields unchanged.
	 */
	public void StringToBean(String jsonStr) {
		try {
			JSONObject json=new JSONObject(jsonStr);
			w_life_index_more=json.optString("w_life_index_more");
			w_forecast_90=json.optString("w_forecast_90");
			w_gradual_hour=json.optString("w_gradual_hour");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
