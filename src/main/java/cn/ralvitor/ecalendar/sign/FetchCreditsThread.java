/*
 * Background thread that asks the server for the signed-in user's total credits, caches the number
 * in preferences, copies it onto the activity and signals the activity's handler with message 2.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

class FetchCreditsThread extends Thread {
	final TodayTaskActivity activity;

	FetchCreditsThread(TodayTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Hashtable<String, String> params = new Hashtable<>();
			// Hashtable rejects null values, so a null uid throws here and the catch ends the
			// thread before any request is made.
			params.put("ssy_uid", SyncManager.getInstance(activity).getUid());
			NetworkUtils.addParameter4Request(ApplicationManager.appContext, (Map) params);
			// The sign is computed after the common parameters are added and before app_sign
			// itself is put in the table.
			String sign = CommonUtils.getTheAppSign(params);
			params.put("app_sign", sign);
			String url = NetworkUtils.getInstance().doPostAsString(ApiUrls.TOTAL_CREDITS_URL, params);

			if (!TextUtils.isEmpty(url)) {
				JSONObject jsonObject = new JSONObject(url);
				int status = jsonObject.optInt("status", 0);
				if (status == 1000) {
					JSONObject data = jsonObject.optJSONObject("data");
					int totalCredit = data.optInt("total_credits", -1);
					// -1 marks a missing total_credits: the stored value is kept, yet message 2 is
					// still sent.
					if (totalCredit != -1) {
						CalendarPrefs.getInstance(activity).setUserTotalCredits(totalCredit);
						activity.totalCredits = totalCredit;
					}
					activity.handler.sendEmptyMessage(2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
