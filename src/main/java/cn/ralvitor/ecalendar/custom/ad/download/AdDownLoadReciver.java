/*
 * Records install times for packages in the download cache database when the system sends package
 * broadcasts. An added package is handled further only when exactly one cached row matches it. In
 * that case the receiver launches the app if it has a launch intent and sends any install track
 * URLs saved in preferences for that package. It then deletes the cache row. Changed, replaced and
 * install actions only refresh the cached install time.
 */
package cn.ralvitor.ecalendar.custom.ad.download;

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

import jallalor.mobi.market.download.DownloadCacheDatabase;
import jallalor.mobi.market.download.TrackUrlTask;
import cn.ralvitor.ecalendar.common.MLog;

public class AdDownLoadReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            String action = intent.getAction();
            if (StringUtils.equals(android.content.Intent.ACTION_PACKAGE_ADDED, action) && intent.getData() != null) {
                // The package name is the scheme-specific part of the package: data URI, so
                // package:com.example.app yields com.example.app.
                String packageName = intent.getData().getSchemeSpecificPart();
                final DownloadCacheDatabase db = DownloadCacheDatabase.open(context);
                int updateNum = db.updateInstallTimeToCache(packageName, System.currentTimeMillis());
                // Only a single matching cached row leads to the launch, reporting and cleanup
                // below. A result of 0 or more than 1 leaves the cache as the time update left it.
                if (updateNum == 1) {
                    Intent ac = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (null != ac) {
                        // A failed launch is only logged and does not stop the track URLs below
                        // from being reported.
                        try {
                            // NEW_TASK is required because the activity is started from a receiver
                            // context, not from an activity.
                            ac.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(ac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This is the JSON array string the download service saves just before
                        // opening the installer. It is only read when a launch intent exists,
                        // because this block sits inside that null check.
                        String urls =
                                AppPreferences.getInstance(context).getInstallTrackUrls(packageName);
                        if (!TextUtils.isEmpty(urls)) {
                            try {
                                JSONArray jsonArray = new JSONArray(urls);
                                if (jsonArray.length() > 0) {
                                    ArrayList<String> reportTrackList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // optString turns non-string entries into text, so every
                                        // index adds one entry to the list.
                                        reportTrackList.add(jsonArray.optString(i));
                                    }
                                    MLog.d("DownloadStatusAsyncTask 安装成功回调");
                                    TrackUrlTask trackTask = new TrackUrlTask();
                                    trackTask.setTrackUrls(reportTrackList);
                                    trackTask.execute();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // The row is deleted whether or not a launch intent was found, so a second
                    // ADDED broadcast for the same package updates 0 rows and reports nothing.
                    db.deleteOneCache(packageName);
                }
            } else if (action.equals(Intent.ACTION_PACKAGE_CHANGED)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                DownloadCacheDatabase.open(context).updateInstallTimeToCache(packageName, System.currentTimeMillis());
            } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                DownloadCacheDatabase.open(context).updateInstallTimeToCache(packageName, System.currentTimeMillis());
            } else if (action.equals(Intent.ACTION_PACKAGE_INSTALL)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                DownloadCacheDatabase.open(context).updateInstallTimeToCache(packageName, System.currentTimeMillis());
            } else if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                // 不做处理
            }
        } catch (Exception e) {
            // Every exception from the whole handler is caught and logged, so a malformed
            // broadcast never escapes onReceive.
            e.printStackTrace();
        }

    }

}
