/*
 * Runnable posted after a successful database download: it shows the success toast, calls
 * showContent, then calls loadRecentDreams, so the recent list is requested after the content is
 * shown.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class DownloadSuccessRunnable implements Runnable {
	final MarketDownloadListener listener;

	DownloadSuccessRunnable(MarketDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		CommonUtils.Toast(listener.activity.activity, listener.activity.getString(R.string.download_success));
		listener.activity.showContent();
		listener.activity.loadRecentDreams();
	}
}
