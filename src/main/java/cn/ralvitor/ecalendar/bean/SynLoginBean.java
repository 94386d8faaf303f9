/*
 * Parses a login response into public string fields. The top-level status and desc are read first.
 * Then uid, acctk, is_ssy_binding and openId are read from the nested "data" value, which
 * optString turns into text and which is then parsed a second time as its own object.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SynLoginBean extends BaseBean {

	public String status="",desc="",uid="",acctk="", is_ssy_binding="",openId="";
	
	public SynLoginBean StringToBean(String jsonStr){
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			status=jsonObject.optString("status");
			desc=jsonObject.optString("desc");
			String dataStr =jsonObject.optString("data");
			// If "data" is missing or empty, the four data fields keep whatever values this
			// instance already held.
			if (!TextUtils.isEmpty(dataStr)) {
				JSONObject jsonObject2=new JSONObject(dataStr);
				uid=jsonObject2.optString("uid");
				acctk=jsonObject2.optString("acctk");
				// Unlike the other keys, a missing is_ssy_binding falls back to "1" rather than to
				// an empty string.
				is_ssy_binding=jsonObject2.optString("is_ssy_binding","1");
				openId=jsonObject2.optString("openId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public String beanToString() {
		return null;
	}

}
