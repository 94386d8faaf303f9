/*
 * Gives read access to a dream SQLite file at AppConstants.dreamDbDir + etouch_dream.db through a
 * singleton whose connection is held in a static field. Rows form a two-level tree keyed by
 * parentId, with 0 marking first-level categories; the query methods filter on id, name or
 * parentId and return Cursors the caller must close. When the file is absent or fails to open,
 * database stays null and every query returns null.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralvitor.ecalendar.common.AppConstants;

import java.io.File;

public class DreamDatabase {
	private static DreamDatabase instance = null;
	private static SQLiteDatabase database = null;

	/**
	 * Column names for the dream table; columns fixes the Cursor order of the full-row queries as
	 * id, name, parentId, desc.
	 */
	private static class DreamColumns {
		public static final String TableName = "dream";
		public static final String KEY_id = "id";
		public static final String KEY_parentId = "parentId";
		public static final String KEY_name = "name";
		public static final String Key_desc = "desc";
		public static final String columns[] = new String[] { KEY_id, KEY_name,
				KEY_parentId, Key_desc };
	}

	// 根据梦的id获取梦详细内容
	public Cursor getDreamContent(int id) {
		if (database != null) {
			Cursor cursor = database.query(DreamColumns.TableName,
					DreamColumns.columns, DreamColumns.KEY_id + "=?",
					new String[] { "" + id }, null, null, null);
			return cursor;
		}
		return null;
	}

	// 根据梦名搜索梦详细内容
	public Cursor getDreamContentByName(String name) {
		if (database != null) {
			// name is bound as the LIKE pattern unchanged, so callers add any % wildcards; the
			// parentId != 0 clause drops first-level categories from the results.
			Cursor cursor = database.query(DreamColumns.TableName,
					DreamColumns.columns, DreamColumns.KEY_name
							+ " like ? and " + DreamColumns.KEY_parentId
							+ " != ?", new String[] { name, "0" }, null, null,
					null);
			return cursor;
		}
		return null;
	}

	// 获取梦的一级分类
	public Cursor getDreamFirstGroup() {
		if (database != null) {
			Cursor cursor = database.query(DreamColumns.TableName,
					DreamColumns.columns, DreamColumns.KEY_parentId + "=?",
					new String[] { "0" }, null, null, null);
			return cursor;
		}
		return null;
	}

	// 获取梦的二级分类
	public Cursor getDreamSecondGroup(int parentId) {
		if (database != null) {
			Cursor cursor = database.query(DreamColumns.TableName,
					DreamColumns.columns, DreamColumns.KEY_parentId + "=?",
					new String[] { "" + parentId }, null, null, null);
			return cursor;
		}
		return null;
	}

	// 二级分类，列为 id、parentId、name
	public Cursor querySecondCategories(int parentId) {
		if (database != null) {
			return database.query(DreamColumns.TableName, new String[] { DreamColumns.KEY_id,
					DreamColumns.KEY_parentId, DreamColumns.KEY_name }, DreamColumns.KEY_parentId + "=?",
					new String[] { "" + parentId }, null, null, null);
		}
		return null;
	}

	// 一个分类下的梦，列为 id、parentId、desc
	public Cursor queryDreamContents(int parentId) {
		if (database != null) {
			return database.query(DreamColumns.TableName, new String[] { DreamColumns.KEY_id,
					DreamColumns.KEY_parentId, DreamColumns.Key_desc }, DreamColumns.KEY_parentId + "=?",
					new String[] { "" + parentId }, null, null, null);
		}
		return null;
	}

	public static final int DREAM_YUNFU_ID = 11;
	public static final int DREAM_BAIKE_ID = 12;

	public static boolean isDBFileExist() {
		File dbFile = new File(AppConstants.dreamDbDir + "etouch_dream.db");
		if (!dbFile.exists()) {
			return false;
		}
		return true;
	}

	private DreamDatabase(Context context) {
		boolean isDreamDBExist = new File(AppConstants.dreamDbDir
				+ "etouch_dream.db").exists();
		if (isDreamDBExist) {
			try {
				// Flags 0 is SQLiteDatabase.OPEN_READWRITE; any open error leaves database null
				// instead of propagating.
				database = SQLiteDatabase.openDatabase(AppConstants.dreamDbDir
						+ "etouch_dream.db", null, 0);
			} catch (Exception e) {
				database = null;
			}
		} else {
			database = null;
		}
	}

	/**
	 * Builds a new instance whenever there is none or the shared connection is null or closed, so
	 * a call after close() reopens the file.
	 */
	public static synchronized DreamDatabase getInstance(Context context) {
		boolean isConnection = false;
		if (database != null) {
			isConnection = database.isOpen();
		}
		if (instance == null || database == null || !isConnection) {
			instance = new DreamDatabase(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Clearing both statics makes the next getInstance build a fresh instance; exceptions from
	 * close are swallowed.
	 */
	public void close() {
		try {
			if (database != null)
				database.close();
			database = null;
			instance = null;
		} catch (Exception e) {

		}
	}
}
