package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 两个星座的配对结果，缓存时以toJsonString保存，parseData读回
 */
public class AstroData {
	public int status = 0;
	public String signA = "";
	public String signB = "";
	public String content = "";

	public void parseData(String json) {
		if (TextUtils.isEmpty(json)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			status = obj.optInt("status");
			signA = obj.optString("signA");
			signB = obj.optString("signB");
			content = obj.optString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String toJsonString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("status", status);
			obj.put("signA", signA);
			obj.put("signB", signB);
			obj.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 缓存键，由两个星座组成
	 */
	public String getKey() {
		return "AstroData_" + signA + "_" + signB.toLowerCase();
	}
}
