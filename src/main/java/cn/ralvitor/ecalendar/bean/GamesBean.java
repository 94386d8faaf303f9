/*
 * Holds one app entry and moves it between local JSON text (stringToBean, beanToString) and a
 * server JSON object (parserTheJsonResult), and formats a download count for display. Both readers
 * fill the same fields. The server form gives images as an array and vercode as text, which
 * parserTheJsonResult turns into a comma-joined string and an int so that beanToString can store
 * them flat.
 */
package cn.ralvitor.ecalendar.bean;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用实体
 */
public class GamesBean {

	public int id;
	public String key = "";
	public String title = "";
	public String pkg = "";
	public String icon = "";
	public String actionUrl = "";//下载地址
	public String banner = "";
	public String size = "";
	public String desc = "";
	public String details = "";
	public String images = "";
	public String vername = "";
	public int vercode = 0;

	/**
	 * 将本地保存的JSON字符串转换为实体
	 * 
	 * @param jsonString
	 */
	public void stringToBean(String jsonString) {

		// Null or empty input leaves the fields unchanged, and a JSON error stops partway, keeping
		// the fields set before it.
		if (TextUtils.isEmpty(jsonString)) {
			return;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			// Missing keys reset fields to 0 or an empty string, unlike null input, which leaves
			// them untouched.
			this.id = jsonObject.has("id") ? jsonObject.getInt("id") : 0;
			this.key = jsonObject.has("key") ? jsonObject.getString("key") : "";
			this.title = jsonObject.has("title") ? jsonObject.getString("title") : "";
			this.pkg = jsonObject.has("pkg") ? jsonObject.getString("pkg") : "";
			this.icon = jsonObject.has("icon") ? jsonObject.getString("icon") : "";
			this.actionUrl = jsonObject.has("actionUrl") ? jsonObject.getString("actionUrl") : "";
			this.banner = jsonObject.has("banner") ? jsonObject.getString("banner") : "";
			this.size = jsonObject.has("size")?jsonObject.getString("size"):"";
			this.desc = jsonObject.has("desc")?jsonObject.getString("desc"):"";
			this.details = jsonObject.has("details")?jsonObject.getString("details"):"";
			this.images = jsonObject.has("images")?jsonObject.getString("images"):"";
			this.vername = jsonObject.has("vername")?jsonObject.getString("vername"):"";
			this.vercode = jsonObject.has("vercode")?jsonObject.getInt("vercode"):0;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将实体转换为本地保存的JSON字符串
	 */
	public String beanToString() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", this.id);
			jsonObject.put("key", this.key);
			jsonObject.put("title", this.title);
			jsonObject.put("pkg", this.pkg);
			jsonObject.put("icon", this.icon);
			jsonObject.put("actionUrl", this.actionUrl);
			jsonObject.put("banner", this.banner);
			jsonObject.put("size", this.size);
			jsonObject.put("desc",this.desc);
			jsonObject.put("details",this.details);
			jsonObject.put("images",this.images);
			jsonObject.put("vername",this.vername);
			jsonObject.put("vercode", this.vercode);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * 根据下载量数字，计算显示的下载量(以万为单位)
	 * 
	 * @param strCount
	 */
	public String calculateDownCount(String strCount) {
		// Counts of 10000 or more are shown in whole ten-thousands, rounded down, so "25000" gives
		// "2万". Smaller counts and non-numeric text are returned as given, and empty input gives
		// "0".
		String count = "0";
		if (TextUtils.isEmpty(strCount)) {
			return count;
		}
		int temp = 0;
		try {
			temp = Integer.parseInt(strCount);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return strCount;
		}
		if (temp / 10000 >= 1) {
			return (temp / 10000) + "万";
		}
		return strCount;
	}

	/**
	 * 将服务器返回的JSONObject解析到实体
	 * 
	 * @param context
	 * @param jsonObject
	 */
	public void parserTheJsonResult(Context context, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// Any exception, including a failed vercode parse, is swallowed below, so the fields after
		// the failing one keep their earlier values.
		try {
			this.id = jsonObject.has("id") ? jsonObject.getInt("id") : 0;
			this.key = jsonObject.has("key") ? jsonObject.getString("key") : "";
			this.title = jsonObject.has("title") ? jsonObject.getString("title") : "";
			this.pkg = jsonObject.has("pkg") ? jsonObject.getString("pkg") : "";
			this.icon = jsonObject.has("icon") ? jsonObject.getString("icon") : "";
			this.actionUrl = jsonObject.has("actionUrl") ? jsonObject.getString("actionUrl") : "";
			this.banner = jsonObject.has("banner") ? jsonObject.getString("banner") : "";
			this.size = jsonObject.has("size")?jsonObject.getString("size"):"";
			this.desc = jsonObject.has("desc")?jsonObject.getString("desc"):"";
			this.details = jsonObject.has("details")?jsonObject.getString("details"):"";

			if(jsonObject.has("images")){
				JSONArray array = jsonObject.getJSONArray("images");
				StringBuffer buffer = new StringBuffer();
				int length = array.length();
				// An array ["a.png","b.png"] becomes "a.png,b.png", the same flat form
				// stringToBean reads back.
				for(int i=0;i<length;i++){
					if(i>0){
						buffer.append(",");
					}
					buffer.append(array.getString(i));
				}
				this.images = buffer.toString();
			}else {
				this.images = "";
			}

            this.vername = jsonObject.has("vername")?jsonObject.getString("vername"):"";
		    if(jsonObject.has("vercode")){
		        // vercode is read as text and parsed to an int, and text that does not parse
		        // throws.
		        this.vercode = Integer.parseInt(jsonObject.getString("vercode"));
            }else{
		        this.vercode = 0;
            }
		} catch (Exception e) {

		}
	}
}
