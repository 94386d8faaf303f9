package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

/**
 * Fetches the column list from url, caches it and parses it (msgLoad), or hands the answer to
 * the handler under what.
 */
class FetchThread extends Thread {

	final LifeManageActivity activity;
	final String url;
	final int what;

	FetchThread(LifeManageActivity a, String url, int what) {
		activity = a;
		this.url = url;
		this.what = what;
	}

	@Override
	public void run() {
		String json = NetworkUtils.getInstance().doGetAsString(url);
		if (TextUtils.isEmpty(json)) {
			activity.handler.sendEmptyMessage(activity.msgError);
		} else if (what == activity.msgLoad) {
			RemindCacheManager.open(activity.context).insertToCache(activity.cacheKey, json, System.currentTimeMillis());
			activity.parseResponse(json);
		} else {
			activity.handler.obtainMessage(what, json).sendToTarget();
		}
	}
}
