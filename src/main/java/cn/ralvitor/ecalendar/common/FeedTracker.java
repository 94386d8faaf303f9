/*
 * Reports analytics events through Umeng's MobclickAgent. Nearly every method wraps one key/value
 * pair into a map under a fixed event id such as "home", "events" or "splashscreen", and most also
 * log the pair through MLog. Methods that take an int use onEventValue, so that number is attached
 * to the event as its numeric value. Two helpers build values for callers: a JSON object with the
 * start type and start count, and a label chosen from a sub-category id.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;


public class FeedTracker {

	public static void home_start(Context context, String key, String value) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "home", map);
		MLog.d("ace", "umeng home_start--key:" + key + "---value:"
				+ value);
	}

	public static void settings_start(Context context, String key, String value) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "settings", map);
		MLog.d("ace", "umeng settings_start--key:" + key
				+ "---value:" + value);
	}

	public static void life_start(Context context, String key, String value) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "life", map);
		MLog.d("ace", "umeng life_start--key:" + key + "---value:"
				+ value);
	}

	public static void launch_start(Context context, String key, String value) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "launch", map);
		MLog.d("ace", "umeng launch_start--key:" + key + "---value:"
				+ value);
	}

	/**
	 * Widget launches are reported as the "launch" event under the fixed key "widget".
	 */
	public static void launch_from_widget_start(Context context, String value) {
		launch_start(context, "widget", value);
	}

	public static void account_start(Context context, String key, String value) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "account", map);
		MLog.d("ace", "umeng account_start--key:" + key
				+ "---value:" + value);
	}

	public static void feed_start(Context context, String key, String value,
			int num) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		// num goes to onEventValue as the event's numeric value; the log line shows only the key
		// and value.
		MobclickAgent.onEventValue(context, "feed", map, num);
		MLog.d("ace", "umeng feed_start--key:" + key + "---value:"
				+ value);
	}

	public static void events_start(Context context, String key, String value) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "events", map);
		MLog.d("ace", "umeng events_start--key:" + key
				+ "---value:" + value);
	}

	public static void events_start_ugc(Context context, String key,
			String value, String type) {
		// A null or empty value drops the event. Otherwise type is appended with no separator, so
		// value "alarm" with type "Add" is sent as "alarmAdd".
		if (TextUtils.isEmpty(value))
			return;
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value + type);
		MobclickAgent.onEvent(context, "events", map);
		MLog.d("ace", "umeng events_start--key:" + key
				+ "---value:" + value + type);
	}

	/**
	 * Sends the "feedInfinite" event without writing a log line.
	 */
	public static void feedInfo_start(Context context, String key, String value) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "feedInfinite", map);
	}

	public static void sync_start(Context context, String key, String value,
			int time) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEventValue(context, "sync", map, time);
		MLog.d("ace", "umeng sync_start--key:" + key + "---value:"
				+ value + "---duration:" + time);
	}

	/**
	 * The map always holds type "notUGC", and time is the event's numeric value.
	 */
	public static void feedReadP_start(Context context, int time) {
		HashMap<String, String> map;
		map = new HashMap<String, String>();
		map.put("type", "notUGC");
		MobclickAgent.onEventValue(context, "feedReadP", map, time);
	}

	/**
	 * Uses the same "splashscreen" event id as splash_screen_show_click, but with the fixed key
	 * "exit".
	 */
	public static void splash_screen_exit(Context context, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("exit", value);
		MobclickAgent.onEvent(context, "splashscreen", map);
		MLog.d("ace", "umeng splash_screen_exit---value:" + value);
	}

	public static void splash_screen_show_click(Context context, String key,
			String value, int duration) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEventValue(context, "splashscreen", map, duration);
		MLog.d("ace", "umeng splash_screen_show_click--key:" + key
				+ "---value:" + value);
	}

	public static void points_botton_click(Context context, String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "points", map);
		MLog.d("ace", "umeng points_botton_click" + "--key:" + key + "---value:"
				+ value);
	}
	
	public static void postDetail_tongji(Context context, String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "postdetail", map);
	}
	
	public static void message_tongji(Context context, String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, "message", map);
	}

	/**
	 * Reads the start count through the static ApplicationManager.ctx. A JSONException is only
	 * printed, so the object may come back without "start_num".
	 */
	public static JSONObject getAppStartArgsJsonObject(String startValue) {
		JSONObject object = new JSONObject();
		try {
			object.put("start_type", startValue);
			int startnum = AppPreferences
					.getInstance(ApplicationManager.ctx)
					.getStartNum();
			object.put("start_num", startnum);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object;
	}

	/**
	 * Unknown ids leave the empty string. Passed to events_start_ugc as its value, that empty
	 * string would cause the event to be skipped.
	 */
	public static String getUgcValueBySubCatid(int subCatId, String refer) {
		String ugcValue = "";
		switch (subCatId) {
		case 5001:
			ugcValue = "alarm";
			break;
		case 1000:
		case 8001:
		case 8002:
			String scheType = "schedule";
			String value = "";
			// The label becomes "scheduleAct" only when refer is JSON holding a "refer" object
			// with a non-empty "url". For example, {"refer":{"url":"x"}} gives "scheduleAct",
			// while malformed JSON or a missing url gives "schedule".
			if (!TextUtils.isEmpty(refer)) {
				try {
					JSONObject object = new JSONObject(refer);
					JSONObject objectRefer = object.optJSONObject("refer");
					if (objectRefer != null) {
						value = objectRefer.optString("url");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			if (TextUtils.isEmpty(value)) {
				scheType = "schedule";
			} else {
				scheType = "scheduleAct";
			}
			ugcValue = scheType;
			break;
		case 4001:
			ugcValue = "todo";
			break;
		// Ids 998 and 999 map to "festivalSys"; ids 1003 to 1005 map to plain "festival".
		case 998:
		case 999:
			ugcValue = "festivalSys";
			break;
		case 1003:
		case 1004:
		case 1005:
			ugcValue = "festival";
			break;
		default:
			break;
		}
		return ugcValue;
	}

}
