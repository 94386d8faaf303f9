/*
 * Fetches sample pairing data off the UI thread and hands the raw response to the activity to
 * parse and cache; any failure sends message 2.
 */
package cn.ralvitor.ecalendar.tools.astro;

import cn.ralvitor.ecalendar.manager.NetworkUtils;

class PairShiliThread extends Thread {
	final AstroPairActivity activity;

	PairShiliThread(AstroPairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String result = NetworkUtils.getInstance().doGetAsString("http://api.example/api/horoscopeShili");
			activity.parseAndCache(result, true);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
