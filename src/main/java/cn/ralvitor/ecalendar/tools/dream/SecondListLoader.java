/*
 * Runnable that reloads the second-level categories under one first-level id from the dream
 * database. It sends message 100 when rows were found and 101 when none were.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;
import cn.ralvitor.ecalendar.manager.DreamDatabase;

/**
* 从数据库加载科目列表
 */
class SecondListLoader implements Runnable {
	final DreamSecondTabActivity activity;
	final int categoryId;

	SecondListLoader(DreamSecondTabActivity activity, int categoryId) {
		this.activity = activity;
		this.categoryId = categoryId;
	}
	@Override
	public void run() {
		// The list is cleared first, so in the 101 case it is empty rather than holding the
		// previous category's items.
		activity.categories.clear();
		Cursor cursor = DreamDatabase.getInstance(activity).getDreamSecondGroup(categoryId);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				activity.categories.add(new NoticeCategoryBean(cursor.getInt(0), cursor.getString(1)));
			} while (cursor.moveToNext());
			// 数据加载完毕
			activity.handler.sendEmptyMessage(100);
		} else {
			// 没有该分类的数据
			activity.handler.sendEmptyMessage(101);
		}
		// The cursor is closed after the message is sent, whichever branch ran.
		if (cursor != null) cursor.close();
	}
}
