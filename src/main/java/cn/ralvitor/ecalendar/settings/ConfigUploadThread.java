/*
 * Sends one configuration key/value pair to the server on its own thread. run collects the
 * platform, device and access token from SyncManager, adds the shared request parameters, then
 * signs the table and sends it as a GET to the config upload URL.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.Hashtable;

class ConfigUploadThread extends Thread{

	final String key;
	final String value;
	final SettingsSaver owner;

	ConfigUploadThread(SettingsSaver owner, String key, String value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	public void run() {
		super.run();
		SyncManager sm = SyncManager.getInstance(ApplicationManager.appContext);
		// Hashtable rejects null values with a NullPointerException, so a null key, value, device
		// or token ends the thread here.
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("up", "ANDROID");
		params.put("device", sm.getDevice());
		params.put("acctk", sm.getAccessToken());
		params.put("key", key);
		params.put("configValue", value);
		NetworkUtils.addParameter4Request(ApplicationManager.appContext,params);
		// The signature is computed last so it covers every parameter added above.
		params.put("app_sign", CommonUtils.getTheAppSign(params));
		NetworkUtils.getInstance().doGetAsString(ApiUrls.UPLOAD_CONFIG_URL, params);
	}
}
