/*
 * Runnable that reads one dream's name, second-level category id and content from the dream
 * database into the result activity's fields, then sends message 100 to its handler.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.database.Cursor;

import cn.ralvitor.ecalendar.manager.DreamDatabase;

/**
 *  更新梦的数据
 */
class DreamResultLoader implements Runnable {
	final DreamResultActivity activity;
	final int dreamId;
	DreamResultLoader(DreamResultActivity activity, int dreamId) {
		this.activity = activity;
		this.dreamId = dreamId;
	}
	@Override
	public void run() {
        Cursor cursor = DreamDatabase.getInstance(activity).getDreamContent(dreamId);
        // If no row matches, no field changes and no message is sent. Columns are read by index,
        // so the query's column order matters.
        if (cursor != null && cursor.moveToFirst()) {
            activity.dreamName = cursor.getString(1);
            activity.categoryId2 = cursor.getInt(2);
            activity.dreamContent = cursor.getString(3);
            activity.handler.sendEmptyMessage(100);
        }
        if (cursor != null) {
            cursor.close();
        }
	}
}
