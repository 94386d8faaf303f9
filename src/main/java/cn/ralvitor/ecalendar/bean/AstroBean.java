/*
 * Holds one zodiac fortune reading: four numeric scores plus text fields for luck, colour, number,
 * direction, monthly strengths and weaknesses, and a website link. beanToString writes every field
 * under its own name, and stringToBean reads those same keys back, so the two form a cache round
 * trip. getCacheKey names the slot used for that cache.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class AstroBean {
	/**
	 * Copied under the key "statue" in both directions.
	 */
	public int statue = 0;
	public int zonghe;
	public int aiqing;
	public int gongzuo;
	public int licai;

	public String date = "";
	public String type = "";
	public String jiangkang = "";
	public String xinyunyanse = "";
	public String xingyunshuzi = "";
	public String supei = "";
	public String yunshi = "";
	public String aiqingyun = "";
	public String shiyeyun = "";
	public String caiyun = "";
	public String websiteTitle = "";
	public String websiteUrl = "";
	public String kaiyunfangwei = ""; // 开运方位

	public String benyueyoushi = ""; // 本月优势
	public String benyuelieshi = ""; // 本月劣势

	public String xingyunyuefen = "";

	/**
	 * A failing put is only logged, and the keys added before it are still returned.
	 */
	public String beanToString() {
		JSONObject resultObj = new JSONObject();
		try {
			resultObj.put("statue", statue);
			resultObj.put("zonghe", zonghe);
			resultObj.put("aiqing", aiqing);
			resultObj.put("gongzuo", gongzuo);
			resultObj.put("licai", licai);
			resultObj.put("date", date);
			resultObj.put("type", type);
			resultObj.put("jiangkang", jiangkang);
			resultObj.put("xinyunyanse", xinyunyanse);
			resultObj.put("xingyunshuzi", xingyunshuzi);
			resultObj.put("supei", supei);
			resultObj.put("yunshi", yunshi);
			resultObj.put("aiqingyun", aiqingyun);
			resultObj.put("shiyeyun", shiyeyun);
			resultObj.put("caiyun", caiyun);
			resultObj.put("kaiyunfangwei", kaiyunfangwei);
			resultObj.put("benyueyoushi", benyueyoushi);
			resultObj.put("benyuelieshi", benyuelieshi);
			resultObj.put("xingyunyuefen", xingyunyuefen);
			resultObj.put("websiteTitle", websiteTitle);
			resultObj.put("websiteUrl", websiteUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultObj.toString();
	}

	/**
	 * Null input leaves the bean unchanged. Malformed text makes the JSONObject constructor throw
	 * before any field is assigned, so nothing changes. Missing keys become 0 or "" through optInt
	 * and optString.
	 */
	public AstroBean stringToBean(String json) {
		if (json != null) {
			try {
				JSONObject resultObj = new JSONObject(json);
				statue = resultObj.optInt("statue");
				zonghe = resultObj.optInt("zonghe");
				aiqing = resultObj.optInt("aiqing");
				gongzuo = resultObj.optInt("gongzuo");
				licai = resultObj.optInt("licai");
				date = resultObj.optString("date");
				type = resultObj.optString("type");
				jiangkang = resultObj.optString("jiangkang");
				xinyunyanse = resultObj.optString("xinyunyanse");
				xingyunshuzi = resultObj.optString("xingyunshuzi");
				supei = resultObj.optString("supei");
				yunshi = resultObj.optString("yunshi");
				aiqingyun = resultObj.optString("aiqingyun");
				shiyeyun = resultObj.optString("shiyeyun");
				caiyun = resultObj.optString("caiyun");
				kaiyunfangwei = resultObj.optString("kaiyunfangwei");
				benyueyoushi = resultObj.optString("benyueyoushi");
				benyuelieshi = resultObj.optString("benyuelieshi");
				xingyunyuefen = resultObj.optString("xingyunyuefen");
				websiteTitle = resultObj.optString("websiteTitle");
				websiteUrl = resultObj.optString("websiteUrl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Returns the same instance so a call can be chained with construction.
		return this;
	}

	/**
	 * 星座详情数据缓存的key
	 */
	public String getCacheKey() {
		// The key is fixed and does not depend on the bean's contents, so every AstroBean stored
		// under it shares one entry.
		return "astroBean_2";
	}
}
