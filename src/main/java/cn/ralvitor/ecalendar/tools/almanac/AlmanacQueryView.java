/*
 * Lists the days in a date range whose almanac suitable (yi) or unsuitable (ji) text contains a
 * keyword, optionally only weekend days. The constructor sets a start date and an end date
 * DEFAULT_MONTH months later, builds the panel and runs the first search. search queries the whole
 * range on a pool thread and posts the unfiltered list to handler. On the UI thread, handler
 * filters that list by keyword, mode and the weekend box, then updates the summary and
 * ResultAdapter. The two date pickers change the range and search again. share builds its text
 * from the adapter's current list.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.timepicker.NongLiMonthUtils;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AlmanacQueryView implements View.OnClickListener {
	
	public static final int DEFAULT_MONTH = 3;
	/**
	 * The chosen end date may be at most INTERVAL_DAY = 3 * 30 * 2 = 180 days after the start.
	 */
	public static final int INTERVAL_DAY = DEFAULT_MONTH * 30 * 2;
	
	private View rootView;
	TextView summaryView;
	TextView countView;
	TextView unitView;
	ListView listView;
	private TextView startDateView;
	TextView endDateView;
	CheckBox weekendCheck;
	Activity activity;
	/**
	 * Replaced by the constructor argument. It is used in the header, the filter, the summary and
	 * the share text.
	 */
	String keyword = "嫁娶";
	/**
	 * true filters on the yi text and false on the ji text.
	 */
	boolean isSuitable = true;

	CnNongLiManager lunarManager;
	int startYear;
	int startMonth;
	int startDay;
	int endYear;
	int endMonth;
	int endDay;
	/**
	 * The unfiltered result of the last query, written on a pool thread. The weekend box
	 * re-filters it without querying again.
	 */
	ArrayList<AlmanacBean> resultList;
	ResultAdapter adapter;
	DatePickerDialog datePicker;
	/**
	 * Volatile so that the reset made on the pool thread is seen by the UI thread's check in
	 * search.
	 */
	volatile boolean loading;
	private ShareDialog shareDialog;

	private Executor executor;

	public AlmanacQueryView(Activity act, int start_year, int start_month, int start_day, String key, boolean is_suitable) {
		activity = act;
		keyword = key;
		isSuitable = is_suitable;
		lunarManager = new CnNongLiManager();
		executor = Executors.newCachedThreadPool();

		// The dates must be set before initViews, because it shows them and starts the first
		// search.
		setStartDate(start_year, start_month, start_day);
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(activity).inflate(R.layout.almanac_query_panel, null);
		View headerView = LayoutInflater.from(activity).inflate(R.layout.almanac_query_head_info, null);
		TextView kwTView = (TextView) headerView.findViewById(R.id.mTV_keyword);
		
		/* 关键词及其现代解释 */
		AlmanacDatabase db = AlmanacDatabase.getInstance( activity );
		kwTView.setText( keyword + "：" + db.getModernChinese(keyword));
		countView = (TextView) headerView.findViewById(R.id.mTV_about);
		summaryView = (TextView) headerView.findViewById(R.id.mTV_summary);
		unitView  = (TextView)  headerView.findViewById(R.id.mTV_day_count);
		
		
		
		LinearLayout sdView = (LinearLayout) rootView.findViewById(R.id.ll_start_date);
		LinearLayout edView = (LinearLayout) rootView.findViewById(R.id.ll_end_date);
		startDateView = (TextView) rootView.findViewById(R.id.et_start_date);
		endDateView = (TextView) rootView.findViewById(R.id.et_end_date);

		sdView.setOnClickListener(this);
		edView.setOnClickListener(this);

		listView = (ListView) rootView.findViewById(R.id.listView1);
		listView.setScrollingCacheEnabled(true);
		listView.setHeaderDividersEnabled(false);
		// The header and footer are added here, before the handler first calls setAdapter, as
		// older ListView versions require.
		listView.addHeaderView(headerView);
		weekendCheck = (CheckBox) rootView.findViewById(R.id.checkBox_weekends);
		weekendCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				// Once a result exists, toggling the box only re-posts the cached list so the
				// handler filters it again. Before any result exists, it starts a query.
				if(resultList != null){
					Message msg = handler.obtainMessage();
					msg.what = searchMessageWhat;
					msg.obj = resultList;
					handler.sendMessage(msg);
				}else{
					search();
				}
			}
		});
		
		TextView footView = new TextView(activity);
		footView.setHeight(CommonUtils.dip2px(activity, 8));
		listView.addFooterView(footView);
		
		
		showDate(startYear, startMonth, startDay, startDateView);
		showDate(endYear, endMonth, endDay, endDateView);

		search();
	}

	private void setStartDate(int start_year, int start_month, int start_day) {
		startYear = start_year;
		startMonth = start_month;
		startDay = start_day;

		computeEndDate();
	}

	private final int searchMessageWhat = 101;
	/**
	 * Runs at most one query at a time. A call made while one is running only shows a toast and is
	 * dropped, so the UI keeps the old range's results.
	 */
	void search() {
		if (loading) {
			CommonUtils.Toast(activity, "正在计算中，请稍后再试...");
			return;
		}
		loading = true;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				AlmanacDatabase db = AlmanacDatabase.getInstance(activity);
				// The query covers every day of the range. Filtering happens later in handler, so
				// a weekend toggle can reuse this list.
				resultList = db.searchAlmanacInMonths(startYear, startMonth, startDay, endYear, endMonth, endDay, lunarManager, activity);
				Message msg = handler.obtainMessage();
				msg.what = searchMessageWhat;
				msg.obj = resultList;
				handler.sendMessage(msg);
				// The flag is cleared only after the result is posted, so a new search cannot
				// start before this one's message is queued.
				loading = false;
			}
		});

	}
	

	/**
	 * Created as a field initializer, so it exists before the constructor body calls search. The
	 * no-argument Handler binds to the constructing thread's looper. Messages with any other what
	 * value are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Results that arrive after the activity starts finishing are dropped.
			if (activity == null || activity.isFinishing() || keyword == null) {
				return;
			}
			if (msg.what == searchMessageWhat) {
				ArrayList<AlmanacBean> data = (ArrayList<AlmanacBean>) msg.obj;
				ArrayList<AlmanacBean> tempList = new ArrayList<AlmanacBean>();
				if (data != null && data.size() > 0) {
					int size = data.size();
					// getIntervalDays counts whole days between the dates, so a range of the 1st
					// to the 3rd gives 2, and total = 3 days including the start. If the list
					// holds fewer than total entries or the interval is negative, no day is kept.
					int intervalDay = CommonUtils.getIntervalDays(startYear, startMonth, startDay, 
							endYear, endMonth, endDay);
					if(intervalDay >= 0 && intervalDay + 1 <= size){
						int total = intervalDay + 1;// 包含起始日，应该+1
						for (int i = 0; i < total; i++) {
							AlmanacBean item = data.get(i);
		
							if (isSuitable) { // 宜
								// A substring match, so any yi text containing the keyword
								// anywhere counts as a hit.
								if (item.yi.contains(keyword)) {
									//周末已选中
									if(weekendCheck.isChecked()){
										// With the box checked, only days that checkIsWeekend
										// accepts are kept. Unchecked, every matching day is kept.
										if(NotebookUtils.checkIsWeekend(item.year, item.month, item.day, true)){
											tempList.add(item);
										}
									}else{
										//周末不选
										tempList.add(item);
									}
									
								}
							} else { // 忌
								if (item.ji.contains(keyword)) {
									//周末已选中
									if(weekendCheck.isChecked()){
										if(NotebookUtils.checkIsWeekend(item.year, item.month, item.day, true)){
											tempList.add(item);
										}
									}else{
										//周末不选
										tempList.add(item);
									}
								}
							}
						}
					}
				}
	
				int size = tempList.size();
				
				// With no match, the count and unit views are hidden and the summary alone says
				// there is no such day. Otherwise the count shows the number of kept days.
				if(size <= 0){
					summaryView.setText("近期没有" + (isSuitable ? activity.getResources().getString(R.string.suitable) : activity.getResources().getString(R.string.not_suitable)) + keyword + "的日子");
					countView.setVisibility(View.GONE);
					unitView.setVisibility(View.GONE);
				}else{
					summaryView.setText("近期" + (isSuitable ? activity.getResources().getString(R.string.suitable) : activity.getResources().getString(R.string.not_suitable)) + keyword + "的日子共有");
					countView.setText(size + "");
					countView.setVisibility(View.VISIBLE);
					unitView.setVisibility(View.VISIBLE);
				}
			
				
	
				// The adapter is created on the first result and later only re-pointed at the new
				// list. Each call gives it a freshly built list.
				if (adapter == null) {
					adapter = new ResultAdapter(activity);
					adapter.setResultData(tempList);
					listView.setAdapter(adapter);
				} else {
					adapter.setResultData(tempList);
					adapter.notifyDataSetChanged();
				}
				// Jumps back to the top so a new result is not shown at the old scroll position.
				listView.setSelection(0);
			}
		}
	};

	/**
	 * Renders one filtered day per row. getResultData returns the list it currently shows, which
	 * buildShareText reads.
	 */
	class ResultAdapter extends BaseAdapter {
		private ArrayList<AlmanacBean> resultData = new ArrayList<AlmanacBean>();
		private Context context;

		public ResultAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return resultData.size();
		}

		@Override
		public Object getItem(int position) {
			return resultData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public ArrayList<AlmanacBean> getResultData() {
			return resultData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Inflates and caches child views only for new rows. Recycled rows reuse the holder
			// stored in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.query_result_item, null);
				holder.container = (LinearLayout) convertView.findViewById(R.id.container);
				holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
				holder.dayText = (TextView) convertView.findViewById(R.id.mTV_day);
				holder.dayTypeText = (TextView) convertView.findViewById(R.id.mTV_time_type);
				holder.weekText = (TextView) convertView.findViewById(R.id.tv_week);
				holder.lunarText = (TextView) convertView.findViewById(R.id.tv_lunar);
				holder.ganzhiText = (TextView) convertView.findViewById(R.id.mTV_ganzhi);
				holder.zhishenText = (TextView) convertView.findViewById(R.id.mTV_zhishen);
				holder.xingxiuText = (TextView) convertView.findViewById(R.id.mTV_xvxiu);
				holder.addButton = (ImageView) convertView.findViewById(R.id.iv_add_button);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final AlmanacBean bean = resultData.get(position);
			holder.dateText.setText(bean.year + "." + CommonUtils.intTo2String(bean.month));
			holder.dayText.setText(CommonUtils.intTo2String(bean.day));
			String week = NotebookUtils.getWeek(bean.year, bean.month, bean.day, true);
			holder.weekText.setText(week);
			boolean isHoliday = NotebookUtils.checkIsWeekend(bean.year, bean.month, bean.day, true);
			// Weekend days use the holiday color on date, day and week. Other days reset all
			// three, which recycled rows need so they do not keep a weekend color.
			if (isHoliday) {
				int holidayColor = activity.getResources().getColor(R.color.holiday_text_color);
				holder.dayText.setTextColor(holidayColor);
				holder.dateText.setTextColor(holidayColor);
				holder.weekText.setTextColor(holidayColor);
			} else {
				int bkColor = activity.getResources().getColor(R.color.filpContentColor);
				holder.dayText.setTextColor(bkColor);
				holder.dateText.setTextColor(activity.getResources().getColor(R.color.alph_white_60));
				holder.weekText.setTextColor(activity.getResources().getColor(R.color.gray1));
			}
			// The returned array is indexed by position. [0] is used as a year, [3] to [5] feed
			// the year, month and day labels, and [0], [1] and [6] together pick the month name.
			long[] tempData = lunarManager.calGongliToNongli(bean.year, bean.month, bean.day);

			StringBuffer lunarString = new StringBuffer();

			String[] monthArray = NongLiMonthUtils.getNongLiMonths((int) tempData[0]);
			int pos = NongLiMonthUtils.getNongLiMonthPosition((int) tempData[0], (int) tempData[1], (int) tempData[6]);

			String monthString = monthArray[pos];
			// [2] is a 1-based day, so 1 is subtracted to index lunarDate.
			String dayString = CnNongLiManager.lunarDate[((int) tempData[2]) - 1];
			String lunarDateString = monthString + dayString;
			holder.lunarText.setText(lunarDateString);

			String shengxiao = lunarManager.AnimalsYear((int) tempData[0]);

			String mText = lunarManager.cyclicalm((int) tempData[3]) + activity.getString(R.string.agnli_year);
			String rText = lunarManager.cyclicalm((int) tempData[4]) + activity.getString(R.string.agnli_month);
			String dayText = lunarManager.cyclicalm((int) tempData[5]) + activity.getString(R.string.agnli_day);
			lunarString.append(mText);
			lunarString.append(" ");
			lunarString.append(rText);
			lunarString.append(" ");
			lunarString.append(dayText);
			// The zodiac animal comes from the same year value [0].
			lunarString.append("[属" + shengxiao + "]");

			holder.ganzhiText.setText(lunarString.toString());
			String zsString = activity.getResources().getString(R.string.alc_zhishen) + "：" + bean.zhishen;
			String ssString = "十二神：" + bean.shieshen;
			holder.zhishenText.setText(zsString + "    " + ssString);

			String xingxiuString = "星宿：" + bean.xingxiu;
			holder.xingxiuText.setText(xingxiuString);
			
			// type
			holder.dayTypeText.setText(bean.getDays());
			
			// Opens the almanac page for this row's day. The day goes under the key "date", which
			// the receiving screen must read, and the flag lets the adapter's Context start the
			// activity.
			holder.container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("year", bean.year);
					intent.putExtra("month", bean.month);
					intent.putExtra("date", bean.day);
					intent.putExtra("iszeri", true);
					intent.putExtra("only_type", 0);
					intent.setClass(context, AlmanacActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			// Opens the add screen for this row's day, with selectType 0.
			holder.addButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context , UGCDataAddActivity.class);
					intent.putExtra("selectType", 0);
					intent.putExtra("year", bean.year);
					intent.putExtra("month", bean.month);
					intent.putExtra("date", bean.day);
					activity.startActivity(intent);
				}
			});

			
			return convertView;
		}

		public void setResultData(ArrayList<AlmanacBean> data) {
			// Keeps a reference to the caller's list rather than a copy. getView and getCount read
			// it, so it must not be changed off the UI thread.
			resultData = data;
		}

		class ViewHolder {
			private LinearLayout container;
			private TextView dateText;
			private TextView dayText;
			private TextView dayTypeText;
			private TextView weekText;
			private TextView lunarText;
			private TextView ganzhiText;
			private TextView zhishenText;
			private TextView xingxiuText;
			private ImageView addButton;
			
		}

	}

	/**
	 * Writes "year.MM.dd", then the weekday, then the lunar month and day into the given view. The
	 * lunar part uses the same conversion and indexing as the rows.
	 */
	void showDate(int year, int month, int day, TextView view) {
		String date = year + "." + CommonUtils.intTo2String(month) + "." + CommonUtils.intTo2String(day);
		String week = NotebookUtils.getWeek(year, month, day, true);
		long[] tempData = lunarManager.calGongliToNongli(year, month, day);

		StringBuffer lunarString = new StringBuffer();

		String[] monthArray = NongLiMonthUtils.getNongLiMonths((int) tempData[0]);
		int pos = NongLiMonthUtils.getNongLiMonthPosition((int) tempData[0], (int) tempData[1], (int) tempData[6]);

		String monthString = monthArray[pos];
		String dayString = CnNongLiManager.lunarDate[((int) tempData[2]) - 1];

		lunarString.append(monthString);
		lunarString.append(dayString);

		view.setText(date + " " + week + " " + lunarString.toString());

	}

	/**
	 * Sets the end date DEFAULT_MONTH months after the start. Calendar.add clamps the day when the
	 * target month is shorter, so a start on the 31st ends on the 30th of a 30-day month.
	 */
	private void computeEndDate() {
		Calendar calendar = Calendar.getInstance();
		// The three set calls are resolved together when add runs, so their order does not matter.
		// Fields not set keep the current time.
		calendar.set(Calendar.DAY_OF_MONTH, startDay);
		calendar.set(Calendar.MONTH, startMonth - 1);
		calendar.set(Calendar.YEAR, startYear);
		calendar.add(Calendar.MONTH, DEFAULT_MONTH);

		endYear = calendar.get(Calendar.YEAR);
		endMonth = calendar.get(Calendar.MONTH) + 1;
		endDay = calendar.get(Calendar.DAY_OF_MONTH);
	}

	public void closeShareProgress() {
		// Has an effect only after share has created a dialog.
		if (shareDialog != null) {
			shareDialog.closeProgressBar();
		}
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_end_date: {
			// The picker opens on the current end date and can return either a solar or a lunar
			// date. A lunar date is converted to solar before checking.
			datePicker = new DatePickerDialog(activity, true, endYear, endMonth, endDay, 0);
			datePicker.setOkButton(activity.getResources().getString(R.string.btn_str_ok), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					datePicker.cancel();
					// These locals shadow the fields, so the stored end date changes only after
					// both range checks pass.
					int endYear = 0;
					int endMonth = 0;
					int endDay = 0;
					if (datePicker.isGongli) {
						endYear = datePicker.now_year;
						endMonth = datePicker.now_month;
						endDay = datePicker.now_date;
					} else {
						long[] tempData = lunarManager.nongliToGongli(datePicker.now_year, datePicker.now_month, datePicker.now_date, datePicker.isLeapMonth == 1);
						endYear = (int) tempData[0];
						endMonth = (int) tempData[1];
						endDay = (int) tempData[2];
					}
					
					int total = CommonUtils.getIntervalDays(startYear, startMonth, startDay, endYear, endMonth, endDay);
					
					// A result of -1 is taken to mean the end is before the start. The date is
					// rejected and the old range stays.
					if(total == -1){
						CommonUtils.Toast(activity , "结束时间不能在开始时间之前，请重新选择");
						return;
					}
					
					// For example, picking 181 days after the start is rejected, while 180 is
					// accepted.
					if (total > INTERVAL_DAY) {
						CommonUtils.Toast(activity , "抱歉，只能查询" + INTERVAL_DAY + "天之内的信息，请重新选择");
						return;
					}
					
					// Writes through the outer instance because the locals above shadow the
					// fields.
					AlmanacQueryView.this.endYear = endYear;
					AlmanacQueryView.this.endMonth = endMonth;
					AlmanacQueryView.this.endDay = endDay;
					showDate(AlmanacQueryView.this.endYear, AlmanacQueryView.this.endMonth, AlmanacQueryView.this.endDay, endDateView);
					search();
				}
			});
			datePicker.setCancelButton(activity.getResources().getString(R.string.btn_str_cancel), null);
			datePicker.show();
			break;
		}
		case R.id.ll_start_date: {

			// A new start date is always accepted. Only the end date may be recomputed.
			datePicker = new DatePickerDialog(activity, true, startYear, startMonth, startDay, 0);
			datePicker.setOkButton(activity.getResources().getString(R.string.btn_str_ok), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					datePicker.cancel();

					if (datePicker.isGongli) {
						startYear = datePicker.now_year;
						startMonth = datePicker.now_month;
						startDay = datePicker.now_date;
					} else {
						long[] tempData = lunarManager.nongliToGongli(datePicker.now_year, datePicker.now_month, datePicker.now_date, datePicker.isLeapMonth == 1);
						startYear = (int) tempData[0];
						startMonth = (int) tempData[1];
						startDay = (int) tempData[2];
					}

					showDate(startYear, startMonth, startDay, startDateView);

					// 开始时间晚于结束时间或间隔超出上限时，重新计算结束时间
					int startTotal = CommonUtils.getIntervalDays(startYear, startMonth, startDay, endYear, endMonth, endDay);
					if (startTotal == -1 || startTotal > INTERVAL_DAY) {
						computeEndDate();
						showDate(endYear, endMonth, endDay, endDateView);
					}

					// Searches even when the end date stays, because the start has changed.
					search();
				}
			});
			datePicker.setCancelButton(activity.getResources().getString(R.string.btn_str_cancel), null);
			datePicker.show();
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Lists the range, then either one line for no match or one line per day from the adapter's
	 * list, ending with a fixed signature. Before the first result there is no adapter, so only
	 * the signature is returned.
	 */
	private String buildShareText() {
		StringBuilder sb = new StringBuilder();
		if (adapter != null) {
			sb.append(NotebookUtils.getYearAndMonth( startYear , startMonth , startDay , true , false ) + " 至 ");
			sb.append(NotebookUtils.getYearAndMonth( endYear , endMonth , endDay , true , false ));
			
			
			ArrayList<AlmanacBean> list = adapter.getResultData();
			int size = list.size();
			if (size == 0) {
				// With no match the text says "不宜" in yi mode and "不忌" in ji mode, followed by the
				// keyword.
				sb.append((isSuitable ? "不宜\"" : "不忌\"") + keyword + "\"。");
			} else {
				sb.append(isSuitable ? "适宜" : "禁忌");
				sb.append("\"" + keyword + "\"" + "的日子有：\n");
				for (int i = 0; i < size; i++) {
					AlmanacBean bean = list.get(i);
					sb.append(bean.getTime());
					sb.append("\n");
				}
			}
		}
		return sb.append("\n" + "@万年历").toString();
	}

	/**
	 * Creates a new dialog on each call and keeps it for closeShareProgress. The text comes from
	 * the adapter, and the image path is a fixed file in the temp directory.
	 */
	public void share() {
		String sharePath = AppConstants.tempDir + "shot.jpg";
		String shareContent = buildShareText();
		String shareTitle = "万年历——择日";
		shareDialog = new ShareDialog(activity);
		shareDialog.markForceFlag();
		shareDialog.setShareContent(shareTitle, shareContent, sharePath, "http://m.almanac.example/");
		shareDialog.show();

		// The screenshot is requested 100 ms after the dialog is shown, through the same handler.
		// handleMessage ignores any message whose what is not searchMessageWhat.
		handler.postDelayed(new Runnable() {
			public void run() {
				ScreenShotUtil.shoot(activity, handler, 12);
			}
		}, 100);
	}

}
