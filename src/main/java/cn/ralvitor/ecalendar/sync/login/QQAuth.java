package cn.ralvitor.ecalendar.sync.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists the QQ OAuth data (token, openid of the first and of a second bound account, nickname)
 * in the "QQToken" preferences file; the singleton holds the application context.
 */
public class QQAuth {
	public static String SETTING_PREF = "QQToken";
	private static QQAuth qqPre;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public static QQAuth getInstance(Context context) {
		if (qqPre == null)
			qqPre = new QQAuth(context.getApplicationContext());
		return qqPre;
	}

	private QQAuth(Context context) {
		prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getQQToken() {
		return prefs.getString("QQ_access_token", "");
	}

	public String getQQOpenUid() {
		return prefs.getString("QQ_openid", "");
	}

	public String getQQOpenUidSecond() {
		return prefs.getString("QQ_openid_second", "");
	}

	public String getQQUserName() {
		return prefs.getString("QQ_nickname", "");
	}

	/**
	 * 清除所有的保存的数据
	 */
	public void clearData() {
		editor.clear();
		editor.commit();
	}
}
