/*
 * Receives the outcome of the download-info check and decides the next step. In first-download
 * mode, or when forced, it downloads the database at once; otherwise it offers an update only if
 * the server version is newer than the stored one. Failures are shown only in first-download mode.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.AppPreferences;

/**
 * 检查更新的监听器
 * 没有数据或强制更新时直接下载，否则有新版本时提示
 */
class DownloadCheckCallback implements BaseDataTask.DataCallback {
	final DreamActivity activity;
	final boolean forceUpdate;
	DownloadCheckCallback(DreamActivity activity, boolean forceUpdate) {
		this.activity = activity;
		this.forceUpdate = forceUpdate;
	}
	@Override
	public void onReturnNull(Object obj) {
	}
	@Override
	public void onFail(Object obj) {
		// No UI work is done once the activity is finishing.
		if (activity.activity.isFinishing()) return;
		if (activity.initMode == activity.modeFirstDownload) {
			CommonUtils.Toast(activity.activity,
					activity.getString(R.string.download_failed));
			activity.showError();
		}
	}
	@Override
	public void onPullFail(Object obj) {
	}
	@Override
	public void onTaskCancel() {
	}
	@Override
	public void onStart(Object obj) {
	}
	@Override
	public void onSuccess(Object obj) {
		if (activity.activity.isFinishing())
			return;
		// Example: stored version 3 and server version_id 5 shows the update dialog, while an
		// equal or lower server version shows nothing.
		int localVersion = AppPreferences.getInstance(activity.activity).getDreamDatabaseVercode();
		if (activity.initMode == activity.modeFirstDownload || forceUpdate == true) {
			activity.downloadDreamDatabase();
		} else if (activity.downloadInfo.data.version_id > localVersion) {
			activity.showUpdateDialog();
		}
	}
}
