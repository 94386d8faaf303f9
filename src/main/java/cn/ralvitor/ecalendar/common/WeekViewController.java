/*
 * Drives a horizontally swiping one-week calendar strip. It inflates the week layout, fills the
 * three MyMonthView4week pages (current, previous and next) held by the flow view, and reports the
 * chosen day to a CalendarEventListener. A date request goes through setTheDate, which either
 * reselects a day already in the shown week or calls loadWeek. loadWeek fetches the current week
 * through ApplicationManager and, while the strip is shown, posts message 2 so the handler fills
 * the neighbour pages 300 ms later. Swipes arrive in selectChangeListener, which refills one
 * neighbour page and picks the day to select. The nowView fields hold the selected date shared by
 * all these paths, with the month counted from 1.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.CalendarEventListener;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.TodayAdManager;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 周模式
 */
public class WeekViewController {
	/**
	 * Stays null until the first load; loadWeek, loadNextWeek and loadPreWeek each fetch it lazily
	 * before use.
	 */
	private ApplicationManager appManager = null;
	/**
	 * Selections from loads are reported, and neighbour weeks scheduled, only while this is true.
	 */
	public boolean isViewShow;
	/**
	 * Selected year, month (1-12) and day; all three are 0 until the first load, swipe or click
	 * sets them.
	 */
	public int nowView_year;
	public int nowView_month;
	public int nowView_date;
	private AppSettings settingsManager;
	private WeekTitleView weekTitleView;
	private CalendarEventListener daySelectListener;
	MyFlowViewHorizontal flowView;
	private View rootView;
	/**
	 * Today's date as read at construction, with the month counted from 1 so it compares directly
	 * with CnDayBean fields.
	 */
	int todayYear;
	int todayMonth;
	int todayDate;
	Activity activity;
	private boolean isDelayedLoadPending = false;
	/**
	 * Pixels the root view scrolls to hide the strip: 120 dp converted once at construction.
	 */
	private int hideOffset = 0;

	public WeekViewController(Activity activity, boolean isViewShow, CalendarEventListener syncheDayAndTitle, int year, int month, int day, ViewGroup viewGroup, boolean isHide) {
		this.activity = activity;
		this.isViewShow = isViewShow;
		this.daySelectListener = syncheDayAndTitle;
		settingsManager = AppSettings.getInstance(this.activity);
		// With a non-null parent, inflate attaches the layout and returns that parent, so rootView
		// is viewGroup itself and the scrolls below move the whole group.
		rootView = LayoutInflater.from(this.activity).inflate(R.layout.calendar_week_view, viewGroup);
		flowView = (MyFlowViewHorizontal) rootView.findViewById(R.id.flowView);
		flowView.setMyFlowViewHorizontalListener(selectChangeListener);
		weekTitleView = (WeekTitleView) rootView.findViewById(R.id.weekTitleView);
		Calendar cal = Calendar.getInstance();
		todayYear = cal.get(Calendar.YEAR);
		todayMonth = cal.get(Calendar.MONTH) + 1;
		todayDate = cal.get(Calendar.DATE);

		// Must be set before scrollToHide, which scrolls by this amount.
		hideOffset = CommonUtils.dip2px(activity, 120);
		if (isHide) {
			scrollToHide();
		}
		// A non-zero date here also starts the first week load.
		initViews(year, month, day);
	}

	public View getRooView() {
		return rootView;
	}

	public void notifyDataSetChanged(int year, int month) {
		// Touches the three pages only once the flow view reports itself initialised.
		if (flowView.isInit()) {
			((MyMonthView4week) flowView.getNowSelectView()).notifyDataSetChanged(year, month);
			((MyMonthView4week) flowView.getPreView()).notifyDataSetChanged(year, month);
			((MyMonthView4week) flowView.getNextView()).notifyDataSetChanged(year, month);
		}
	}

	public void onDestory() {
		if (flowView.isInit()) {
			((MyMonthView4week) flowView.getNowSelectView()).destroyBitmap();
			((MyMonthView4week) flowView.getNextView()).destroyBitmap();
			((MyMonthView4week) flowView.getPreView()).destroyBitmap();
		}
	}

	/**
	 * Any queued neighbour load is dropped and the flag cleared; if the strip is now shown, a
	 * fresh load is queued after 200 ms. If the handler has already run (flag still true, nothing
	 * queued), nothing new is scheduled.
	 */
	public void onSelected(boolean isViewShow) {
		this.isViewShow = isViewShow;
		if (refreshHandler.hasMessages(2)) {
			refreshHandler.removeMessages(2);
			isDelayedLoadPending = false;
		}
		if (this.isViewShow && !isDelayedLoadPending) {
			refreshHandler.sendEmptyMessageDelayed(2, 200);
		}
	}

	/**
	 * Forwards the change to all three pages so off-screen neighbours match when they are swiped
	 * in.
	 */
	public void onThemeColorChanged() {
		((MyMonthView4week) flowView.getNowSelectView()).onThemeColorChanged(true);
		((MyMonthView4week) flowView.getPreView()).onThemeColorChanged(true);
		((MyMonthView4week) flowView.getNextView()).onThemeColorChanged(true);
	}

	public void onTodayAdChanged() {
		MyMonthView4week calendarDayView = null;
		calendarDayView = (MyMonthView4week) flowView.getNowSelectView();
		if (calendarDayView != null) {
			calendarDayView.onTodayAdChanged();
		}
		calendarDayView = (MyMonthView4week) flowView.getPreView();
		if (calendarDayView != null) {
			calendarDayView.onTodayAdChanged();
		}
		calendarDayView = (MyMonthView4week) flowView.getNextView();
		if (calendarDayView != null) {
			calendarDayView.onTodayAdChanged();
		}
	}

	/**
	 * Reloads the stored selection, which also requeues the neighbour load when shown.
	 */
	public void reloadData() {
		loadWeek(nowView_year, nowView_month, nowView_date);
	}

	/**
	 * percent is scaled by hideOffset and clamped to [0, hideOffset]; with a hideOffset of 360 px
	 * and a percent of 0.5, y is 180. The early return compares the clamped y, but the scroll
	 * target subtracts scrollY, so a non-zero scrollY moves the view to y - scrollY.
	 */
	public void scrollByPercent(float percent, int scrollY) {
		int y = (int) (percent * hideOffset);
		if (y > hideOffset) {
			y = hideOffset;
		} else if (y < 0) {
			y = 0;
		}
		if (rootView.getScrollY() == y) {
			return;
		}
		rootView.scrollTo(0, y - scrollY);
	}

	public void scrollToHide() {
		rootView.scrollTo(0, hideOffset);
	}

	public void setTheDate(int year, int month, int date, boolean needUpdate) {
		setTheDate(year, month, date, needUpdate, false);
	}

	/**
	 * Any non-zero setting is passed on as 1, so the title row only ever receives 0 or 1.
	 */
	public void setWeekTitles() {
		if (settingsManager.getWeekFirstDay() == 0) {
			weekTitleView.setWeekFirstDay(0);
		} else {
			weekTitleView.setWeekFirstDay(1);
		}
	}

	/**
	 * Without needUpdate, a date equal to the selection returns at once, and a date found in the
	 * shown week is reselected in place without fetching; every other case goes to loadWeek.
	 * isSelectDate suppresses the listener call only in the in-place case.
	 */
	public void setTheDate(int year, int month, int date, boolean needUpdate, boolean isSelectDate) {
		if (!needUpdate) {
			if ((date == nowView_date) && (month == nowView_month) && (year == nowView_year)) {
				// 选择的日期与当前相同，不用刷新界面
				MLog.d("当前显示的周(横向)无需更新1");
				return;
			} else {
				MyMonthView4week curView = (MyMonthView4week) flowView.getNowSelectView();
				// 当前显示的周（横向）
				ArrayList<CnDayBean> data = curView.getData();
				// 直接update选中日期,不重新获取数据
				int matchDate = date == 0 ? 1 : date;
				CnDayBean cnDayBean = null;
				if (data != null)
				for (CnDayBean d : data) {
					if (d.normalDate == matchDate && d.normalMonth == month && d.normalYear == year) {
						cnDayBean = d;
						break;
					}
				}
				if (cnDayBean != null) {
					MLog.d("当前显示的周(横向)无需更新");
					nowView_year = cnDayBean.normalYear;
					nowView_month = cnDayBean.normalMonth;
					nowView_date = cnDayBean.normalDate;
					curView.setDate(cnDayBean.normalDate);
					if (!isSelectDate && isViewShow && daySelectListener != null) {
						daySelectListener.OnOneDaySelect(3, 2, cnDayBean.normalYear, cnDayBean.normalMonth, cnDayBean.normalDate, cnDayBean.chinaYear_cyl, cnDayBean.chinaMonth_str,
								cnDayBean.chinaDate_str);
					}
					return;
				}

			}
		}
		loadWeek(year, month, date);

	}

	/**
	 * Stores the new date before fetching, so the callback and any later neighbour loads read the
	 * new selection. The callback matches by day of month alone and takes the first item with that
	 * number.
	 */
	private void loadWeek(int year, int month, int date) {
		if (appManager == null) {
			appManager = ApplicationManager.getInstance();
		}
		// 停止刷新以防代码中loadNextWeek()方法和loadPreWeek()方法调用
		refreshHandler.removeMessages(2);
		nowView_year = year;
		nowView_month = month;
		nowView_date = date;
		// Captured now, so the result lands on the page that was current when the request was
		// made, even if the user swipes before it arrives.
		final MyMonthView4week curView = (MyMonthView4week) flowView.getNowSelectView();
		appManager.getDataByWeek(nowView_year, nowView_month, nowView_date, new ApplicationManager.MonthDataListener() {

			@Override
			public void getDataSuccess(ArrayList<CnDayBean> result, boolean isMonthView) {
				curView.setData(result, date);
				if (daySelectListener != null) {
					CnDayBean cnDayBean = null;
					for (CnDayBean cnItem : result) {
						if (cnItem.normalDate == nowView_date) {
							cnDayBean = cnItem;
							break;
						}
					}
					if (cnDayBean != null) {
						if (isViewShow && daySelectListener != null) {
							daySelectListener.OnOneDaySelect(3, 2, cnDayBean.normalYear, cnDayBean.normalMonth, cnDayBean.normalDate, cnDayBean.chinaYear_cyl, cnDayBean.chinaMonth_str,
									cnDayBean.chinaDate_str);
						}
					}
				}
			}

		}, refreshHandler, true, true);
		// A delayed neighbour load is pending only while the view is shown; while it stays true,
		// onSelected schedules nothing more, and a load made while hidden or onSelected dropping
		// the queued load clears it.
		if (isViewShow) {
			isDelayedLoadPending = true;
			refreshHandler.sendEmptyMessageDelayed(2, 300);
		} else {
			isDelayedLoadPending = false;
		}
	}

	/**
	 * All three pages share the same click listeners, so a tap on any page is handled by
	 * itemClickListener.
	 */
	private void initViews(int yearSelected, int monthSelected, int dateSelected) {
		setWeekTitles();
		weekTitleView.setOnClickListener(titleClickListener);
		MyMonthView4week curView = new MyMonthView4week(activity);
		curView.setOnItemClickListemer(itemClickListener);
		curView.setOnItemLongClickListemer(itemLongClickListener);
		MyMonthView4week preView = new MyMonthView4week(activity);
		preView.setOnItemClickListemer(itemClickListener);
		preView.setOnItemLongClickListemer(itemLongClickListener);
		MyMonthView4week nextView = new MyMonthView4week(activity);
		nextView.setOnItemClickListemer(itemClickListener);
		nextView.setOnItemLongClickListemer(itemLongClickListener);
		flowView.addItemView(curView, preView, nextView);
		// If any part is 0, the first load is skipped and the pages stay empty until a later load.
		if (dateSelected != 0 && monthSelected != 0 && yearSelected != 0)
			setTheDate(yearSelected, monthSelected, dateSelected, true);

	}

	/**
	 * Calendar.add carries month and year, so day 28 of a 30-day month becomes day 5 of the next
	 * month. A year past CommonUtils.maxYear wraps to minYear, while month and day are kept.
	 */
	void loadNextWeek(int year, int month, int date) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, date);
		c.add(Calendar.DAY_OF_MONTH, 7);
		if (appManager == null) {
			appManager = ApplicationManager.getInstance();
		}
		int nextYear = c.get(Calendar.YEAR);
		if (nextYear == CommonUtils.maxYear + 1)
			nextYear = CommonUtils.minYear;
		final int nextMonth = c.get(Calendar.MONTH) + 1;
		final int nextDate = c.get(Calendar.DATE);
		final MyMonthView4week nextView = (MyMonthView4week) flowView.getNextView();
		appManager.getDataByWeek(nextYear, nextMonth, nextDate, new ApplicationManager.MonthDataListener() {

			@Override
			public void getDataSuccess(ArrayList<CnDayBean> result, boolean isMonthView) {
				// Highlights nowView_date as read when the result arrives, not the day that was
				// requested.
				nextView.setData(result, nowView_date);
			}

		}, refreshHandler, true, true);
	}

	/**
	 * Mirrors loadNextWeek with minus 7 days; a year below CommonUtils.minYear wraps to maxYear.
	 */
	void loadPreWeek(int year, int month, int date) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, date);
		c.add(Calendar.DAY_OF_MONTH, -7);
		if (appManager == null) {
			appManager = ApplicationManager.getInstance();
		}
		int preYear = c.get(Calendar.YEAR);
		if (preYear == CommonUtils.minYear - 1)
			preYear = CommonUtils.maxYear;
		final int preMonth = c.get(Calendar.MONTH) + 1;
		final int preDate = c.get(Calendar.DATE);
		final MyMonthView4week preView = (MyMonthView4week) flowView.getPreView();
		appManager.getDataByWeek(preYear, preMonth, preDate, new ApplicationManager.MonthDataListener() {

			@Override
			public void getDataSuccess(ArrayList<CnDayBean> result, boolean isMonthView) {
				preView.setData(result, nowView_date);
			}

		}, refreshHandler, true, true);
	}

	private View.OnClickListener titleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (daySelectListener != null)
				daySelectListener.downMonth();
		}

	};

	/**
	 * Runs after a swipe has made a neighbour the current page. That page's first item becomes the
	 * base date. toLeft false refills the previous page and toLeft true refills the next page,
	 * each seven days from that first day.
	 */
	private MyFlowViewHorizontal.SelectListener selectChangeListener = new MyFlowViewHorizontal.SelectListener() {

		@Override
		public void OnSelectChanged(boolean toLeft) {
			MyMonthView4week nowCalendarDayView = ((MyMonthView4week) flowView.getNowSelectView());
			// 切换后选择日期
			ArrayList<CnDayBean> data = nowCalendarDayView.getData();
			// An empty or not-yet-loaded page leaves the selection unchanged and loads nothing.
			if (data != null && data.size() != 0) {
				CnDayBean cnDayBeanDate = data.get(0);
				nowView_year = cnDayBeanDate.normalYear;
				nowView_month = cnDayBeanDate.normalMonth;
				nowView_date = cnDayBeanDate.normalDate;
				if (!toLeft) {
					loadPreWeek(nowView_year, nowView_month, nowView_date);
					FeedTracker.home_start(activity, "calendar", "slideRight");
				} else {
					loadNextWeek(nowView_year, nowView_month, nowView_date);
					FeedTracker.home_start(activity, "calendar", "slideLeft");
				}
				if (daySelectListener != null) {
					CnDayBean cnDayBean = null;
					// If the new week holds today, today is selected; otherwise the day found is the
					// first day, because nowView_date was just set from it.
					for (CnDayBean cnItem : data) {// 判断当前选择天是否为系统今天
						if (cnItem.normalYear == todayYear && cnItem.normalMonth == todayMonth && cnItem.normalDate == todayDate) {
							cnDayBean = cnItem;
							nowView_year = todayYear;
							nowView_month = todayMonth;
							nowView_date = todayDate;
							break;
						}
					}
					if (cnDayBean == null) {
						int currentDate = 0;
						if (nowView_date != 0)
							currentDate = nowView_date;
						else
							currentDate = cnDayBeanDate.normalDate;
						for (CnDayBean cnItem : data) {
							if (cnItem.normalDate == currentDate) {
								cnDayBean = cnItem;
								break;
							}

						}
					}

					if (cnDayBean != null) {
						// 显示日期
						nowCalendarDayView.setDate(cnDayBean.normalDate);
						daySelectListener.OnOneDaySelect(3, 1, cnDayBean.normalYear, cnDayBean.normalMonth, cnDayBean.normalDate, cnDayBean.chinaYear_cyl, cnDayBean.chinaMonth_str,
								cnDayBean.chinaDate_str);
					}
				}
			}
		}

	};

	/**
	 * position is 1-based: position p reads item p - 1, and positions above the item count are
	 * ignored. Tapping the already selected day only acts when that day is today and a today ad
	 * bean exists; it then opens the ad and records the click. A tap on any other day selects it
	 * and reports it with codes 1 and 1.
	 */
	private MyMonthView4week.OnItemClickListener itemClickListener = new MyMonthView4week.OnItemClickListener() {

		@Override
		public void onItemClickListener(int position, Rect bounds) {
			MyMonthView4week nowCalendarDayView = ((MyMonthView4week) flowView.getNowSelectView());
			if (position > nowCalendarDayView.getData().size())
				return;
			FeedTracker.home_start(activity, "calendar", "dayClick");
			CnDayBean dayBean = nowCalendarDayView.getData().get(position - 1);
			if (nowView_year == dayBean.normalYear && nowView_month == dayBean.normalMonth && nowView_date == dayBean.normalDate) {
				if (todayYear == nowView_year && todayMonth == nowView_month && todayDate == nowView_date) {
					if (TodayAdManager.getInstance(activity).getAdDex24Bean() != null) {
						new ETADLayout(activity).onClickInner(TodayAdManager.getInstance(activity).getAdDex24Bean());
						TodayAdManager.getInstance(activity).tongjiMonthAdClick();
					}
				}
			} else {
				nowView_year = dayBean.normalYear;
				nowView_month = dayBean.normalMonth;
				nowView_date = dayBean.normalDate;
				if (daySelectListener != null)
					daySelectListener.OnOneDaySelect(1, 1, dayBean.normalYear, dayBean.normalMonth, dayBean.normalDate, dayBean.chinaYear_cyl, dayBean.chinaMonth_str, dayBean.chinaDate_str);
			}

		}

	};

	private MyMonthView4week.OnItemLongClickListener itemLongClickListener = new MyMonthView4week.OnItemLongClickListener() {

		@Override
		public void onItemLongClickListener(int position) {

		}

	};

	/**
	 * Message 2 fills both neighbour pages from the current selection. Setting the flag here keeps
	 * it set after the load, so onSelected queues nothing more until loadWeek runs while the strip
	 * is hidden.
	 */
	Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				isDelayedLoadPending = true;
				loadNextWeek(nowView_year, nowView_month, nowView_date);
				loadPreWeek(nowView_year, nowView_month, nowView_date);
				break;

			}
			super.handleMessage(msg);
		}

	};

}
