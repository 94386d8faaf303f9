/*
 * Builds the flat, display-ordered list of calendar records for a list view, starting at a given
 * month and reading either forward from today or backward into the past. Each month is loaded as a
 * day grid, filled with database reminders and, for query modes -2 and -32, system calendar
 * events, then filtered against the current time, de-duplicated by id, sorted and optionally split
 * by month header rows. Loading recurses month by month and appends to the shared resultList until
 * at least ten events are counted or a month limit is reached. Header and de-duplication state
 * survives between calls until clearSpArray resets it.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.Time;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.data.TodoDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimeZone;

import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class MonthRecordLoader {

	private Context context;

	private SysCalendarRepository sysCalendarManager;
	/**
	 * Loading stops once a finished month leaves loadedEventCount at or above this value.
	 */
	private final int maxEventCount = 10;// 一次向前向后读取的最大事件数
	/**
	 * Checked in both directions; with the default of 12, a backward load reads at most 12 months,
	 * counting the first one.
	 */
	private int maxLoadMonths = 12;// 最大允许读取的月份数--当向上读取或向下读取超过指定月份时，停止读取
	/**
	 * Only used going forward when no event has been found at all. Scanning then goes past
	 * maxLoadMonths up to this count, and then futureNoDataListener fires. With the defaults 12
	 * and 18, an empty future reads 18 months.
	 */
	private int futureMonthLimit = 18;// 没有事件时向未来最多读取的月份数
	private FutureNoDataListener futureNoDataListener;// 向未来无数据事件监听器
	/**
	 * Refreshed by each public load; indexes 3 and 4 hold the hour and minute used to split
	 * today's events.
	 */
	private int[] todayDate;// 今天的日期，数组为：[年，月，日、时，分]
	private int currentLoadYear;// 记录当前列表显示到的年
	private int currentLoadMonth;// 记录当前列表显示到的月
	/**
	 * Kept between loads, so a follow-up load that continues the same month adds no second header.
	 */
	private int lastHeaderYear;// 最后一个头部事件的年
	private int lastHeaderMonth;// 最后一个头部事件的月
	private int loadedEventCount = 0;// 记录已读取的事件的数量--超过指定数量后会停止读取
	private int loadedMonthCount = 1;// 记录已读取的月份个数--初始化为1因为初始月本身算一个
	/**
	 * Ids are stored as strings, so a repeating record that falls on several days is kept only on
	 * the first day visited.
	 */
	private ArrayList<String> handledEventIds = new ArrayList<String>();// 已处理的事件id，避免重复显示
	private ArrayList<String> cachedEventIds = new ArrayList<String>();// 缓存的事件id
	private CalendarMonthLoader dayLoader = new CalendarMonthLoader();// 月资料加载器
	private ArrayList<EcalendarTableDataBean> resultList = new ArrayList<EcalendarTableDataBean>();// 最终合并整理过的数据
	private ArrayList<EcalendarTableDataBean> pendingResults = new ArrayList<EcalendarTableDataBean>();// 临时事件容器--向上读取时先放入这里，再合并到最终数据中
	/**
	 * Passed to the database query; only -2 and -32 also merge system calendar events.
	 */
	private int queryMode = -2;// 查询方式
	/**
	 * Set by each public load and never cleared by it; clearInstance reads it.
	 */
	private boolean gettingData = false;// 是否正在读取数据
	public static final int READ_ACTION_PRE_MONTH = 0;// 方向标识，向前向后读取--向前
	public static final int READ_ACTION_NEXT_MONTH = 1;// 方向标识，向前向后读取--向后
	private int readDirection = READ_ACTION_NEXT_MONTH;// 读取方向--默认向后读取的
	/**
	 * Rows with this id are skipped when the database cursor is read; -1 turns skipping off.
	 */
	private int lastSkippedId = -1;// 读取时需要跳过的记录id，-1表示不跳过

	/** 初始化 */
	public MonthRecordLoader(Context context) {
		super();
		this.context = context;
	}

	public interface FutureNoDataListener {
		void futureNoData();
	}

	/** 获取最终的事件集合 */
	public ArrayList<EcalendarTableDataBean> getOneMonthRecordData(int nYear, int nMonth, int mode, int readDirection,
			boolean addMonthHeaderBean, boolean addBirthdayToFuture, boolean showBirthday) {
		gettingData = true;
		this.readDirection = readDirection;
		queryMode = mode;
		todayDate = CommonUtils.getTodayDate();
		return loadOneMonth(nYear, nMonth, false, addMonthHeaderBean, addBirthdayToFuture, showBirthday);
	}

	public ArrayList<EcalendarTableDataBean> getOneMonthRecordData(int nYear, int nMonth, int mode, int readDirection,
			boolean addMonthHeaderBean, boolean addBirthdayToFuture) {
		gettingData = true;
		this.readDirection = readDirection;
		queryMode = mode;
		todayDate = CommonUtils.getTodayDate();
		// Same as the other overload, with showBirthday fixed to true.
		return loadOneMonth(nYear, nMonth, false, addMonthHeaderBean, addBirthdayToFuture, true);
	}

	/** 加载一个月的事件，事件不足时继续加载相邻月份 */
	private ArrayList<EcalendarTableDataBean> loadOneMonth(int year, int month, final boolean isContinueReadRecord,
			boolean addMonthHeaderBean, boolean addBirthdayToFuture, boolean showBirthday) {
		MLog.d("ace", "读取数据getOneMonthRecordDataMethod：" + year + "年" + month + "月" + "---isContinueReadRecord:"
				+ isContinueReadRecord);
		// A fresh load resets the results and both counters. Recursive calls for neighbouring
		// months pass true, so their rows accumulate in resultList.
		if (!isContinueReadRecord) {
			resultList.clear();
			loadedEventCount = 0;
			loadedMonthCount = 1;
		}
		// 获取月份资料，日、星期、事件数量
		ArrayList<CnDayBean> monthDay = dayLoader.LoadMonthDaysNoData(context, year, month);
		int ds = month;

		// Reminders and system events must be on the grid before assembly, because
		// assembleMonthData reads each day's oneDayAllData.
		loadRecordReminders(context, monthDay, queryMode, addBirthdayToFuture, showBirthday);
		// 只有这两种查询方式需要合并系统日历事件
		if (queryMode == -2 || queryMode == -32)
			loadSysCalendarEvents(year, month, monthDay);

		// 记录当前加载到的年月
		currentLoadYear = year;
		currentLoadMonth = ds;
		// Each recursive call overwrites currentLoadYear and currentLoadMonth before assembling,
		// so once the load ends they hold the last month read.
		return assembleMonthData(monthDay, addMonthHeaderBean, addBirthdayToFuture, showBirthday);
	}

	/** 整理出月份资料，即遍历月历，取出其中的事件 */
	private ArrayList<EcalendarTableDataBean> assembleMonthData(ArrayList<CnDayBean> monthDay1,
			boolean addMonthHeaderBean, boolean addBirthdayToFuture, boolean showBirthday) {
		ArrayList<EcalendarTableDataBean> currentList = new ArrayList<EcalendarTableDataBean>();

		// 今天的日期，用于过滤今天之前或之后的事件
		int cy = todayDate[0];
		int cm = todayDate[1];
		int cd = todayDate[2];

		int y = monthDay1.get(0).normalYear;
		int ms = monthDay1.get(0).normalMonth;

		// Dates are packed as year*10000 + month*100 + day so they compare as plain numbers; day 5
		// of month 3 in year Y gives Y*10000 + 305.
		long currentTime = cy * 10000L + cm * 100L + cd;

		final int SIZE = monthDay1.size();
		// Days are walked in the load direction, so handledEventIds keeps the occurrence nearest
		// to today: the earliest one going forward and the latest one going backward.
		if (readDirection == READ_ACTION_NEXT_MONTH) {
			for (int i = 0; i < SIZE; i++) {// 遍历一个月
				addDayEvents(monthDay1, i, currentTime, currentList);
			}

		} else if (readDirection == READ_ACTION_PRE_MONTH) {
			for (int i = SIZE - 1; i > -1; i--) {// 遍历一个月
				addDayEvents(monthDay1, i, currentTime, currentList);
			}
		}
		// Headers are not in currentList yet, so the comparator's header rule has no effect on
		// this sort.
		Collections.sort(currentList, new DateOrderComparator());

		final int size = currentList.size();
		for (int i = 0; i < size; i++) {
			EcalendarTableDataBean bean = currentList.get(i);
			EcalendarTableDataBean headerBean = null;
			if (addMonthHeaderBean) {
				// Returns a header only for the first event of a month that differs from the last
				// header made.
				headerBean = createMonthHeaderBean(bean);
			}

			if (readDirection == READ_ACTION_NEXT_MONTH) {
				if (headerBean != null) {
					// When a header opens a new month inside this batch, the row already above it
					// loses its bottom line.
					if (i > 0) {
						resultList.get(resultList.size() - 1).isNeedShowBottomLine = false;
					}
					resultList.add(headerBean);
				} else {
					bean.isNeedShowBottomLine = true;
				}
				resultList.add(bean);
			} else {
				// Backward rows are gathered in pendingResults and then appended to resultList in
				// the same sorted order.
				if (headerBean != null) {
					pendingResults.add(headerBean);
				}
				pendingResults.add(bean);
			}
		}
		// 向上读取
		if (pendingResults.size() > 0) {
			resultList.addAll(pendingResults);
			pendingResults.clear();
		}

		// 月份头部前一项不需要显示底部线
		if (addMonthHeaderBean) {
			// Runs over the whole accumulated list. The last row and every row directly above a
			// header get no bottom line; all other rows get one.
			int endPosition = resultList.size();
			if (endPosition != 0)
				resultList.get(endPosition - 1).isNeedShowBottomLine = false;
			for (int i = endPosition - 1; i > 0; i--) {
				if (resultList.get(i).needShowViewType == 3) {// 3 表示月份头部
					resultList.get(i - 1).isNeedShowBottomLine = false;
				} else {
					resultList.get(i - 1).isNeedShowBottomLine = true;
				}
			}
		}
		// 向下读事件、或默认显示加载第一栏的时候
		if (readDirection == READ_ACTION_NEXT_MONTH) {
			// With the defaults, loadedMonthCount is 1 after the first month, so reading continues
			// while fewer than ten events are counted, up to the twelfth month.
			if (loadedEventCount < maxEventCount && loadedMonthCount < maxLoadMonths) {
				loadedMonthCount++;// 记录已经加载的月份数

				int[] nextDate = CommonUtils.getNextYearMonth(y, ms);
				return loadOneMonth(nextDate[0], nextDate[1], true, addMonthHeaderBean, addBirthdayToFuture,
						showBirthday);
			} else if (loadedEventCount == 0 && loadedMonthCount <= futureMonthLimit) {
				if (loadedMonthCount == futureMonthLimit) {
					if (futureNoDataListener != null)
						futureNoDataListener.futureNoData();
					return resultList;
				} else {
					loadedMonthCount++;// 记录已经加载的月份数
					int[] nextDate = CommonUtils.getNextYearMonth(y, ms);
					return loadOneMonth(nextDate[0], nextDate[1], true, addMonthHeaderBean, addBirthdayToFuture,
							showBirthday);
				}

			} else {
				return resultList;
			}

		} else { // 向上读事件
			// Backward reading has no empty-result extension; it simply stops at maxLoadMonths.
			if (loadedEventCount < maxEventCount && loadedMonthCount < maxLoadMonths) {
				loadedMonthCount++;// 记录已经加载的月份数

				int[] preDate = CommonUtils.getPreYearMonth(y, ms);
				return loadOneMonth(preDate[0], preDate[1], true, addMonthHeaderBean, addBirthdayToFuture, showBirthday);

			} else {
				return resultList;
			}
		}
	}

	/** 添加头部数据 */
	private EcalendarTableDataBean createMonthHeaderBean(EcalendarTableDataBean bean) {
		// Relies on events arriving in month order: a header is made only when the year or month
		// differs from the previous header's.
		if (bean.cnb_normalYear != lastHeaderYear || bean.cnb_normalMonth != lastHeaderMonth) {
			lastHeaderYear = bean.cnb_normalYear;
			lastHeaderMonth = bean.cnb_normalMonth;

			EcalendarTableDataBean headerBean = new EcalendarTableDataBean();
			headerBean.cnb_normalYear = bean.cnb_normalYear;
			headerBean.cnb_normalMonth = bean.cnb_normalMonth;
			headerBean.cnb_normalDate = bean.cnb_normalDate;
			headerBean.nyear = bean.cnb_normalYear;
			headerBean.nmonth = bean.cnb_normalMonth;
			headerBean.ndate = bean.cnb_normalDate;
			headerBean.cnb_chinaMonth_str = bean.cnb_chinaMonth_str;
			headerBean.needShowViewType = 3;// 标示为月头部
			headerBean.viewBgState = 0;
			return headerBean;
		}
		return null;
	}

	/**
	 * Moves one day's records into currentList after the direction filter, the today time split
	 * and de-duplication, and counts each added record in loadedEventCount.
	 */
	private void addDayEvents(ArrayList<CnDayBean> monthDay1, int dayIndex, long currentTime, ArrayList<EcalendarTableDataBean> currentList) {
		CnDayBean cnb = monthDay1.get(dayIndex);
		if (cnb.oneDayAllData.size() != 0) {
			int d = cnb.normalDate;
			int m = cnb.normalMonth;
			int y = cnb.normalYear;

			long tempTime = y * 10000L + m * 100L + d;
			if (readDirection == READ_ACTION_NEXT_MONTH) {
				if (tempTime < currentTime) {// 向后读取时过滤掉今天之前的事件
					return;// 返回
				}
			} else {
				if (tempTime > currentTime) {// 向前读取时过滤掉今天之后的事件
					return;// 返回
				}
			}
			boolean isSameData = false;// 是否为今天
			boolean isTodayPassed = false;// 今天已经过点--默认未过
			if (todayDate[0] == y && todayDate[1] == m && todayDate[2] == d) {
				isSameData = true;
			}
			// Times compare as hour*100 + minute. At 14:30 the value is 1430, and an event at 9:05
			// gives 905, so it has passed. Forward loads keep only today's unpassed events;
			// backward loads keep only passed ones.
			int todayTime = todayDate[3] * 100 + todayDate[4];// 今天的时间

			for (EcalendarTableDataBean data : cnb.oneDayAllData) {// 遍历出来事件

				// Rows flagged isAdC7 are never listed.
				if (data.isAdC7) {
					continue;
				}

				if (isSameData) {
					// 事件时间不晚于当前时间则表示已经过点
					int recordTime = data.shour * 100 + data.sminute;// 事件的时间
					isTodayPassed = todayTime >= recordTime;
					if (!isTodayPassed && readDirection == READ_ACTION_PRE_MONTH) {
						continue;// 向上读取的时候且未过点的当天不显示
					}
				}

				if (isTodayPassed && readDirection == READ_ACTION_NEXT_MONTH) {
					continue;// 向下读取的时候且已过点的当天不显示
				}

				EcalendarTableDataBean mBean = data;

				boolean isSkip = false;// 是否跳过当前事件
				if (mBean.isSysCalendar) {// 系统日历同步到本地的
					RecordDataBean rBean = (RecordDataBean) mBean;
					// System events are de-duplicated by their event id; other records by their
					// record id.
					if (!handledEventIds.contains(rBean.event.id + "")) {// 如果已经添加则跳过
						if (isTodayPassed) {
							// Only backward loads get here with a passed event. Cycles 0, 1, 2 and
							// 4 are kept and flagged isPassReminderOrEvent; other cycles are
							// dropped.
							if (mBean.cycle == 0
									|| mBean.cycle == 1
									|| mBean.cycle == 2
									|| mBean.cycle == 4) {// 已过点的只保留这几种重复类型
								mBean.isPassReminderOrEvent = true;
								handledEventIds.add(rBean.event.id + "");// 记录已处理的事件id
							} else {
								isSkip = true;
							}
						} else {
							handledEventIds.add(rBean.event.id + "");// 记录已处理的事件id
						}
					} else {
						isSkip = true;
					}
				} else {// 资料类、提醒类记录
					if (handledEventIds.contains(mBean.id + "")) {
						isSkip = true;
					} else {
						if (isTodayPassed) {
							if (mBean.cycle == 0
									|| mBean.cycle == 1
									|| mBean.cycle == 2
									|| mBean.cycle == 4) {// 已过点的只保留这几种重复类型
								mBean.isPassReminderOrEvent = true;
								handledEventIds.add(mBean.id + "");// 记录已处理的事件id
							} else {
								isSkip = true;
							}
						} else {
							handledEventIds.add(mBean.id + "");// 记录已处理的事件id
						}
					}

				}

				if (!isSkip) {
					mBean.isTodayData = isSameData;
					loadedEventCount++;// 已加载的事件数量累加
					// Stores the day gap between today and this grid day for display.
					mBean.jiangGeDays = NoticeTimeCalculator.jianGeDays(true, todayDate[0], todayDate[1], todayDate[2], false, cnb.normalYear, cnb.normalMonth, cnb.normalDate, 1, 0);
					mBean.needShowViewType = 5;

					// lineType 4 rows call getDoneCoutAndHasDoned and switch to view type 0
					// instead of 5.
					if (mBean.lineType == 4) {// 待办事件
						TodoDataBean b = (TodoDataBean) mBean;
						b.getDoneCoutAndHasDoned();
						mBean.needShowViewType = 0;
					}

					mBean.convert2DataBean(mBean.data);
					currentList.add(mBean);
				}
			}
		}
	}

	/** 加载该月的提醒记录并分配到对应日期 */
	private void loadRecordReminders(Context context, ArrayList<CnDayBean> monthDay1, int queryMode1,
			final boolean addBirthdayToFuture, boolean showBirthday) {
		// An empty grid returns before any query is made. The end-of-range check below reads the
		// second-last day, so it needs at least two days.
		if (monthDay1 == null || monthDay1.size() <= 0)
			return;
		final int y = monthDay1.get(0).normalYear;
		final int m = monthDay1.get(0).normalMonth;

		final int cy = monthDay1.get(0).chinaYear;
		final int cm = monthDay1.get(0).chinaMonth;
		final int cd = monthDay1.get(0).chinaDate;
		final int cl = monthDay1.get(0).isLeapMonth?1:0;

		// The query takes two lunar months. If the last day opens a lunar month that differs from
		// both the second-last day's and the first day's, the range ends at the second-last day's
		// lunar month instead.
		int lastPosition = monthDay1.size() - 1;
		if (monthDay1.get(monthDay1.size() - 1).chinaMonth != monthDay1.get(monthDay1.size() - 2).chinaMonth
				&& cm != monthDay1.get(monthDay1.size() - 2).chinaMonth) {
			lastPosition = monthDay1.size() - 2;
		}
		final int cy1 = monthDay1.get(lastPosition).chinaYear;
		final int cm1 = monthDay1.get(lastPosition).chinaMonth;
		final int cl1 = monthDay1.get(lastPosition).isLeapMonth?1:0;

		final int dm = monthDay1.size();
		// Lunar month lengths for both ends of the range are passed on to dealSthOnRepeat.
		final int dayNum = CommonUtils.getOneMonthDays(false, cy, cm, cl);// 获取的传入月多少天
		final int dayNum1 = CommonUtils.getOneMonthDays(false, cy1, cm1, cl1);// 获取的传入月多少天

		Cursor cur = null;
		CalendarDataManager cdm = CalendarDataManager.open(context);
		// Only the forward query receives addBirthdayToFuture and showBirthday; the backward query
		// takes only the mode.
		if (readDirection == READ_ACTION_NEXT_MONTH) {
			cur = cdm.getOneMonthAllRecordData_Next(y, m, cy, cm, cy1, cm1, queryMode1, addBirthdayToFuture, showBirthday);
		} else {
			cur = cdm.getOneMonthAllRecordData_Pre(y, m, cy, cm, cy1, cm1, queryMode1);
		}

		final String[] bornStr = context.getResources().getStringArray(R.array.birthday_time_array);

		boolean otherNoticesIsRing = AppSettings.getInstance(context).getOtherNoticesIsRing();

		if (cur != null && cur.moveToFirst()) {
			MLog.d(y + "-" + m + "月提醒数据行数=" + cur.getCount());
			do {
				int id = cur.getInt(0);// recordBean中的id
				// In a do-while, continue still runs the moveToNext condition, so skipped rows
				// advance the cursor.
				if (lastSkippedId != -1 && id == lastSkippedId) {// 跳过指定的记录
					continue;
				}
				int lineType = cur.getInt(5);// 日记类型
				int categoryId = cur.getInt(8);// 日记种类
				int subCatId = cur.getInt(28);// 子类
				// 按类型过滤不在这里加载的记录
				if (lineType != 4) {
					if (subCatId != 5001 &&
							(lineType != 2 || addBirthdayToFuture)) {

						// The bean subclass is picked from the line type and sub-category. The
						// column indexes below follow the query's column order.
						EcalendarTableDataBean mBean = NoticeTimeCalculator.initDifferentTypeBean(lineType, subCatId);
						mBean.id = cur.getInt(0);
						mBean.sid = cur.getString(1);
						mBean.flag = cur.getInt(2);
						mBean.isSyn = cur.getInt(3);
						mBean.lineType = lineType;
						mBean.title = cur.getString(6);
						mBean.sourceTitle = cur.getString(6);
						mBean.note = cur.getString(7);
						mBean.catId = categoryId;
						mBean.sub_catid = subCatId;

						// A blank or whitespace-only title is replaced by the sub-category's name.
						mBean.title = TextUtils.isEmpty(mBean.title.trim()) ? CommonUtils.getNoticeCatName(context, mBean.sub_catid)
								: mBean.title;

						mBean.isRing = cur.getInt(9);
						mBean.isNormal = cur.getInt(11);
						mBean.syear = cur.getInt(12);
						mBean.smonth = cur.getInt(13);
						mBean.sdate = cur.getInt(14);
						mBean.shour = cur.getInt(15);
						mBean.sminute = cur.getInt(16);
						mBean.advance = cur.getLong(22);
						mBean.cycle = cur.getInt(23);
						mBean.cycleWeek = cur.getInt(24);
						mBean.data = cur.getString(25);
						mBean.otherData = cur.getString(26);
						mBean.time = cur.getLong(27);
						mBean.convert2DataBean(mBean.data);
						// Marks beans that come from forward loads.
						mBean.isFutureData = readDirection == READ_ACTION_NEXT_MONTH;

						if (mBean.lineType == 8
								|| mBean.lineType == 1) {
							((RecordDataBean) mBean).dealTitleAndNote();
						}

						// Backward lineType 8 rows are left out while the stop_date in their JSON
						// data is later than now. A missing stop_date reads as 0 and keeps the
						// row, and unparsable JSON also keeps it.
						if (readDirection == READ_ACTION_PRE_MONTH && mBean.lineType == 8) {
							/**过滤掉截止时间还没到的记录*/
							RecordDataBean rBean = (RecordDataBean) mBean;
							try {
								JSONObject jsonObj = new JSONObject(rBean.data);
								long stopTime = jsonObj.optLong("stop_date", 0L);
								if (stopTime > System.currentTimeMillis()) {
									continue;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// With the other-notices ring setting off, isRing is cleared for every
						// sub-category except 5001.
						if (otherNoticesIsRing)
							;

						else {
							if (mBean.sub_catid != 5001) {// 用户是否开启了其他类提示音
								mBean.isRing = 0;
							}
						}

						// Receives the solar month, its day count and both lunar ends of the range
						// computed above.
						dayLoader.dealSthOnRepeat(mBean, monthDay1, y, m, dm, cy, cm, dayNum, cy1, cm1, dayNum1,
								cd, bornStr);

						// After dealSthOnRepeat, lineType 1 beans take their display date and time
						// from their start fields.
						if (mBean.lineType == 1) {// 同步修改提醒类日历的显示信息，以及本身的日期
							mBean.nyear = mBean.syear;
							mBean.nmonth = mBean.smonth;
							mBean.ndate = mBean.sdate;
							mBean.nhour = mBean.shour;
							mBean.nminute = mBean.sminute;
						}
					}
				}
			} while (cur.moveToNext());
		}
		// The cursor is closed whether or not it had rows.
		if (cur != null) {
			cur.close();
		}
	}

	/**
	 * Always empties both id lists. When gettingData is false, they are also set to null. A load
	 * leaves gettingData true until setIsGetingData(false) is called.
	 */
	public void clearInstance() {
		handledEventIds.clear();
		cachedEventIds.clear();
		if (!gettingData) {
			handledEventIds = null;
			cachedEventIds = null;
		}
	}

	/**
	 * Resets de-duplication, skipping and header tracking so the next load starts fresh. The
	 * result list and counters are reset by the next non-continuing load instead.
	 */
	public void clearSpArray() {
		lastSkippedId = -1;
		handledEventIds.clear();
		cachedEventIds.clear();
		currentLoadYear = 0;
		currentLoadMonth = 0;
		lastHeaderYear = 0;
		lastHeaderMonth = 0;
	}

	public int getCurrentLoadMonth() {
		return currentLoadMonth;
	}

	public int getCurrentLoadYear() {
		return currentLoadYear;
	}

	public boolean isGetingData() {
		return gettingData;
	}

	public void setFutureHasNoDataCallBack(FutureNoDataListener listner) {
		this.futureNoDataListener = listner;
	}

	public void setIsGetingData(boolean flag) {
		gettingData = flag;
	}

	/**
	 * historyMonth also bounds forward loads, since maxLoadMonths is checked in both directions.
	 */
	public void setLimitMothSize(int historyMonth, int futureMonth) {
		maxLoadMonths = historyMonth;
		futureMonthLimit = futureMonth;
	}

	/**
	 * 比较事件开始的顺序
	 */
	private class DateOrderComparator implements Comparator<EcalendarTableDataBean> {

		/**
		 * Orders by year, then month, then headers before events, then day, then lineType 4 first,
		 * then hour and minute. Day and time run ascending going forward and descending going
		 * backward, with readDirection read at compare time.
		 */
		@Override
		public int compare(EcalendarTableDataBean lhs, EcalendarTableDataBean rhs) {

			if (lhs.cnb_normalYear > rhs.cnb_normalYear) {
				return 1;
			} else if (lhs.cnb_normalYear < rhs.cnb_normalYear) {
				return -1;
			}

			if (lhs.cnb_normalMonth > rhs.cnb_normalMonth) {
				return 1;
			} else if (lhs.cnb_normalMonth < rhs.cnb_normalMonth) {
				return -1;
			}

			// 月份头部排在前面
			if (lhs.needShowViewType == 3
					&& rhs.needShowViewType != 3) {
				return -1;
			} else if (rhs.needShowViewType == 3
					&& lhs.needShowViewType != 3) {
				return 1;
			}

			if (lhs.cnb_normalDate > rhs.cnb_normalDate) {
				return readDirection == READ_ACTION_PRE_MONTH ? -1 : 1;
			} else if (lhs.cnb_normalDate < rhs.cnb_normalDate) {
				return readDirection == READ_ACTION_PRE_MONTH ? 1 : -1;
			}

			// 待办事件排在前面
			if (lhs.lineType == 4 && rhs.lineType != 4) {
				return -1;
			} else if (rhs.lineType == 4 && lhs.lineType != 4) {
				return 1;
			}

			if (lhs.shour > rhs.shour) {
				return readDirection == READ_ACTION_PRE_MONTH ? -1 : 1;
			} else if (lhs.shour < rhs.shour) {
				return readDirection == READ_ACTION_PRE_MONTH ? 1 : -1;
			}

			if (lhs.sminute > rhs.sminute) {
				return readDirection == READ_ACTION_PRE_MONTH ? -1 : 1;
			} else if (lhs.sminute < rhs.sminute) {
				return readDirection == READ_ACTION_PRE_MONTH ? 1 : -1;
			}

			return 0;
		}

	}

	/**
	 * Indexes the grid by day of month minus one, so day N of an event lands at position N-1.
	 */
	private void addSysCalendarEvents(ArrayList<SysCalendarEvent> list, ArrayList<CnDayBean> sOneDayOldDatas) {
		if (list == null || list.size() == 0)
			return;

		final int year = sOneDayOldDatas.get(0).normalYear;
		final int month = sOneDayOldDatas.get(0).normalMonth;

		Time time = new Time();
		// Raw offset in whole hours, without daylight saving; 28,800,000 ms gives 8. It is added
		// to midnight of the 1st before the Julian day is taken.
		int timezoneOffset = TimeZone.getDefault().getRawOffset() / 60 / 1000 / 60;// 偏移几个小时
		time.set(0, 0, 0, 1, month - 1, year);// 从0点开始取
		time.hour += timezoneOffset;
		int firstJulianDay = Time.getJulianDay(time.toMillis(true), time.gmtoff);// 这个月1号的儒略日

		Calendar calendar = Calendar.getInstance();
		for (SysCalendarEvent event : list) {
			calendar.clear();
			calendar.setTimeInMillis(event.startMillis);
			int stY = calendar.get(Calendar.YEAR);
			int stM = calendar.get(Calendar.MONTH) + 1;
			int stD = calendar.get(Calendar.DATE);

			calendar.clear();
			calendar.setTimeInMillis(event.endMillis);
			int edY = calendar.get(Calendar.YEAR);
			int edM = calendar.get(Calendar.MONTH) + 1;
			int edD = calendar.get(Calendar.DATE);
			// Single-day events go straight to their start day. A start day beyond the grid ends
			// the whole method and skips any remaining events.
			if (edD == stD && stM == edM && stY == edY) {// 单日事件
				RecordDataBean recordBean = CommonUtils.eventParse2EcalendarTableDataRecordBean(event,
						stY, stM, stD, ApplicationManager.ctx);
				int nDate = stD;
				if (nDate - 1 >= sOneDayOldDatas.size())
					return;
				CnDayBean cnb = sOneDayOldDatas.get(nDate - 1);

				cnb.eventNum++;
				cnb.addOneBean2oneDayAllData(recordBean);

			} else {
				// start and end are day offsets from the 1st, and the loop begins at 0 at the
				// earliest. For an event starting two days before the 1st, start is -2, so ind 0
				// maps to stD + 2, the 1st.
				int start = event.startDay - firstJulianDay;
				int end = event.endDay - firstJulianDay;
				int firstIndex = start < 0 ? 0 : start;
				for (int ind = firstIndex; ind <= end; ind++) {
					calendar.set(stY, stM - 1, stD);
					calendar.set(Calendar.DATE, stD + (ind - start));

					// 公历时间
					int ny = calendar.get(Calendar.YEAR);
					int nm = calendar.get(Calendar.MONTH) + 1;
					int nd = calendar.get(Calendar.DAY_OF_MONTH);

					int nDate = nd;
					if (nDate - 1 >= sOneDayOldDatas.size())
						continue;

					RecordDataBean recordBean = CommonUtils
							.eventParse2EcalendarTableDataRecordBean(event, ny, nm, nd, ApplicationManager.ctx);
					CnDayBean cnb = sOneDayOldDatas.get(nDate - 1);

					// 当前的月份和事件的发生月份可能不一样
					if (cnb.normalYear != ny || cnb.normalMonth != nm) {
						continue;
					}

					cnb.eventNum++;
					cnb.addOneBean2oneDayAllData(recordBean);
				}
			}
		}
	}

	private void loadSysCalendarEvents(int year, int month, ArrayList<CnDayBean> monthDay) {
		// The repository is fetched once and reused; with no context, nothing is loaded.
		if (sysCalendarManager == null) {
			if (context == null)
				return;
			sysCalendarManager = SysCalendarRepository.getInstence(context);
		}
		if (AppPreferences.getInstance(ApplicationManager.ctx).getIsNeedShowSystemCalendar()) {
			addSysCalendarEvents(sysCalendarManager.loadSysCalendarByMonth(year, month), monthDay);
		}
	}

}
