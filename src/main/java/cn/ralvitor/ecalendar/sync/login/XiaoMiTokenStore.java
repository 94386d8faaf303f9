/*
 * Keeps an access token, its expiry string and a nickname in the private "XiaoMiToken" preferences
 * file, with one shared Editor committing each write. The setters store the token values as given,
 * and parseJsonXiaoMiUserInfo pulls the nickname out of a user-info response.
 */
package cn.ralvitor.ecalendar.sync.login;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiTokenStore {
	public static String SETTING_PREF = "XiaoMiToken";
	private SharedPreferences prefs;
	private Context context;
	private SharedPreferences.Editor editor;
	public static XiaoMiTokenStore wxPre;

	public static XiaoMiTokenStore getInstance(Context context){
		if(wxPre == null)
			wxPre = new XiaoMiTokenStore(context.getApplicationContext());
		return wxPre;
	}

	public XiaoMiTokenStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getAccessToken() {
		return prefs.getString("AccessToken","");
	}
	
	public String getExpiresIn() {
		return prefs.getString("ExpiresIn","");
	}
	
	public String getNickName(){
		return prefs.getString("miliaoNick","");
	}
	

	/**
	 * 保存获取个人信息获得的昵称
	 * @param nickName
	 */
	public void parseJsonXiaoMiUserInfo(String nickName){
		// The argument is a whole JSON response, not a bare name. Only data.miliaoNick is saved,
		// and a response without a data object changes nothing.
		try {
			JSONObject jsonObject = new JSONObject(nickName);
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null){
				editor.putString("miliaoNick",data.optString("miliaoNick"));
				editor.commit();
			}
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

	

	/**
	 * 清除所有的保存的数据
	 */
	public void clearData(){
		// Removes the token, expiry and nickname together.
		editor.clear();
		editor.commit();
	}

	public void setAccessToken(String accessToken) {
		editor.putString("AccessToken",accessToken);
		editor.commit();
	}



	public void setExpiresIn(String expiresIn) {
		editor.putString("ExpiresIn",expiresIn);
		editor.commit();
	}
}
