/*
 * Shows reminders and holidays as a list split into upcoming and past entries. A load runs on the
 * app executor: ReadFestivalsFromDb turns database rows into beans, and loadNoticeList computes
 * each next occurrence, adds holidays, sorts, caps system entries and derives solar dates. The
 * list is then posted as message 2 to MessageHandler. On the handler's thread it is split into
 * upcomingNoticeList and pastNoticeList, the empty view and selectedCalendar are updated, and
 * FestivalAdapter is bound. isLoading stops overlapping loads; it is set by the loader and cleared
 * by the handler. init runs from onCreate and builds every view, so listeners and loads depend on
 * it.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CacheLoadAdapter;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookFragment;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public class PubliceFestivalFragment extends DataChangedEventFragment {
	private RelativeLayout rootLayout;
	LayoutInflater inflater;
	FestivalAdapter adapter;
	MyListView listView;
	private LinearLayout emptyView;
	private TextView footerTextView;
	private ImageView footerImageView;
	Calendar selectedCalendar = Calendar.getInstance();
	FragmentActivity activity;
	/**
	 * Holds the list from the last load posted as message 2; it is replaced by each newer list.
	 */
	private ArrayList<EcalendarNoticeLightBean> cachedNoticeList = new ArrayList<EcalendarNoticeLightBean>();
	/**
	 * Entries whose next time is already past; the adapter shows them after the footer row.
	 */
	ArrayList<EcalendarNoticeLightBean> pastNoticeList = new ArrayList<EcalendarNoticeLightBean>();
	/**
	 * Entries still ahead; index 0 feeds saveTimeToPre and the adapter shows them first.
	 */
	ArrayList<EcalendarNoticeLightBean> upcomingNoticeList = new ArrayList<EcalendarNoticeLightBean>();
	private boolean isLeapMonth = false;
	int currentYear = 0;
	int currentMonth = 0;
	int currentDay = 0;
	int lunarYear = 0;
	int lunarMonth = 0;
	int lunarDay = 0;
	int currentHour = 0;
	int currentMinute = 0;
	/**
	 * Read from settings at each load and passed to NoticeLightComparator for sorting.
	 */
	private int needZhidingFestivalId = 0;
	MessageHandler messageHandler;
	CnNongLiManager nongliManager = new CnNongLiManager();
	CalendarMonthLoader timeJsonHelper = new CalendarMonthLoader();
	private Typeface festivalTypeface;
	AppSettings settingsManager;
	private String yearUnit;
	private String monthUnit;
	private String dayUnit;
	boolean isLoading = false;
	ProgressDialog progressDialog;
	ShareDialog shareDialog;
	/**
	 * Incremented for each row with sub_catid at most 999 while needLoad is true; loadNoticeList
	 * resets it to zero only after it has exceeded 4.
	 */
	int systemNoticeCount = 0;
	boolean systemFestivalIsRing = true;
	private boolean showPast = true;
	/**
	 * Passed as the type to the database query; a load uses needLoad when this is -2, the default.
	 */
	private int loadType = -2;

	/**
	 * Returns {year, 1-based month, day} for tomorrow; Calendar rolls over month and year ends, so
	 * Dec 31 gives next year, 1, 1.
	 */
	public static int[] getTomorrowDate() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return new int[]{cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)};
	}

	public static PubliceFestivalFragment newInstance(boolean isSelect, int type) {
		PubliceFestivalFragment fragment = new PubliceFestivalFragment();
		Bundle args = new Bundle();
		args.putBoolean("isSelect", isSelect);
		fragment.setArguments(args);
		fragment.loadType = type;
		return fragment;
	}
	/**
	 * Fills the bean's next-occurrence fields relative to the given date. Solar rows (isNormal ==
	 * 1) are measured from the solar date and others from the lunar date with its leap flag.
	 * jiangeDays is the day gap, where negative means past. With fast set, the date passed is
	 * tomorrow, so the gap is raised by one to count from today; for example, a gap of 0 from
	 * tomorrow becomes 1.
	 */
	private void computeNextOccurrence(EcalendarNoticeLightBean c, int year, int month, int day,
									   int lunarYear, int lunarMonth, int lunarDay, boolean leapMonth, boolean fast) {
		int[] jiangeDays;
		if (c.isNormal == 1) {
			jiangeDays = NoticeTimeCalculator.jianGeDays(true, year, month, day, false,
					c.syear, c.smonth, c.sdate, c.cycle, c.cycleWeek);
			// For cycle 6 on the current day, the time comes from the "times" list in data rather
			// than the start hour and minute.
			if (c.cycle == 6 && jiangeDays[0] == 0) {
				int[] nextInfoToday = findNextTimeMinute(c);
				// -1 means no listed time is left today, so the first listed time is used with
				// tomorrow's date. A value of 510 gives 510 / 60 = 8 and 510 % 60 = 30, which is
				// 08:30.
				if (nextInfoToday[0] == -1) {
					int[] td = getTomorrowDate();
					c.jiangeDays = 1;
					c.nextYear = td[0];
					c.nextMonth = td[1];
					c.nextDate = td[2];
					c.nextHour = nextInfoToday[1] / 60;
					c.nextMinute = nextInfoToday[1] % 60;
				} else {
					c.jiangeDays = 0;
					c.nextYear = year;
					c.nextMonth = month;
					c.nextDate = day;
					c.nextHour = nextInfoToday[1] / 60;
					c.nextMinute = nextInfoToday[1] % 60;
				}
			} else {
				c.jiangeDays = jiangeDays[0];
				c.nextYear = jiangeDays[1];
				c.nextMonth = jiangeDays[2];
				c.nextDate = jiangeDays[3];
				c.nextHour = c.shour;
				c.nextMinute = c.sminute;
			}
		} else {
			jiangeDays = NoticeTimeCalculator.jianGeDays(false, lunarYear, lunarMonth, lunarDay, leapMonth,
					c.syear, c.smonth, c.sdate, c.cycle, c.cycleWeek);
			c.jiangeDays = jiangeDays[0];
			c.nextYear = jiangeDays[1];
			c.nextMonth = jiangeDays[2];
			c.nextDate = jiangeDays[3];
			c.nextHour = c.shour;
			c.nextMinute = c.sminute;
			// When the calculator returns year 0, the current lunar year is used instead.
			if (jiangeDays[1] == 0) {
				c.nextYear = lunarYear;
			}
		}
		c.catName = CommonUtils.getNoticeCatName(activity, c.sub_catid);
		// For sub_catid 5017 and 5018 the display string is built from the data JSON; all others
		// use the formatted next date.
		if (c.sub_catid == 5017 || c.sub_catid == 5018) {
			c.nextString = timeJsonHelper.timeJsonTOString(c.data);
		} else {
			c.nextString = formatLunarDate(c.isNormal == 1, c.nextYear, c.nextMonth, c.nextDate, c.isNextLeapMonth);
		}
		if (fast) {
			if (c.cycle == 0) {
				// isMark2Tomorrow is set true only for cycle 0 and false for any other cycle.
				c.isMark2Tomorrow = true;
			} else {
				c.isMark2Tomorrow = false;
			}
			c.jiangeDays++;
		}
	}

	/**
	 * Rows with an empty sid are deleted outright. Otherwise the row is kept and updated with 7
	 * and 0, and the app is then refreshed with the row's id, the same 7, lineType and sub_catid.
	 */
	final void deleteNotice(EcalendarTableDataBean c) {
		CalendarDataManager dbNoteOpen = CalendarDataManager.open(activity);
		if (TextUtils.isEmpty(c.sid)) {
			dbNoteOpen.deleteOneDataFromEcalendarTableData(c.id);
		} else {
			dbNoteOpen.updateOneDataToEcalendarTableDataLight(c.id, 7, 0);
		}
		RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(c.id, 7, c.lineType, c.sub_catid, false, NoteBookFragment.class.getName());
	}

	/**
	 * Handles loading messages on the thread that created it, which is the one running init. Every
	 * message is ignored once the activity is finishing.
	 */
	class MessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (activity.isFinishing()) {
				return;
			}
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 1 only shows a non-cancelable progress dialog.
			case 1:
				progressDialog = new ProgressDialog(activity);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage(getResources().getString(R.string.str_edit_moving_to));
				progressDialog.show();
				break;
			case 2:
				ArrayList<EcalendarNoticeLightBean> array = (ArrayList<EcalendarNoticeLightBean>) msg.obj;
				// A new list object clears the old cached list before replacing it. When init
				// reposts cachedNoticeList itself, the object is the same one and must not be
				// cleared, or the data being shown would be emptied.
				if (array != cachedNoticeList) {
					cachedNoticeList.clear();
				}
				cachedNoticeList = array;
				upcomingNoticeList.clear();
				pastNoticeList.clear();
				Date date1 = new Date();
				int hour = date1.getHours();
				int minute = date1.getMinutes();
				// A gap above 0 is upcoming and a negative gap is past. A gap of 0 is upcoming
				// only if its time is strictly later than now. At 14:30, an entry at 14:31 is
				// upcoming, while one at 14:30 or 14:00 is past.
				for (int m = 0; m < cachedNoticeList.size(); m++) {
					if (cachedNoticeList.get(m).jiangeDays > 0) {
						upcomingNoticeList.add(cachedNoticeList.get(m));
					} else if (cachedNoticeList.get(m).jiangeDays == 0) {
						if (cachedNoticeList.get(m).nextHour >= hour
								&& !(cachedNoticeList.get(m).nextHour == hour && cachedNoticeList.get(m).nextMinute <= minute)) {
							upcomingNoticeList.add(cachedNoticeList.get(m));
						} else {
							pastNoticeList.add(cachedNoticeList.get(m));
						}
					} else {
						pastNoticeList.add(cachedNoticeList.get(m));
					}
				}
				saveTimeToPre();
				// 添加数据
				if (adapter == null) {
					adapter = new FestivalAdapter();
					adapter.setData(upcomingNoticeList, pastNoticeList);
					listView.setAdapter(adapter);
				} else {
					adapter.setData(upcomingNoticeList, pastNoticeList);
					adapter.notifyDataSetChanged();
				}
				// Clears the flag set by ReadFestivalsFromDb so the next load can run.
				isLoading = false;
				break;
			case 4:
				// Message 4 refreshes the empty view and the adapter without new data.
				saveTimeToPre();
				// 添加数据
				if (adapter == null) {
					adapter = new FestivalAdapter();
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				isLoading = false;
				break;
			}
		}
	}

	/**
	 * Solar dates become year, unit, two-digit month, unit, two-digit day. Lunar dates become
	 * year, unit, an optional leap-month prefix, the month name at index nmonth - 1 and the day
	 * name at index ndate - 1. A lunar day of 31 is shown as day 30.
	 */
	private String formatLunarDate(boolean isNormal, int nyear, int nmonth, int ndate, boolean nLeap) {
		if (!isNormal && 31 == ndate) {
			ndate = 30;
		}
		return nyear + yearUnit + (isNormal ? (CommonUtils.intTo2String(nmonth) + monthUnit) : ((nLeap ? getResources()
				.getString(R.string.liyue) : "") + CnNongLiManager.lunarMonth[nmonth - 1])) + (isNormal ? (CommonUtils
				.intTo2String(ndate) + dayUnit) : CnNongLiManager.lunarDate[ndate - 1]);
	}

	/**
	 * Builds the share message: the notice label, the next date plus the start time (the time is
	 * left out for cycle 6), "是", an optional prefix, then the title or the category name. That
	 * last part is cut to its first 19 characters when it is longer than 20. A 25-character part
	 * keeps 19, while a 20-character part is kept whole.
	 */
	final String buildShareText(EcalendarNoticeLightBean c) {
		final StringBuilder shareText = new StringBuilder();
		shareText.append(getString(R.string.notice));
		shareText.append(c.cycle == 6 ? c.nextString : (c.nextString + "  " + 
				CommonUtils.get24Or12HourTime(c.shour, c.sminute)));
		shareText.append("是");
		String peopleNameString = "";
		if (c.sub_catid == 1003) {
			// The year count is only added when a start year is stored, and it is found from
			// nextYear - syear.
			if (c.syear > 0) {
				peopleNameString += CommonUtils.getYearsString(c.nextYear - c.syear, c.sub_catid) + "  ";
				String starString[] = getResources().getStringArray(R.array.star_name);
				if (c.isNormal == 1) {
					peopleNameString += "(" + CommonUtils.getAnimalYearName(c.syear, c.smonth, c.sdate, 1) + ")  "
							+ starString[CommonUtils.getAstroPosition(c.smonth, c.sdate)];
				} else {
					// Lunar start dates are converted to solar before looking up the animal year
					// and the star sign.
					long[] solar = new CnNongLiManager().nongliToGongli(c.syear, c.smonth, c.sdate, false);
					peopleNameString += CommonUtils.getAnimalYearName((int) solar[0], (int) solar[1], (int) solar[2], 1)
							+ "  " + starString[CommonUtils.getAstroPosition((int) solar[1], (int) solar[2])];
				}
			}
		} else if (c.sub_catid == 1004) {
			if (c.syear > 0) {
				peopleNameString += CommonUtils.getYearsString(c.nextYear - c.syear, c.sub_catid);
			}
		} else if (c.sub_catid == 5019) {
			peopleNameString += "起飞";
		}
		String compend = "";
		if(!TextUtils.isEmpty(c.title)){
			compend = peopleNameString + c.title;
		}else{
			compend = peopleNameString + " " + CommonUtils.getNoticeCatName(activity,c.sub_catid);
		}
		if (compend.length() > 20) {
			shareText.append(compend.substring(0, 19));
			shareText.append("\n");
		} else {
			shareText.append(compend);
			shareText.append("\n");
		}
		return shareText.toString();
	}

	/**
	 * 根据提醒列表切换空视图，并记录第一条未过期提醒的时间
	 */
	public void saveTimeToPre() {
		if (upcomingNoticeList != null && upcomingNoticeList.size() > 0) {
			emptyView.setVisibility(View.GONE);
			EcalendarNoticeLightBean cnb = upcomingNoticeList.get(0);
			if (cnb != null) {
				Calendar c = Calendar.getInstance();
				if (cnb.isNormal == 1) {
					// Calendar months are 0-based, hence the - 1; seconds are set to zero.
					c.set(cnb.nextYear, cnb.nextMonth - 1, cnb.nextDate, cnb.nextHour, cnb.nextMinute, 0);
				} else {
					// Lunar next dates are converted to solar before building the calendar.
					long[] nowtime = nongliManager.nongliToGongli(cnb.nextYear, cnb.nextMonth, cnb.nextDate, cnb.isNextLeapMonth);
					c.set((int) nowtime[0], (int) nowtime[1] - 1, (int) nowtime[2], cnb.nextHour, cnb.nextMinute, 0);
				}
				selectedCalendar = c;
			} else if (pastNoticeList != null && pastNoticeList.size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else if (pastNoticeList != null && pastNoticeList.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public ListView getListView() {
		return listView;
	}

	 /**
	  * After onCreate this reloads on the executor with the new type; needLoad is true only when
	  * the type is -2. Before creation, only type -4 is remembered and then replayed by onCreate;
	  * any other type is dropped.
	  */
	 public void changeAndLoadBirthday(final int type) {
	        if(isCreated) {
	            loadType = type;
	            myApplicationManager.checkMyAppThreadPoolExecutor();
	            myApplicationManager.executor.execute(new Runnable() {
	                @Override
	                public void run() {
	                    ReadFestivalsFromDb(activity, type, loadType == -2);
	                }
	            });
	        } else if(type == -4){
	        	pendingBirthdayLoad = true;
	        	loadType = -4;
	        }
	    }

	    private boolean isCreated = false;
	    private boolean pendingBirthdayLoad = false;

	    /**
	     * For causeBy 0, a selected fragment refreshes unless dataFlag is 7, which is the value
	     * deleteNotice sends. An unselected fragment refreshes only for lineType 2. causeBy 1, 3,
	     * 5, 6, 8 and 9 always refresh, and any other value never does.
	     */
	    @Override
	    public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
	        boolean isNeedRefresh = false;
	        switch (event.causeBy) {
	            case 0:
	                if (isSelect) {
	                    if (event.dataFlag != 7)
	                    	isNeedRefresh = true;
	                } else {
	                    if (event.dataLineType == 2) {
	                        isNeedRefresh = true;
	                    }
	                }
	                break;
	            case 1:
	            case 3:
	            case 5:
	            case 6:
	            case 8:
	            case 9:
	                isNeedRefresh = true;
	                break;
	        }
	        return isNeedRefresh;
	    }

	    @Override
	    public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
	        switch (event.causeBy) {
	            case 0:
	                if (event.dataLineType == 2) {
	                    refreshData4View();
	                }
	                break;
	            case 1:
	            case 3:
	            case 5:
	            case 6:
	            case 8:
	            case 9:
	                refreshData4View();
	                break;
	        }
	    }

	    @Override
	    public void doSthWhenSelectStateChangedAtTime(boolean isSelect) {
	        super.doSthWhenSelectStateChangedAtTime(isSelect);
	    }
	    /**
	     * Reads the comma-separated minute-of-day values under "times" in the bean's data and
	     * returns the first one, in listed order, that is later than now, with index 0 set to 0.
	     * If none is later, it returns {-1, first value}. If the JSON cannot be read, it returns
	     * {0, 0}. Example: at 10:00 (600), "480,720" gives {0, 720} and "480,540" gives {-1, 480}.
	     */
	    private int[] findNextTimeMinute(EcalendarNoticeLightBean bean) {
			Date date = Calendar.getInstance().getTime();
			int[] nextInfo = new int[]{0, 0};
			// 获取当前时间的分钟数
			int minutes = date.getHours() * 60 + date.getMinutes();
			JSONObject jsonDateObject;
			String[] minutesDown = null;
			try {
				jsonDateObject = new JSONObject(bean.data);
				String timesString = jsonDateObject.getString("times");
				minutesDown = timesString.split(",");
				for (String timur : minutesDown) {
					int parseTime = Integer.parseInt(timur);
					if (parseTime > minutes) {
						nextInfo[1] = parseTime;
						return nextInfo;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (minutesDown != null) {
				nextInfo[0] = -1;
				nextInfo[1] = Integer.parseInt(minutesDown[0]);
			}
			return nextInfo;
		}

	    private void initCurrentDate() {
	        // Date.getYear is counted from 1900 and getMonth from 0. This snapshot is taken again
	        // at the start of each load, so reloads measure from the current date.
	        Date currentDate = new Date();
	        currentYear = currentDate.getYear() + 1900;
	        currentMonth = currentDate.getMonth() + 1;
	        currentDay = currentDate.getDate();
	        currentHour = currentDate.getHours();
	        currentMinute = currentDate.getMinutes();

	        long[] lunarDate = nongliManager.calGongliToNongli(currentYear, currentMonth, currentDay);
	        lunarYear = (int) lunarDate[0];
	        lunarMonth = (int) lunarDate[1];
	        lunarDay = (int) lunarDate[2];
	        isLeapMonth = (lunarDate[6] == 1);
	    }

	/**
	 * isCreated is set only after init has built the fields and views, so a deferred type -4 load
	 * runs against a ready fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		init();
		super.onCreate(savedInstanceState);
		isCreated = true;
		if(pendingBirthdayLoad){
			pendingBirthdayLoad = false;
			changeAndLoadBirthday(-4);
		}
	}

	/**
	 * Returns the layout built in init. A view can only have one parent, so it is first detached
	 * from any previous parent before being returned again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootLayout != null) {
			if (rootLayout.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootLayout.getParent();
				parent.removeView(rootLayout);
			}
		}
		return rootLayout;
	}

	@Override
	public void init() {
		// The activity field is assigned inside this call, and every later step uses it.
		settingsManager = AppSettings.getInstance(activity = getActivity());
		messageHandler = new MessageHandler();
		festivalTypeface = Typeface.createFromAsset(activity.getAssets(), "etouch_cg.ttf");
		initCurrentDate();
		yearUnit = getResources().getString(R.string.notice_year_unit);
		monthUnit = getResources().getString(R.string.notice_chuyi_unit);
		dayUnit = getResources().getString(R.string.notice_chuer_unit);

		inflater = LayoutInflater.from(getActivity());
		rootLayout = (RelativeLayout) inflater.inflate(R.layout.festival_list, null);
		listView = (MyListView) rootLayout.findViewById(R.id.message);
		listView.setFastScrollEnabled(false);
		// 添加隐藏的列表头
		final TextView banner = new TextView(getActivity());
		banner.setHeight(1);
		banner.setVisibility(View.GONE);
		listView.addHeaderView(banner, null, false);

		// If an earlier load left data, it is reposted as message 2 so the new views are filled.
		// sendMessage only queues it, so it runs after init has found emptyView.
		if (cachedNoticeList.size() > 0) {
			Message msg = messageHandler.obtainMessage();
			msg.what = 2;
			msg.obj = cachedNoticeList;
			messageHandler.sendMessage(msg);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same position mapping as the long click: upcoming rows, then the footer, then
				// past rows.
				position = position - listView.getHeaderViewsCount();
				if (adapter.getItemViewType(position) == 1) {
					// Tapping the footer toggles whether past entries are counted and drawn.
					showPast = !showPast;
					adapter.notifyDataSetChanged();
				} else {
					EcalendarNoticeLightBean c = null;
					if (position > upcomingNoticeList.size()) {
						c = pastNoticeList.get(position - upcomingNoticeList.size() - 1);
					} else {
						c = upcomingNoticeList.get(position);
					}
					c.cnb_normalYear = c.nextYear;
					c.cnb_normalMonth = c.nextMonth;
					c.cnb_normalDate = c.nextDate;
					new ItemActionMenu(getActivity()).itemClick(c);
					// A failure in event tracking is logged so it does not break the click.
					try{
						TongjiHelper.eventTongji("click", -9993l, 9991, 0, "", TongjiHelper.buildArgs("name", c.title));
				} catch(Exception e){
					Logger.e(e.getMessage());
				}
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (adapter == null) {
					return;
				}
				// While flinging the adapter is set to load only from cache; when idle or touch
				// scrolling, that is turned off and the rows are redrawn.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					adapter.setIsLoadOnlyFromCache(false);
					adapter.notifyDataSetChanged();
				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					adapter.setIsLoadOnlyFromCache(true);
				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					adapter.setIsLoadOnlyFromCache(false);
					adapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		listView.setOnItemLongClickListener(new LongClickListener(this));
		// saveTimeToPre sets this view's visibility, so it must be found before any message 2 is
		// handled.
		emptyView = (LinearLayout) rootLayout.findViewById(R.id.ll_nonerecord_remindfestival);
	}

	/**
	 * Lays out noticeList (upcoming), then, if past_list is not empty, a footer row at index
	 * noticeList.size(), then past_list rows when showPast is true.
	 */
	class FestivalAdapter extends CacheLoadAdapter {
		private ArrayList<EcalendarNoticeLightBean> noticeList = new ArrayList<EcalendarNoticeLightBean>();
		ViewHolder viewHolder;
		public ArrayList<EcalendarNoticeLightBean> past_list = new ArrayList<EcalendarNoticeLightBean>();

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Only the index just after the upcoming rows is the footer type; with no past rows
			// that index is beyond getCount and never drawn.
			return position == noticeList.size() ? 1 : 0;
		}

		@Override
		public int getCount() {
			if (showPast) {
				// With 3 upcoming and 2 past, the count is 6 when past rows are shown and 4
				// (footer only) when they are hidden; with no past rows it is 3.
				return past_list.size() == 0? noticeList.size() : noticeList.size() + past_list.size() + 1;
			} else {
				return past_list.size() == 0 ? noticeList.size() : noticeList.size() + 1;
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position == noticeList.size()) {
				View noticeFooterView = convertView;
				// Item rows carry a ViewHolder tag, so a tagged recycled view is never reused as
				// the footer and a new one is inflated instead.
				if (noticeFooterView == null || noticeFooterView.getTag() != null) {
					noticeFooterView = inflater.inflate(R.layout.notice_footer, null);
					footerTextView = (TextView) noticeFooterView.findViewById(R.id.tv_text);
					footerImageView = (ImageView) noticeFooterView.findViewById(R.id.iv_icon);
				}
				footerTextView.setTextColor(AppConstants.theme_TextColor);
				footerTextView.setText(showPast ? "隐藏已过期提醒" : "显示已过期提醒");
				if (showPast) {
					footerImageView.setImageResource(R.drawable.icon_message_more_up);
				} else {
					footerImageView.setImageResource(R.drawable.icon_message_more_down);
				}
				return noticeFooterView;
			} else {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.festival_list_item, null);
					viewHolder = new ViewHolder();
					viewHolder.layoutYearContainer = (LinearLayout) convertView.findViewById(R.id.ll_year);
					viewHolder.yearText = (TextView) convertView.findViewById(R.id.tv_year);
					viewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
					viewHolder.weekText = (TextView) convertView.findViewById(R.id.tv_week);
					viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
					viewHolder.dayCountText = (TextView) convertView.findViewById(R.id.tv_day);
					viewHolder.dayCountText.setTypeface(festivalTypeface);
					viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
					viewHolder.lineImageView = (ImageView)convertView.findViewById(R.id.line_image);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				final EcalendarNoticeLightBean cnb;
				if (position > noticeList.size()) {
					cnb = past_list.get(position - noticeList.size() - 1);
				} else {
					cnb = noticeList.get(position);
				}
				// The divider under the last upcoming row spans the full width; every other row's
				// divider is inset by 15 dp on each side.
				if(position == noticeList.size() - 1){
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.lineImageView.getLayoutParams();
					layoutParams.leftMargin = 0;
					layoutParams.rightMargin = 0;
				}else{
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.lineImageView.getLayoutParams();
					layoutParams.leftMargin = CommonUtils.dip2px(activity, 15.0F);
					layoutParams.rightMargin = CommonUtils.dip2px(activity, 15.0F);
				}
				// The year header is hidden when the row's solar year matches the previous row's,
				// as computed in sorted order by loadNoticeList.
				if (cnb.isInSameYear) {
					viewHolder.layoutYearContainer.setVisibility(View.GONE);
				} else {
					viewHolder.layoutYearContainer.setVisibility(View.VISIBLE);
					viewHolder.yearText.setText(cnb.nextNormalYear
							+ getString(R.string.notice_year_unit));
				}
				viewHolder.dateText.setText(CommonUtils.getDateNoYearTextWithZH(cnb.nextNormalMonth, cnb.nextNormalDate, 1));
				viewHolder.weekText.setText(CommonUtils.getWeek(getActivity(), cnb.nextYear, cnb.nextMonth,
						cnb.nextDate, cnb.isNormal == 1));
				viewHolder.titleText.setText(cnb.title);
				// 时间
				viewHolder.timeText.setText(cnb.nextString + "  " +
						CommonUtils.get24Or12HourTime(cnb.nextHour, cnb.nextMinute));
				// A gap of 0 shows today and 1 shows tomorrow. Larger gaps show the number plus a
				// unit, and negative gaps show the absolute value plus the past unit, so -3
				// becomes "3" plus that unit.
				if (cnb.jiangeDays == 0) {
					viewHolder.dayCountText.setText(R.string.chinese_festival_today);
				} else if (cnb.jiangeDays == 1) {
					viewHolder.dayCountText.setText(R.string.chinese_festival_tomorrow);
				} else if (cnb.jiangeDays > 0) {
					viewHolder.dayCountText.setText(cnb.jiangeDays +  getString(R.string.notice_chaku_unit));
				} else if (cnb.jiangeDays < 0) {
					viewHolder.dayCountText.setText(Math.abs(cnb.jiangeDays) +  getString(R.string.notice_past_unit));
				}
				return convertView;
			}
		}

		/**
		 * 移除一条数据
		 */
		public void remove(int position) {
			// Uses the same mapping as the listeners. Upcoming rows are removed from the
			// fragment's upcomingNoticeList, the same object setData stores as noticeList.
			if (position > upcomingNoticeList.size()) {
				past_list.remove(position - upcomingNoticeList.size() - 1);
			} else {
				upcomingNoticeList.remove(position);
			}
		}

		public void setData(ArrayList<EcalendarNoticeLightBean> upcomingList,
							ArrayList<EcalendarNoticeLightBean> listValues) {
			// Stores the given references, so the adapter and the fragment share the same list
			// objects.
			noticeList = upcomingList;
			past_list = listValues;
		}
	}

	class ViewHolder {
		LinearLayout layoutYearContainer;
		TextView yearText;
		TextView dateText;
		TextView weekText;
		TextView titleText;
		TextView dayCountText;
		TextView timeText;
		ImageView lineImageView;
	}

	/**
	 * 从EcalendarTableData表中读取所有节日
	 */
	public void ReadFestivalsFromDb(Context context, int type, boolean needLoad) {
		// Runs on an executor thread. It reads every row for the type into beans, hands them to
		// loadNoticeList and posts the result as message 2.
		final ArrayList<EcalendarNoticeLightBean> list = new ArrayList<EcalendarNoticeLightBean>();
		// Returns early while another load is in progress; MessageHandler clears the flag once a
		// list is delivered.
		if (isLoading)
			return;
		isLoading = true;
		// The current date is captured again so each load measures gaps from now.
		initCurrentDate();
		needZhidingFestivalId = AppSettings.getInstance(getActivity()).getNeedzhidingFestivalId();
		systemFestivalIsRing = settingsManager.getSystemFestivalIsRing();
		boolean otherNoticesIsRing = settingsManager.getOtherNoticesIsRing();
		CalendarDataManager dbGetNote = CalendarDataManager.open(context);
		Cursor cursor = dbGetNote.getAllNoticeFromEcalendarTableData(type);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				final EcalendarNoticeLightBean cnb = new EcalendarNoticeLightBean();
				cnb.lineType = 2;
				cnb.id = cursor.getInt(0);
				cnb.sid = cursor.getString(1);
				cnb.title = cursor.getString(2);
				cnb.note = cursor.getString(3);
				cnb.catId = cursor.getInt(4);
				cnb.isNormal = cursor.getInt(6);
				cnb.syear = cursor.getInt(7);
				cnb.smonth = cursor.getInt(8);
				cnb.sdate = cursor.getInt(9);
				cnb.shour = cursor.getInt(10);
				cnb.sminute = cursor.getInt(11);
				cnb.nyear = cursor.getInt(12);
				cnb.nmonth = cursor.getInt(13);
				cnb.ndate = cursor.getInt(14);
				cnb.nhour = cursor.getInt(15);
				cnb.nminute = cursor.getInt(16);
				cnb.cycle = cursor.getInt(17);
				cnb.cycleWeek = cursor.getInt(18);
				cnb.otherData = cursor.getString(20);
				cnb.sub_catid = cursor.getInt(21);
				cnb.format_versioncode = cursor.getInt(22);
				cnb.update_time = cursor.getLong(23);
				// Lunar start days above 30 are stored as 30.
				if ( (cnb.isNormal == 0) && (cnb.sdate > 30)) {
					cnb.sdate = 30;
				}
				cnb.data = cursor.getString(19);
				// For sub_catid 1003, a zero month or day is replaced by today's. The icon is read
				// from data.peoples.icon into otherData; if the JSON cannot be read, the value
				// from column 20 is kept.
				if(cnb.sub_catid == 1003){
					//生日：从data中读取头像
					if(cnb.smonth == 0){cnb.smonth = currentMonth;}
					if(cnb.sdate == 0){cnb.sdate = currentDay;}
					JSONObject jsonDateObject;
					try {
						jsonDateObject = new JSONObject(cnb.data);
						JSONObject obj = jsonDateObject.getJSONObject("peoples");
						cnb.otherData = obj.getString("icon");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				cnb.isRing = cursor.getInt(5);
				// Titles longer than 12 characters are shortened: sub_catid 1003 and 1004 keep 8
				// characters plus "...", and the rest keep 12 plus "...". A 15-character title
				// becomes 12 characters plus "...".
				if(cnb.title.length() > 12){
					if(cnb.sub_catid == 1003 || cnb.sub_catid == 1004){
						cnb.title = cnb.title.substring(0, 8) + "...";
					} else {
						cnb.title = cnb.title.substring(0, 12) + "...";
					}
				}
				// The ring flag is cleared by settings. sub_catid 998 and 999 follow the system
				// festival setting, and all others follow the other-notices setting, except 5001,
				// which is never cleared here.
				if(cnb.sub_catid == 998 || cnb.sub_catid == 999){
					//系统节假日判断
					if(!systemFestivalIsRing){
						cnb.isRing = 0;
					}
				}else{
					//其他类提醒
					if(!otherNoticesIsRing && cnb.sub_catid != 5001){
						cnb.isRing = 0;
					}
				}
				// Rows with sub_catid at most 999 are counted only when needLoad is true; the
				// count later decides whether loadNoticeList caps them.
				if (needLoad && cnb.sub_catid <= 999) {
					systemNoticeCount++;
				}

				list.add(cnb);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		list.trimToSize();
		loadNoticeList(list, needLoad);
		// obtainMessage(2, list) sets the what value and the payload; the message is handled on
		// the handler's thread, not this executor thread.
		Message msg = messageHandler.obtainMessage(2, list);
		msg.sendToTarget();
	}
	/**
	 * Steps run in this order: compute each database row, add holidays for the next twelve months,
	 * push reminders already passed today to tomorrow, sort, cap system entries, then derive solar
	 * dates. A database row that throws is logged and dropped from the list.
	 */
	private void loadNoticeList(ArrayList<EcalendarNoticeLightBean> list, boolean needLoad) {
		Date date1 = new Date();
		int hour = date1.getHours();
		int minute = date1.getMinutes();

		// A removed row shifts the next one into index m, so m is decremented to avoid skipping
		// it.
		for (int m = 0; m < list.size(); m++) {
			try {
				computeNextOccurrence(list.get(m), currentYear, currentMonth, currentDay,
						lunarYear, lunarMonth, lunarDay, isLeapMonth, false);
			} catch (Exception e) {
				Logger.e(e.getMessage());
				list.remove(m);
				m--;
			}
		}
		// Holidays are added for the current month through December of this year, then January up
		// to the month before the current one of next year, which covers twelve months. If the
		// current month is 5, that is months 5 to 12 now, then 1 to 4 next year.
		for (int month = currentMonth; month < 13; month++) {
			ArrayList<EcalendarNoticeLightBean> temp = HolidayManager.getThisMonthSpecialDays(activity,
					currentYear, month);
			if (temp != null) {
				for (EcalendarNoticeLightBean cbnSpe : temp) {
					cbnSpe.catName = CommonUtils.getNoticeCatName(activity, cbnSpe.sub_catid);
					cbnSpe.nextString = formatLunarDate(cbnSpe.isNormal == 1, cbnSpe.syear, cbnSpe.smonth,
							cbnSpe.sdate, cbnSpe.isNextLeapMonth);
					computeNextOccurrence(cbnSpe, currentYear, currentMonth, currentDay,
							lunarYear, lunarMonth, lunarDay, isLeapMonth, false);
				}
				list.addAll(temp);
			}
		}
		for (int month = 1; month < currentMonth; month++) {
			ArrayList<EcalendarNoticeLightBean> temp = HolidayManager.getThisMonthSpecialDays(activity,
					currentYear + 1, month);
			if (temp != null) {
				for (EcalendarNoticeLightBean cbnSpe : temp) {
					cbnSpe.catName = CommonUtils.getNoticeCatName(activity, cbnSpe.sub_catid);
					cbnSpe.nextString = formatLunarDate(cbnSpe.isNormal == 1, cbnSpe.syear, cbnSpe.smonth,
							cbnSpe.sdate, cbnSpe.isNextLeapMonth);
					computeNextOccurrence(cbnSpe, currentYear, currentMonth, currentDay,
							lunarYear, lunarMonth, lunarDay, isLeapMonth, false);
				}
				list.addAll(temp);
			}
		}
		for (EcalendarNoticeLightBean c : list) {
			if (c.jiangeDays == 0) {
				// An entry due today at or before the current minute is recomputed from tomorrow's
				// solar and lunar dates, with fast set so the gap still counts from today.
				if (c.nextHour < hour || (c.nextHour == hour && c.nextMinute <= minute)) {
					int[] td = getTomorrowDate();
					long[] lunarTd = nongliManager.calGongliToNongli(td[0], td[1], td[2]);
					computeNextOccurrence(c, td[0], td[1], td[2], (int)lunarTd[0], (int)lunarTd[1], (int)lunarTd[2], lunarTd[6] == 1, true);
				}
			}
		}
		Collections.sort(list, new NoticeLightComparator(needZhidingFestivalId));
		// Only when more than 4 entries with sub_catid at most 999 were counted, the first 4 in
		// sorted order are kept and later ones removed; 6 such entries lose the last 2.
		if(systemNoticeCount > 4){
			systemNoticeCount = 0;
			for(int i = 0; i < list.size(); i++){
				if(list.get(i).sub_catid <= 999){
					if(systemNoticeCount < 4){
						systemNoticeCount++;
					}else {
						list.remove(i);
						i--;
					}
				}
			}
			systemNoticeCount = 0;
		}
		// Every entry gets its next date in solar form for display. isInSameYear compares each
		// entry with the previous one in sorted order, and the first entry is compared against -1.
		int pre_year = -1;
		for (EcalendarNoticeLightBean cnb : list) {
			if (cnb.isNormal == 1) {
				cnb.nextNormalYear = cnb.nextYear;
				cnb.nextNormalMonth = cnb.nextMonth;
				cnb.nextNormalDate = cnb.nextDate;
			} else {
				long[] normal = nongliManager.nongliToGongli(cnb.nextYear, cnb.nextMonth, cnb.nextDate,
						cnb.isNextLeapMonth);
				cnb.nextNormalYear = (int) normal[0];
				cnb.nextNormalMonth = (int) normal[1];
				cnb.nextNormalDate = (int) normal[2];
			}
			cnb.isInSameYear = cnb.nextNormalYear == pre_year;
			pre_year = cnb.nextNormalYear;
		}
	}

	@Override
	public void refreshData4View() {
		myApplicationManager.checkMyAppThreadPoolExecutor();
		myApplicationManager.executor.execute(new Runnable() {
			@Override
			public void run() {
				// Reloads with the current type; needLoad is true only for the default type -2.
				ReadFestivalsFromDb(activity, loadType, loadType == -2);
			}
		});
	}

	/**
	 * A selected fragment reloads at once; otherwise isNeedRefreshData is set so the reload can
	 * happen later.
	 */
	public void onEvent(SyncEvent event){
		if (isSelect) {
			isNeedRefreshData = false;
			refreshData4View();
		} else {
			isNeedRefreshData = true;
		}
	}

	public void onThemeColorChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The share dialog exists only after a share from the long-press menu, hence the null
		// check.
		if (shareDialog != null) {
			shareDialog.closeProgressBar();
		}
	}
}
