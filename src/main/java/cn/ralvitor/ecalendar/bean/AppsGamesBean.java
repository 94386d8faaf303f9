/*
 * Describes one app or game entry. beanToString and stringToBean round-trip the fields through a
 * JSON string that uses the same keys, with the same defaults on both sides. The Bitmap bmp lives
 * only in memory and is released by recycle. calculateDownCount formats a raw download count for
 * display.
 */
package cn.ralvitor.ecalendar.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用或游戏bean
 */
public class AppsGamesBean {
	public final static String TYPE_NATIVE = "native";
	public final static String TYPE_APK = "apk";
	public final static String TYPE_URL = "url";

	public int id;
	public String key = "";
	public String keyName = "";
	public String title = "";
	public String pkg = "";
	public String iconUrl = "";
	public String actionUrl = "";
	public String banner = "";
	public String size = "";
	public String downCount = "";
	public String desc = "";
	public String details = "";
	public String images = "";
	public String vername = "";
	public String vercode = "";
	public String returnType = "";
	public String npath = "";
	public int requireUserid = 0;
	/**
	 * Defaults to 1, the same fallback stringToBean uses when "page" is absent.
	 */
	public int page = 1;

	public Bitmap bmp;

	/**
	 * A failing put is only logged, and the keys added before it are still returned.
	 */
	public String beanToString() {
		JSONObject app_jobject = new JSONObject();
		try {
			app_jobject.put("id", id);
			app_jobject.put("key", key);
			app_jobject.put("keyName", keyName);
			app_jobject.put("title", title);
			app_jobject.put("pkg", pkg);
			app_jobject.put("iconUrl", iconUrl);
			app_jobject.put("actionUrl", actionUrl);
			app_jobject.put("banner", banner);
			app_jobject.put("size", size);
			app_jobject.put("downCount", downCount);
			app_jobject.put("desc", desc);
			app_jobject.put("details", details);
			app_jobject.put("images", images);
			app_jobject.put("vername", vername);
			app_jobject.put("vercode", vercode);
			app_jobject.put("returnType", returnType);
			app_jobject.put("npath", npath);
			app_jobject.put("page", page);
			app_jobject.put("requireUserid", requireUserid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return app_jobject.toString();
	}

	/**
	 * Null or empty input leaves the bean unchanged. Each absent key resets its field to the
	 * default shown. If a value cannot be read as the requested type, the JSONException stops the
	 * sequence, so fields already read are updated and later ones keep their old values.
	 */
	public void stringToBean(String src) {
		if (TextUtils.isEmpty(src))
			return;
		try {
			JSONObject app_jobject = new JSONObject(src);
			id = app_jobject.has("id") ? app_jobject.getInt("id") : 0;
			key = app_jobject.has("key") ? app_jobject.getString("key") : "";
			keyName = app_jobject.has("keyName") ? app_jobject.getString("keyName") : "";
			title = app_jobject.has("title") ? app_jobject.getString("title") : "";
			pkg = app_jobject.has("pkg") ? app_jobject.getString("pkg") : "";
			iconUrl = app_jobject.has("iconUrl") ? app_jobject.getString("iconUrl") : "";
			actionUrl = app_jobject.has("actionUrl") ? app_jobject.getString("actionUrl") : "";
			banner = app_jobject.has("banner") ? app_jobject.getString("banner") : "";
			size = app_jobject.has("size") ? app_jobject.getString("size") : "";
			downCount = app_jobject.has("downCount") ? app_jobject.getString("downCount") : "";
			desc = app_jobject.has("desc") ? app_jobject.getString("desc") : "";
			details = app_jobject.has("details") ? app_jobject.getString("details") : "";
			images = app_jobject.has("images") ? app_jobject.getString("images") : "";
			vername = app_jobject.has("vername") ? app_jobject.getString("vername") : "";
			vercode = app_jobject.has("vercode") ? app_jobject.getString("vercode") : "";
			returnType = app_jobject.has("returnType") ? app_jobject.getString("returnType") : "";
			npath = app_jobject.has("npath") ? app_jobject.getString("npath") : "";
			page = app_jobject.has("page") ? app_jobject.getInt("page") : 1;
			requireUserid = app_jobject.has("requireUserid") ? app_jobject.getInt("requireUserid") : 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reference is cleared only when a live bitmap was recycled here, so an already recycled
	 * bitmap stays referenced.
	 */
	public void recycle() {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
			bmp = null;
		}

	}

	/**
	 * 下载次数按万计，例如 16590427 显示为 1659万
	 */
	public String calculateDownCount(String downCount) {
		if (TextUtils.isEmpty(downCount))
			return "";
		int count;
		try {
			// A value that is not an integer, or that exceeds the int range, is returned unchanged
			// after logging.
			count = Integer.parseInt(downCount);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return downCount;
		}
		// Integer division by 10000 drops the remainder. For example, "16590427" gives 1659 and
		// returns "1659万".
		int downCounts = count / 10000;
		// Only quotients of 2 or more are shortened. "15000" gives 1 and is returned as "15000",
		// and negative counts are also returned unchanged.
		if (downCounts > 1)
			return downCounts + "万";
		return downCount;
	}
}
