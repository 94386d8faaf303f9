/*
 * Builds the per-day data behind a month calendar view and the event list for a single day, mixing
 * Gregorian and lunar dates. LoadMonthDays turns the lunar rows from CnNongLiManager into one
 * CnDayBean per Gregorian day. It then calls addEventsToDays, which queries the month's stored
 * rows, filters them by settings and hands each one to dealSthOnRepeat, which expands its repeat
 * rule onto list indexes; public notices, special days and solar terms are appended after that.
 * RefreshNotice empties the counters and lists of an existing month before running the same pass
 * again, because the loaders only append. The two one-day methods read a day's rows, match each
 * against its repeat rule for that exact day, drop reminders whose time has already passed today,
 * and sort the rest with TaskOrderComparator.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.nongliManager.CnJieQiManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 月加载calendar的类，包括了本月日历需要的所有数据 该方法还用于获取一天的相关数据
 */
public class CalendarMonthLoader {

	/**
	 * Display preferences. addEventsToDays assigns this from AppPreferences.getInstance only while
	 * it is still null, so later calls reuse the same object; addSpecialDaysOnDate reassigns it on
	 * every call.
	 */
	private AppPreferences calendarSettings;

	/**
	 * Notice settings. addAdEventsToDays and addSpecialDaysOnDate reassign this from
	 * AppSettings.getInstance on each call, and addAdEventsToDays reads its two ringing switches.
	 */
	private AppSettings noticeSettings;

	/**
	 * Does no setup; both settings fields stay null until one of the loaders assigns them.
	 */
	public CalendarMonthLoader() {
	}

	/**
	 * Fills the day beans of one Gregorian month with stored events, public notices, special days
	 * and solar terms. The list must hold the whole month in date order with at least two entries:
	 * index 0 supplies the month and its first lunar date, the last two entries choose the second
	 * lunar month, and index i is Gregorian day i + 1 throughout. It only appends, so calling it
	 * twice on the same list doubles every count unless RefreshNotice clears the days first.
	 */
	private void addEventsToDays(Context context, ArrayList<CnDayBean> cnDaysList, boolean isAddSpecialDays) {// 加载有事件标记的日历
		ApplicationManager appManager = ApplicationManager.getInstance();
		// Rows in sub-category 8002 and lineType 1 rows are hidden only when a lock pattern is
		// saved and the application manager still flags that the password must be entered; with no
		// saved pattern that flag is ignored.
		boolean isNeedUserInputPwd = ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists();
		if (isNeedUserInputPwd) {
			isNeedUserInputPwd = appManager.isNeedUserInputPsw;
		}
		// 得到该月的事件,并且判断是否设定了需要显示通知,放入对应的通知列表中
		int ThisMonthYear = cnDaysList.get(0).normalYear;
		int ThisMonthMonth = cnDaysList.get(0).normalMonth;
		// The first day's lunar year, month, day and leap flag anchor all lunar offsets: lunar day
		// d of this lunar month sits at list index d - ThisMonthNongliDay, so with day 1 on lunar
		// day 12 a row on lunar day 15 goes to index 3, Gregorian day 4.
		int ThisMonthNongliYear = cnDaysList.get(0).chinaYear;

		int ThisMonthNongliMonth = cnDaysList.get(0).chinaMonth;
		int ThisMonthNongliDay = cnDaysList.get(0).chinaDate;
		int ThisMonthNongliRunMonthFlag = cnDaysList.get(0).isLeapMonth ? 1 : 0;
		// 最后一天进入新的农历月，且倒数第二天不在首日所在的农历月时，取倒数第二天所在的农历月
		int evenNoticeNongliMonthPosition = cnDaysList.size() - 1;
		// A Gregorian month can touch three lunar months, but only two are used. Normally the
		// second is the last day's lunar month. When the last day alone starts a new lunar month
		// and the day before is already past the first day's month, the day before is used so the
		// middle month is kept. Example: 31 days, day 1 is lunar 3/30, days 2 to 30 are lunar 4,
		// day 31 is lunar 5/1; 5 differs from 4 and 3 differs from 4, so index 29 and lunar month
		// 4 are chosen. Only month numbers are compared, not leap flags.
		if (cnDaysList.get(cnDaysList.size() - 1).chinaMonth == cnDaysList.get(cnDaysList.size() - 2).chinaMonth) {
			evenNoticeNongliMonthPosition = cnDaysList.size() - 1;
		} else if (ThisMonthNongliMonth == cnDaysList.get(cnDaysList.size() - 2).chinaMonth) {
			evenNoticeNongliMonthPosition = cnDaysList.size() - 1;
		} else {
			evenNoticeNongliMonthPosition = cnDaysList.size() - 2;
		}
		int evenNoticeNongliYear = cnDaysList.get(evenNoticeNongliMonthPosition).chinaYear;
		int evenNoticeNongliMonth = cnDaysList.get(evenNoticeNongliMonthPosition).chinaMonth;
		int evenNoticeNongliRunMonthFlag = cnDaysList.get(evenNoticeNongliMonthPosition).isLeapMonth ? 1 : 0;
		// The list size doubles as the exclusive upper bound for every index that is computed from
		// a lunar offset.
		int ThisMonthDays = cnDaysList.size();
		// Lengths of the two lunar months. The first length turns a date in the second month into
		// an index: d + ThisNongliMonthDays - ThisMonthNongliDay. With a 30-day first month that
		// starts at lunar day 12 on day 1, lunar day 2 of the next month gives 2 + 30 - 12 = 20,
		// which is Gregorian day 21.
		int ThisNongliMonthDays = CommonUtils.getOneMonthDays(false, ThisMonthNongliYear, ThisMonthNongliMonth, ThisMonthNongliRunMonthFlag);
		int ThisNongliMonthDaysNext = CommonUtils.getOneMonthDays(false, evenNoticeNongliYear, evenNoticeNongliMonth, evenNoticeNongliRunMonthFlag);
		// 查询到本月所有事件（包括预约事件），阴历事件，进行显示设定
		Cursor mCursor = CalendarDataManager.open(context).getOneMonthAllDataFromEcalendarTableData(ThisMonthYear, ThisMonthMonth, ThisMonthNongliYear, ThisMonthNongliMonth, evenNoticeNongliYear, evenNoticeNongliMonth);
		// The Gregorian month and both lunar months are passed to a single query; every row it
		// returns goes through the skips below before dealSthOnRepeat sees it.
		if (calendarSettings == null) {
			calendarSettings = AppPreferences.getInstance(context);
		}
		// 星座名称，供计算星座使用
		String[] astroNames = context.getResources().getStringArray(R.array.astro_names);
		EcalendarTableDataBean temp;// 临时变量
		AppSettings appSettings = AppSettings.getInstance(context);
		// Both ringing switches are read once before the loop and applied to each row:
		// sub-categories 999 and 998 follow the system-festival switch, and all others follow the
		// other-notices switch.
		boolean isSystemFestivalIsRing = appSettings.getSystemFestivalIsRing();
		boolean isOtherHangYeNoticeIsRing = appSettings.getOtherNoticesIsRing();
		// When the traditional calendar is hidden, rows in sub-categories 999 and 998 are skipped
		// entirely instead of only being muted.
		boolean isShowNongLi = calendarSettings.getIsNeedShowTraditionalCalendar();
		int fesSubCatId;//节日类型id
		// Columns are read by fixed index, so this loop depends on the query's column order: 5 is
		// lineType, 8 the category and 28 the sub-category. A continue inside the do-while still
		// evaluates moveToNext, so skipped rows advance the cursor.
		if (mCursor != null && mCursor.moveToFirst()) {
			do {
				int lineType = mCursor.getInt(5);
				int catid = mCursor.getInt(8);
				fesSubCatId = mCursor.getInt(28);
				// Rows in sub-categories 5001 and 5017, and rows with lineType 4, never reach the
				// month grid through this query.
				if (fesSubCatId == 5001 || fesSubCatId == 5017) {
					continue;
				}
				if (lineType == 4) {
					continue;
				}
				if (isNeedUserInputPwd && (8002 == fesSubCatId || 1 == lineType)) {//验证密码时，不显示约会和笔记
					continue;
				}
				if (!isShowNongLi && (fesSubCatId == 999 || fesSubCatId == 998)) {
					continue;
				}
				// initDifferentTypeBean chooses the bean class from lineType and sub-category; the
				// common columns are copied into it afterwards.
				temp = NoticeTimeCalculator.initDifferentTypeBean(lineType, fesSubCatId);
				temp.id = mCursor.getInt(0);

				temp.sid = mCursor.getString(1);
				temp.flag = mCursor.getInt(2);
				temp.isSyn = mCursor.getInt(3);
				temp.lineType = lineType;
				temp.title = mCursor.getString(6);
				// sourceTitle keeps the stored title text even when title is replaced by a
				// category name below or extended by dealSthOnRepeat.
				temp.sourceTitle = mCursor.getString(6);
				temp.note = mCursor.getString(7);
				temp.catId = catid;
				temp.sub_catid = fesSubCatId;

				// An empty or whitespace-only title falls back to the name of the row's
				// sub-category.
				temp.title = TextUtils.isEmpty(temp.title.trim()) ? CommonUtils.getNoticeCatName(context, temp.sub_catid) : temp.title;
				temp.isRing = mCursor.getInt(9);
				temp.isNormal = mCursor.getInt(11);
				temp.syear = mCursor.getInt(12);
				temp.smonth = mCursor.getInt(13);
				temp.sdate = mCursor.getInt(14);
				temp.shour = mCursor.getInt(15);
				temp.sminute = mCursor.getInt(16);
				temp.advance = mCursor.getLong(22);
				temp.cycle = mCursor.getInt(23);
				temp.cycleWeek = mCursor.getInt(24);
				temp.data = mCursor.getString(25);
				temp.otherData = mCursor.getString(26);
				temp.time = mCursor.getLong(27);
				// All-day status comes from the JSON in data: a true isAllDayTask wins, otherwise
				// is_allday must equal 1. If the JSON cannot be parsed, the exception is dropped
				// and isAllDayTask keeps the value the bean was built with.
				if (!TextUtils.isEmpty(temp.data)) {
					try {
						JSONObject jsonObject = new JSONObject(temp.data);
						boolean allday = jsonObject.optBoolean("isAllDayTask", false);
						if (allday) {
							temp.isAllDayTask = allday;
						} else {
							int noticeSettingAllDay = jsonObject.optInt("is_allday", 0);
							temp.isAllDayTask = (noticeSettingAllDay == 1);
						}
					} catch (Exception e) {
					}
				}
				// For lineType 1 the two text columns swap roles: the converted, trimmed title
				// becomes the note and the stored note becomes the title.
				if (lineType == 1) {
					String note = CommonUtils.htmlToString(temp.title.trim());
					temp.title = temp.note;
					temp.note = note;
				}
				// Muted rows still appear on the grid; only isRing is forced to 0 when the
				// matching switch is off.
				if (fesSubCatId == 999 || fesSubCatId == 998) {// 系统节日按节日响铃设置
					if (!isSystemFestivalIsRing) {
						temp.isRing = 0;
					}
				} else {
					if (!isOtherHangYeNoticeIsRing && temp.sub_catid != 5001) {
						temp.isRing = 0;
					}
				}
				// dealSthOnRepeat overwrites syear, smonth and sdate with this month's occurrence,
				// so lineType 2 rows first save their stored date in original_svalue.
				if (temp.lineType == 2) {
					temp.original_svalue = new int[] { temp.syear, temp.smonth, temp.sdate };
				}
				// Each row lands on zero or more days according to its repeat rule. The bean
				// itself is changed in place and stored in those days' lists.
				dealSthOnRepeat(temp, cnDaysList, ThisMonthYear, ThisMonthMonth, ThisMonthDays, ThisMonthNongliYear, ThisMonthNongliMonth, ThisNongliMonthDays, evenNoticeNongliYear, evenNoticeNongliMonth, ThisNongliMonthDaysNext, ThisMonthNongliDay, astroNames);
			} while (mCursor.moveToNext());
		}
		// The cursor is closed before the public-notice, special-day and solar-term passes, which
		// do not use it.
		if (mCursor != null) {
			mCursor.close();
		}
		// ----------- 节假日-----------
		new PublicNoticeHelper().getOneMonthPublicNotice(context, cnDaysList, ThisMonthYear, ThisMonthMonth, ThisMonthNongliYear, ThisMonthNongliMonth, evenNoticeNongliYear, evenNoticeNongliMonth, ThisMonthDays, ThisNongliMonthDays, ThisNongliMonthDaysNext, ThisMonthNongliDay);
		// -----------特殊的日子-----
		ArrayList<EcalendarNoticeLightBean> beans = isAddSpecialDays ? HolidayManager.getThisMonthSpecialDays(context, ThisMonthYear, ThisMonthMonth) : null;
		// Special days are fetched only when isAddSpecialDays is set. Each one goes to index sdate
		// - 1, raises eventNum, is added to the day's data and is also listed as a festival.
		if (beans != null && beans.size() > 0) {
			int festivalDate;
			for (EcalendarNoticeLightBean bean : beans) {
				festivalDate = bean.sdate - 1;
				cnDaysList.get(festivalDate).eventNum = cnDaysList.get(festivalDate).eventNum + 1;
				cnDaysList.get(festivalDate).addOneBean2oneDayAllData(bean);
				cnDaysList.get(festivalDate).add2FestivalList(bean.title, bean.sub_catid, bean.id);
			}
		}
		//二十四节气
		ArrayList<EcalendarTableDataBean> festivals = JieQiNoticeUtil.getMonthTwoJieqi(ThisMonthYear, ThisMonthMonth);
		// The month's solar terms raise the count and are added to the day's data, but unlike
		// special days they are not put in the festival list.
		if (festivals != null && festivals.size() > 0) {
			int festivalDate;
			for (EcalendarTableDataBean bean : festivals) {
				festivalDate = bean.sdate - 1;
				cnDaysList.get(festivalDate).eventNum +=1;
				cnDaysList.get(festivalDate).addOneBean2oneDayAllData(bean);
			}
		}
	}

	/**
	 * Adds the rows of the 4AD query to the same day beans, using the same two-lunar-month window
	 * and index offsets as addEventsToDays. No visibility skips are applied: every returned row is
	 * flagged isAdC7, has its ring flag muted according to settings, has its adc7_id cached by
	 * date and is passed to dealSthOnRepeat. Like addEventsToDays it only appends and needs at
	 * least two days in the list.
	 */
	private void addAdEventsToDays(Context context, ArrayList<CnDayBean> cnDaysList) {// 加载有事件标记的日历
		// 得到该月的事件,并且判断是否设定了需要显示通知,放入对应的通知列表中
		int ThisMonthYear = cnDaysList.get(0).normalYear;
		int ThisMonthMonth = cnDaysList.get(0).normalMonth;
		int ThisMonthNongliYear = cnDaysList.get(0).chinaYear;

		int ThisMonthNongliMonth = cnDaysList.get(0).chinaMonth;
		int ThisMonthNongliDay = cnDaysList.get(0).chinaDate;
		int ThisMonthNongliRunMonthFlag = cnDaysList.get(0).isLeapMonth ? 1 : 0;
		// 最后一天进入新的农历月，且倒数第二天不在首日所在的农历月时，取倒数第二天所在的农历月
		int evenNoticeNongliMonthPosition = cnDaysList.size() - 1;
		// Same choice of the second lunar month as in addEventsToDays; see the worked example
		// there.
		if (cnDaysList.get(cnDaysList.size() - 1).chinaMonth == cnDaysList.get(cnDaysList.size() - 2).chinaMonth) {
			evenNoticeNongliMonthPosition = cnDaysList.size() - 1;
		} else if (ThisMonthNongliMonth == cnDaysList.get(cnDaysList.size() - 2).chinaMonth) {
			evenNoticeNongliMonthPosition = cnDaysList.size() - 1;
		} else {
			evenNoticeNongliMonthPosition = cnDaysList.size() - 2;
		}
		int evenNoticeNongliYear = cnDaysList.get(evenNoticeNongliMonthPosition).chinaYear;
		int evenNoticeNongliMonth = cnDaysList.get(evenNoticeNongliMonthPosition).chinaMonth;
		int evenNoticeNongliRunMonthFlag = cnDaysList.get(evenNoticeNongliMonthPosition).isLeapMonth ? 1 : 0;
		int ThisMonthDays = cnDaysList.size();
		int ThisNongliMonthDays = CommonUtils.getOneMonthDays(false, ThisMonthNongliYear, ThisMonthNongliMonth, ThisMonthNongliRunMonthFlag);
		int ThisNongliMonthDaysNext = CommonUtils.getOneMonthDays(false, evenNoticeNongliYear, evenNoticeNongliMonth, evenNoticeNongliRunMonthFlag);
		// 查询到本月所有事件（包括预约事件），阴历事件，进行显示设定
		Cursor mCursor = CalendarDataManager.open(context).getOneMonthAllDataFromEcalendarTableData4AD(ThisMonthYear, ThisMonthMonth, ThisMonthNongliYear, ThisMonthNongliMonth, evenNoticeNongliYear, evenNoticeNongliMonth);
		// 星座名称，供计算星座使用
		String[] astroNames = context.getResources().getStringArray(R.array.astro_names);
		EcalendarTableDataBean temp;// 临时变量
		// The settings object is kept in the noticeSettings field as well as read here.
		noticeSettings = AppSettings.getInstance(context);
		boolean isSystemFestivalIsRing = noticeSettings.getSystemFestivalIsRing();
		boolean isOtherHangYeNoticeIsRing = noticeSettings.getOtherNoticesIsRing();
		if (mCursor != null && mCursor.moveToFirst()) {
			do {
				temp = new EcalendarTableDataBean();
				temp.isAdC7 = true;
				temp.id = mCursor.getInt(0);

				temp.sid = mCursor.getString(1);
				temp.flag = mCursor.getInt(2);
				temp.isSyn = mCursor.getInt(3);
				temp.lineType = mCursor.getInt(5);
				temp.title = mCursor.getString(6);
				temp.sourceTitle = mCursor.getString(6);
				temp.note = mCursor.getString(7);
				temp.catId = mCursor.getInt(8);
				// In this query's layout column 28 holds adc7_id, so sub_catid is looked up by
				// column name rather than by the index 28 used in the other queries.
				temp.sub_catid = mCursor.getInt(mCursor.getColumnIndex("sub_catid"));

				temp.title = TextUtils.isEmpty(temp.title.trim()) ? CommonUtils.getNoticeCatName(context, temp.sub_catid) : temp.title;
				temp.isRing = mCursor.getInt(9);
				temp.isNormal = mCursor.getInt(11);
				temp.syear = mCursor.getInt(12);
				temp.smonth = mCursor.getInt(13);
				temp.sdate = mCursor.getInt(14);
				temp.shour = mCursor.getInt(15);
				temp.sminute = mCursor.getInt(16);
				temp.advance = mCursor.getLong(22);
				temp.cycle = mCursor.getInt(23);
				temp.cycleWeek = mCursor.getInt(24);
				temp.data = mCursor.getString(25); //json格式
				temp.otherData = mCursor.getString(26);
				temp.adc7_id = mCursor.getString(28);
				if (temp.sub_catid == 999 || temp.sub_catid == 998) {// 系统节日按节日响铃设置
					if (!isSystemFestivalIsRing) {
						temp.isRing = 0;
					}
				} else {
					// Sub-category 5001 is not skipped in this method, so it keeps its ring flag
					// even when other notices are muted.
					if (!isOtherHangYeNoticeIsRing && temp.sub_catid != 5001) {
						temp.isRing = 0;
					}
				}
				// The id is cached under the row's stored year, month and date. It must be written
				// before dealSthOnRepeat moves those fields to this month's occurrence.
				ApplicationManager.saveAdc7Id2Cache(temp.syear, temp.smonth, temp.sdate, temp.adc7_id);
				dealSthOnRepeat(temp, cnDaysList, ThisMonthYear, ThisMonthMonth, ThisMonthDays, ThisMonthNongliYear, ThisMonthNongliMonth, ThisNongliMonthDays, evenNoticeNongliYear, evenNoticeNongliMonth, ThisNongliMonthDaysNext, ThisMonthNongliDay, astroNames);
			} while (mCursor.moveToNext());
		}
		if (mCursor != null) {
			mCursor.close();
		}
	}

	/***
	 * 添加某天的假日信息到列表中
	 * 
	 * @param context
	 * @param year
	 * @param month
	 * @param day
	 * @param todayTaskArraylist
	 */
	private void addSpecialDaysOnDate(Context context, int year, int month, int day, ArrayList<EcalendarTableDataBean> todayTaskArraylist) {
		// Loads every special day of the month and keeps only those whose sdate equals day,
		// appending them to the caller's list after whatever rows it already holds.
		calendarSettings = AppPreferences.getInstance(context);
		noticeSettings = AppSettings.getInstance(context);
		ArrayList<EcalendarNoticeLightBean> beans = HolidayManager.getThisMonthSpecialDays(context, year, month);
		if (beans != null && beans.size() > 0) {
			for (EcalendarNoticeLightBean bean : beans) {
				if (bean.sdate == day) {
					todayTaskArraylist.add(bean);
				}
			}
		}
	}

	/***
	 * 加载某一年月的日历
	 * 
	 * @param context
	 * @param iCalendarYear
	 * @param iCalendarMonth
	 * @return
	 */

	public ArrayList<CnDayBean> LoadMonthDays(Context context, int iCalendarYear, int iCalendarMonth, boolean needAddEvents, boolean addSpecialDays) {
		// One CnDayBean is built for each entry that calNongliByMonth returns. The Calendar starts
		// on day 1 and advances in step with those entries to give each Gregorian date and
		// weekday.
		ArrayList<CnDayBean> mlist = new ArrayList<CnDayBean>();
		Calendar mCalendar = Calendar.getInstance(); // 初始化系统实例
		// Calendar months are zero-based, hence iCalendarMonth - 1.
		mCalendar.set(iCalendarYear, iCalendarMonth - 1, 1);
		// 星期名称
		String[] week = context.getResources().getStringArray(R.array.week_short_names);
		int language_type = ApplicationManager.getLocalLanguageType();// 本地语言类型
		CnNongLiManager mCnNongLiManager = new CnNongLiManager();
		// Each Gregorian month has two solar terms, stored at indexes (month - 1) * 2 and the next
		// one; March uses 4 and 5. getJieqi gives the day of the month on which each one falls.
		int firstJieqiIndex = (iCalendarMonth - 1) * 2;
		int secondJieqiIndex = (iCalendarMonth - 1) * 2 + 1;
		int firstJieqiDate = mCnNongLiManager.getJieqi(iCalendarYear, firstJieqiIndex);
		int secondJieqiDate = mCnNongLiManager.getJieqi(iCalendarYear, secondJieqiIndex);
		ArrayList<long[]> nongliDays = mCnNongLiManager.calNongliByMonth(iCalendarYear, iCalendarMonth);// 获得农历对象

		// Rokuyo labels replace the lunar day text only for language type 2. rokuyoInfo holds one
		// label index per day of the month and is read through days_index.
		int[] rokuyoInfo = null;
		String[] rokuyo = null;
		if (language_type == 2) {
			String[] str_rokuyo = { "先勝", "友引", "先負", "仏滅", "大安", "赤口" };
			int[] rokuyoInfoTemp = new LunarCalendar().getRokuYoByMonth(iCalendarYear, iCalendarMonth);
			rokuyo = str_rokuyo;
			rokuyoInfo = rokuyoInfoTemp;
		}
		// -------------节假日字段判断--------------
		String whereFestival = AppPreferences.getInstance(context).getWhereFestival();

		int days_index = 0;
		CnDayBean mDayBean;// 当天的对象
		for (long[] ArrayItemLong : nongliDays) {
			mDayBean = new CnDayBean();
			mDayBean.normalYear = iCalendarYear;
			mDayBean.normalMonth = iCalendarMonth;
			mDayBean.normalDate = mCalendar.get(Calendar.DAY_OF_MONTH);// 阳历日
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekPosition is 0 to 6 and
			// indexes the short week names directly.
			int mWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1; // 某日的星期
			mDayBean.week = week[mWeek];
			mDayBean.weekPosition = mWeek;
			mDayBean.chinaYear = (int) ArrayItemLong[0];// 阴历年
			mDayBean.chinaMonth = (int) ArrayItemLong[1];// 阴历月份
			mDayBean.chinaDate = (int) ArrayItemLong[2];// 阴历日
			// Each lunar row holds the lunar year, month and day at 0 to 2, the cyclical year,
			// month and day numbers at 3 to 5, and the leap flag at 6.
			mDayBean.isLeapMonth = ArrayItemLong[6] == 1;// 闰月标识
			if (language_type <= 1) {
				mDayBean.chinaYear_str = String.valueOf(mDayBean.chinaYear);
				// Month and day names come from zero-based tables, hence the - 1; a leap month
				// gets the 闰 prefix.
				mDayBean.chinaMonth_str = (ArrayItemLong[6] == 1 ? "闰" : "") + CnNongLiManager.lunarMonth[mDayBean.chinaMonth - 1];
				mDayBean.chinaDate_str = CnNongLiManager.lunarDate[mDayBean.chinaDate - 1];
				mDayBean.animal = mCnNongLiManager.AnimalsYear((int) ArrayItemLong[0]);// 属相
			} else if (language_type == 2) {
				mDayBean.chinaDate_str = rokuyo[rokuyoInfo[days_index]];
			}
			mDayBean.chinaYear_cyl = mCnNongLiManager.cyclicalm((int) ArrayItemLong[3]);
			mDayBean.chinaMonth_cyl = mCnNongLiManager.cyclicalm((int) ArrayItemLong[4]);
			mDayBean.chinaDate_cyl = mCnNongLiManager.cyclicalm((int) ArrayItemLong[5]);
			mDayBean.chinaYear_cyl_int = (int) ArrayItemLong[3];
			mDayBean.chinaMonth_cyl_int = (int) ArrayItemLong[4];
			mDayBean.chinaDate_cyl_int = (int) ArrayItemLong[5];
			// Only the two computed term dates are checked, so at most two days receive a jieQi
			// label.
			if (mDayBean.normalDate == firstJieqiDate) {
				mDayBean.jieQi = mCnNongLiManager.jieqi[firstJieqiIndex];
			} else if (mDayBean.normalDate == secondJieqiDate) {
				mDayBean.jieQi = mCnNongLiManager.jieqi[secondJieqiIndex];
			}
			// whereFestival is read once before the loop and passed to the holiday check for every
			// day.
			mDayBean.openFestivalFlag = HolidayManager.determinTheDayIsHoliday(context, mDayBean.normalYear, mDayBean.normalMonth, mDayBean.normalDate, whereFestival);
			// 把每一天的数据放到数组里面去
			mlist.add(mDayBean);
			mCalendar.add(Calendar.DATE, 1); // 下一天
			days_index++;
		}
		// The lunar rows are cleared once they have been copied into the beans.
		nongliDays.clear();
		// 加载该月的通知和重要日子
		if (needAddEvents) {
			// Events are attached only on request and need the finished list, since
			// addEventsToDays reads its first entry and its last two entries.
			addEventsToDays(context, mlist, addSpecialDays);
		}
		// 计算每天的数九或三伏
		if (language_type <= 1) {
			// This pass runs only for language types 0 and 1 and only in months that
			// isHaveShuJiuOrShufu reports. Entry 0 of each result goes to jiuOrFu and entry 1 to
			// jiuOrFu_days; an exception on one day is caught, so the remaining days are still
			// filled.
			if (CnJieQiManager.isHaveShuJiuOrShufu(iCalendarYear, iCalendarMonth)) {
				CnJieQiManager jieQiManager = new CnJieQiManager(iCalendarYear, iCalendarMonth);
				for (int i = 0; i < mlist.size(); i++) {
					try {
						if (mlist.get(i).normalDate > 0) {
							String[] shuJiuOrShufu = jieQiManager.getShuJiuOrShufu(mlist.get(i).normalDate);
							mlist.get(i).jiuOrFu = shuJiuOrShufu[0];
							mlist.get(i).jiuOrFu_days = shuJiuOrShufu[1];
						}
					} catch (Exception e) {
					}
				}
			}
		}

		return mlist;
	}

	/**
	 * Builds the same per-day list as LoadMonthDays but fills in only the Gregorian date, weekday
	 * index, lunar date, leap flag and the lunar or rokuyo text. No week name, zodiac animal,
	 * cyclical values, solar terms, holidays or events are set.
	 */
	public ArrayList<CnDayBean> LoadMonthDaysNoData(Context context, int iGongliYear, int iGongliMonth) {
		ArrayList<CnDayBean> mlist = new ArrayList<CnDayBean>();
		Calendar mCalendar = Calendar.getInstance(); // 初始化系统实例
		mCalendar.set(iGongliYear, iGongliMonth - 1, 1);
		int language_type = ApplicationManager.getLocalLanguageType();// 本地语言类型
		CnNongLiManager mCnNongLiManager = new CnNongLiManager();
		// 获得农历对象
		ArrayList<long[]> nongliDays = mCnNongLiManager.calNongliByMonth(iGongliYear, iGongliMonth);
		int[] rokuyoInfo = null;
		String[] rokuyo = null;
		if (language_type == 2) {
			String[] str_rokuyo = { "先勝", "友引", "先負", "仏滅", "大安", "赤口" };
			int[] rokuyoInfoTemp = new LunarCalendar().getRokuYoByMonth(iGongliYear, iGongliMonth);
			rokuyo = str_rokuyo;
			rokuyoInfo = rokuyoInfoTemp;
		}
		int days_index = 0;
		CnDayBean mDayBean;// 当天的对象
		for (long[] ArrayItemLong : nongliDays) {
			mDayBean = new CnDayBean();
			mDayBean.normalYear = iGongliYear;
			mDayBean.normalMonth = iGongliMonth;
			mDayBean.normalDate = mCalendar.get(Calendar.DATE);// 阳历日
			mDayBean.weekPosition = mCalendar.get(Calendar.DAY_OF_WEEK) - 1; // 某日的星期
			mDayBean.chinaYear = (int) ArrayItemLong[0];// 阴历年
			mDayBean.chinaMonth = (int) ArrayItemLong[1];// 阴历月份
			mDayBean.chinaDate = (int) ArrayItemLong[2];// 阴历日
			mDayBean.isLeapMonth = ArrayItemLong[6] == 1; // 闰月标识
			if (language_type <= 1) {
				mDayBean.chinaYear_str = String.valueOf(mDayBean.chinaYear);
				mDayBean.chinaMonth_str = (ArrayItemLong[6] == 1 ? "闰" : "") + CnNongLiManager.lunarMonth[mDayBean.chinaMonth - 1];
				mDayBean.chinaDate_str = CnNongLiManager.lunarDate[mDayBean.chinaDate - 1];
			} else if (language_type == 2) {
				mDayBean.chinaDate_str = rokuyo[rokuyoInfo[days_index]];
			}

			// 把每一天的数据放到数组里面去
			mlist.add(mDayBean);
			mCalendar.add(Calendar.DATE, 1); // 下一天
			days_index++;
		}
		nongliDays.clear();
		return mlist;
	}

	/***
	 * 刷新某个set里面的通知日子
	 * 
	 * @param context
	 * @param thismonthDaysList
	 * @param needAdC7
	 */
	public void RefreshNotice(Context context, ArrayList<CnDayBean> thismonthDaysList, boolean needAdC7) {
		// A null list is ignored. Every day's count and lists are emptied first because
		// addEventsToDays and addAdEventsToDays only append, so without this each refresh would
		// double every entry. festivalList may be null and is skipped, while the two data lists
		// are cleared without a null check.
		if (thismonthDaysList == null) {
			return;
		}
		CnDayBean bean;
		for (int i = 0, size = thismonthDaysList.size(); i < size; i++) {
			bean = thismonthDaysList.get(i);
			bean.eventNum = 0;
			if (bean.festivalList != null) {
				bean.festivalList.clear();
			}
			bean.oneDayAllData.clear();
			bean.oneDayPublicNoticeData.clear();
		}
		// The month pass always includes special days here; the 4AD rows are appended after it
		// only when needAdC7 is set.
		addEventsToDays(context, thismonthDaysList, true);
		if (needAdC7) {
			addAdEventsToDays(context, thismonthDaysList);
		}
	}

	/***
	 * 计算提醒时间
	 * 
	 * @param mDataBean
	 * @param cnDaysList
	 * @param ThisMonthYear
	 * 
	 * @param ThisMonthMonth
	 * @param ThisMonthDays
	 * @param ThisMonthNongliYear
	 * @param ThisMonthNongliMonth
	 * @param ThisNongliMonthDays
	 * @param evenNoticeNongliYear
	 * @param evenNoticeNongliMonth
	 * @param ThisNongliMonthDaysNext
	 * @param ThisMonthNongliDay
	 * @param astroNames
	 */
	public void dealSthOnRepeat(EcalendarTableDataBean mDataBean, ArrayList<CnDayBean> cnDaysList, int ThisMonthYear, int ThisMonthMonth, int ThisMonthDays, int ThisMonthNongliYear, int ThisMonthNongliMonth, int ThisNongliMonthDays, int evenNoticeNongliYear, int evenNoticeNongliMonth, int ThisNongliMonthDaysNext, int ThisMonthNongliDay, String[] astroNames) {
		// Places one row onto indexes of the month list. Solar rows use index sdate - 1. Lunar
		// rows use sdate - ThisMonthNongliDay for the first lunar month and sdate +
		// ThisNongliMonthDays - ThisMonthNongliDay for the second, and only indexes from 0 to
		// ThisMonthDays - 1 are kept. Each hit raises eventNum and appends the same bean instance
		// to oneDayAllData, and lineType 2 rows also go to the festival list. Any exception ends
		// this row silently, and days already updated stay as they are.
		try {
			if (mDataBean.isNormal == 1) {// 如果是阳历
				switch (mDataBean.cycle) {
				case 0:// 不重复所以不变
					// A one-off solar row is placed on day sdate without any comparison of its
					// year or month in this method. Sub-category 5001 is listed on the day but
					// does not raise eventNum.
					if (mDataBean.sdate <= ThisMonthDays) {
						// 农历转换的节日，添加到列表
						if (mDataBean.lineType == 2) {
							cnDaysList.get(mDataBean.sdate - 1).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
						}
						if (mDataBean.sub_catid != 5001) {
							cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
						}
						cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
					}
					break;
				case 1:// 每年
					// Yearly rows are clamped to the month length before placement, so a stored
					// day 31 shows on day 30 of a 30-day month.
					if (mDataBean.sdate > ThisMonthDays) {
						mDataBean.sdate = ThisMonthDays;
					}
					if (ThisMonthYear >= mDataBean.syear) {
						// 农历转换的节日，添加到列表
						if (mDataBean.lineType == 2) {
							try {
								cnDaysList.get(mDataBean.sdate - 1).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
								// 标题追加年数、生肖和星座
								if (mDataBean.sub_catid == 1003) {
									mDataBean.sourceTitle = mDataBean.title;
									if (mDataBean.syear > 0) {
										String birthAnimalStr = CommonUtils.getAnimalYearName(mDataBean.syear, mDataBean.smonth, mDataBean.sdate, mDataBean.isNormal);
										String birthZodically = CommonUtils.getAstro(astroNames, mDataBean.syear, mDataBean.smonth, mDataBean.sdate, mDataBean.isNormal, mDataBean.data);
										mDataBean.title = mDataBean.title + " " + CommonUtils.getYearsString(ThisMonthYear - mDataBean.syear, 1003) + "(" + birthAnimalStr + ")" + birthZodically;
									}
								} else if (mDataBean.sub_catid == 1004) {
									// 标题追加年数
									mDataBean.sourceTitle = mDataBean.title;
									// Sub-category 1004 gains only the year count, and nothing at
									// all when syear is 0 or less.
									mDataBean.title = mDataBean.title + (mDataBean.syear > 0 ? CommonUtils.getYearsString(ThisMonthYear - mDataBean.syear, 1004) : "");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// The bean's year and month are moved to this month so the day shows this
						// year's occurrence; the stored year is used only above, for the year
						// count.
						mDataBean.syear = ThisMonthYear;
						mDataBean.smonth = ThisMonthMonth;
						cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
						cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
					}
					break;
				case 2:// 每月
					// Monthly rows apply from their start month on: either a later year, or the
					// same year with a month that is not earlier.
					if (ThisMonthYear > mDataBean.syear || (ThisMonthYear == mDataBean.syear && ThisMonthMonth >= mDataBean.smonth)) {
						// Clamp: a stored day 31 shows on day 28 in a 28-day month.
						if (mDataBean.sdate > ThisMonthDays) {
							mDataBean.sdate = ThisMonthDays;
						}
						// 农历转换的节日，添加到列表
						if (mDataBean.lineType == 2) {
							cnDaysList.get(mDataBean.sdate - 1).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
						}
						mDataBean.syear = ThisMonthYear;
						mDataBean.smonth = ThisMonthMonth;
						cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
						cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
					}
					break;
				case 3:// 按星期重复
					if (ThisMonthYear > mDataBean.syear || (ThisMonthYear == mDataBean.syear && ThisMonthMonth >= mDataBean.smonth)) {
						// Weekly rows walk every day of the month. In the start month the start
						// day itself is always added, then every later day whose weekday
						// isRightTaskDay accepts against cycleWeek; in later months every accepted
						// day is added. The same bean is added each time and its date fields are
						// rewritten to the latest hit, so later checks against sdate use that hit.
						// This still works because days are visited in ascending order.
						for (CnDayBean scheduale : cnDaysList) {
							if (ThisMonthYear == mDataBean.syear && ThisMonthMonth == mDataBean.smonth && scheduale.normalDate == mDataBean.sdate) {
								if (mDataBean.lineType == 2) {
									cnDaysList.get(mDataBean.sdate - 1).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
								}
								if (mDataBean.sub_catid != 5001) {
									cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
								}
								cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
								continue;
							}
							int mai_week = scheduale.weekPosition;
							int mee_week = mDataBean.cycleWeek;
							if (NoticeTimeCalculator.isRightTaskDay(mai_week, mee_week)) {// 判断星期是否符合
								// 是当月的
								if (ThisMonthYear == mDataBean.syear && ThisMonthMonth == mDataBean.smonth) {
									// 是当月，判断所在日期是否在循环日期之后
									if (scheduale.normalDate > mDataBean.sdate) {
										mDataBean.syear = scheduale.normalYear;
										mDataBean.smonth = scheduale.normalMonth;
										mDataBean.sdate = scheduale.normalDate;
										// 农历转换的节日，添加到列表
										if (mDataBean.lineType == 2) {
											cnDaysList.get(mDataBean.sdate - 1).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
										}
										if (mDataBean.sub_catid != 5001) {
											cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
										}
										cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
									}
								} else {
									mDataBean.syear = scheduale.normalYear;
									mDataBean.smonth = scheduale.normalMonth;
									mDataBean.sdate = scheduale.normalDate;
									// 农历转换的节日，添加到列表
									if (mDataBean.lineType == 2) {
										cnDaysList.get(mDataBean.sdate - 1).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
									}
									if (mDataBean.sub_catid != 5001) {
										cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
									}
									cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
								}
							}
						}
					}
					break;
				case 4:// 每X月
					if (ThisMonthYear > mDataBean.syear || (ThisMonthYear == mDataBean.syear && ThisMonthMonth >= mDataBean.smonth)) {
						// 计算月份差
						int mmb = (ThisMonthYear - mDataBean.syear) * 12 + ThisMonthMonth - mDataBean.smonth;
						// A cycleWeek of 0 is treated as 1 so the modulo below never divides by
						// zero.
						if (mDataBean.cycleWeek == 0) {
							mDataBean.cycleWeek = 1;
						}
						if (mmb % mDataBean.cycleWeek == 0) {
							if (mDataBean.sdate > ThisMonthDays) {
								mDataBean.sdate = ThisMonthDays;
							}
							mDataBean.syear = ThisMonthYear;
							mDataBean.smonth = ThisMonthMonth;
							cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
							cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
						}
					}

					break;
				case 5:// 每隔N天重复
					if (ThisMonthYear > mDataBean.syear || (ThisMonthYear == mDataBean.syear && ThisMonthMonth >= mDataBean.smonth)) {
						// Every-N-days rows test each day of the month: the first value that
						// jianGeDays returns for the stored date and that day must be a multiple
						// of cycleWeek, so cycleWeek 3 accepts 0, 3, 6 and so on. In the start
						// month only days on or after sdate count. Each hit rewrites the stored
						// date, so later days are measured from the previous hit; because hits are
						// N apart, this selects the same days as measuring from the start.
						for (CnDayBean scheduale : cnDaysList) {
							int cn_days[] = NoticeTimeCalculator.jianGeDays(true, mDataBean.syear, mDataBean.smonth, mDataBean.sdate, false, scheduale.normalYear, scheduale.normalMonth, scheduale.normalDate, 0, 0);
							int cn_day = cn_days[0];
							if (mDataBean.cycleWeek == 0) {
								mDataBean.cycleWeek = 1;
							}
							if (cn_day % mDataBean.cycleWeek == 0) {
								if (ThisMonthYear == mDataBean.syear && ThisMonthMonth == mDataBean.smonth) {
									if (scheduale.normalDate >= mDataBean.sdate) {
										mDataBean.syear = scheduale.normalYear;
										mDataBean.smonth = scheduale.normalMonth;
										mDataBean.sdate = scheduale.normalDate;
										int tempScheduleDate = mDataBean.sdate - 1;
										cnDaysList.get(tempScheduleDate).eventNum = cnDaysList.get(tempScheduleDate).eventNum + 1;
										cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
									}
								} else {
									mDataBean.syear = scheduale.normalYear;
									mDataBean.smonth = scheduale.normalMonth;
									mDataBean.sdate = scheduale.normalDate;
									cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
									cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
								}
							}
						}
					}
					break;
				case 6:
					// Case 6 runs the same every-cycleWeek-days test as case 5, with the same
					// start-month limit and the same rewriting of the date.
					if (ThisMonthYear > mDataBean.syear || (ThisMonthYear == mDataBean.syear && ThisMonthMonth >= mDataBean.smonth)) {
						for (CnDayBean scheduale : cnDaysList) {
							int cn_days[] = NoticeTimeCalculator.jianGeDays(true, mDataBean.syear, mDataBean.smonth, mDataBean.sdate, false, scheduale.normalYear, scheduale.normalMonth, scheduale.normalDate, 0, 0);
							int cn_day = cn_days[0];
							if (mDataBean.cycleWeek == 0) {
								mDataBean.cycleWeek = 1;
							}
							if (cn_day % mDataBean.cycleWeek == 0) {
								if (ThisMonthYear == mDataBean.syear && ThisMonthMonth == mDataBean.smonth) {
									if (scheduale.normalDate >= mDataBean.sdate) {
										mDataBean.syear = scheduale.normalYear;
										mDataBean.smonth = scheduale.normalMonth;
										mDataBean.sdate = scheduale.normalDate;
										cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
										cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
									}
								} else {
									mDataBean.syear = scheduale.normalYear;
									mDataBean.smonth = scheduale.normalMonth;
									mDataBean.sdate = scheduale.normalDate;
									cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
									cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
								}
							}
						}
					}
					break;
				case 7:// 每N周重复
				{
					if (ThisMonthYear > mDataBean.syear || (ThisMonthYear == mDataBean.syear && ThisMonthMonth >= mDataBean.smonth)) {
						// Every-N-weeks rows use the same day walk with a period of cycleWeek * 7
						// days, so cycleWeek 2 accepts intervals of 0, 14, 28 days and so on.
						for (CnDayBean scheduale : cnDaysList) {
							int cn_days[] = NoticeTimeCalculator.jianGeDays(true, mDataBean.syear, mDataBean.smonth, mDataBean.sdate, false, scheduale.normalYear, scheduale.normalMonth, scheduale.normalDate, 0, 0);
							int cn_day = cn_days[0];
							if (mDataBean.cycleWeek == 0) {
								mDataBean.cycleWeek = 1;
							}
							if (cn_day % (mDataBean.cycleWeek * 7) == 0) {
								if (ThisMonthYear == mDataBean.syear && ThisMonthMonth == mDataBean.smonth) {
									if (scheduale.normalDate >= mDataBean.sdate) {
										mDataBean.syear = scheduale.normalYear;
										mDataBean.smonth = scheduale.normalMonth;
										mDataBean.sdate = scheduale.normalDate;
										cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
										cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
									}
								} else {
									mDataBean.syear = scheduale.normalYear;
									mDataBean.smonth = scheduale.normalMonth;
									mDataBean.sdate = scheduale.normalDate;
									cnDaysList.get(mDataBean.sdate - 1).eventNum = cnDaysList.get(mDataBean.sdate - 1).eventNum + 1;
									cnDaysList.get(mDataBean.sdate - 1).addOneBean2oneDayAllData(mDataBean);
								}
							}
						}
					}
				}
					break;
				}
			} else if (mDataBean.isNormal == 0) {// 如果是农历
				// A one-off lunar row is tested against both lunar months the Gregorian month
				// touches. Whichever month matches its year and month supplies the index through
				// that month's offset formula.
				if (mDataBean.cycle == 0) {// 不重复
					if (mDataBean.syear == ThisMonthNongliYear && mDataBean.smonth == ThisMonthNongliMonth) {
						// Clamp to the lunar month length: day 30 in a 29-day lunar month shows on
						// the 29th.
						if (mDataBean.sdate > ThisNongliMonthDays) {
							mDataBean.sdate = ThisNongliMonthDays;
						}
						// A lunar day earlier than the month's first lunar day gives a negative
						// index and is ignored, and an index past the last Gregorian day is
						// ignored too.
						if (mDataBean.sdate - ThisMonthNongliDay >= 0 && mDataBean.sdate - ThisMonthNongliDay < ThisMonthDays) {
							if (mDataBean.lineType == 2) {
								cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
							}
							int tempScheduleDate = mDataBean.sdate - ThisMonthNongliDay;
							cnDaysList.get(tempScheduleDate).eventNum = cnDaysList.get(tempScheduleDate).eventNum + 1;
							cnDaysList.get(tempScheduleDate).addOneBean2oneDayAllData(mDataBean);
						}
					}
					// Days of the second lunar month follow the ThisNongliMonthDays days of the
					// first, which is why that length is added to the offset.
					if (mDataBean.syear == evenNoticeNongliYear && mDataBean.smonth == evenNoticeNongliMonth) {
						if (mDataBean.sdate > ThisNongliMonthDaysNext) {
							mDataBean.sdate = ThisNongliMonthDaysNext;
						}
						if (mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay >= 0 && mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay < ThisMonthDays) {
							if (mDataBean.lineType == 2) {
								cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
							}
							int tempScheduleDate = mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay;
							cnDaysList.get(tempScheduleDate).eventNum = cnDaysList.get(tempScheduleDate).eventNum + 1;
							cnDaysList.get(tempScheduleDate).addOneBean2oneDayAllData(mDataBean);
						}
					}
				} else if (mDataBean.cycle == 1) { // 每年重复
					// Yearly lunar rows match on month number and a start year not later than the
					// current lunar year. The leap flag is not part of this test, so a leap month
					// with the same number also matches, which the ninth-month check below relies
					// on.
					if (mDataBean.smonth == ThisMonthNongliMonth && ThisMonthNongliYear >= mDataBean.syear) {// 每年重复
						if (mDataBean.sdate > ThisNongliMonthDays) {// 超出本农历月天数时取最后一天
							mDataBean.sdate = ThisNongliMonthDays;
						}
						if (mDataBean.sdate - ThisMonthNongliDay >= 0 && mDataBean.sdate - ThisMonthNongliDay < ThisMonthDays) {// 落在本月范围内才加入
							// 如果是农历转换的节日
							if (mDataBean.lineType == 2) {
								// 闰九月不加入农历转换的节日
								try {
									CnDayBean dayBean = cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay);
									// A lineType 2 row that falls in a leap ninth month makes the
									// whole method return, so neither the count nor the
									// second-month check runs for it.
									if (dayBean.isLeapMonth && dayBean.chinaMonth == 9) {
										return;
									}
									dayBean.add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
									// 标题追加年数、生肖和星座
									if (mDataBean.sub_catid == 1003) {
										if (mDataBean.syear > 0) {

											String birthAnimalStr = CommonUtils.getAnimalYearName(mDataBean.syear, mDataBean.smonth, mDataBean.sdate, mDataBean.isNormal);
											String birthZodically = CommonUtils.getAstro(astroNames, mDataBean.syear, mDataBean.smonth, mDataBean.sdate, mDataBean.isNormal, mDataBean.data);
											// The year count here is the lunar year difference
											// ThisMonthNongliYear - syear, not the Gregorian one.
											mDataBean.title = mDataBean.title + " " + CommonUtils.getYearsString(ThisMonthNongliYear - mDataBean.syear, 1003) + "(" + birthAnimalStr + ")" + birthZodically;
										}
									} else if (mDataBean.sub_catid == 1004) {
										mDataBean.title = mDataBean.title + (mDataBean.syear > 0 ? CommonUtils.getYearsString(ThisMonthNongliYear - mDataBean.syear, 1004) : "");
									}
								} catch (Exception e) {
								}

							}
							cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).eventNum = cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).eventNum + 1;
							cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).addOneBean2oneDayAllData(mDataBean);
						}
					}
					// The second lunar month is checked the same way, with the year count taken
					// from evenNoticeNongliYear.
					if (mDataBean.smonth == evenNoticeNongliMonth && evenNoticeNongliYear >= mDataBean.syear) {
						if (mDataBean.sdate > ThisNongliMonthDaysNext) {
							mDataBean.sdate = ThisNongliMonthDaysNext;
						}
						if (mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay >= 0 && mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay < ThisMonthDays) {// 落在本月范围内才加入
							if (mDataBean.lineType == 2) {
								try {
									cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
									// 标题追加年数、生肖和星座
									if (mDataBean.sub_catid == 1003) {
										if (mDataBean.syear > 0) {
											String birthAnimalStr = CommonUtils.getAnimalYearName(mDataBean.syear, mDataBean.smonth, mDataBean.sdate, mDataBean.isNormal);
											String birthZodically = CommonUtils.getAstro(astroNames, mDataBean.syear, mDataBean.smonth, mDataBean.sdate, mDataBean.isNormal, mDataBean.data);
											mDataBean.title = mDataBean.title + " " + CommonUtils.getYearsString(evenNoticeNongliYear - mDataBean.syear, 1003) + "(" + birthAnimalStr + ")" + birthZodically;
										}
									} else if (mDataBean.sub_catid == 1004) {
										mDataBean.title = mDataBean.title + (mDataBean.syear > 0 ? CommonUtils.getYearsString(evenNoticeNongliYear - mDataBean.syear, 1004) : "");
									}
								} catch (Exception e) {
								}

							}
							cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).eventNum = cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).eventNum + 1;
							cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).addOneBean2oneDayAllData(mDataBean);
						}
					}
				} else if (mDataBean.cycle == 2) { // 每月阴历重复
					// Monthly lunar rows are tried in both lunar months, so one row can appear
					// twice. If day 1 is lunar day 5 of a 29-day month and the row is on lunar day
					// 5, indexes 0 and 5 + 29 - 5 = 29 both fit a 30- or 31-day month, which puts
					// it on Gregorian days 1 and 30.
					if (ThisMonthNongliYear > mDataBean.syear || (ThisMonthNongliYear == mDataBean.syear && ThisMonthNongliMonth >= mDataBean.smonth)) {
						if (mDataBean.sdate > ThisNongliMonthDays) {// 超出本农历月天数时取最后一天
							mDataBean.sdate = ThisNongliMonthDays;
						}
						if (mDataBean.sdate - ThisMonthNongliDay >= 0 && mDataBean.sdate - ThisMonthNongliDay < ThisMonthDays) {// 落在本月范围内才加入
							if (mDataBean.lineType == 2) {
								cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
							}
							cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).eventNum = cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).eventNum + 1;
							cnDaysList.get(mDataBean.sdate - ThisMonthNongliDay).addOneBean2oneDayAllData(mDataBean);
						}
					}
					if (evenNoticeNongliYear > mDataBean.syear || (evenNoticeNongliYear == mDataBean.syear && evenNoticeNongliMonth >= mDataBean.smonth)) {
						if (mDataBean.sdate > ThisNongliMonthDaysNext) {
							mDataBean.sdate = ThisNongliMonthDaysNext;
						}
						if (mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay >= 0 && mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay < ThisMonthDays) {// 落在本月范围内才加入
							if (mDataBean.lineType == 2) {
								cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).add2FestivalList(mDataBean.title, mDataBean.sub_catid, mDataBean.id);
							}
							cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).eventNum = cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).eventNum + 1;
							cnDaysList.get(mDataBean.sdate + ThisNongliMonthDays - ThisMonthNongliDay).addOneBean2oneDayAllData(mDataBean);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/***
	 * 获取某一天的重要事件和约会.(查询sdata)
	 * 
	 * @param context
	 * @param tempCnDayYear
	 * @param tempCnDayMonth
	 * @param tempCnDayDay
	 */

	public ArrayList<EcalendarTableDataBean> getOneDayFestivalAndTask(final Context context, int tempCnDayYear, int tempCnDayMonth, int tempCnDayDay) {
		// Gathers the rows that occur on one Gregorian day. The day's weekday, Gregorian month
		// length, lunar date and lunar month length are computed first. Each cursor row is then
		// matched against its repeat rule for that exact day, and special days are appended.
		// Finally a time filter and TaskOrderComparator decide what is returned and in what order.
		ArrayList<EcalendarTableDataBean> todayTaskArraylist = new ArrayList<EcalendarTableDataBean>();
		Calendar calendarTmep = Calendar.getInstance();
		calendarTmep.set(tempCnDayYear, tempCnDayMonth - 1, tempCnDayDay);
		// weekPosition uses the same 0-for-Sunday scale as CnDayBean.weekPosition, which is what
		// isRightTaskDay also receives in the month view.
		int weekPosition = calendarTmep.get(Calendar.DAY_OF_WEEK) - 1;
		int tempCnMonthDays = CommonUtils.getOneMonthDays(true, tempCnDayYear, tempCnDayMonth, 0);
		long[] nongliDate = new CnNongLiManager().calGongliToNongli(tempCnDayYear, tempCnDayMonth, tempCnDayDay);
		int tempCnMonthNongliYear = (int) nongliDate[0];
		int tempCnMonthNongliMonth = (int) nongliDate[1];
		int tempCnMonthNongliDays = (int) nongliDate[2];
		// nongliDate[6] is the leap flag, so the length of a leap lunar month is looked up as
		// such.
		int tempCnNongliMonthDays = CommonUtils.getOneMonthDays(false, tempCnMonthNongliYear, tempCnMonthNongliMonth, (int) nongliDate[6]);
		EcalendarTableDataBean temp;
		// 查询当天的事件
		Calendar dayendCalendar = Calendar.getInstance();
		// cacheClible is the chosen day at 00:00:59. A positive stop_date in the row's JSON that
		// is below this value drops the row.
		dayendCalendar.set(tempCnDayYear, tempCnDayMonth - 1, tempCnDayDay, 0, 0, 59);
		long cacheClible = dayendCalendar.getTimeInMillis();
		Cursor mCursor = null;
		try {
			mCursor = CalendarDataManager.open(context).getOneDayTaskFromEcalendarTableData(tempCnDayYear, tempCnDayMonth, tempCnDayDay, tempCnMonthNongliYear, tempCnMonthNongliMonth, tempCnMonthNongliDays);
			if (mCursor != null && mCursor.moveToFirst()) {
				do {
					// Columns follow the same layout as the month query (5 lineType, 28
					// sub-category); columns 17 to 21 are also read here into the n fields.
					temp = NoticeTimeCalculator.initDifferentTypeBean(mCursor.getInt(5), mCursor.getInt(28));
					temp.id = mCursor.getInt(0);
					temp.sid = mCursor.getString(1);
					temp.flag = mCursor.getInt(2);
					temp.isSyn = mCursor.getInt(3);
					temp.tx = mCursor.getLong(4);
					temp.lineType = mCursor.getInt(5);
					temp.title = mCursor.getString(6);
					temp.catId = mCursor.getInt(8);
					temp.sub_catid = mCursor.getInt(28);
					// Only a zero-length title is replaced by the category name; a title of spaces
					// alone is kept.
					if (temp.title.length() < 1) {
						temp.title = CommonUtils.getNoticeCatName(context, temp.sub_catid);
					}
					temp.note = mCursor.getString(7);
					temp.isRing = mCursor.getInt(9);
					temp.ring = mCursor.getString(10);
					temp.isNormal = mCursor.getInt(11);
					temp.syear = mCursor.getInt(12);
					temp.smonth = mCursor.getInt(13);
					temp.sdate = mCursor.getInt(14);
					temp.shour = mCursor.getInt(15);
					temp.sminute = mCursor.getInt(16);
					temp.nyear = mCursor.getInt(17);
					temp.nmonth = mCursor.getInt(18);
					temp.ndate = mCursor.getInt(19);
					temp.nhour = mCursor.getInt(20);
					temp.nminute = mCursor.getInt(21);
					temp.advance = mCursor.getLong(22);
					temp.cycle = mCursor.getInt(23);
					temp.cycleWeek = mCursor.getInt(24);
					temp.data = mCursor.getString(25);
					temp.otherData = mCursor.getString(26);
					temp.time = mCursor.getLong(27);
					if (!TextUtils.isEmpty(temp.data)) {
						try {
							JSONObject jsonObject = new JSONObject(temp.data);
							long limitValid = 0;
							if (jsonObject.has("stop_date")) {
								limitValid = jsonObject.getLong("stop_date");
							}
							// 已过截止日期的跳过
							if (limitValid > 0) {
								// This continue leaves the inner try and moves the do-while on to
								// the next row.
								if (limitValid < cacheClible) {
									continue;
								}
							}
							boolean allday = jsonObject.optBoolean("isAllDayTask", false);
							if (allday) {
								temp.isAllDayTask = allday;
							} else {
								int noticeSettingAllDay = jsonObject.optInt("is_allday", 0);
								temp.isAllDayTask = (noticeSettingAllDay == 1);
							}
						} catch (Exception e) {
						}
					}
					// Each case below adds the bean only when the chosen day is an occurrence.
					// Several cases also move the stored date fields to that day, and the final
					// filter compares against those fields.
					if (temp.isNormal == 1) {// 如果是阳历
						switch (temp.cycle) {
						case 0:// 不重复所以不变
							if (temp.sdate == tempCnDayDay && temp.smonth == tempCnDayMonth && temp.syear == tempCnDayYear) {
								todayTaskArraylist.add(temp);
							}
							break;
						case 1:// 每年
							// Yearly rows are clamped to this month's length before the
							// comparison, so a stored day 31 matches day 30 of a 30-day month.
							if (temp.sdate > tempCnMonthDays) {
								temp.sdate = tempCnMonthDays;
							}
							if (tempCnDayYear >= temp.syear) {
								if (temp.smonth == tempCnDayMonth && temp.sdate == tempCnDayDay) {
									todayTaskArraylist.add(temp);
								}
							}
							break;
						case 2:// 每月
							if (temp.sdate > tempCnMonthDays) {
								temp.sdate = tempCnMonthDays;
							}
							if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
								if (temp.sdate == tempCnDayDay) {
									temp.smonth = tempCnDayMonth;
									todayTaskArraylist.add(temp);
								}
							}
							break;
						case 3:// 按星期重复
							if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
								int mai_week = weekPosition;
								int mee_week = temp.cycleWeek;
								if (NoticeTimeCalculator.isRightTaskDay(mai_week, mee_week)) {// 判断星期是否符合
									// The weekday must be accepted and the chosen day must be on
									// or after the start: the same month with a day that is not
									// earlier, or any later month or year.
									if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
										temp.sdate = tempCnDayDay;
										temp.smonth = tempCnDayMonth;
										todayTaskArraylist.add(temp);
									}
								}
							}
							break;
						case 4:// 每X月
							if (tempCnMonthDays < temp.sdate) {
								temp.sdate = tempCnMonthDays;
							}
							if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
								// 计算月份差
								int mmb = (tempCnDayYear - temp.syear) * 12 + tempCnDayMonth - temp.smonth;
								if (temp.cycleWeek == 0) {
									temp.cycleWeek = 1;
								}
								if (mmb % temp.cycleWeek == 0) {
									if (temp.sdate == tempCnDayDay) {
										temp.smonth = tempCnDayMonth;
										temp.syear = tempCnDayYear;
										todayTaskArraylist.add(temp);
									}
								}
							}
							break;
						case 5:// 每隔N天重复
							if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
								if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
									// The interval from the stored date to the chosen day must be
									// a multiple of cycleWeek, with a cycleWeek of 0 treated as 1.
									int cn_days[] = NoticeTimeCalculator.jianGeDays(true, temp.syear, temp.smonth, temp.sdate, false, tempCnDayYear, tempCnDayMonth, tempCnDayDay, 0, 0);
									int cn_day = cn_days[0];
									if (temp.cycleWeek == 0) {
										temp.cycleWeek = 1;
									}
									if (cn_day % temp.cycleWeek == 0) {
										temp.syear = tempCnDayYear;
										temp.smonth = tempCnDayMonth;
										temp.sdate = tempCnDayDay;
										todayTaskArraylist.add(temp);
									}
								}
							}
							break;
						case 6:
							// Case 6 accepts every day from the start date on, with no interval
							// test in this method.
							if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
								if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
									temp.syear = tempCnDayYear;
									temp.smonth = tempCnDayMonth;
									temp.sdate = tempCnDayDay;
									todayTaskArraylist.add(temp);
								}
							}
							break;
						case 7:// 每N周重复
							if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
								if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
									int cn_days[] = NoticeTimeCalculator.jianGeDays(true, temp.syear, temp.smonth, temp.sdate, false, tempCnDayYear, tempCnDayMonth, tempCnDayDay, 0, 0);
									int cn_day = cn_days[0];
									if (temp.cycleWeek == 0) {
										temp.cycleWeek = 1;
									}
									// The interval must be a whole number of cycleWeek weeks:
									// cycleWeek 2 needs 0, 14, 28 days and so on.
									if (cn_day % (temp.cycleWeek * 7) == 0) {
										temp.syear = tempCnDayYear;
										temp.smonth = tempCnDayMonth;
										temp.sdate = tempCnDayDay;
										todayTaskArraylist.add(temp);
									}
								}
							}
							break;
						}
					} else if (temp.isNormal == 0) {// 如果是农历
						if (temp.cycle == 0) {// 不重复
							if (temp.sdate == tempCnMonthNongliDays && temp.smonth == tempCnMonthNongliMonth && temp.syear == tempCnMonthNongliYear) {
								todayTaskArraylist.add(temp);
							}
						} else if (temp.cycle == 1) { // 每年重复
							// The day is clamped to the lunar month length, then month and day
							// must match with a start year not later than the current one. Day 9
							// of a leap ninth month is excluded.
							if (temp.sdate > tempCnNongliMonthDays) {
								temp.sdate = tempCnNongliMonthDays;
							}
							if (temp.syear <= tempCnMonthNongliYear) {
								if (temp.smonth == tempCnMonthNongliMonth && temp.sdate == tempCnMonthNongliDays) {
									// 闰九月初九不显示
									if (!(nongliDate[6] == 1 && tempCnMonthNongliMonth == 9 && tempCnMonthNongliDays == 9)) {
										todayTaskArraylist.add(temp);
									}
								}
							}
						} else if (temp.cycle == 2) { // 每月阴历重复
							// Monthly lunar rows match from their start lunar month on whenever
							// the clamped day equals today's lunar day.
							if (temp.sdate > tempCnNongliMonthDays) {
								temp.sdate = tempCnNongliMonthDays;
							}
							if (tempCnMonthNongliYear > temp.syear || (tempCnMonthNongliYear == temp.syear && tempCnMonthNongliMonth >= temp.smonth)) {
								if (temp.sdate == tempCnMonthNongliDays) {
									temp.smonth = tempCnMonthNongliMonth;
									todayTaskArraylist.add(temp);
								}
							}
						}
					}
				} while (mCursor.moveToNext());
			}
			if (mCursor != null) {
				mCursor.close();
			}
			// 特殊的日子
			addSpecialDaysOnDate(context, tempCnDayYear, tempCnDayMonth, tempCnDayDay, todayTaskArraylist);
		} catch (Exception e) {
			// On any exception the cursor is closed, and whatever was collected before the
			// exception still goes through the filter below.
			e.printStackTrace();
			if (mCursor != null) {
				mCursor.close();
			}
		}
		ArrayList<EcalendarTableDataBean> todayTaskArraylists = new ArrayList<EcalendarTableDataBean>();
		// 如果返回的这一天是当前日期，再把所有已经响过的提醒去除
		int[] todayTime = CommonUtils.getTodayDate();// 今天时间
		// 判断是否是同一天
		boolean sameDay = todayTime[0] == tempCnDayYear && todayTime[1] == tempCnDayMonth && todayTime[2] == tempCnDayDay;
		// Clock time as hhmm, so 14:05 becomes 1405. todayTime supplies the year, month and day at
		// 0 to 2 and the hour and minute at 3 and 4.
		int time = todayTime[3] * 100 + todayTime[4];
		for (EcalendarTableDataBean bean : todayTaskArraylist) {
			// 节日、全天事件和lineType为4的事件直接保留，其余按日期和时间过滤
			if (bean.sub_catid != 998 && bean.sub_catid != 999 && !bean.isAllDayTask && bean.lineType != 4) {
				// The date field is compared with the Gregorian day for solar rows and with the
				// lunar day for lunar rows. When the chosen day is today at 1405, a 15:30 row
				// (1530) stays and a 09:00 row (900) is dropped.
				boolean booleanDate = bean.isNormal == 1 ? bean.sdate == tempCnDayDay : bean.sdate == tempCnMonthNongliDays;
				// 本日触发，且不是今天或尚未到提醒时间的才保留
				if (booleanDate && (!sameDay || time < bean.shour * 100 + bean.sminute)) {
					todayTaskArraylists.add(bean);
				}
			} else {
				todayTaskArraylists.add(bean);
			}
		}
		// The unfiltered list is cleared; only the filtered copy is sorted and returned.
		todayTaskArraylist.clear();
		Collections.sort(todayTaskArraylists, new TaskOrderComparator());
		return todayTaskArraylists;
	}

	/**
	 * 通知列表的排序：节日排在最后，全天事件排在定时事件之后，lineType为4的排在其他事件之后，时间晚的排在前面
	 * 
	 */
	private class TaskOrderComparator implements Comparator<EcalendarTableDataBean> {

		@Override
		public int compare(EcalendarTableDataBean object1, EcalendarTableDataBean object2) {
			// A negative result puts object1 first. Between two timed rows, one at 18:00 sorts
			// before one at 09:30 because the larger shour returns -1. Rows that are equal on
			// every key return 0, and Collections.sort is stable, so they keep the order in which
			// they were collected.
			boolean isFestival1 = object1.sub_catid == 998 || object1.sub_catid == 999;
			boolean isFestival2 = object2.sub_catid == 998 || object2.sub_catid == 999;
			if (isFestival1 && !isFestival2) {
				return 1;
			}
			if (!isFestival1 && isFestival2) {
				return -1;
			}
			boolean b1 = object1.isAllDayTask;
			boolean b2 = object2.isAllDayTask;
			if (b1 && !b2) {
				return 1;
			}
			if (!b1 && b2) {
				return -1;
			}
			if (object1.lineType == 4 && object2.lineType != 4) {
				return 1;
			}
			if (object2.lineType == 4 && object1.lineType != 4) {
				return -1;
			}
			// Hours are compared before minutes, so 10:05 comes before 09:59.
			if (object1.shour > object2.shour) {
				return -1;
			}
			if (object1.shour < object2.shour) {
				return 1;
			}
			if (object1.sminute > object2.sminute) {
				return -1;
			}
			if (object1.sminute < object2.sminute) {
				return 1;
			}
			return 0;
		}

	}

	/**
	 * @param context
	 * @param tempCnDayYear
	 * @param tempCnDayMonth
	 * @param tempCnDayDay
	 * @param filter_need_notice
	 *            查询时使用的过滤标记
	 * @param isRepeat
	 *            是否按重复规则计算所选日期的提醒
	 * @return
	 */

	public ArrayList<EcalendarTableDataBean> getOneDayNoticeFestivalAndTaskExceptAlarm(final Context context, int tempCnDayYear, int tempCnDayMonth, int tempCnDayDay, boolean filter_need_notice, boolean isRepeat) {
		// Delegates with isC9 and isIgnoreLocal both false, so the Sdata query is used, lineType 4
		// rows are kept and special days are appended.
		return getOneDayNoticeFestivalAndTaskExceptAlarm(context, tempCnDayYear, tempCnDayMonth, tempCnDayDay, filter_need_notice, isRepeat, false, false);
	}

	/**
	 * Reads the comma-separated minute counts under the times key and joins their formatted forms
	 * with commas; times 480,1290 becomes hour 8 minute 0 and hour 21 minute 30. Only
	 * JSONException is caught, in which case the text built so far is returned; an empty buffer
	 * gives an empty string.
	 */
	public String timeJsonTOString(String timeJson) {
		StringBuffer timeBuffer = new StringBuffer();

		try {
			JSONObject timeJSONObject = null;
			timeJSONObject = new JSONObject(timeJson);
			String times = timeJSONObject.getString("times");
			String[] timeString = times.split(",");
			for (String s : timeString) {
				int time = Integer.parseInt(s);
				timeBuffer.append(timeToString(time) + ",");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Drops the comma that follows the last entry.
		int lastComma = timeBuffer.lastIndexOf(",");
		return lastComma < 0 ? "" : timeBuffer.substring(0, lastComma);
	}

	public String timeToString(int time) {
		// time is counted in minutes since midnight: 615 gives hour 10 and minute 15, which
		// get24Or12HourTime then formats.
		int hour = time / 60;
		int minute = time % 60;
		String timeString = CommonUtils.get24Or12HourTime(hour, minute);
		return timeString;

	}

	/**
	 * Same one-day gathering as getOneDayFestivalAndTask, controlled by three switches. isC9
	 * chooses the query and leaves out special days, isIgnoreLocal drops lineType 4 rows, and
	 * isRepeat hands each row to calNextNoticeTime4BackgroundNotice instead of the exact-day
	 * cases. filter_need_notice is passed straight to whichever query runs.
	 */
	public ArrayList<EcalendarTableDataBean> getOneDayNoticeFestivalAndTaskExceptAlarm(final Context context, int tempCnDayYear, int tempCnDayMonth, int tempCnDayDay, boolean filter_need_notice, boolean isRepeat, boolean isC9, boolean isIgnoreLocal) {
		ArrayList<EcalendarTableDataBean> todayTaskArraylist = new ArrayList<EcalendarTableDataBean>();
		Calendar calendarTmep = Calendar.getInstance();
		calendarTmep.set(tempCnDayYear, tempCnDayMonth - 1, tempCnDayDay);
		int weekPosition = calendarTmep.get(Calendar.DAY_OF_WEEK) - 1;
		int tempCnMonthDays = CommonUtils.getOneMonthDays(true, tempCnDayYear, tempCnDayMonth, 0);
		long[] nongliDate = new CnNongLiManager().calGongliToNongli(tempCnDayYear, tempCnDayMonth, tempCnDayDay);
		int tempCnMonthNongliYear = (int) nongliDate[0];
		int tempCnMonthNongliMonth = (int) nongliDate[1];
		int tempCnMonthNongliDays = (int) nongliDate[2];
		int tempCnNongliMonthDays = CommonUtils.getOneMonthDays(false, tempCnMonthNongliYear, tempCnMonthNongliMonth, (int) nongliDate[6]);
		EcalendarTableDataBean temp;
		// 查询当天的事件
		Cursor mCursor = null;
		try {
			CalendarDataManager dataManager = CalendarDataManager.open(context);
			// Both queries receive the same Gregorian and lunar date and the filter flag; isC9
			// only decides which one is called.
			if (isC9) {
				mCursor = dataManager.getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdataAdc7(tempCnDayYear, tempCnDayMonth, tempCnDayDay, tempCnMonthNongliYear, tempCnMonthNongliMonth, tempCnMonthNongliDays, filter_need_notice);
			} else {
				mCursor = dataManager.getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataBySdata(tempCnDayYear, tempCnDayMonth, tempCnDayDay, tempCnMonthNongliYear, tempCnMonthNongliMonth, tempCnMonthNongliDays, filter_need_notice);
			}
			Calendar dayendCalendar = Calendar.getInstance();
			dayendCalendar.set(tempCnDayYear, tempCnDayMonth - 1, tempCnDayDay, 0, 0, 59);
			long cacheClible = dayendCalendar.getTimeInMillis();
			if (mCursor != null && mCursor.moveToFirst()) {
				do {
					// Rows are skipped before a bean is built: lineType 4 rows when isIgnoreLocal
					// is set, and 998 or 999 rows whose title contains 龙抬头 when the chosen day is
					// in a leap lunar month.
					int lineType = mCursor.getInt(5);
					int fesSubCatId = mCursor.getInt(28);
					String _event_title = mCursor.getString(6);
					// 忽略本地时跳过lineType为4的事件
					if (lineType == 4 && isIgnoreLocal) {
						continue;
					}
					// 闰月时跳过龙抬头
					if (((fesSubCatId == 999) || fesSubCatId == 998) && ((int) nongliDate[6] == 1 && (StringUtils.containsValid("龙抬头", _event_title)))) {
						continue;
					}

					temp = NoticeTimeCalculator.initDifferentTypeBean(lineType, fesSubCatId);
					temp.id = mCursor.getInt(0);
					temp.sid = mCursor.getString(1);
					temp.flag = mCursor.getInt(2);
					temp.isSyn = mCursor.getInt(3);
					temp.tx = mCursor.getLong(4);
					temp.lineType = lineType;
					temp.title = _event_title;
					temp.note = mCursor.getString(7);
					temp.catId = mCursor.getInt(8);
					temp.isRing = mCursor.getInt(9);
					temp.ring = mCursor.getString(10);
					temp.isNormal = mCursor.getInt(11);
					temp.syear = mCursor.getInt(12);
					temp.smonth = mCursor.getInt(13);
					temp.sdate = mCursor.getInt(14);
					temp.shour = mCursor.getInt(15);
					temp.sminute = mCursor.getInt(16);
					temp.nyear = mCursor.getInt(17);
					temp.nmonth = mCursor.getInt(18);
					temp.ndate = mCursor.getInt(19);
					temp.nhour = mCursor.getInt(20);
					temp.nminute = mCursor.getInt(21);
					temp.advance = mCursor.getLong(22);
					temp.cycle = mCursor.getInt(23);
					temp.cycleWeek = mCursor.getInt(24);
					temp.data = mCursor.getString(25);
					temp.otherData = mCursor.getString(26);
					temp.time = mCursor.getLong(27);
					temp.sub_catid = fesSubCatId;
					temp.title = TextUtils.isEmpty(temp.title.trim()) ? CommonUtils.getNoticeCatName(context, temp.sub_catid)
							: temp.title;
					// 解析data字段
					temp.convert2DataBean(temp.data);
					// The cast needs initDifferentTypeBean to have returned a RecordDataBean for
					// lineType 8 and 1. Any other class would throw, and the outer catch would end
					// the whole loop.
					if (temp.lineType == 8 || temp.lineType == 1) {
						((RecordDataBean) temp).dealTitleAndNote();
					}
					// Title and data are converted before this JSON block, so a row dropped for
					// its stop_date has already been converted but is never added.
					if (!TextUtils.isEmpty(temp.data)) {
						try {
							JSONObject jsonObject = new JSONObject(temp.data);
							long limitValid = 0;
							if (jsonObject.has("stop_date")) {
								limitValid = jsonObject.getLong("stop_date");
							}
							// 已过截止日期的跳过
							if (limitValid > 0) {
								if (limitValid < cacheClible) {
									continue;
								}
							}
							boolean allday = jsonObject.optBoolean("isAllDayTask", false);
							if (allday) {
								temp.isAllDayTask = allday;
							} else {
								int noticeSettingAllDay = jsonObject.optInt("is_allday", 0);
								temp.isAllDayTask = (noticeSettingAllDay == 1);
							}
						} catch (Exception e2) {
							MLog.d("ace", "e异常：" + e2.getMessage());
						}
					}
					// Without isRepeat, a row is kept only when the chosen day is an occurrence by
					// the rules below, which match those of getOneDayFestivalAndTask. With
					// isRepeat, whatever calNextNoticeTime4BackgroundNotice returns for the row is
					// added instead.
					if (!isRepeat) {
						if (temp.isNormal == 1) {// 如果是阳历
							switch (temp.cycle) {
							case 0:// 不重复所以不变
								if (temp.sdate == tempCnDayDay && temp.smonth == tempCnDayMonth && temp.syear == tempCnDayYear) {
									todayTaskArraylist.add(temp);
								}
								break;
							case 1:// 每年
								if (temp.sdate > tempCnMonthDays) {
									temp.sdate = tempCnMonthDays;
								}
								if (tempCnDayYear >= temp.syear) {
									if (temp.smonth == tempCnDayMonth && temp.sdate == tempCnDayDay) {
										todayTaskArraylist.add(temp);
									}
								}
								break;
							case 2:// 每月
								if (temp.sdate > tempCnMonthDays) {
									temp.sdate = tempCnMonthDays;
								}
								if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
									if (temp.sdate == tempCnDayDay) {
										temp.syear = tempCnDayYear;
										temp.smonth = tempCnDayMonth;
										todayTaskArraylist.add(temp);
									}
								}
								break;
							case 3:// 按星期重复
								if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
									int mai_week = weekPosition;
									int mee_week = temp.cycleWeek;
									if (NoticeTimeCalculator.isRightTaskDay(mai_week, mee_week)) {// 判断星期是否符合
										if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
											temp.syear = tempCnDayYear;
											temp.sdate = tempCnDayDay;
											temp.smonth = tempCnDayMonth;
											todayTaskArraylist.add(temp);
										}
									}
								}
								break;
							case 4:// 每x月
								if (tempCnMonthDays < temp.sdate) {
									temp.sdate = tempCnMonthDays;
								}
								if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
									// 计算月份差
									int mmb = (tempCnDayYear - temp.syear) * 12 + tempCnDayMonth - temp.smonth;
									if (temp.cycleWeek == 0) {
										temp.cycleWeek = 1;
									}
									if (mmb % temp.cycleWeek == 0) {
										if (temp.sdate == tempCnDayDay) {
											temp.smonth = tempCnDayMonth;
											temp.syear = tempCnDayYear;
											todayTaskArraylist.add(temp);
										}
									}
								}
								break;
							case 5:// 每隔N天重复
								if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
									if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
										int cn_days[] = NoticeTimeCalculator.jianGeDays(true, temp.syear, temp.smonth, temp.sdate, false, tempCnDayYear, tempCnDayMonth, tempCnDayDay, 0, 0);
										int cn_day = cn_days[0];
										if (temp.cycleWeek == 0) {
											temp.cycleWeek = 1;
										}
										if (cn_day % temp.cycleWeek == 0) {
											temp.syear = tempCnDayYear;
											temp.smonth = tempCnDayMonth;
											temp.sdate = tempCnDayDay;
											todayTaskArraylist.add(temp);
										}
									}
								}
								break;
							case 6:
								if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
									if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
										temp.syear = tempCnDayYear;
										temp.smonth = tempCnDayMonth;
										temp.sdate = tempCnDayDay;
										todayTaskArraylist.add(temp);
									}
								}
								break;
							case 7:// 每N周重复
								if (tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth >= temp.smonth)) {
									if ((tempCnDayYear == temp.syear && tempCnDayMonth == temp.smonth && tempCnDayDay >= temp.sdate) || tempCnDayYear > temp.syear || (tempCnDayYear == temp.syear && tempCnDayMonth > temp.smonth)) {
										int cn_days[] = NoticeTimeCalculator.jianGeDays(true, temp.syear, temp.smonth, temp.sdate, false, tempCnDayYear, tempCnDayMonth, tempCnDayDay, 0, 0);
										int cn_day = cn_days[0];
										if (temp.cycleWeek == 0) {
											temp.cycleWeek = 1;
										}
										if (cn_day % (temp.cycleWeek * 7) == 0) {
											temp.syear = tempCnDayYear;
											temp.smonth = tempCnDayMonth;
											temp.sdate = tempCnDayDay;
											todayTaskArraylist.add(temp);
										}
									}
								}
								break;
							}
						} else if (temp.isNormal == 0) {// 如果是农历
							if (temp.cycle == 0) {// 不重复
								if (temp.sdate == tempCnMonthNongliDays && temp.smonth == tempCnMonthNongliMonth && temp.syear == tempCnMonthNongliYear) {
									todayTaskArraylist.add(temp);
								}
							} else if (temp.cycle == 1) { // 每年重复
								if (temp.sdate > tempCnNongliMonthDays) {
									temp.sdate = tempCnNongliMonthDays;
								}
								if (temp.syear <= tempCnMonthNongliYear) {
									if (temp.smonth == tempCnMonthNongliMonth && temp.sdate == tempCnMonthNongliDays) {
										// 闰九月初九不显示
										if (!(nongliDate[6] == 1 && tempCnMonthNongliMonth == 9 && tempCnMonthNongliDays == 9)) {
											todayTaskArraylist.add(temp);
										}
									}
								}
							} else if (temp.cycle == 2) { // 每月阴历重复
								if (temp.sdate > tempCnNongliMonthDays) {
									temp.sdate = tempCnNongliMonthDays;
								}
								if (tempCnMonthNongliYear > temp.syear || (tempCnMonthNongliYear == temp.syear && tempCnMonthNongliMonth >= temp.smonth)) {
									if (temp.sdate == tempCnMonthNongliDays) {
										temp.syear = tempCnMonthNongliYear;
										temp.smonth = tempCnMonthNongliMonth;
										todayTaskArraylist.add(temp);
									}
								}
							}
						}
					} else {
						//根据事件重复信息，填写所选日期包含事件，如果存在则保存到列表中，认定为可以提醒
						todayTaskArraylist.addAll(NoticeTimeCalculator.calNextNoticeTime4BackgroundNotice(temp, tempCnDayYear, tempCnDayMonth, tempCnDayDay, tempCnMonthNongliYear, tempCnMonthNongliMonth, tempCnMonthNongliDays, nongliDate[6] == 1));
					}
				} while (mCursor.moveToNext());
			}
			if (mCursor != null) {
				mCursor.close();
			}
			// In C9 mode only cursor rows are returned; special days are appended only in the
			// other mode.
			if (!isC9) {
				// 特殊的日子
				addSpecialDaysOnDate(context, tempCnDayYear, tempCnDayMonth, tempCnDayDay, todayTaskArraylist);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mCursor != null) {
				mCursor.close();
			}
		}
		ArrayList<EcalendarTableDataBean> todayTaskArraylists = new ArrayList<EcalendarTableDataBean>();
		// 如果返回的这一天是当前日期，再把所有已经响过的提醒去除
		int[] todayTime = CommonUtils.getTodayDate();// 今天时间
		int time = todayTime[3] * 100 + todayTime[4];
		// The keep rules are those of getOneDayFestivalAndTask with two differences: a row also
		// counts as on this day when its ndate matches, and in isRepeat mode a date mismatch does
		// not drop it. The today-and-time-passed test still applies in both modes.
		for (EcalendarTableDataBean bean : todayTaskArraylist) {
			// 节日、全天事件和lineType为4的事件直接保留，其余按日期和时间过滤
			if (bean.sub_catid != 998 && bean.sub_catid != 999 && !bean.isAllDayTask && bean.lineType != 4) {
				//是否在本日触发
				boolean booleanDate = bean.isNormal == 1 ? (bean.sdate == tempCnDayDay || bean.ndate == tempCnDayDay) : (bean.sdate == tempCnMonthNongliDays || bean.ndate == tempCnMonthNongliDays);
				//是否是今天
				boolean sameDay = todayTime[0] == tempCnDayYear && todayTime[1] == tempCnDayMonth && todayTime[2] == tempCnDayDay;
				// 非重复计算时不在本日触发的，或今天已过提醒时间的，跳过
				if ((!booleanDate && !isRepeat) || (sameDay && time >= bean.shour * 100 + bean.sminute)) {
					continue;
				}
				todayTaskArraylists.add(bean);
			} else {
				todayTaskArraylists.add(bean);
			}
		}
		todayTaskArraylist.clear();
		// Sorting uses the same order as the month-independent day list: timed rows first, later
		// times at the top, then all-day rows, lineType 4 rows and festivals.
		Collections.sort(todayTaskArraylists, new TaskOrderComparator());
		return todayTaskArraylists;
	}

}
