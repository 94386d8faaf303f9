/*
 * Loads sign data for the header view off the UI thread, preferring a cached copy. It sends 1 to
 * the owner's handler before starting and 4 when done, leaving the result in owner.currentBean for
 * the handler to bind. The cache key carries the pair type, and a freshly parsed bean is stored
 * back under it.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

import cn.ralvitor.ecalendar.parser.AstroParser;
import cn.ralvitor.ecalendar.bean.AstroBean;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

class HeaderLoadThread extends Thread {
	final AstroHeaderView owner;
	final Context context;
	final int pairType;
	final String signA, signB, extra;

	HeaderLoadThread(AstroHeaderView owner, Context context, int pairType, String signA, String signB, String extra) {
		this.owner = owner;
		this.context = context;
		this.pairType = pairType;
		this.signA = signA;
		this.signB = signB;
		this.extra = extra;
	}

	@Override
	public void run() {
		owner.uiHandler.sendEmptyMessage(1);
		AstroParser get = new AstroParser();
		try {
			RemindCacheManager db = RemindCacheManager.open(context);
			Cursor cursor = db.getCache("AstroHeaderView_" + pairType);
			// Column 2 holds the serialized bean; a missing or empty cursor clears currentBean so
			// the check below fetches again.
			if (cursor != null && cursor.moveToFirst()){
				owner.currentBean = new AstroBean();
				owner.currentBean.stringToBean(cursor.getString(2));
			}else {
				owner.currentBean = null;
			}
			if (cursor != null){
				cursor.close();
			}
			// Refetch when nothing is cached, the statue is not 1, or the cached date and sign differ from
			// the requested ones. The sign compares case-insensitively.
			if (owner.currentBean == null || owner.currentBean.statue != 1
					||!owner.currentBean.date.equals(signA)||!owner.currentBean.type.toLowerCase().equals(signB.toLowerCase())) {
				owner.currentBean = get.Parser(context, signA, signB,extra);
				// Stored under the per-pair-type key with the current time in milliseconds.
				db.insertToCache("AstroHeaderView_" + pairType, owner.currentBean.beanToString(), new Date().getTime());
				if (pairType == 0) {
					// For pair type 0 the bean is also stored under its own cache key.
					db.insertToCache(owner.currentBean.getCacheKey(), owner.currentBean.beanToString(), new Date().getTime());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even after an exception, so the handler can close the loading dialog shown for
		// message 1 and bind currentBean, which may be null.
		owner.uiHandler.sendEmptyMessage(4);
	}
}
