/*
 * Holds a string and a list of image items and converts them to and from JSON with Gson.
 */
package cn.ralvitor.ecalendar.tools.life;

import com.google.gson.Gson;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;

public class LifeJsonBean {
	// Gson 按字段名读写 JSON
	public String b;
	public ArrayList<LifeItem.LifeImageItem> a;

	public static LifeJsonBean fromJson(String json) {
		try {
			// Malformed JSON makes this print the error and return null, so callers must check for
			// null.
			return new Gson().fromJson(json, LifeJsonBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toJson(LifeJsonBean myBean) {
		return new Gson().toJson(myBean);
	}
}
