package cn.ralvitor.ecalendar.sync.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Persists the Baidu OAuth data in the "BaiduToken" preferences file (Baidu_access_token,
 * Baidu_uid, Baidu_uid_second, nickname).
 */
public class BaiduAuth {
	public static String SETTING_PREF = "BaiduToken";
	private static BaiduAuth baiduPre;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public static BaiduAuth getInstance(Context context) {
		if (baiduPre == null)
			baiduPre = new BaiduAuth(context.getApplicationContext());
		return baiduPre;
	}

	private BaiduAuth(Context context) {
		prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Missing keys come back as "", never null.
	 */
	public HashMap<String, String> getTokenFromShare() {
		HashMap<String, String> re = new HashMap<>();
		re.put("Baidu_access_token", prefs.getString("Baidu_access_token", ""));
		re.put("Baidu_uid", prefs.getString("Baidu_uid", ""));
		re.put("Baidu_uid_second", prefs.getString("Baidu_uid_second", ""));
		re.put("Baidu_user_name", prefs.getString("Baidu_user_name", ""));
		return re;
	}

	public String getNickName() {
		return prefs.getString("Baidu_user_name", "");
	}

	/**
	 * 清除所有的保存的数据
	 */
	public void clearData() {
		editor.clear();
		editor.commit();
	}
}
