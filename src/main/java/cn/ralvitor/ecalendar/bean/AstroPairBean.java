/*
 * Parses a compatibility result. The nested "pair_doc" and "secret_way" objects are flattened into
 * top-level string fields, and "exponent" becomes its own object, created only when present.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

/**
 * 星座配对实体
 */
public class AstroPairBean {

	public String url = "";
	public Exponent exponent;
	public String message = "";
	public String love = "";
	public String star = "";
	public String fashion = "";
	public String dress = "";
	public String honey = "";

	/**
	 * A null jObj throws inside the try and is logged. Fields parsed before a failure stay set.
	 */
	public void parseJson(JSONObject jObj) {
		try {
			url = jObj.optString("url");
			JSONObject exponentObj = jObj.optJSONObject("exponent");
			if (exponentObj != null) {
				exponent = new Exponent();
				exponent.love = exponentObj.optString("love");
				exponent.auo = exponentObj.optString("auo");
				exponent.wed = exponentObj.optString("wed");
				exponent.kinship = exponentObj.optString("kinship");
			}

			// The "love" here fills the text field love, not exponent.love, which comes from the
			// "exponent" object.
			JSONObject pairObj = jObj.optJSONObject("pair_doc");
			if (pairObj != null) {
				message = pairObj.optString("message");
				love = pairObj.optString("love");
				star = pairObj.optString("star");
			}

			JSONObject wayObj = jObj.optJSONObject("secret_way");
			if (wayObj != null) {
				fashion = wayObj.optString("fashion");
				dress = wayObj.optString("dress");
				honey = wayObj.optString("honey");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class Exponent {
		public String love = "";
		public String auo = "";
		public String wed = "";
		public String kinship = "";
	}
}
