/*
 * Runnable posted after a failed database download: it shows the network-exception toast and then
 * calls showError on the dream activity, which it reaches through the listener.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class DownloadFailureRunnable implements Runnable {
	final MarketDownloadListener listener;

	DownloadFailureRunnable(MarketDownloadListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		CommonUtils.Toast(listener.activity.activity, listener.activity.getString(R.string.netException));
		listener.activity.showError();
	}
}
