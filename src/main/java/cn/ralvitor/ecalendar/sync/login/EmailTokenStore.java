package cn.ralvitor.ecalendar.sync.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "EmailToken" preferences file of the e-mail login; cleared when the user quits that account.
 */
public class EmailTokenStore {
	public static String SETTING_PREF = "EmailToken";
	private static EmailTokenStore emailPre;
	private SharedPreferences.Editor editor;

	public static EmailTokenStore getInstance(Context context) {
		if (emailPre == null)
			emailPre = new EmailTokenStore(context.getApplicationContext());
		return emailPre;
	}

	private EmailTokenStore(Context context) {
		editor = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE).edit();
	}

	/**
	 * 清除所有的保存的数据
	 */
	public void clearData() {
		editor.clear();
		editor.commit();
	}
}
