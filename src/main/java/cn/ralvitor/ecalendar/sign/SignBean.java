/*
 * Parses a check-in response into a SignBean holding the streak, credit totals, next check-in
 * reward and a login URL, and supplies a cache key for it.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import org.json.JSONObject;

public class SignBean {
	public int continuousCheckinTimes;
	public int total_credits;
	public int credits;
	public int checkin_credits_next_time;
	public String loginUrl;
	public SignBean() {
	}
	public static SignBean ParsJson(String json){
		SignBean signBean=null;
		try {
			if(!TextUtils.isEmpty(json)){
				JSONObject jsonObject=new JSONObject(json);
				signBean=new SignBean();
				signBean.continuousCheckinTimes=jsonObject.optInt("continuousCheckinTimes");
				signBean.total_credits=jsonObject.optInt("total_credits");
				signBean.credits=jsonObject.optInt("credits");
				signBean.checkin_credits_next_time=jsonObject.optInt("checkin_credits_next_time");
				signBean.loginUrl=jsonObject.optString("loginUrl");
			}else{
				// Empty input throws straight into the catch below. The method then returns null,
				// as it does for malformed JSON, while missing fields become 0 or the empty
				// string.
				throw new IllegalArgumentException("signBean result is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signBean;
	}

	public static String getCacheKey() {
		return "sign_bean";
	}
}
