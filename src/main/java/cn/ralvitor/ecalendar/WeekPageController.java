/*
 * Shows a swipeable week calendar made of three CalendarGridView pages (previous, current, next)
 * in a MyFlowViewHorizontal, fills them from ApplicationManager.getDataByWeek and reports chosen
 * days to a DaySelectListener. The constructor builds the pages at once when the page is selected,
 * otherwise 800 ms later; setTheDate does nothing until that has happened. loadWeekData fills the
 * current page and, when selected, queues message 2 so the handler fills both neighbours 400 ms
 * later. A swipe reloads only the neighbour on the side moved towards and then picks a day in the
 * new week.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarGridView;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import cn.ralvitor.ecalendar.common.MLog;

public class WeekPageController {
	private Activity activity = null;
	private MyFlowViewHorizontal flowView;
	private View rootView;
	private ApplicationManager appManager = null;
	private int todayYear;
	private int todayMonth;
	private int todayDate;
	private WeekActivity.DaySelectListener listener = null;
	private int selectedYear, selectedMonth, selectedDate;
	/**
	 * Set by initWeekViews; setTheDate and onSelected ignore calls until it is true.
	 */
	private boolean initialized = false;
	/**
	 * True once the neighbour load (message 2) has been queued or run, so onSelected does not
	 * queue it again.
	 */
	private boolean loadScheduled = false;
	/**
	 * Whether this page is currently selected; it decides whether neighbours load right after the
	 * current week.
	 */
	private boolean selected = false;
	private MyFlowViewHorizontal.SelectListener flowListener = new MyFlowViewHorizontal.SelectListener() {

		@Override
		public void OnSelectChanged(boolean right) {
			// By the time this runs the flow view has already moved, so the current view holds the
			// week just swiped to.
			final CalendarGridView view = (CalendarGridView) flowView.getNowSelectView();
			ArrayList<CnDayBean> cnbean = view.getData();
			if (cnbean == null || cnbean.size() == 0)
				return;
			// The first day of the shown week becomes the base date for loading the next neighbour
			// and for the fallback selection.
			CnDayBean bean = cnbean.get(0);
			selectedYear = bean.normalYear;
			selectedMonth = bean.normalMonth;
			selectedDate = bean.normalDate;
			// When right is false, the week 7 days before the new current week is loaded into the
			// previous page; otherwise the week 7 days after it goes into the next page.
			if (!right) {
				loadPreviousWeek(selectedYear, selectedMonth, bean.normalDate);
                FeedTracker.home_start(activity,"calendar","slideRight");
			} else {
				loadNextWeek(selectedYear, selectedMonth, bean.normalDate);
                FeedTracker.home_start(activity,"calendar","slideLeft");
			}
			// selectedDate was just set from the first day, so check holds that day's date; when
			// today is not in the week, the first day is chosen.
			int check = selectedDate;
			if (selectedDate == 0)
				check = bean.normalDate;
			if (listener != null) {
				CnDayBean selected = null;
				// Today is selected when it falls in the shown week.
				// Otherwise the day whose date equals check is chosen.
				for (CnDayBean b : cnbean) {
					if (b.normalYear == todayYear && b.normalMonth == todayMonth && b.normalDate == todayDate) {
						selected = b;
						selectedYear = todayYear;
						selectedMonth = todayMonth;
						selectedDate = todayDate;
						break;
					}
				}
				if (selected == null) {
					for (CnDayBean b : cnbean) {
						if (b.normalDate == check) {
							selected = b;
							break;
						}
					}
				}
				if (selected != null)
					listener.OnOneDaySelect(0, 0, selected.normalYear, selected.normalMonth, selected.normalDate,
							selected.chinaYear_cyl, selected.chinaMonth_str, selected.chinaDate_str);
			}
			// Runs even without a listener, highlighting either today or the first day of the
			// week.
			view.setSelectDate(selectedDate);
		}
	};
	private CalendarGridView.OnItemClickListener itemClickListener = new CalendarGridView.OnItemClickListener() {

		@Override
		public void onItemClick(int i) {
			CalendarGridView view = (CalendarGridView) flowView.getNowSelectView();
			ArrayList<CnDayBean> bean = view.getData();
			// Only a null list is rejected; index i is taken to be within the list.
			if (bean == null) {
				return;
			}
            FeedTracker.home_start(activity,"calendar","dayClick");
			CnDayBean b = bean.get(i);
			selectedYear = b.normalYear;
			selectedMonth = b.normalMonth;
			selectedDate = b.normalDate;
			if (listener != null) {
				listener.OnOneDaySelect(0, 1, b.normalYear, b.normalMonth, b.normalDate, b.chinaYear_cyl,
						b.chinaMonth_str, b.chinaDate_str);
			}
		}

		@Override
		public void onBlankAreaClick(int selectIndex) {

		}

	};
	private CalendarGridView.OnItemLongClickListener itemLongClickListener = new CalendarGridView.OnItemLongClickListener() {

		@Override
		public void onItemLongClick(int i) {
			CalendarGridView view = (CalendarGridView) flowView.getNowSelectView();
			ArrayList<CnDayBean> bean = view.getData();
			if (bean == null) {
				return;
			}
			CnDayBean b = bean.get(i);
			if (listener != null) {
				listener.OnOneDayLongClick(b);
			}
		}
	};
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// message 2 loads the weeks around the current one
			if (msg.what == 2) {
				// Uses the selection at the time the message runs, not at the time it was queued.
				loadScheduled = true;
				loadNextWeek(selectedYear, selectedMonth, selectedDate);
				loadPreviousWeek(selectedYear, selectedMonth, selectedDate);
			}
			super.handleMessage(msg);
		}

	};

	public WeekPageController(Activity activity, boolean isSelected, WeekActivity.DaySelectListener l, int year,
			int month, int date) {
		this.activity = activity;
		listener = l;
		rootView = activity.getLayoutInflater().inflate(R.layout.layout_month_ecalendar23, null);
		flowView = (MyFlowViewHorizontal) rootView.findViewById(R.id.flv_items);
		flowView.setMyFlowViewHorizontalListener(flowListener);
		Calendar calendar = Calendar.getInstance();
		todayYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added; every month in this class is 1 to 12, and
		// the week loaders subtract 1 again.
		todayMonth = calendar.get(Calendar.MONTH) + 1;
		todayDate = calendar.get(Calendar.DAY_OF_MONTH);
		// A selected page builds its views now; an unselected one waits 800 ms.
		if (isSelected) {
			this.selected = isSelected;
			initWeekViews(year, month, date);
		} else {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					initWeekViews(year, month, date);
				}
			}, 800);
		}
	}

	private void loadWeekData(int year, int month, int date) {
		if (appManager == null) {
			appManager = ApplicationManager.getInstance();
		}
		selectedYear = year;
		selectedMonth = month;
		selectedDate = date;
		// A pending neighbour load would use the old selection, so it is cancelled here and
		// re-queued below if the page is selected.
		handler.removeMessages(2);
		// The view is captured before the asynchronous call, so the data lands in the page that
		// was current when requested.
		final CalendarGridView view = (CalendarGridView) flowView.getNowSelectView();
		appManager.getDataByWeek(year, month, date, new ApplicationManager.MonthDataListener() {

			@Override
			public void getDataSuccess(ArrayList<CnDayBean> data, boolean hasData) {
				if (listener != null) {
					CnDayBean selected = null;
					for (CnDayBean b : data) {
						// Matches on day of month only, which is unique within one week.
						if (b.normalDate == selectedDate) {
							selected = b;
							break;
						}
					}
					if (selected != null)
						listener.OnOneDaySelect(0, 0, selected.normalYear, selected.normalMonth, selected.normalDate,
								selected.chinaYear_cyl, selected.chinaMonth_str, selected.chinaDate_str);
				}
				view.setData(data, selectedDate);
			}
		}, handler, true, false);
		// An unselected page leaves loadScheduled false, so a later onSelected(true) queues the
		// neighbour load.
		if (selected) {
			loadScheduled = true;
			handler.sendEmptyMessageDelayed(2, 400);
		} else {
			loadScheduled = false;
		}
	}

	private void initWeekViews(int year, int month, int date) {
		CalendarGridView pre = new CalendarGridView(activity, null);
		pre.setOnItemClickListener(itemClickListener);
		pre.setOnItemLongClickListener(itemLongClickListener);

		CalendarGridView now = new CalendarGridView(activity, null);
		now.setOnItemClickListener(itemClickListener);
		now.setOnItemLongClickListener(itemLongClickListener);

		CalendarGridView next = new CalendarGridView(activity, null);
		next.setOnItemClickListener(itemClickListener);
		next.setOnItemLongClickListener(itemLongClickListener);

		// The three pages are passed in the order previous, current, next.
		flowView.addItemView(pre, now, next);

		initialized = true;
		// If any part is 0, today is shown instead.
		if (year == 0 || month == 0 || date == 0) {
			setTheDate(todayYear, todayMonth, todayDate, true);
		} else {
			setTheDate(year, month, date, true);
		}
	}

	private void loadNextWeek(int year, int month, int date) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, date);
		// Calendar.add carries across month and year ends, e.g. month 12 day 28 plus 7 gives month
		// 1 day 4 of the next year.
		calendar.add(Calendar.DAY_OF_MONTH, 7);
		if (appManager == null) {
			appManager = ApplicationManager.getInstance();
		}
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH) + 1;
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		final CalendarGridView next = (CalendarGridView) flowView.getNextView();
		appManager.getDataByWeek(y, m, d, new ApplicationManager.MonthDataListener() {

			@Override
			public void getDataSuccess(ArrayList<CnDayBean> data, boolean hasData) {
				// Highlights the selected day-of-month at callback time; that number may not fall
				// inside this week.
				next.setData(data, selectedDate);
			}
		}, handler, true, false);
	}

	private void loadPreviousWeek(int year, int month, int date) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, date);
		calendar.add(Calendar.DAY_OF_MONTH, -7);
		if (appManager == null) {
			appManager = ApplicationManager.getInstance();
		}
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH) + 1;
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		final CalendarGridView pre = (CalendarGridView) flowView.getPreView();
		appManager.getDataByWeek(y, m, d, new ApplicationManager.MonthDataListener() {

			@Override
			public void getDataSuccess(ArrayList<CnDayBean> data, boolean hasData) {
				pre.setData(data, selectedDate);
			}
		}, handler, true, false);
	}

	public View getRootView() {
		return rootView;
	}

	public void notifyDataSetChanged(int type, int typeVersion) {
		// Skipped until the flow view has its pages.
		if (flowView.isInit()) {
			((CalendarGridView) flowView.getNowSelectView()).notifyDataSetChanged(type, typeVersion);
			((CalendarGridView) flowView.getPreView()).notifyDataSetChanged(type, typeVersion);
			((CalendarGridView) flowView.getNextView()).notifyDataSetChanged(type, typeVersion);
		}
	}

	public void onDestory() {
		if (flowView.isInit()) {
			((CalendarGridView) flowView.getNowSelectView()).destroyBitmap();
			((CalendarGridView) flowView.getNextView()).destroyBitmap();
			((CalendarGridView) flowView.getPreView()).destroyBitmap();
		}
	}

	public void onSelected(boolean selected) {
		this.selected = selected;
		// Any queued neighbour load is dropped. It is queued again after 100 ms only if the page
		// is selected, initialized and not yet scheduled.
		if (handler.hasMessages(2))
			handler.removeMessages(2);
		if (this.selected && !loadScheduled && initialized) {
			handler.sendEmptyMessageDelayed(2, 100);
		}
	}

	public void reloadData() {
		loadWeekData(selectedYear, selectedMonth, selectedDate);
	}

	public void setTheDate(int year, int month, int date, boolean force) {
		if (!initialized)
			return;

		// Without force, a date already shown in the current week is only reselected, with no
		// reload.
		if (!force) {
			if (date == selectedDate && month == selectedMonth && year == selectedYear) {
				MLog.d("当前显示的周无需更新1");
				return;
			}
			CalendarGridView view = (CalendarGridView) flowView.getNowSelectView();
			ArrayList<CnDayBean> cnbean = view.getData();
			CnDayBean selected = null;
			int check = date;
			// A date of 0 is matched against day 1 of the given month.
			if (date == 0)
				check = 1;
			if (cnbean != null)
			for (CnDayBean b : cnbean) {
				if (b.normalDate == check && b.normalMonth == month && b.normalYear == year) {
					selected = b;
					break;
				}
			}
			if (selected != null) {
				MLog.d("当前显示的周无需更新");
				selectedYear = selected.normalYear;
				selectedMonth = selected.normalMonth;
				selectedDate = selected.normalDate;
				if (listener != null)
					listener.OnOneDaySelect(0, 0, selected.normalYear, selected.normalMonth, selected.normalDate,
							selected.chinaYear_cyl, selected.chinaMonth_str, selected.chinaDate_str);
				view.setSelectDate(selectedDate);
				return;
			}
		}
		// Reached when force is set or the date is outside the current week, so the whole week is
		// fetched again.
		loadWeekData(year, month, date);
	}

}
