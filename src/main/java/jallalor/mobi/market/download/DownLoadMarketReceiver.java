/*
 * Reacts to package broadcasts by stamping the package's install time in the download cache
 * through DownloadCacheDatabase. For a fresh install whose stamp reports a count of exactly one,
 * it launches the app and then sends the install track URLs stored in AppPreferences through a
 * TrackUrlTask. Changed, replaced and install actions only refresh the timestamp.
 */
package jallalor.mobi.market.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 应用 安装、变更、升级的操作
 * 1、监听安装应用操作，安装完成后实现“安装成功回调”逻辑
 * 2、应用变更、升级时，更新安装时间
 *
 */

public class DownLoadMarketReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		// Broadcasts with a null or empty action fall through and do nothing.
		if (!StringUtils.isEmptyOrNull(action)) {

			if (action.equals(Intent.ACTION_PACKAGE_ADDED)) { 			// 安装应用
			
				//获取安装成功的包名
				String pkgName = intent.getData().getSchemeSpecificPart();
				
				//收到安装成功，写入时间，如果需要打开就打开。
				int updateCount = DownloadCacheDatabase.open(context).updateInstallTimeToCache(pkgName, System.currentTimeMillis());
				// Launching and tracking run only when the cache update returns exactly one, so a
				// count of zero or more than one skips both.
				if (updateCount == 1) {
					Intent intentOpen = context.getPackageManager().getLaunchIntentForPackage(pkgName);
					if(intentOpen != null){													//若该应用有被定义为可启动的Activity，则根据对应的包名与类别找到改Activity(一般是应用中的第一个界面)
						try {
							// A receiver's context is not an Activity, so starting an activity
							// from it requires FLAG_ACTIVITY_NEW_TASK; a failed start is only
							// logged and tracking still proceeds.
							intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intentOpen);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Tracking sits inside the launch-intent check, so a package without a
						// launchable activity never sends its track URLs. The stored value is
						// parsed as a JSON array, e.g. ["u1","u2"] becomes a two-element list;
						// malformed JSON is logged and skipped.
						String trackUrls = AppPreferences.getInstance(context).getInstallTrackUrls(pkgName);
						if (!TextUtils.isEmpty(trackUrls)) {
							JSONArray trackUrlsList;
							try {
								trackUrlsList = new JSONArray(trackUrls);
								if (trackUrlsList.length() > 0) {
									
									ArrayList<String> urlStrings = new ArrayList<String>();
									for(int i = 0; i < trackUrlsList.length(); i++){
										String url = trackUrlsList.optString(i);
										urlStrings.add(url);
									}
									
									MLog.d("DownloadStatusAsyncTask 安装成功回调");
									TrackUrlTask mTrackUrlTask = new TrackUrlTask();
									mTrackUrlTask.setTrackUrls(urlStrings);
									mTrackUrlTask.execute();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}

			} else if (action.equals(Intent.ACTION_PACKAGE_CHANGED)) {		// 应用变更

				// The package name is the data URI's scheme-specific part, e.g.
				// package:com.example.app gives com.example.app.
				String pkgName = intent.getData().getSchemeSpecificPart();
				DownloadCacheDatabase.open(context).updateInstallTimeToCache(pkgName, System.currentTimeMillis());

			} else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)){		// 升级应用
				
				//获取安装成功的包名
				String pkgName = intent.getData().getSchemeSpecificPart();
				DownloadCacheDatabase.open(context).updateInstallTimeToCache(pkgName, System.currentTimeMillis());

			} else if (action.equals(Intent.ACTION_PACKAGE_INSTALL)) {		// 安装了一个新的应用程序

				//获取安装成功的包名
				String pkgName = intent.getData().getSchemeSpecificPart();
				DownloadCacheDatabase.open(context).updateInstallTimeToCache(pkgName, System.currentTimeMillis());
			
			} 
		}
	}
}
