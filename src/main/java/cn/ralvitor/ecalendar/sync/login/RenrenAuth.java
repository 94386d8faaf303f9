package cn.ralvitor.ecalendar.sync.login;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Persists the Renren OAuth data in the "RenrenToken" preferences file; the keys are the ones the
 * callers read from it directly (Ren_access_token, Ren_user_id, Ren_user_id_second).
 */
public class RenrenAuth {
	public static String SETTING_PREF = "RenrenToken";
	private static RenrenAuth renrenPre;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public static RenrenAuth getInstance(Context context) {
		if (renrenPre == null)
			renrenPre = new RenrenAuth(context.getApplicationContext());
		return renrenPre;
	}

	private RenrenAuth(Context context) {
		prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Missing keys come back as "", never null.
	 */
	public HashMap<String, String> getTokenFromShare() {
		HashMap<String, String> re = new HashMap<>();
		re.put("Ren_access_token", prefs.getString("Ren_access_token", ""));
		re.put("Ren_user_id", prefs.getString("Ren_user_id", ""));
		re.put("Ren_user_id_second", prefs.getString("Ren_user_id_second", ""));
		re.put("Ren_user_name", prefs.getString("Ren_user_name", ""));
		return re;
	}

	public String getNickName() {
		return prefs.getString("Ren_user_name", "");
	}

	/**
	 * 清除所有的保存的数据
	 */
	public void clearData() {
		editor.clear();
		editor.commit();
	}
}
