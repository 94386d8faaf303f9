/*
 * Helpers for calendar notices. getFestivalOrNlStr picks a label of up to four characters for one
 * date from the month data cached in ApplicationManager, or returns "" when nothing is cached.
 * reCheckSidValid and readData2FestivalBean each read one row by id through
 * CalendarDataManager.getOneDataFromEcalendarTableData: the first only fills in sid and isSyn, the
 * second copies every column into a FestivalDataBean.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class NoticeUtils {
	public static String getFestivalOrNlStr(Context context, int year, int month, int day) {
		if (day <= 0)
			return "";
		try {
			List<String> specialFeast = Arrays.asList(context.getResources().getStringArray(R.array.special_show_list));
			// The cache key is the year followed by CommonUtils.intTo2String(month), joined as
			// strings.
			String key = year + CommonUtils.intTo2String(month);
			Hashtable<String, ArrayList<CnDayBean>> longPageData = ApplicationManager.getInstance().getMainPageData();
			if (longPageData != null && !longPageData.isEmpty()) {
				ArrayList<CnDayBean> listg = longPageData.get(key);
				if (listg != null && !listg.isEmpty()) {
					// Days are 1-based, so the list is indexed with day - 1; a day past the end of
					// the list throws, and the outer catch returns "".
					CnDayBean item = listg.get(day - 1);
					JSONObject festival_json = item.getFestivalShortStringAndType(false);
					// The default of 999 stays when festival_json is null, but festivalName is
					// also null then; a sub_catid of 998 leaves festivalName null too, so such a
					// day falls through to the fallbacks below.
					int festival_type = 999;
					String festivalName = null;
					try {
						if (festival_json != null) {
							festival_type = festival_json.getInt("sub_catid");
							if (festival_type != 998) {
								festivalName = festival_json.optString("title");
								// Titles longer than four characters are replaced by their
								// FestivalTable.fesDatas entry when one exists.
								if (festivalName.length() > 4 && FestivalTable.fesDatas.containsKey(festivalName)) {
									festivalName = FestivalTable.fesDatas.get(festivalName);
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Precedence: a name listed in special_show_list wins even over jieQi; any
					// other festival name survives only when its type is 999; after that come
					// jiuOrFu and chinaDate_str.
					if (specialFeast.contains(festivalName) && !StringUtils.isEmptyOrNull(festivalName)) {
						// 节日不做修改
					} else if (!TextUtils.isEmpty(item.jieQi)) {
						festivalName = item.jieQi;
					} else if (festival_type == 999 && !TextUtils.isEmpty(festivalName)) {
						// 保留节日名称
					} else if (!TextUtils.isEmpty(item.jiuOrFu)) {
						festivalName = item.jiuOrFu;
					} else {
						festivalName = item.chinaDate_str;
					}
					if (!TextUtils.isEmpty(festivalName) && festivalName.length() > 4) {
						festivalName = festivalName.substring(0, 4);
					}

					return festivalName;
				}
			}
		} catch (Exception ie) {
			Logger.e(ie.getMessage());
		}
		return "";
	}

	public static boolean reCheckSidValid(Context context, FestivalDataBean item) {
		if (!TextUtils.isEmpty(item.sid)) {
			return true;
		}
		// Falls back to the stored row, where column 1 holds sid and column 3 holds isSyn; the
		// cursor is closed whenever one was returned.
		if (TextUtils.isEmpty(item.sid)) {
			Cursor c = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(
					Integer.valueOf(item.id + ""));
			Cursor c2 = c;
			if (c2 != null && c2.moveToFirst()) {
				if (c2.getCount() < 1) {
				} else {
					item.sid = c2.getString(1);
					item.isSyn = c2.getInt(3);
				}
			}
			if (c2 != null) {
				c2.close();
			}
		}
		// Returns true only if sid is non-empty after the lookup; when no row is found, item is
		// left unchanged and the result is false.
		return !TextUtils.isEmpty(item.sid);
	}

	public static void readData2FestivalBean(Context context, FestivalDataBean item, int id) {
		// If no row matches id, item keeps its previous values. Columns are read by fixed
		// positions 0 to 30, so the query's column order must match this sequence.
		Cursor c = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(id);
		if (c != null && c.moveToFirst()) {
			item.id = c.getInt(0);
			item.sid = c.getString(1);
			item.flag = c.getInt(2);
			item.isSyn = c.getInt(3);
			item.tx = c.getLong(4);
			item.lineType = c.getInt(5);
			// The non-greedy pattern strips each <...> tag from the title, so "<b>Tea</b>" becomes
			// "Tea".
			item.title = c.getString(6).replaceAll("<.*?>", "");
			item.note = c.getString(7);
			item.catId = c.getInt(8);
			item.isRing = c.getInt(9);
			item.ring = c.getString(10);
			item.isNormal = c.getInt(11);
			item.syear = c.getInt(12);
			item.smonth = c.getInt(13);
			item.sdate = c.getInt(14);
			item.shour = c.getInt(15);
			item.sminute = c.getInt(16);
			item.nyear = c.getInt(17);
			item.nmonth = c.getInt(18);
			item.ndate = c.getInt(19);
			item.nhour = c.getInt(20);
			item.nminute = c.getInt(21);
			item.advance = c.getLong(22);
			item.cycle = c.getInt(23);
			item.cycleWeek = c.getInt(24);
			item.data = c.getString(25);
			item.otherData = c.getString(26);
			item.time = c.getLong(27);
			item.sub_catid = c.getInt(28);
			item.format_versioncode = c.getInt(29);
			item.update_time = c.getLong(30);
			// When isNormal is 0, the start day is capped at 30, so 31 becomes 30.
			if(item.isNormal==0 && item.sdate>30){
				item.sdate = 30;
			}
			item.convert2DataBean(item.data);
			// An entry with sub_catid 1004, cycle 0 and syear 0 is given cycle 1.
			if (item.sub_catid == 1004 && item.cycle == 0 && item.syear == 0) {
				item.cycle = 1;
			}
		}
		if (c != null) {
			c.close();
		}
	}
}
