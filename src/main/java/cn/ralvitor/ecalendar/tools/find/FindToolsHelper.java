/*
 * Static helpers for the tools page. They record a tapped tool in the tools-view table, find a
 * category by key, map built-in tool types to drawables, and decide whether a red dot shows, based
 * on stored dismissals. An instance only opens a CalendarDataManager for its Activity and exposes
 * it.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import java.util.ArrayList;

public class FindToolsHelper {
	private Activity activity;
	private CalendarDataManager dbManager = null;

	public FindToolsHelper(Activity activity) {
		super();
		this.activity = activity;

		dbManager = CalendarDataManager.open(activity.getApplicationContext());
	}

	/**
	 * Runs on a new thread, so the database work stays off the caller's thread. A positive id is
	 * looked up first. Failing that, an inner tool is matched by return type and inner type. Any
	 * other bean, or one with no match, is inserted as a new row. On a match, column 0 holds the
	 * row id and column 14 the click count, which is written back plus one, so 3 becomes 4.
	 */
	public static void addOrUpdateToolsHistory(final AdDex24Bean adDex24Bean){
		new Thread(){
			@Override
			public void run() {
				super.run();
				CalendarDataManager dbManager =CalendarDataManager.open(ApplicationManager.ctx);
				Cursor cursor = null;
				if (adDex24Bean.id > 0) {
					cursor = dbManager.getOneToolsViewDataByAdId(adDex24Bean.id);
				}
				if (cursor != null && cursor.moveToFirst()) {
					int rowId = cursor.getInt(0);
					int clickTime = cursor.getInt(14);
					dbManager.updateOneDataToToolsView(rowId, adDex24Bean, clickTime + 1);
					cursor.close();
				} else {
					if (cursor != null) {
						cursor.close();
					}
					if (adDex24Bean.returnType.equals("inner")) {
						Cursor c = dbManager.getOneToolsViewDataByReturnType(adDex24Bean.returnType, adDex24Bean.innerType);
						if (c != null && c.moveToFirst()) {
							int rowId = c.getInt(0);
							int clickTime = c.getInt(14);
							dbManager.updateOneDataToToolsView(rowId, adDex24Bean, clickTime + 1);
						} else {
							dbManager.inserOneDataToToolsView(adDex24Bean);
						}
						if (c != null) {
							c.close();
						}
					} else {
						dbManager.inserOneDataToToolsView(adDex24Bean);
					}
				}
			}
		}.start();
	}

	/**
	 * Returns the first category whose key equals key, or null when none does. Every category key
	 * must be non-null.
	 */
	public static ToolCategory getMoreClickBeansByKey(ArrayList<ToolCategory> beans, String key) {
		ToolCategory moreBeans = null;
		for (int i = 0; i < beans.size(); i++) {
			ToolCategory categoryBean = beans.get(i);
			if (categoryBean.key.equals(key)) {
				moreBeans = beans.get(i);
				return moreBeans;
			}
		}
		return moreBeans;
	}

	public CalendarDataManager getDbManager() {
		return dbManager;
	}
	/**
	 * Covers the built-in inner tool types. An empty or unknown type gives -1, meaning no local
	 * icon.
	 */
	public static int getResIdByInnerType(String innerType) {
		if (!TextUtils.isEmpty(innerType)) {
			if ("ETStream".equals(innerType)) {
				return R.drawable.ic_tool_fullscreen;
			} else if ("ETConstellation".equals(innerType)) {
				return R.drawable.ic_tool_horoscope;
			} else if ("ETHuangDaXian".equals(innerType)) {
				return R.drawable.ic_tool_pregnancy;
			} else if ("ETHuangLi".equals(innerType)) {
				return R.drawable.ic_tool_almanac;
			} else if ("ETNaNianJinRi".equals(innerType)) {
				return R.drawable.ic_tool_day;
			} else if ("ETGetDays".equals(innerType)) {
				return R.drawable.ic_tool_calculator;
			} else if ("ETZeRi".equals(innerType)) {
				return R.drawable.ic_tool_day_chooser;
			} else if ("ETMeli".equals(innerType)) {
				return R.drawable.ic_tool_nation_flag;
			}
		}
		return -1;
	}

	/**
	 * The dot shows only when the bean has a positive remind time, the time stored for this id on
	 * dismissal differs from it, and the clock has reached it. With a remind time of 5000, a
	 * stored 5000 hides the dot, while a stored 0 or 4000 shows it once the clock passes 5000.
	 */
	public static boolean isLifeToolsRedShow(AdDex24Bean adDex24Bean) {
		boolean isShowRed = false;
		if (adDex24Bean != null) {
			if (adDex24Bean.redRemindTime > 0) {
				long savedRemindTime = AppPreferences.getInstance(ApplicationManager.ctx).getLifeFindToolsRedIdAndTime(adDex24Bean.id);
				if (!(savedRemindTime != 0 && savedRemindTime == adDex24Bean.redRemindTime)) {
					// 该提醒时间未被记录过，且已到提醒时间时显示红点
					isShowRed = System.currentTimeMillis() >= adDex24Bean.redRemindTime;
				}
			}
		}
		return isShowRed;
	}

	/**
	 * Stops at the first bean that needs a dot; a null or empty list gives false.
	 */
	public static boolean isShowRedPoint(ArrayList<AdDex24Bean> adDex24Beans) {
		boolean isShow = false;
		if (adDex24Beans != null) {
			for (int i = 0; i < adDex24Beans.size(); i++) {
				AdDex24Bean adBean = adDex24Beans.get(i);
				isShow = isLifeToolsRedShow(adBean);
				if (isShow) {
					return true;
				}
			}
		}
		return isShow;
	}
}
