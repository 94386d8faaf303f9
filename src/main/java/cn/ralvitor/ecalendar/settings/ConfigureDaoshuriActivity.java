/*
 * Lists the user's reminders and upcoming special days so that one can be bound to a home-screen
 * countdown widget. onCreate reads the widget id, presets a cancelled result and calls initViews.
 * initViews loads rows in ReadFestivalsFromDb, which hands them to sortAndFilterNotices; that
 * method fills each item's next date and days-away through fillNoticeFields, appends holidays,
 * moves items whose time today has passed to tomorrow, sorts and trims. The handler then swaps the
 * list onto the screen. Tapping a row saves its id for the widget and opens
 * ConfigureDaoshuriBackground; when that returns OK, the widget views are set up, broadcasts are
 * sent and this screen finishes with OK.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.notice.NoticeLightComparator;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigureDaoshuriActivity extends Activity implements View.OnClickListener {
	private ListView listView;
	private ImageView emptyView;
	private Button addButton;

	private NoticeAdapter adapter;
	private int widgetId;
	/**
	 * Backing list for NoticeAdapter; each reload replaces it with a newly built list rather than
	 * editing it in place.
	 */
	private ArrayList<EcalendarNoticeLightBean> notices = new ArrayList<>();

	/**
	 * Today's Gregorian date with a 1-based month, set by initCurrentDate and used as the starting
	 * point for every interval calculation.
	 */
	int todayYear = 0, todayMonth = 0, todayDate = 0;
	int nongliYear = 0, nongliMonth = 0, nongliDate = 0;
	private String yearUnit, monthUnit, dayUnit;
	private boolean todayIsLeapMonth = false;
	/**
	 * Set at the start of ReadFestivalsFromDb and cleared only when the handler runs, so a second
	 * reload requested before then returns at once.
	 */
	boolean loading = false;
	/**
	 * initViews sets this to 1 after its own load, so the first onResume (count 1) does not
	 * reload; every later resume (count above 1) does.
	 */
	private int resumeCount = 0;
	private boolean systemFestivalRing = true;
	private CnNongLiManager nongLiManager = new CnNongLiManager();
	private CalendarMonthLoader jsonHelper = new CalendarMonthLoader();
	/**
	 * Number of database rows with sub_catid ≤ 999 in the current load; sortAndFilterNotices trims
	 * only when it exceeds 6 and always resets it to 0.
	 */
	private int shownCount = 0;

	/**
	 * Created with no looper argument on the main thread, so its messages run there; the message's
	 * what value is ignored. An empty result shows the empty image; the adapter is created on the
	 * first non-empty result and only notified afterwards.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loading = false;
			if (notices.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				if(adapter == null){
					adapter = new NoticeAdapter();
					listView.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
			}
		}
	};

	/**
	 * calculate jiangeDays, next notify date and time, catName and nextString of the notice
	 * 
	 * @param bean
	 *            EcalendarNoticeLightBean
	 * @param year
	 *            GL year to count from
	 * @param month
	 *            GL month to count from
	 * @param date
	 *            GL day to count from
	 * @param todayYearNongli
	 *            nongli year to count from
	 * @param todayMonthNongli
	 *            nongli month to count from
	 * @param todayDateNongli
	 *            nongli day to count from
	 * @param todayIsLeapMonthNongli
	 *            whether the nongli month is a leap month
	 * @param isTomorrow
	 *            true - mark to tomorrow
	 */
	private void fillNoticeFields(EcalendarNoticeLightBean bean, int year, int month, int date, int todayYearNongli, int todayMonthNongli, int todayDateNongli, boolean todayIsLeapMonthNongli, boolean isTomorrow, Context context) {
		// isNormal 1 means a Gregorian date counted from the given Gregorian day; otherwise the
		// lunar date is counted from the given lunar day.
		if (bean.isNormal == 1) {
			// As read here, the result holds the days until the next occurrence in [0] and that
			// occurrence's year, month and day in [1] to [3].
			int[] GLIntervals = NoticeTimeCalculator.jianGeDays(true, year, month, date, false, bean.syear, bean.smonth, bean.sdate, bean.cycle, bean.cycleWeek);
			// For cycle 6 due today, the time comes from the "times" list in data rather than
			// shour/sminute; when no listed time remains today, the first one is used tomorrow.
			if(bean.cycle == 6 && GLIntervals[0] == 0){
				int nextTime[] = nextTimeOfDay(bean);
				if(nextTime[0] == -1){
					//下次提醒时间为明天，第一个
					int[] nDate = getTomorrowDate();
					bean.jiangeDays = 1;
					bean.nextYear = nDate[0];
					bean.nextMonth = nDate[1];
					bean.nextDate = nDate[2];
					// The returned time is in minutes after midnight, so 570 becomes hour 9,
					// minute 30.
					bean.nextHour = nextTime[1] / 60;
					bean.nextMinute = nextTime[1] % 60;
				}else{
					bean.jiangeDays = 0;
					bean.nextYear = year;
					bean.nextMonth = month;
					bean.nextDate = date;
					bean.nextHour = nextTime[1] / 60;
					bean.nextMinute = nextTime[1] % 60;
				}
			}else{
				bean.jiangeDays = GLIntervals[0];
				bean.nextYear = GLIntervals[1];
				bean.nextMonth = GLIntervals[2];
				bean.nextDate = GLIntervals[3];
				bean.nextHour = bean.shour;
				bean.nextMinute = bean.sminute;
			}
		} else {
			int[] NLIntervals = NoticeTimeCalculator.jianGeDays(false, todayYearNongli, todayMonthNongli, todayDateNongli, todayIsLeapMonthNongli, bean.syear, bean.smonth, bean.sdate, bean.cycle, bean.cycleWeek);
			bean.jiangeDays = NLIntervals[0];
			bean.nextYear = NLIntervals[1];
			bean.nextMonth = NLIntervals[2];
			bean.nextDate = NLIntervals[3];
			bean.nextHour = bean.shour;
			bean.nextMinute = bean.sminute;
			// When the calculator gives year 0, today's lunar year is used so that the date string
			// still has a year.
			if (bean.nextYear == 0) {
				bean.nextYear = todayYearNongli;
			}
		}

		bean.catName = CommonUtils.getNoticeCatName(context,bean.sub_catid);
		// Sub-categories 5017 and 5018 take their display text from their data JSON instead of a
		// built date.
		if (bean.sub_catid == 5017 || bean.sub_catid == 5018) {
			bean.nextString = jsonHelper.timeJsonTOString(bean.data);
		} else {
			bean.nextString = buildDateString(bean.isNormal == 1, bean.nextYear, bean.nextMonth, bean.nextDate, bean.isNextLeapMonth);
		}
		// When the caller recomputes from tomorrow's date, the interval is counted from tomorrow,
		// so one day is added to make it relative to today; a repeating item recomputed to occur
		// tomorrow gives 0 and becomes 1. Only cycle 0 items are flagged isMark2Tomorrow.
		if (isTomorrow) {
			if(bean.cycle == 0){
				bean.isMark2Tomorrow = true;
			}else{
				bean.isMark2Tomorrow = false;
			}
			bean.jiangeDays ++;
		}
	}
	/**
	 * 获取明天的日期
	 * @return 年、月、日的int数组
	 */
	public static int[] getTomorrowDate(){
		// Calendar.add rolls the month and year over, so 31 December gives 1 January of the next
		// year; the month is returned 1-based.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		return new int[]{calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
	}
	/**
	 * build date string of notice.
	 * 
	 * @param isGL
	 *            true is GL
	 * @param isLeapMonth
	 *            true if the nongli month is a leap month
	 * @return build date string
	 */
	private String buildDateString(boolean isGL, int year, int month, int day, boolean isLeapMonth) {
		// Lunar months have at most 30 days, so 31 is clamped to keep the lunarDate index (day -
		// 1) in range. Leap lunar months get an extra resource prefix before the month name.
		if (!isGL) {
			if (day == 31) {
				day = 30;
			}
		}
		String s_year = String.valueOf(year) + yearUnit;
		String s_month = isGL ? (String.valueOf(month) + monthUnit) : (isLeapMonth ? getResources().getString(R.string.washi_linux_ls) : "") + CnNongLiManager.lunarMonth[month - 1];
		String s_date = isGL ? (String.valueOf(day) + dayUnit) : CnNongLiManager.lunarDate[day - 1];
		return s_year + s_month + s_date;
	}
	/**
	 * 分时通知，获取下次提醒时间
	 * @param noticeItem 目标事项
	 * @return 返回int[]，[0]，-1 表示明天，[1]，下次提醒时间
	 */
	private int[] nextTimeOfDay(EcalendarNoticeLightBean noticeItem){
		// data holds "times" as comma-separated minutes after midnight, scanned in listed order.
		// At 10:00 (600) with "480,720" the result is {0, 720}; at 13:00 (780) it is {-1, 480},
		// the first time tomorrow. If the JSON fails, the result stays {0, 0}.
		Calendar calendar = Calendar.getInstance();
		Date today = calendar.getTime();
		// Minutes since midnight, in the same unit as the listed times.
		int curMinute = today.getHours() * 60 + today.getMinutes();
		int[] reNum = new int[2];
		reNum[0] = 0;
		String[] timeArray = null;
		try {
			JSONObject json = new JSONObject(noticeItem.data);
			timeArray = json.getString("times").split(",");
			int compareTime;  
			for(String s:timeArray){
				compareTime = Integer.parseInt(s);
				if(compareTime > curMinute){
					reNum[1] = compareTime;
					return reNum;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(timeArray != null){
			reNum[0] = -1;
			reNum[1] = Integer.parseInt(timeArray[0]);
		}
		return reNum;
	}
	/**
	 * Date.getYear counts from 1900 and getMonth from 0, hence the adjustments. From the lunar
	 * result, [0] to [2] are read as the lunar year, month and day, and [6] equal to 1 as a leap
	 * month.
	 */
	private void initCurrentDate() {
		final Date initDate = new Date();
		todayYear = initDate.getYear() + 1900;
		todayMonth = initDate.getMonth() + 1;
		todayDate = initDate.getDate();

		final long[] nongli = new CnNongLiManager().calGongliToNongli(todayYear, todayMonth, todayDate);
		nongliYear = (int) nongli[0];
		nongliMonth = (int) nongli[1];
		nongliDate = (int) nongli[2];
		todayIsLeapMonth = (nongli[6] == 1);
	}
	/**
	 * The current date is set before the first load because every interval is computed from it.
	 * The receiver registered at the end is unregistered in onDestroy.
	 */
	private void initViews(){
		initCurrentDate();
		yearUnit = getResources().getString(R.string.ec_year);
		monthUnit = getResources().getString(R.string.ec_month);
		dayUnit = getResources().getString(R.string.ec_day);
		listView = (ListView) findViewById(R.id.listView1);
		emptyView = (ImageView) findViewById(R.id.empty_view_bg);
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.d("widget id is: "+ widgetId + ", item id is: " + notices.get(position).id);
				// The chosen item id is stored under the widget id before the background screen
				// opens; onActivityResult checks only the result code, not request code 44.
				AppPreferences.getInstance(getApplicationContext()).setWidgetDaoshuriId(widgetId, notices.get(position).id);
				
				Intent intent = new Intent(ConfigureDaoshuriActivity.this,ConfigureDaoshuriBackground.class);
				intent.putExtra("mAppWidgetId",widgetId);
				startActivityForResult(intent, 44);
			}
		});
		resumeCount = 1;
		ReadFestivalsFromDb(getApplicationContext(), -2);
		
		IntentFilter updateFilter = new IntentFilter();
		updateFilter.addAction("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE");
		//将广播接收器的优先级调为最高
		updateFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(updateReceiver, updateFilter);
		
	}

	/**
	 * 	1.get next notify date and calculate jiangeDays; 
	 *  2.add special days from this month to the end of the year;
	 *  3.move notices of today whose time has passed to tomorrow;<br>
	 *  4.sort.
	 *  <p>
	 *  notices with sub_catid not above 999 are kept to at most 6.
	 */
	private void sortAndFilterNotices(final ArrayList<EcalendarNoticeLightBean> noticeList, Context context) {
		//当前时、分，判断分时提醒事件是否已经为明天
		final Date currentTime = new Date();
		// Hour and minute are captured once, so every item is compared against the same instant.
		final int currentHour = currentTime.getHours();
		final int currentMinute = currentTime.getMinutes();

		// If filling any item throws, the method returns at once, so the list is neither extended,
		// sorted nor trimmed, and the caller still shows it.
		int i = 0;
		try {

			//遍历目前的提醒项目，设置下次提醒的日期、距离天数等
			for(i = 0; i < noticeList.size(); i ++){
				EcalendarNoticeLightBean tmpBean = noticeList.get(i);

				fillNoticeFields(tmpBean,
						todayYear,
						todayMonth,
						todayDate,
						nongliYear,
						nongliMonth,
						nongliDate,
						todayIsLeapMonth,
						false, context);
			}
		} catch (final Exception e) {
			return;
		}

		//遍历本月至年底的节假日，加入到提醒项目中	
		for (int todayMonth2 = todayMonth; todayMonth2 < 13; todayMonth2++) {

			// Holidays are appended to the same list, so they also go through the past-time check,
			// the sort and the trimming below.
			ArrayList<EcalendarNoticeLightBean> thisMonthSpecialDays = HolidayManager.getThisMonthSpecialDays(context, todayYear, todayMonth2);
			if (thisMonthSpecialDays != null) {
				for (EcalendarNoticeLightBean tmpBean2 : thisMonthSpecialDays) {
					tmpBean2.catName = CommonUtils.getNoticeCatName(context,tmpBean2.sub_catid);
					tmpBean2.nextString = buildDateString(tmpBean2.isNormal == 1, tmpBean2.syear, tmpBean2.smonth, tmpBean2.sdate, tmpBean2.isNextLeapMonth);

					fillNoticeFields(tmpBean2,
							todayYear,
							todayMonth,
							todayDate,
							nongliYear,
							nongliMonth,
							nongliDate,
							todayIsLeapMonth,
							false, context);
				}

				noticeList.addAll(thisMonthSpecialDays);
			}

		}

		//将今天时间已经过去的提醒项目改为明天提醒
		for(EcalendarNoticeLightBean bean : noticeList){
			//若为今天，判断设置的时间是否已经过去，若已经过去，则推迟到明天
			if(bean.jiangeDays == 0){
				if(bean.nextHour < currentHour || (bean.nextHour == currentHour && bean.nextMinute <= currentMinute)){
					//设置为明天提醒
					int[] nDate = getTomorrowDate();
					// Tomorrow's lunar date is passed too, so lunar items are recomputed from the
					// same day as Gregorian ones.
					long[] cn = nongLiManager.calGongliToNongli(nDate[0], nDate[1], nDate[2]);
					fillNoticeFields(bean,
							nDate[0],
							nDate[1],
							nDate[2],
							(int)cn[0],
							(int)cn[1],
							(int)cn[2],
							cn[6] == 1,
							true, context);
				}
			}
		}

		Collections.sort(noticeList, new NoticeLightComparator(0));

		// The count comes only from database rows, but trimming applies to every item with
		// sub_catid ≤ 999, including added holidays. The first 6 such items in sorted order are
		// kept and the rest are removed; i -= 1 makes up for the shift after a removal. With 8
		// such items, the 7th and 8th are dropped.
		if (shownCount > 6) {
			shownCount = 0;
			for (i = 0; i < noticeList.size(); i++) {
				if (noticeList.get(i).sub_catid <= 999) {
					if (shownCount < 6) {
						shownCount += 1;
					} else {
						noticeList.remove(i);
						i -= 1;
					}
				}
			}
		}
		// Reset so that the next load counts from zero.
		shownCount = 0;
	}

	/**
	 * 从数据库读取提醒事项的数据
	 * @param context
	 * @param type 要获取的提醒事项的类型
	 */
	public void ReadFestivalsFromDb(Context context, int type) {
		// Each call builds a new list; it becomes notices only after filling and sorting, so the
		// adapter never sees a half-built list.
		final ArrayList<EcalendarNoticeLightBean> festivalsArr = new ArrayList<EcalendarNoticeLightBean>();
		if (loading)
			return;
		final AppSettings settings = AppSettings.getInstance(context);
		boolean otherNoticeRing;
		loading = true;

		systemFestivalRing = settings.getSystemFestivalIsRing(); // 系统节日设置
		otherNoticeRing = settings.getOtherNoticesIsRing(); // 其他事项
		
		CalendarDataManager ecalendarDB = CalendarDataManager.open(context);
		// Every caller here passes type -2.
		final Cursor crsr = ecalendarDB.getAllNoticeFromEcalendarTableData(type);
		if (crsr != null) {
			// Columns are read by position 0 to 23, so the query's column order must match these
			// indices.
			if (crsr.moveToFirst()) {
				do {
					final int id = crsr.getInt(0);
					final String sid = crsr.getString(1);
					final String title = crsr.getString(2);
					final String note = crsr.getString(3);
					final int catId = crsr.getInt(4);
					final int isRing = crsr.getInt(5);
					final int isNormal = crsr.getInt(6);
					final int syear = crsr.getInt(7);
					final int smonth = crsr.getInt(8);
					final int sdate = crsr.getInt(9);
					final int shour = crsr.getInt(10);
					final int sminute = crsr.getInt(11);
					final int nyear = crsr.getInt(12);
					final int nmonth = crsr.getInt(13);
					final int ndate = crsr.getInt(14);
					final int nhour = crsr.getInt(15);
					final int nminute = crsr.getInt(16);
					final int cycle = crsr.getInt(17);
					final int cycle_week = crsr.getInt(18);
					final String data = crsr.getString(19);
					final String others = crsr.getString(20);
					final int sub_catid = crsr.getInt(21);
					final int format_versioncode = crsr.getInt(22);
					final long update_time = crsr.getLong(23);

					final EcalendarNoticeLightBean bean = new EcalendarNoticeLightBean();
					bean.id = id;
					bean.sid = sid;
					bean.title = title;
					bean.note = note;
					bean.catId = catId;
					bean.isNormal = isNormal;
					bean.syear = syear;
					bean.smonth = smonth;
					bean.sdate = sdate;
					bean.shour = shour;
					bean.sminute = sminute;
					bean.nyear = nyear;
					bean.nmonth = nmonth;
					bean.ndate = ndate;
					bean.nhour = nhour;
					bean.nminute = nminute;
					bean.cycle = cycle;
					bean.cycleWeek = cycle_week;
					bean.otherData = others;
					bean.sub_catid = sub_catid;
					bean.format_versioncode = format_versioncode;
					bean.update_time = update_time;
					// step 1. fix date
					if (bean.isNormal == 0 && bean.sdate > 30) {
						bean.sdate = 30;
					}
					bean.data = data;
					//没有设置具体日期时，设当日为时间
					if(bean.sub_catid == 1003){
						if(bean.smonth == 0){
							bean.smonth = todayMonth;
						}
						if(bean.sdate == 0){
							bean.sdate = todayDate;
						}
						try {
							bean.otherData = (new JSONObject(bean.data).getJSONObject("peoples")).getString("icon");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					bean.isRing = isRing;

					/** 截断过长的标题 */
					if(bean.title.length() > 12){                                 //根据视图文本长度，设置文本长度
                        if(sub_catid == 1004 || sub_catid == 1003){
                            bean.title = bean.title.substring(0, 8) + "...";
                        }else{
                            bean.title = bean.title.substring(0, 12) + "...";
                        }
                    }


					// 响铃: 以响铃的结果为基础，如果设置里不允许某一类才覆盖结果
					// 1. 998、999 / 系统节日 systemFestivalRing
					// 2. 其余(5001 除外) / 其他事项 otherNoticeRing
					if (sub_catid == 998 || sub_catid == 999) {
						if (!systemFestivalRing) {
							bean.isRing = 0;
						}
					} else {
						if (!otherNoticeRing && sub_catid != 5001) {
							bean.isRing = 0;
						}
					}
					// This counts the rows that the trimming in sortAndFilterNotices uses.
					if(sub_catid  <= 999){
						shownCount ++;
					}

					festivalsArr.add(bean);
				} while (crsr.moveToNext());
			}
		}

		if (crsr != null) // 如果打开过Cursor 则一定要在下面关闭
			crsr.close();
		festivalsArr.trimToSize();
		sortAndFilterNotices(festivalsArr, context);

		notices.clear();
		notices = festivalsArr;

		// The UI switch happens in the handler, which also clears loading so later reloads can
		// run.
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * 提醒事项显示列表适配器
	 *
	 */
	class NoticeAdapter extends BaseAdapter{

		/**
		 * A single holder field is reassigned on each getView call, taken from the recycled view's
		 * tag or newly created.
		 */
		ViewHolder holder;
		
		@Override
		public int getCount() {
			return notices.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position, not the bean; callers index notices directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if(convertView == null){
				holder = new ViewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.item_tally_notice_layout, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tally_item_title);
				holder.catView = (TextView) convertView.findViewById(R.id.tally_item_description);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// An empty title falls back to the category name looked up by catId.
			if(notices.get(position).title.length() > 0){
				holder.titleView.setText(notices.get(position).title);
			}else{
				holder.titleView.setText(CommonUtils.getNoticeCatName(ConfigureDaoshuriActivity.this, notices.get(position).catId));
			}
			holder.catView.setText(notices.get(position).catName);
			return convertView;
		}
		
		class ViewHolder{
			TextView titleView, catView;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			//设置widget
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
			RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.clock_widget_style4);
			
			Intent detailIntent = BroadcastUtils.createBroadcastFor8Intent(this,"cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.DAOSHURI.SEEDETAIL");
			//捕获两个Intent，action不一样即可
			detailIntent.setAction("daoshuri"+widgetId);
			detailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			
			PendingIntent seeDetail = PendingIntent.getBroadcast(getApplicationContext(), 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.widget_detail, seeDetail);
			appWidgetManager.updateAppWidget(widgetId, views);
			
			//结束Configure页面
			Intent intent = new Intent();
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			Intent intent3 = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.DAOSHURI.UPDATE");
			intent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			BroadcastUtils.sendBroadcastFor8(this,intent3);
			// An OK result with the widget id tells the host to keep the widget that it placed.
			setResult(RESULT_OK, intent);
			
			Intent protectAppIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.DAOSHURI.DIALOG");
			protectAppIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			BroadcastUtils.sendBroadcastFor8(this, protectAppIntent);
			
			finish();
		}
	}


	@Override
	public void onClick(View v) {
		// When checkStoragePermiss returns false, the app's ECalendar activity is opened with
		// extras naming the add screen as the page to open next, instead of opening it directly.
		if(v.getId() == R.id.btn_add){
			Intent action;
			boolean result = PermissionUtils.checkStoragePermiss(this);
			if(result){
				action = new Intent(this, UGCDataAddActivity.class);
			}else{
				action = new Intent(this, ECalendar.class);
				action.putExtra(SplashView2.startActivityWhenFinis_str, 7);
				action.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
			}
			action.putExtra("selectType", 3);
			action.putExtra("only_one_str", true);
			startActivity(action);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configure_daoshuri_activity);
		// The cancelled result is set first, so leaving this screen without confirming makes the
		// host discard the new widget.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			//把RESULT_CANCEL初始化
			Intent intent = new Intent();
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			setResult(RESULT_CANCELED,intent);
		}
		// widgetId also remains INVALID_APPWIDGET_ID (0) when there are no extras.
		if(widgetId == AppWidgetManager.INVALID_APPWIDGET_ID){
			finish();
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Paired with registerReceiver in initViews.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
	
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(StringUtils.isEmptyOrNull(intent.getAction())){
				return;
			}
			// The action is matched by suffix; any match reloads the list, subject to the loading
			// guard.
			if(intent.getAction().endsWith("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE")){
				ReadFestivalsFromDb(context, -2);
			}
		}
	};
	


	@Override
	protected void onResume() {
		// resumeCount is checked before being incremented, so the resume straight after creation
		// is skipped.
		if (resumeCount > 1) {
			ReadFestivalsFromDb(getApplicationContext(), -2);
		}
		resumeCount++;
		super.onResume();
	}

}
