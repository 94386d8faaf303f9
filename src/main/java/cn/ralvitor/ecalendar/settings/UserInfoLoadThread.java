/*
 * Fetches the user's profile on a background thread. It builds a request from the login data,
 * stores the raw JSON on the activity, parses it and computes stats, then signals the activity's
 * handler. With showLoading, it sends messages 3 and 1 before the request and message 2 one second
 * after the request, whether or not it failed.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

class UserInfoLoadThread extends Thread {

	final UserInfoCenterActivity activity;
	final boolean showLoading;

	UserInfoLoadThread(UserInfoCenterActivity activity, boolean showLoading) {
		this.activity = activity;
		this.showLoading = showLoading;
	}

	@Override
	public void run() {

		try {
			if (showLoading) {
				activity.handler.sendEmptyMessage(3);
				activity.handler.sendEmptyMessage(1);
			}

			Hashtable<String, String> hashtable = new Hashtable<>();
			hashtable.put("app_key", "YOUR_APP_KEY");
			hashtable.put("uid", activity.loginDataManager.getUID());
			hashtable.put("up", "ANDROID");
			hashtable.put("device", activity.loginDataManager.getloginDeviceNumber());
			hashtable.put("acctk", activity.loginDataManager.getAcctk());
			NetworkUtils.addParameter4Request(ApplicationManager.appContext, hashtable);
			NetworkUtils networkUtils = NetworkUtils.getInstance();
			activity.responseJson = networkUtils.doGetAsString(ApiUrls.USER_INFO_URL, hashtable);
			activity.userInfoData.parseJson(activity.responseJson);
			activity.computeStats();
			// Sent only after parsing and computeStats succeed; any exception skips it and leaves
			// responseJson empty.
			activity.handler.sendEmptyMessage(1000);
		} catch (Exception e) {
			activity.responseJson = "";
			e.printStackTrace();
		} finally {
			if (showLoading) {
				activity.handler.sendEmptyMessageDelayed(2, 1000L);
			}
		}
	}
}
