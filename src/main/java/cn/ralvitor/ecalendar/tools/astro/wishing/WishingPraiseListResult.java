/*
 * Turns the praise list response into a WishingPraiseListResult. desc, status and version come
 * from the top level, while last_read_time, last_time, page_size and the records come from the
 * nested "data" object, each record parsed by WishingPraiseUser.json2Bean.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishingPraiseListResult {

	public String desc;
	public int status;
	public int version;
	public long last_read_time; //上次读取的时间点
	public long last_time;
	public int page_size;
	public ArrayList<WishingPraiseUser> wishingPraiseUserBeans = new ArrayList<>();

	/**
	 * Empty input, or a string that is not a JSON object, yields null. Without a "data" object the
	 * result keeps zero times, a zero page size and an empty list.
	 */
	public static WishingPraiseListResult json2Bean(String result){
		if (TextUtils.isEmpty(result))
			return null;
		WishingPraiseListResult wishing_praise_list_result = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			wishing_praise_list_result = new WishingPraiseListResult();
			wishing_praise_list_result.desc = jsonObject.optString("desc");
			wishing_praise_list_result.status = jsonObject.optInt("status");
			wishing_praise_list_result.version = jsonObject.optInt("version");
			JSONObject jsonObjectData = jsonObject.optJSONObject("data");
			if(jsonObjectData!=null){
				wishing_praise_list_result.last_read_time = jsonObjectData.optLong("last_read_time");
				wishing_praise_list_result.last_time = jsonObjectData.optLong("last_time");
				wishing_praise_list_result.page_size = jsonObjectData.optInt("page_size");
				JSONArray wishingPraiseUserArray = jsonObjectData.optJSONArray("records");
				if (wishingPraiseUserArray != null) {
					for (int i = 0; i < wishingPraiseUserArray.length(); i++) {
						// optJSONObject gives null for an entry that is not an object, such as a
						// number, and WishingPraiseUser.json2Bean then returns null, so that entry
						// is skipped.
						WishingPraiseUser wishingPraiseUser = WishingPraiseUser.json2Bean(wishingPraiseUserArray.optJSONObject(i));
						if (wishingPraiseUser != null) {
							wishing_praise_list_result.wishingPraiseUserBeans.add(wishingPraiseUser);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wishing_praise_list_result;
	}
}
