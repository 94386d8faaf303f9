package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.common.d.BaseRequest;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 检查更新的监听器
 * 没有数据或强制更新时直接下载，否则有新版本时提示
 */
class DownloadCheckCallback implements BaseRequest.RecommendLoadCallback {
	final DreamActivity activity;
	final boolean forceUpdate;
	DownloadCheckCallback(DreamActivity activity, boolean forceUpdate) {
		this.activity = activity;
		this.forceUpdate = forceUpdate;
	}
	@Override
	public void onCacheLoaded(Object obj) {
	}
	@Override
	public void onFailed(Object obj) {
		// Does nothing once the activity is finishing, so no toast or view change reaches a
		// closing screen.
		if (activity.context.isFinishing()) return;
		// The failure toast and failed state appear only while loadState is 0.
		if (activity.loadState == 0) {
			CommonUtils.showToast(activity.context,
					activity.getString(R.string.download_failed));
			activity.showLoadFailed();
		}
	}
	@Override
	public void onFinished(Object obj) {
	}
	@Override
	public void onProgress(Object obj) {
	}
	@Override
	public void onStart() {
	}
	@Override
	public void onSucceeded(Object obj) {
		if (activity.context.isFinishing())
			return;
		int localVersion = activity.versionStore.getVersion();
		// With loadState 0 or a forced update the download starts at once; otherwise the dialog
		// shows only for a newer server version, e.g. 5 against local 4.
		if (activity.loadState == 0 || forceUpdate == true) {
			activity.startDownload();
		} else if (activity.downloadInfo.data.version_id > localVersion) {
			activity.showDownloadDialog();
		}
	}
}
