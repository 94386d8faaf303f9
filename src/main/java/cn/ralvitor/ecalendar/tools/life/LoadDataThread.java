package cn.ralvitor.ecalendar.tools.life;

import android.database.Cursor;

import cn.ralvitor.ecalendar.manager.RemindCacheManager;

/**
 * Reads the cached column list and parses it; with no cache only the almanac and weather
 * entries are shown.
 */
class LoadDataThread extends Thread {

	final LifeManageActivity activity;

	LoadDataThread(LifeManageActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		String json = null;
		Cursor cursor = RemindCacheManager.open(activity.context).getCache(activity.cacheKey);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				json = cursor.getString(2);
			}
			cursor.close();
		}
		activity.parseResponse(json == null ? "{}" : json);
	}
}
