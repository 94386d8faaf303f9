package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.CalendarPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个广告位的广告列表
 */
public class AdCardData {
	public ArrayList<AdItem> items = new ArrayList<AdItem>();

	/**
	 * 解析广告json数组，用户关闭过的广告(CalendarPrefs.isAdEnabled为false)不加入。
	 * 空串返回null；数组格式错误时返回已解析的部分
	 */
	public static AdCardData parse(String json, CalendarPrefs prefs) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		AdCardData data = new AdCardData();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				if (obj == null) {
					continue;
				}
				AdItem item = new AdItem();
				item.parse(obj);
				if (prefs == null || prefs.isAdEnabled(item.id)) {
					data.items.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
