/*
 * Runs on a background thread to ask the server to delete the current post. It builds signed form
 * parameters, posts them to the delete-thread URL, and on status 1000 sends message 13 to the
 * activity's handler. Any exception, including a missing package entry or malformed JSON, is
 * printed, and the task ends without sending a message.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

class SubmitPostTask implements Runnable {
	final LifeDetailsActivity activity;

	SubmitPostTask(LifeDetailsActivity activity) {this.activity = activity;}

	@Override public void run() {
		try {
			JSONObject data = new JSONObject();
			data.put("acctk", activity.accountManager.getAcctk());
			data.put("up", "ANDROID");
			data.put("device", activity.accountManager.getloginDeviceNumber());
			// The auth token is the encoded JSON of the account token, the platform and the login
			// device number.
			String auth_token = CodecUtil.encode(data.toString().getBytes());
			// The device id is an MD5 of the IMEI, IMSI and MAC from app settings, concatenated in
			// that order.
			String fid = CommonUtils.getMD5((cn.ralvitor.ecalendar.common.AppSettings.getInstance(activity.context).getUserImei() + cn.ralvitor.ecalendar.common.AppSettings.getInstance(activity.context).getUserImsi() + cn.ralvitor.ecalendar.common.AppSettings.getInstance(activity.context)
				.getUserMac()).getBytes());
			PackageManager pm = activity.context.getPackageManager();
			PackageInfo pi;
			pi = pm.getPackageInfo(activity.context.getPackageName(), 0);
			String version_code = pi.versionCode + "";
			// Hashtable rejects null values with a NullPointerException, so a null from any getter
			// below, such as the UID, aborts the request through the catch.
			Hashtable<String, String> params = new Hashtable<>();
			params.put("app_key", "APP_KEY_PLACEHOLDER");
			params.put("app_ts", System.currentTimeMillis() + "");
			params.put("devid", fid);
			params.put("local_svc_version", version_code);
			params.put("auth_token", auth_token);
			params.put("uid", activity.accountManager.getUID());
			params.put("post_id", activity.postId);
			params.put("locale", "zh_CN");
			params.put("vercode", new AppInfo(activity.context.getApplicationContext()).getVersionCode() + "");
			NetworkUtils.addParameter4Request(ApplicationManager.appContext, params);
			// The signature covers every parameter added before it, including those from
			// addParameter4Request, so it must be added last.
			params.put("app_sign", CommonUtils.getTheAppSign(params));
			String response = NetworkUtils.getInstance().doPostAsString(ApiUrls.DELETE_THREAD_URL, params);
			// An empty response, or any status other than 1000, sends nothing, so the activity
			// receives no completion message.
			if (!TextUtils.isEmpty(response)) {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.optInt("status") == 1000) {
					activity.messageHandler.obtainMessage(13).sendToTarget();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
