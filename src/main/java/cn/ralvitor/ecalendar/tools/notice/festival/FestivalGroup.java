/*
 * Parses a festival group JSON object into a display name, area, type and a list of FestivalBean2
 * cards.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FestivalGroup {
	public String disp_name;
	public int area;
	public int type;
	public ArrayList<FestivalBean2> cards = new ArrayList<FestivalBean2>();
	@SuppressWarnings("null")
	public static FestivalGroup json2Bean(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// Empty input or invalid JSON returns null, because the group is created only after the
		// object parses; a missing "cards" array returns the group with empty cards.
		FestivalGroup group = null;
		try {
			JSONObject jo = new JSONObject(json);
			group = new FestivalGroup();
			group.disp_name = jo.optString("disp_name");
			group.area = jo.optInt("area");
			group.type = jo.optInt("type");
			JSONArray ja = jo.getJSONArray("cards");
			if (ja != null) {
				for (int i = 0; i < ja.length(); i++) {
					JSONObject json2 = ja.optJSONObject(i);
					FestivalBean2 bean = FestivalBean2.json2Bean(json2);
					// Cards that FestivalBean2.json2Bean turns into null are skipped.
					if (bean != null) {
						group.cards.add(bean);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return group;
	}

}
