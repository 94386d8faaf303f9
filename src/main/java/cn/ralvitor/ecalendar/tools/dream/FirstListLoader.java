/*
 * Runnable that rebuilds the activity's first-level category list from the dream database. It then
 * sends message 100 to the activity's handler even when the list ended up empty.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;
import cn.ralvitor.ecalendar.manager.DreamDatabase;

class FirstListLoader implements Runnable {
	final DreamActivity activity;

	FirstListLoader(DreamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The list is cleared before the query and any exception is swallowed, so a failed read
		// leaves the list empty rather than stale.
		activity.categories.clear();
		try {
			Cursor cursor = DreamDatabase.getInstance(activity.activity).getDreamFirstGroup();
			if (cursor != null && cursor.moveToFirst()) {
				do {
					activity.categories.add(new NoticeCategoryBean(
							cursor.getInt(0), cursor.getString(1)));
				} while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
		}
		activity.messageHandler.sendEmptyMessage(100);
	}
}
