package cn.ralvitor.ecalendar.tools.astro;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

import cn.ralvitor.ecalendar.api.AstroDataFetcher;
import cn.ralvitor.ecalendar.bean.AstroData;
import cn.ralvitor.ecalendar.manager.CacheDatabase;

/**
 * Loads header data off the main thread, cache first. Message 4 is always sent at the end, even
 * after an exception, so the dialog closes.
 */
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
		owner.handler.sendEmptyMessage(1);
		AstroDataFetcher get = new AstroDataFetcher();
		try {
			CacheDatabase db = CacheDatabase.getInstance(context);
			Cursor cursor = db.query("AstroHeaderView_" + pairType);
			if (cursor != null && cursor.moveToFirst()){
				owner.astroData = new AstroData();
				owner.astroData.parseData(cursor.getString(2));
			}else {
				owner.astroData = null;
			}
			if (cursor != null){
				cursor.close();
			}
			// Refetch when nothing is cached, the status is not 1, or the cached signs differ from
			// the requested ones. signB compares case-insensitively.
			if (owner.astroData == null || owner.astroData.status != 1
					||!owner.astroData.signA.equals(signA)||!owner.astroData.signB.toLowerCase().equals(signB.toLowerCase())) {
				owner.astroData = get.fetch(context, signA, signB,extra);
				db.insert("AstroHeaderView_" + pairType, owner.astroData.toJsonString(), new Date().getTime());
				// Only pairType 0 also stores the result under the data's own key.
				if (pairType == 0) {
					db.insert(owner.astroData.getKey(), owner.astroData.toJsonString(), new Date().getTime());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.handler.sendEmptyMessage(4);
	}
}
