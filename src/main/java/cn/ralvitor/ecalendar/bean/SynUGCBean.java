package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端各类数据的条数
 */
public class SynUGCBean {
	public int status = 0;
	public int note = 0;
	public int festival = 0;
	public int event = 0;
	public int notice = 0;
	public int todo = 0;
	public int rec = 0;

	/**
	 * 读取接口返回：status及data中各类的条数，data缺省时从根节点读
	 */
	public void stringToBean(String json) {
		if (TextUtils.isEmpty(json)) {
			return;
		}
		try {
			JSONObject root = new JSONObject(json);
			status = root.optInt("status");
			JSONObject data = root.optJSONObject("data");
			if (data == null) {
				data = root;
			}
			note = data.optInt("note");
			festival = data.optInt("festival");
			event = data.optInt("event");
			notice = data.optInt("notice");
			todo = data.optInt("todo");
			rec = data.optInt("rec");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
