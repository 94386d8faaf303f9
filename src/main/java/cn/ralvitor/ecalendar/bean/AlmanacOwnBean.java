/*
 * Holds one fortune response and converts it both ways. parseJson reads "status" and a "data"
 * object with two sections. The "ttx_fortune" section holds weather and temperature values. The
 * "user_fortune" section holds a user with four fortune categories, an "Rp" list and an "info"
 * block, each filled by the json2Bean of its nested class. toJosn rebuilds the same key layout as
 * a string, but it carries no luckyAdvices and no isTodayYunShi.
 */
package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlmanacOwnBean {
	
	/**
	 * Copied from the top-level "status"; optInt makes it 0 when the key is absent or not numeric.
	 */
	public int status = 0;
	
	public TTX_fortune ttx_fortune;
	public User user;
	public ArrayList<Rp> rps = new ArrayList<Rp>();
	public Info info;
	public boolean isTodayYunShi = false;
	
	/**
	 * Fields are assigned only when their section is present, so parsing into a reused instance
	 * keeps earlier values for any missing section. A null argument leaves everything unchanged.
	 */
	public void parseJson(JSONObject jObj) {
		if (jObj == null)
			return;
		status = jObj.optInt("status");
		JSONObject dataObj = jObj.optJSONObject("data");
		if (dataObj != null) {
			JSONObject ttxFortuneObj = dataObj.optJSONObject("ttx_fortune");
			if (ttxFortuneObj != null) {
				ttx_fortune = new TTX_fortune();
				ttx_fortune.weatherDescription = ttxFortuneObj
						.optString("weatherDescription");
				ttx_fortune.temperatureScore = ttxFortuneObj
						.optInt("temperatureScore");
				ttx_fortune.temperatureDescription = ttxFortuneObj
						.optString("temperatureDescription");
				ttx_fortune.errorCode = ttxFortuneObj
						.optInt("errorCode");
				ttx_fortune.temperatureLevel = ttxFortuneObj
						.optInt("temperatureLevel",0);
			}

			JSONObject userFortuneObj = dataObj.optJSONObject("user_fortune");
			if (userFortuneObj != null) {
				JSONObject userObj = userFortuneObj.optJSONObject("user");
				if (userObj != null) {
					user = new User();
					user.score = userObj.optInt("score");
					user.sex = userObj.optString("sex");
					user.born = userObj.optString("born");
					user.username = userObj.optString("username");

					JSONObject fortuneObj = userObj.optJSONObject("fortune");
					if (fortuneObj != null) {
						JSONObject allObj = fortuneObj.optJSONObject("all");
						if (allObj != null) {
							// User already creates all four Fortune objects, so these assignments
							// replace the defaults. A category missing from the input keeps its
							// default (score 0, coordinate 0) and stays non-null.
							user.all = new User.Fortune();
							user.all.json2Bean(allObj);
						}

						JSONObject loveObj = fortuneObj.optJSONObject("love");
						if (loveObj != null) {
							user.love = new User.Fortune();
							user.love.json2Bean(loveObj);
						}

						JSONObject moneyObj = fortuneObj.optJSONObject("money");
						if (moneyObj != null) {
							user.money = new User.Fortune();
							user.money.json2Bean(moneyObj);
						}

						JSONObject caueObj = fortuneObj.optJSONObject("cause");
						if (caueObj != null) {
							user.cause = new User.Fortune();
							user.cause.json2Bean(caueObj);
						}
					}
				}

				JSONArray rpArray = userFortuneObj.optJSONArray("Rp");
				// Clearing first stops a repeated parse from appending to old entries. This runs
				// whenever user_fortune exists, so an absent "Rp" array leaves the list empty, not
				// stale.
				rps.clear();
				if (rpArray != null && rpArray.length() > 0) {
					JSONObject rpObj;
					for (int i = 0; i < rpArray.length(); i++) {
						// optJSONObject gives null for a non-object entry. Rp.json2Bean then
						// returns early and a default Rp is still added, which keeps list
						// positions aligned with array positions.
						rpObj = rpArray.optJSONObject(i);
						Rp rp = new Rp();
						rp.json2Bean(rpObj);
						rps.add(rp);
					}
				}
				JSONObject infoObj = userFortuneObj.optJSONObject("info");
				if (infoObj != null) {
					info = new Info();
					info.json2Bean(infoObj);
				}
			}
		}
	}
	
	/**
	 * "user_fortune" is always written, as an empty object when user, rps and info are all null.
	 * "ttx_fortune" is written only when it was parsed or set.
	 */
	public String toJosn(){
		String jsonStr = "";
		try {
			JSONObject mainJ = new JSONObject();
			mainJ.put("status", status);
			JSONObject dataJ = new JSONObject();
			if (ttx_fortune != null) {
				JSONObject ttx_fortune_obj = new JSONObject();
				ttx_fortune_obj.put("weatherDescription", ttx_fortune.weatherDescription);
				ttx_fortune_obj.put("temperatureScore", ttx_fortune.temperatureScore);
				ttx_fortune_obj.put("temperatureDescription", ttx_fortune.temperatureDescription);
				ttx_fortune_obj.put("errorCode", ttx_fortune.errorCode);
				ttx_fortune_obj.put("temperatureLevel", ttx_fortune.temperatureLevel);
				dataJ.put("ttx_fortune", ttx_fortune_obj);
			}
			JSONObject user_fortune_obj = new JSONObject();
			if (user != null) {
				JSONObject userObj = new JSONObject();
				userObj.put("score", user.score);
				userObj.put("sex", user.sex);
				userObj.put("born", user.born);
				userObj.put("username", user.username);
				
				JSONObject fortuneObj = new JSONObject();
				// These checks pass for every category once user exists, because User pre-creates
				// each Fortune. All four categories are therefore written, with zeros for any that
				// were never parsed.
				if (user.love != null) {
					JSONObject obj = new JSONObject();
					obj.put("score", user.love.score);
					obj.put("coordinate", user.love.coordinate);
					fortuneObj.put("love", obj);
				}
				if (user.all != null) {
					JSONObject obj = new JSONObject();
					obj.put("score", user.all.score);
					obj.put("coordinate", user.all.coordinate);
					fortuneObj.put("all", obj);
				}
				if (user.money != null) {
					JSONObject obj = new JSONObject();
					obj.put("score", user.money.score);
					obj.put("coordinate", user.money.coordinate);
					fortuneObj.put("money", obj);
				}
				if (user.cause != null) {
					JSONObject obj = new JSONObject();
					obj.put("score", user.cause.score);
					obj.put("coordinate", user.cause.coordinate);
					fortuneObj.put("cause", obj);
				}
				userObj.put("fortune", fortuneObj);
				user_fortune_obj.put("user", userObj);
			}
			
			// An empty list writes no "Rp" key, and parsing that output back again gives an empty
			// list.
			if(rps != null && rps.size() > 0){
				JSONArray rp_array = new JSONArray();
				for (int i = 0; i < rps.size(); i++) {
					Rp rp = rps.get(i);
					
					JSONObject rp_obj = new JSONObject();
					rp_obj.put("current", rp.current);
					rp_obj.put("text", rp.text);
					rp_obj.put("type", rp.type);
					JSONArray rp_value_array = new JSONArray();
					for (int j = 0; j < rp.value.size(); j++) {
						rp_value_array.put(rp.value.get(j));
					}
					rp_obj.put("value", rp_value_array);
					rp_array.put(rp_obj);
				}
				
				user_fortune_obj.put("Rp", rp_array);
			}
			
			if(info != null){
				JSONObject info_obj = new JSONObject();
				info_obj.put("wealthPosition", info.wealthPosition);
				info_obj.put("luckyFood", info.luckyFood);
				info_obj.put("description", info.description);
				info_obj.put("solar", info.solar);
				info_obj.put("luckyColor", info.luckyColor);
				info_obj.put("luckyColorUrl", info.luckyColorUrl);
				info_obj.put("proverbs", info.proverbs);
				info_obj.put("luckyAdvice", info.luckyAdvice);
				// luckyNumber is emitted only when non-empty.
				if(info.luckyNumber != null && info.luckyNumber.size() > 0){
					JSONArray number_array = new JSONArray();
					for(int i =0;i<info.luckyNumber.size();i++){
						number_array.put(info.luckyNumber.get(i));
					}
					info_obj.put("luckyNumber", number_array);
				}
				if(info.product != null){
					JSONObject product_obj = new JSONObject();
					product_obj.put("icon", info.product.icon);
					product_obj.put("link", info.product.link);
					product_obj.put("description", info.product.description);
					product_obj.put("title", info.product.title);
					info_obj.put("product", product_obj);
				}
				user_fortune_obj.put("info", info_obj);
			}
			
			dataJ.put("user_fortune", user_fortune_obj);
			mainJ.put("data", dataJ);
			jsonStr = mainJ.toString();
		} catch (Exception e) {
			jsonStr = "";
			e.printStackTrace();
		}
		return jsonStr;
	}

	/**
	 * Holds the "ttx_fortune" section. Its strings default to "" and its ints to 0.
	 */
	public static class TTX_fortune {
		public String weatherDescription = "";
		public int temperatureScore;
		public String temperatureDescription = "";
		public int errorCode;
		public int temperatureLevel;
	}

	public static class User {
		public int score;
		public String sex = "";
		public String born = "";
		public String username = "";
		public Fortune all = new Fortune();
		public Fortune love = new Fortune();
		public Fortune money = new Fortune();
		public Fortune cause = new Fortune();

		public static class Fortune {
			public int score = 0;
			public int coordinate;

			/**
			 * Missing or non-numeric keys become 0 through optInt.
			 */
			void json2Bean(JSONObject jObj) {
				if (jObj == null)
					return;
				score = jObj.optInt("score");
				coordinate = jObj.optInt("coordinate");
			}
		}
	}

	public static class Rp {
		public int current;
		public String text = "";
		public int type;
		public ArrayList<Integer> value = new ArrayList<Integer>();

		public void json2Bean(JSONObject jObj) {
			if (jObj == null)
				return;
			current = jObj.optInt("current");
			text = jObj.optString("text");
			type = jObj.optInt("type");

			// The list is replaced only when the incoming array is non-empty. An absent or empty
			// "value" keeps whatever the list held before, which is empty for a fresh Rp.
			JSONArray valueArray = jObj.optJSONArray("value");
			if (valueArray != null && valueArray.length() > 0) {
				value.clear();
				for (int i = 0; i < valueArray.length(); i++) {
					value.add(valueArray.optInt(i));
				}
			}
		}
	}

	public static class Info {
		public String wealthPosition = "";
		public ArrayList<String> luckyNumber = new ArrayList<String>();
		public String luckyFood = "";
		public String description = "";
		public String solar;
		public String luckyColor = "";
		public String luckyColorUrl = "";
		public String proverbs = "";
		public String luckyAdvice;
		public LuckyAdvices luckyAdvices;
		public static class LuckyAdvices {
			public String all = "";
			public String love = "";
			public String money = "";
			public String cause = "";
			
			public void json2Bean(JSONObject jObj){
				if(jObj == null)
					return;
				all = jObj.optString("all");
				love = jObj.optString("love");
				money = jObj.optString("money");
				cause = jObj.optString("cause");
			}
		}
		
		public Product product;

		/**
		 * As in Rp, luckyNumber is cleared only when a non-empty array arrives. product and
		 * luckyAdvices are created only when their objects are present; otherwise they keep their
		 * earlier value, which starts as null.
		 */
		void json2Bean(JSONObject jObj) {
			if (jObj == null)
				return;
			wealthPosition = jObj.optString("wealthPosition");

			JSONArray numberArray = jObj.optJSONArray("luckyNumber");
			if (numberArray != null && numberArray.length() > 0) {
				luckyNumber.clear();
				for (int i = 0; i < numberArray.length(); i++) {
					luckyNumber.add(numberArray.optString(i));
				}
			}
			luckyFood = jObj.optString("luckyFood");
			description = jObj.optString("description");
			// optString returns "" for a missing key, so solar and luckyAdvice are non-null after
			// a parse even though they start as null.
			solar = jObj.optString("solar");
			luckyColor = jObj.optString("luckyColor");
			luckyColorUrl = jObj.optString("luckyColorUrl");
			proverbs = jObj.optString("proverbs");
			luckyAdvice = jObj.optString("luckyAdvice");
			JSONObject productOjb = jObj.optJSONObject("product");
			if(productOjb != null){
				product = new Product();
				product.json2Bean(productOjb);
			}
			JSONObject advicesObj = jObj.optJSONObject("luckyAdvices");
			if (advicesObj != null) {
				luckyAdvices = new LuckyAdvices();
				luckyAdvices.json2Bean(advicesObj);
			}

		}

		public static class Product {
			public String icon = "";
			public String link = "";
			public String description = "";
			public String title = "";

			void json2Bean(JSONObject jObj) {
				if (jObj == null)
					return;
				icon = jObj.optString("icon");
				link = jObj.optString("link");
				description = jObj.optString("description");
				title = jObj.optString("title");
			}
		}
	}

}
