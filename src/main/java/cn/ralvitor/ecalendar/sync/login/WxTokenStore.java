/*
 * Stores WeChat login state in the private "WXToken" preferences file. parseJsonTokenAndSave reads
 * the token response JSON and does one of two things. If ApplicationManager.wx_login_type is 3 and
 * a primary openid exists, it records only a second openid. Otherwise it overwrites the primary
 * token fields and then fetches and saves the nickname through fetchUserInfo and
 * parseJsonWeixinUserInfo. The getters return "" for anything never saved.
 */
package cn.ralvitor.ecalendar.sync.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class WxTokenStore {
	public static String SETTING_PREF = "WXToken";
	public String KEY="";
	private SharedPreferences prefs;
	private Context context;
	private SharedPreferences.Editor editor;
	public static WxTokenStore wxPre;

	public static WxTokenStore getInstance(Context context){
		if(wxPre == null)
			wxPre = new WxTokenStore(context.getApplicationContext());
		return wxPre;
	}

	public WxTokenStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getToken() {
		return prefs.getString("access_token","");
	}
	
	public String getOpenId() {
		return prefs.getString("openid","");
	}

	public String getOpenIdSecond() {
		return prefs.getString("openid_second","");
	}
	
	public String getNickName(){
		return prefs.getString("nickname","");
	}
	
	public String getUnionId(){
		return prefs.getString("unionid","");
	}

	/**
	 * 解析微信来得到了accesstoken
	 * @param token
     */
	public void parseJsonTokenAndSave(String token) {
		try {
			JSONObject json = new JSONObject(token);
			// optString yields "" for an absent key, so a response without openid still goes on to
			// save an empty openid.
			String openidStr = json.optString("openid");

	        //openid不能重复保存，所以将第二个绑定的openid保存到第二个里面
			if(ApplicationManager.wx_login_type == 3) {//表示想要绑定的第二个账户
				//只有在绑定第二个的时候，去判断第一个账户是否存在
				if (!TextUtils.isEmpty(getOpenId())) {
					editor.putString("openid_second", openidStr);
					editor.commit();
					return;
				}
			}
				// Reached for a normal login, or for a second-account request when no primary
				// openid exists yet. Every field is replaced, and missing ones become "".
				String accessToken = json.optString("access_token");
				editor.putString("access_token",accessToken);
				editor.putString("expires_in", json.optString("expires_in"));
				editor.putString("openid", openidStr);
				editor.putString("unionid", json.optString("unionid"));
				editor.putString("scope", json.optString("scope"));
				editor.commit();
				// The user-info request runs on the calling thread, so this method blocks on the
				// network after the commit.
				fetchUserInfo(accessToken,openidStr);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void fetchUserInfo(String token,String openid) {
		Hashtable<String,String> params = new Hashtable<String,String>();
		params.put("access_token", token);
		params.put("openid", openid);
		String responseData = NetworkUtils.getInstance().doGetAsString("https://api.weixin.qq.com/sns/userinfo?",params);
		// An empty response skips parsing and leaves any earlier nickname in place.
		if (!TextUtils.isEmpty(responseData))
			parseJsonWeixinUserInfo(responseData);
	}
	
	
	public void parseJsonWeixinUserInfo(String info){
			try {
				JSONObject json = new JSONObject(info);
				String nickname = json.optString("nickname");
				editor.putString("nickname",nickname);
				editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * 清除所有的保存的数据
	 */
	public void clearData(){
		// Removes every key, including openid_second and nickname.
		editor.clear();
		editor.commit();
	}


}
