/*
 * Holds one calendar day: its solar and lunar date fields, the festivals, public notices and
 * events attached to it, and the day's almanac and cycle values. Callers fill the date fields,
 * including isLeapMonth and the lunar strings, before adding events. addOneBean2oneDayAllData
 * reads those fields to stamp a clone of each event. For repeating items it also computes the
 * interval in days from today. getFestivalShortStringAndType picks one festival to show, and sort
 * orders events by start time.
 */
package cn.ralvitor.ecalendar.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.data.RecordDataBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class CnDayBean {
	/**
	 * Shared by every instance; it is created on first use in the lunar branch of
	 * addOneBean2oneDayAllData.
	 */
	private static CnNongLiManager mCnNongLiManager;
	public int normalYear = 0;// 公历年。
	public int normalMonth = 0;// 公历月。
	public int normalDate = 0;// 公历日。
	public String week = "";// 周几。
	public int weekPosition = 0;// 周几在日期中的位置。
	public int chinaYear = 0;// 农历年。
	public int chinaMonth = 0;// 农历月。
	public int chinaDate = 0;// 农历日。
	public String chinaYear_str = "";// 农历年，中文表示。
	public String chinaMonth_str = "";// 农历月，中文表示。
	public String chinaDate_str = "";// 农历日，中文表示。
	public String chinaYear_cyl = "";// 农历年，甲子纪年。
	public String chinaMonth_cyl = "";// 农历月，甲子纪年。
	public String chinaDate_cyl = "";// 农历日，甲子纪年。
	public int chinaYear_cyl_int;// 农历年，甲子纪年。int value.
	public int chinaMonth_cyl_int;// 农历月，甲子纪年。int value.
	public int chinaDate_cyl_int;// 农历日，甲子纪年。int value.
	public boolean isLeapMonth = false;// 是闰月。
	public String animal = "";// 生肖。
	public String jieQi = "";// 节气
	public String jiuOrFu = "";// 9或伏
	public String jiuOrFu_days = "";// 第几个9或伏
	public int openFestivalFlag = -1;// 节日判断标志。
	public ArrayList<JSONObject> festivalList = null;// 节日列表。
	public int eventNum = 0;// 事项数量。
	public int weathIconId = -1;
	public ArrayList<EcalendarTableDataBean> oneDayAllData = new ArrayList<EcalendarTableDataBean>();// 一天数据缓存
	public String yi = "";// 适宜
	public String ji = "";// 忌讳
	public int mcType = 0;// 经期类型
	public int mcCyclePosition = -1;// 经期位置
	/**
	 * Today's date, captured once when the bean is built; entries 0, 1 and 2 are passed as the
	 * start year, month and day to NoticeTimeCalculator.jianGeDays.
	 */
	private int[] todayInfo = CommonUtils.getTodayDate();
	public ArrayList<ECalendarPublicNoticeBean> oneDayPublicNoticeData = new ArrayList<ECalendarPublicNoticeBean>();
	public static final String key_id = "id";
	public static final String key_title = "title";
	public static final String key_sub_catid = "sub_catid";

	public CnDayBean(Context con) {
	}

	/**
	 * Festivals are stored as JSON objects keyed by title, sub_catid and id. The list is created
	 * on the first add. On a leap-month day a title matching 龙抬头 is dropped.
	 */
	public void add2FestivalList(String title, int sub_catid, int id) {
		if (isLeapMonth && StringUtils.containsValid("龙抬头", title)) {
			return;
		}
		if (festivalList == null) {
			festivalList = new ArrayList<JSONObject>();
		}
		JSONObject js = new JSONObject();
		try {
			js.put(key_title, title);
			js.put(key_sub_catid, sub_catid);
			js.put(key_id, id);
			festivalList.add(js);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void add2PublicNoticeList(ECalendarPublicNoticeBean ecNoticeBean) {
		// Stores the object returned by clone(), not the caller's bean.
		ECalendarPublicNoticeBean bean = (ECalendarPublicNoticeBean) ecNoticeBean.clone();
		oneDayPublicNoticeData.add(bean);
	}

	// 添加一个事件
	public void addOneBean2oneDayAllData(EcalendarTableDataBean dbean) {
		if (isLeapMonth && StringUtils.containsValid("龙抬头", dbean.title)) {
			return;
		}
		// Works on the clone, so the incoming bean's fields are not changed. The clone takes this
		// day's solar date and lunar strings, so those must be set before this call.
		EcalendarTableDataBean bean = (EcalendarTableDataBean) dbean.clone();
		bean.cnb_normalYear = normalYear;
		bean.cnb_normalMonth = normalMonth;
		bean.cnb_normalDate = normalDate;
		bean.cnb_chinaYear_cyl_str = chinaYear_cyl;
		bean.cnb_chinaMonth_str = chinaMonth_str;
		bean.nongli_date = chinaDate_str;
		bean.nyear = bean.cnb_normalYear;
		bean.nmonth = bean.cnb_normalMonth;
		bean.ndate = bean.cnb_normalDate;
		bean.nhour = dbean.shour;
		bean.nminute = dbean.sminute;
		boolean isContinue = true;
		if (bean.lineType == 8 && !TextUtils.isEmpty(bean.data)) {
			try {
				JSONObject object = new JSONObject(bean.data);
				// For lineType 8, a positive stop_date at or before this day ends the item, and it
				// is not added.
				long date = object.optLong("stop_date", 0);
				if (date > 0) {
					Calendar mCalendar = Calendar.getInstance();
					// Calendar.set changes only the date, so the comparison uses this day at the
					// current clock time. The month here is 1-based, hence minus one.
					mCalendar.set(normalYear, normalMonth - 1, normalDate);
					if (date <= mCalendar.getTimeInMillis()) {
						isContinue = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// For sub_catid 5017 the clone is cast to RecordDataBean and asked for its next notice
			// time after the current minute of the day (14:30 gives 870). Its resulting start hour
			// and minute then become the notice time.
			if (dbean.sub_catid == 5017) {
				Calendar mCalendar = Calendar.getInstance();
				int curTime = mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE);
				((RecordDataBean) bean).getMoreTimesNextNoticeTime(curTime);
				bean.nhour = bean.shour;
				bean.nminute = bean.sminute;
			}
		}
		if (isContinue) {
			if (bean.lineType == 2) {
				// A non-repeating item records values[0] from jianGeDays, counted between today
				// and this day, as its interval.
				if (bean.cycle == 0) {
					int[] values = NoticeTimeCalculator.jianGeDays(true, todayInfo[0], // 开始年份
						todayInfo[1], // 开始月份
						todayInfo[2], // 开始日期
						false,
						normalYear, // 首次开始年份
						normalMonth, // 首次开始月份
						normalDate, // 首次开始日期
						0, // 周期类型
						0);
					bean.singlejiangGeDays = values[0];
				} else {
					// 计算间隔时间，开始时间为：今天，结束时间为：周期的原始开始时间（Y、M、D），计算结果结束日期
					// 得到的结束日期若正是本日，则记录间隔天数
					if (bean.original_svalue != null) {
						// For a repeating item, the next occurrence is computed from today and the
						// original start date, and values[1..3] hold that date. The interval is
						// kept only when that date is this day; otherwise singlejiangGeDays keeps
						// its cloned value.
						if (bean.isNormal == 1) {
							int[] values = NoticeTimeCalculator.jianGeDays(true, todayInfo[0], todayInfo[1],
								todayInfo[2],
								false, bean.original_svalue[0], bean.original_svalue[1], bean.original_svalue[2],
								bean.cycle, bean.cycleWeek);
							if (values[1] == normalYear && values[2] == normalMonth && values[3] == normalDate) {
								bean.singlejiangGeDays = values[0];
							}
						} else {
							// Lunar items are computed in lunar dates. Today is converted to
							// lunar, and result[6] equal to 1 marks a leap month. The computed
							// occurrence is converted back to solar with the leap flag false and
							// then compared with this day. The local isLeapMonth hides the field.
							if (mCnNongLiManager == null)
								mCnNongLiManager = new CnNongLiManager();
							long[] result = mCnNongLiManager.calGongliToNongli(todayInfo[0], todayInfo[1], todayInfo[2]);
							int nongliYear = (int) result[0];
							int nongliMonth = (int) result[1];
							int nongliDate = (int) result[2];
							boolean isLeapMonth = (result[6] == 1) ? true : false;
							int[] values = NoticeTimeCalculator.jianGeDays(false, nongliYear, nongliMonth, nongliDate,
								isLeapMonth, bean.original_svalue[0], bean.original_svalue[1],
								bean.original_svalue[2], bean.cycle, bean.cycleWeek);

							long[] temp = mCnNongLiManager.nongliToGongli(values[1], values[2], values[3], false);

							if (temp[0] == normalYear && temp[1] == normalMonth && temp[2] == normalDate) {
								bean.singlejiangGeDays = values[0];
							}
						}
					}
				}
			}

			// Reached only when no stop_date ended the item.
			oneDayAllData.add(bean);
		}
	}

	/**
	 * Returns the first entry with sub_catid 999. Otherwise it returns the first of 1003–1005,
	 * unless isContainObDay is true, and then the first 998. It returns null when nothing matches
	 * or the list is empty, and skips entries whose sub_catid cannot be read.
	 */
	public JSONObject getFestivalShortStringAndType(boolean isContainObDay) {
		JSONObject fjobj = null;
		if (festivalList != null && festivalList.size() > 0) {
			int indexOb = -1;
			int indexOther = -1;
			int indexCh = -1;
			JSONObject js;
			int sub;
			for (int i = 0; i < festivalList.size(); i++) {
				try {
					js = festivalList.get(i);
					sub = js.getInt(key_sub_catid);
					if (sub == 999 && indexOb == -1) {
						indexOb = i;
					} else if ((sub == 1003 || sub == 1004 || sub == 1005)
						&& indexCh == -1) {
						indexCh = i;
					} else if (sub == 998 && indexOther == -1) {
						indexOther = i;
					}
				} catch (Exception e) {
				}
			}
			try {
				if (indexOb != -1) {
					fjobj = festivalList.get(indexOb);
				} else if (!isContainObDay && indexCh != -1) {
					fjobj = festivalList.get(indexCh);
				} else if (indexOther != -1) {
					fjobj = festivalList.get(indexOther);
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return fjobj;
	}

	public CnDayBean() {
	}

	// 按时间排序。
	public void sort(ArrayList<EcalendarTableDataBean> arrlist) {
		// Sorts the given list in place by start time; an empty list is left as it is.
		if (arrlist.size() > 0)
			Collections.sort(arrlist, new Mycomparator());
	}

	class Mycomparator implements Comparator<EcalendarTableDataBean> {
		@Override
		public int compare(EcalendarTableDataBean b1, EcalendarTableDataBean b2) {
			// Compares start times as minutes of the day, so 09:30 (570) sorts before 14:05 (845).
			// Equal times return 0, and Collections.sort keeps their existing order.
			int starMin = b1.shour * 60 + b1.sminute;
			int endMin = b2.shour * 60 + b2.sminute;
			if (starMin < endMin)
				return -1;
			else if (starMin > endMin)
				return 1;
			else
				return 0;
		}

	}

}
