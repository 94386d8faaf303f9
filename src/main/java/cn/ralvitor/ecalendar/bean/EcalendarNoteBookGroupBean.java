/*
 * Describes a notebook group and converts it to and from a JSON string, with rssCount and
 * authorCount nested in a separate JSON string stored under "data". beanToString rebuilds data
 * from those counts before writing it, and stringToBean reads data back and hands it to
 * stringToData. Missing keys fall back to the same defaults the fields start with.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.life.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class EcalendarNoteBookGroupBean {
	public int id = -1;
	public String sid = "";
	public int type;
	public int flag = 5;
	public int isSync = 0;
	public String labelName = "";
	public String image = "";
	public int rssCount = 0;
	public int authorCount=0;

	public int noteCount = 0;
	public int picId = -1;
	public long time = 0L;
	public JSONArray peoples;
	public int is_show = 1;// 是否显示
	public int is_notice = 1;// 是否提醒
	/**
	 * Holds a resource id, not a color value; neither beanToString nor stringToBean touches it, so
	 * it keeps its current value across a round trip.
	 */
	public int cover_bg_color = R.color.note_book_cover_default;// 颜色资源id

	public String data = "";

	/**
	 * Two groups count as the same content when labelName matches; every other field is ignored. A
	 * null argument, or a null labelName in data1, throws NullPointerException.
	 */
	public static boolean isTwoDataContentSame(EcalendarNoteBookGroupBean data1, EcalendarNoteBookGroupBean data2) {
		if (!data1.labelName.equals(data2.labelName)) {
			return false;
		}
		return true;
	}

	public String beanToString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("sid", sid);
			obj.put("flag", flag);
			obj.put("isSync", isSync);
			obj.put("labelName", labelName);
			obj.put("image", image);
			obj.put("noteCount", noteCount);
			obj.put("picId", picId);
			obj.put("time", time);
			obj.put("type", type);
			obj.put("is_show", is_show);
			obj.put("is_notice", is_notice);
			// data is refreshed from the counts here, so after serialization the field matches the
			// current rssCount and authorCount.
			data = dataToString();
			obj.put("data", data);
			// The peoples key is written only when non-null, and on reading its absence restores
			// null.
			if (peoples != null) {
				obj.put("peoples", peoples);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	public String dataToString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("rssCount", rssCount);
			obj.put("authorCount", authorCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	public void stringToBean(String json) {
		if (TextUtils.isEmpty(json)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			// The has checks give defaults for missing keys, but a present key of the wrong type
			// throws, and the catch then leaves all later fields untouched.
			id = obj.has("id") ? obj.getInt("id") : -1;
			sid = obj.has("sid") ? obj.getString("sid") : "";
			flag = obj.has("flag") ? obj.getInt("flag") : 5;
			isSync = obj.has("isSync") ? obj.getInt("isSync") : 0;
			labelName = obj.has("labelName") ? obj.getString("labelName"):"";
			image = obj.has("image")?obj.getString("image"):"";
			noteCount = obj.has("noteCount") ? obj.getInt("noteCount") : 0;
			picId = obj.has("picId") ? obj.getInt("picId") : -1;
			time = obj.has("time") ? obj.getLong("time") : 0;
			type = obj.has("type") ? obj.getInt("type") : 0;
			peoples = obj.has("peoples") ? obj.getJSONArray("peoples") : null;
			is_show = obj.has("is_show") ? obj.getInt("is_show") : 1;
			is_notice = obj.has("is_notice") ? obj.getInt("is_notice") : 1;
			data = obj.has("data") ? obj.getString("data") : "";
			stringToData(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stringToData(String json) {
		// Only null is rejected; an empty string fails JSON parsing and is caught, leaving both
		// counts unchanged, which is what happens when stringToBean finds no data key and passes
		// "".
		if (json == null) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			rssCount = obj.has("rssCount") ? obj.getInt("rssCount") : 0;
			authorCount = obj.has("authorCount") ? obj.getInt("authorCount") : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
