/*
 * Runs an update check on a background thread, at most once a day unless a forced check is
 * pending, and compares the server's version data with the installed app. When the server version
 * is newer it sends the data to a main-thread Handler, which shows the update dialog. CheckUpdate
 * stores the activity in a field that both the worker thread and the handler read. UpdatePrefs
 * keeps the last-check time and the pending flags between runs.
 */
package cn.ralvitor.ecalendar.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.AppStateManager;

import java.io.File;
import java.util.Date;

public class UpdateChecker {

	private Activity activity;

	public void CheckUpdate(Activity activity) {
		this.activity = activity;
		Thread thread = new Thread() {
			public void run() {
				try {
					UpdatePrefs pre = UpdatePrefs.getInstance(UpdateChecker.this.activity);
					long now = (new Date()).getTime();
					// A check runs when the stored flag asks for one or when at least 86,400,000
					// ms (one day) have passed. The time is saved before the network call, so a
					// failed fetch still waits a day unless the flag is set.
					if (pre.getIsNeedCheckUpdate() || (now - pre.getUpdateTime()) >= 1 * 24 * 60 * 60 * 1000) {
						pre.setUpdateTime(now);
						AppInfo pinfo = new AppInfo(activity);
						// 解析Xml刚更新信息
						UpdateXmlParser parser = new UpdateXmlParser();
						parser.parserXml(UpdateChecker.this.activity.getApplication(), pinfo.getPackageName());
						UpdateInfo info = parser.getResult();
						// Version names become integers by removing their dots, so "3.2.1" gives
						// 321. A name that is empty or fails to parse leaves the value at 0.
						int CvN = 0, NvN = 0;
						try {
							if (!TextUtils.isEmpty(pinfo.getVersionName().trim()))
								CvN = Integer.parseInt(pinfo.getVersionName().trim().replaceAll("\\.", ""));
						} catch (Exception e) {
						}
						try {
							if (!TextUtils.isEmpty(info.versionname))
								NvN = Integer.parseInt(info.versionname.trim().replaceAll("\\.", ""));
						} catch (Exception e) {
						}

						// An update is offered when the server code is higher, or when the codes
						// match, the names differ and the dotted-name number is larger. For
						// example, codes 50 and 50 with names "3.2.1" and "3.2.2" give 321 < 322,
						// so the update is offered.
						if (info.vesioncode > pinfo.getVersionCode() || ((info.vesioncode == pinfo.getVersionCode()) && !TextUtils.equals(info.versionname, pinfo.getVersionName()) && CvN < NvN)) {
							// The flag stays true while the installed code is below the server's
							// minimum, so later calls check again instead of waiting a day.
							pre.setIsNeedCheckUpdate(pinfo.getVersionCode() < info.low_version_code);
							pre.setIsNeedUpdateCode(info.versionname);
							handler.obtainMessage(1000, info).sendToTarget();
						} else if (info.vesioncode != 0) {
							pre.setIsNeedCheckUpdate(false);
							pre.setIsNeedUpdateCode("");
							AdManager.deleteApkPath(new File(AppConstants.apkPath));
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			};
		};

		thread.start();
	}

	/**
	 * The handler binds to the looper of the thread that creates the checker. Message 1000 carries
	 * the UpdateInfo to show.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				// The dialog is skipped when the activity is gone or finishing, or when another
				// popup is already marked as showing.
				if (activity != null && !activity.isFinishing() && !AppStateManager.getInstance().getIsShowingPop()) {
					UpdateInfo info = (UpdateInfo) msg.obj;
					if (null != info) {
						UpdateDialog updateDialog = new UpdateDialog(activity, UpdateDialog.TYPE_HOME);
						updateDialog.setUpdateBean(info);
						updateDialog.show();
					}
					break;
				}
			}
		}
	};
}
