/*
 * Listens for the dream-database file download. On success it stores the new version number,
 * reloads the first-level groups and posts DownloadSuccessRunnable through runOnUiThread; on
 * failure it posts DownloadFailureRunnable. Both UI steps are skipped once the activity is
 * finishing.
 */
package cn.ralvitor.ecalendar.tools.dream;

import jallalor.mobi.market.download.DownloadTask;
import jallalor.mobi.market.download.DownloadMarketService;
import cn.ralvitor.ecalendar.common.AppPreferences;

class MarketDownloadListener implements DownloadMarketService.DownloadListener {
	final DreamActivity activity;

	MarketDownloadListener(DreamActivity activity) {
		this.activity = activity;
	}

	/**
	 * 下载成功的回调，先保存下载的版本号，再加载数据
	 */
	@Override
	public void onDownloadSuccess(String path, String url) {
		// The version is saved before the finishing check, so it is recorded even after the screen
		// has closed.
		AppPreferences.getInstance(activity).setDreamDatabaseVercode(activity.downloadInfo.data.version_id);

		if (activity.activity.isFinishing())
			return;

		activity.getFirstGroup();
		activity.runOnUiThread(new DownloadSuccessRunnable(this));
	}

	@Override
	public void onDownloadFailed(String path) {
		if (activity.activity.isFinishing())
			return;
		activity.runOnUiThread(new DownloadFailureRunnable(this));
	}

	@Override
	public void onDownloadUpdate(DownloadTask item) {
	}

	@Override
	public void onDownloadStart(String path) {
	}

	@Override
	public void onDownloadCancel(String path) {
		// Cancel falls back to the interface's default behavior.
		DownloadMarketService.DownloadListener.super.onDownloadCancel(path);
	}
}
