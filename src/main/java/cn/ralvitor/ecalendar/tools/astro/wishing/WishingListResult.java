/*
 * Turns a wish list response string into a WishingListResult that holds the top-level desc,
 * status, version, total and page, and one WishingBean for each usable element of the "data"
 * array.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishingListResult {

	public String desc;
	public int status;
	public int version;
	public int total;
	public int page;
	public ArrayList<WishingBean> wishingBeans = new ArrayList<>();

	/**
	 * Returns null for empty input or for a string that is not a JSON object, because the result
	 * is created only after that parse succeeds. Missing numbers read as 0 and a missing desc as
	 * an empty string, and any element for which WishingBean.json2Bean returns null is skipped.
	 */
	public static WishingListResult json2Bean(String result) {
		if (TextUtils.isEmpty(result))
			return null;
		WishingListResult wishing_result = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			wishing_result = new WishingListResult();
			wishing_result.desc = jsonObject.optString("desc");
			wishing_result.status = jsonObject.optInt("status");
			wishing_result.version = jsonObject.optInt("version");
			wishing_result.total = jsonObject.optInt("total");
			wishing_result.page = jsonObject.optInt("page");
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					WishingBean wishingBean = WishingBean.json2Bean(jsonArray.optJSONObject(i));
					if (wishingBean != null) {
						wishing_result.wishingBeans.add(wishingBean);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wishing_result;
	}
}
