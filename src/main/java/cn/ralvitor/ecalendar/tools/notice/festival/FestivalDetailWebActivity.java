/*
 * Shows the detail page for one festival, special day or solar term, with its next date,
 * description cards, ads and share, ring and pin actions. readIntent must run before initData,
 * which resolves currentBean by name and type or by dataId and fills its next-occurrence fields;
 * init then builds the views and closes the page if no bean was found. Two worker threads do the
 * slow parts: one loads description cards from the bean's JSON or the almanac database, the other
 * fetches ads. Neither touches views; both post numbered messages to the handler, which updates
 * the header view, list adapter and banner on the main thread.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notice.NoticeLightComparator;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节假日详情页
 */
public class FestivalDetailWebActivity extends EFragmentActivity implements View.OnClickListener {

	/**
	 * Missing extras give dataId -10 and year, month and date -1, while name and type may be null;
	 * initData branches on exactly these values, so this must run first.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		dataId = intent.getIntExtra("dataId", -10);
		year = intent.getIntExtra("year", -1);
		month = intent.getIntExtra("month", -1);
		date = intent.getIntExtra("date", -1);
		isComeRemind = getIntent().getBooleanExtra("isComeRemind", false);
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");
	}

	/**
	 * Builds one light bean per row returned for the -7 query, with lineType fixed at 2, then
	 * orders the list by days until each next occurrence. Column indexes here differ from
	 * loadEcalendarBean because this query returns a different column layout. A null or empty
	 * cursor yields an empty list.
	 */
	public ArrayList<EcalendarNoticeLightBean> ReadFestivalsFromDb(Context context) {
		ArrayList<EcalendarNoticeLightBean> notices = new ArrayList<EcalendarNoticeLightBean>();

		CalendarDataManager dataManager = CalendarDataManager.open(context);
		int festivalId = AppSettings.getInstance(this).getNeedzhidingFestivalId();
		Cursor cursor = dataManager.getAllNoticeFromEcalendarTableData(-7);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				EcalendarNoticeLightBean data = new EcalendarNoticeLightBean();
				data.lineType = 2;
				data.id = cursor.getInt(0);
				data.sid = cursor.getString(1);
				data.title = cursor.getString(2);
				data.note = cursor.getString(3);
				data.catId = cursor.getInt(4);
				data.isNormal = cursor.getInt(6);

				data.syear = cursor.getInt(7);
				data.smonth = cursor.getInt(8);
				data.sdate = cursor.getInt(9);
				data.shour = cursor.getInt(10);
				data.sminute = cursor.getInt(11);

				data.nyear = cursor.getInt(12);
				data.nmonth = cursor.getInt(13);
				data.ndate = cursor.getInt(14);
				data.nhour = cursor.getInt(15);
				data.nminute = cursor.getInt(16);

				data.cycle = cursor.getInt(17);
				data.cycleWeek = cursor.getInt(18);

				data.otherData = cursor.getString(20);
				data.sub_catid = cursor.getInt(21);

				data.format_versioncode = cursor.getInt(22);
				data.update_time = cursor.getLong(23);

				// Lunar dates (isNormal 0) are capped at 30 because a lunar month has at most 30
				// days; a stored day of 31 is read as 30.
				if (data.isNormal == 0 && data.sdate > 30) {
					data.sdate = 30;
				}
				data.data = cursor.getString(19);
				data.isRing = cursor.getInt(5);
				notices.add(data);
			} while (cursor.moveToNext());

		}
		if (cursor != null)
			cursor.close();
		notices.trimToSize();
		sortByJianGe(notices, festivalId);
		return notices;
	}

	/**
	 * Positive values are row ids in the calendar table; values at or below
	 * JieQiNoticeUtil.jieQiBaseId pick a solar term; other values go to HolidayManager as
	 * special-day ids.
	 */
	private int dataId; // 数据库中为标明节假日传入-10
	private String name, type; // 动态加载时用的
	private Activity activity;
	private int year, month, date;
	private boolean isTopped;
	private List<EcalendarNoticeLightBean> festivals;
	private EcalendarNoticeLightBean currentBean;
	private int backgroundType;
	boolean isComeRemind = false;
	public static final int TYPE_FES = 1;
	public static final int TYPE_JIEQI = 2;
	/**
	 * initData sets this to TYPE_JIEQI for solar terms and the nine and fu periods, and to
	 * TYPE_FES otherwise.
	 */
	private int festivalType = TYPE_FES;
	private AppSettings settings;
	private ETListView listView;
	ETIconButtonTextView btnBack, btnShare, btnRing;
	private LoadingView loadingView;

	private ETNetworkImageView bannerImage;
	private RelativeLayout rootLayout;
	TextView dayText;

	private FestivalAdapter adapter;
	private ETADLayout adLayout;
	private FestivalGroup festivalGroup;
	private FestivalDetailView detailView;
	private ShareDialog shareDialog;
	private PeacockManager peacockManager;
	private AdDex24Bean adBean;

	/**
	 * Created with the activity on the main thread, so every message is handled there; worker
	 * threads only post. Codes: 1 cards ready, 2 no cards, 3 show loading, 4 icon ads, 5 banner
	 * ad.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// detail
				// The first card fills the header view and is removed; the rest go to the adapter.
				// With three cards the header gets one and the list shows two; with a single card
				// the adapter is never given data. The footer check keeps the 38dp spacer from
				// being added twice.
				if (festivalGroup != null && festivalGroup.cards.size() > 0) {
					if (listView.getFooterViewsCount() <= 0) {
						TextView footerView = new TextView(activity);
						footerView.setHeight(CommonUtils.dip2px(activity, 38f));
						listView.addFooterView(footerView);
					}
					FestivalBean2 topCard = festivalGroup.cards.get(0);
					if (detailView != null)
						detailView.setDataToView(topCard);
					festivalGroup.cards.remove(0);
					if (festivalGroup.cards.size() > 0) {
						adapter.setData(festivalGroup.cards);
						adapter.notifyDataSetChanged();
					}
				}
				loadingView.setVisibility(View.GONE);
				break;
			case 2:// detail no data
				loadingView.setVisibility(View.GONE);
				if (detailView != null)
					detailView.setNoIntroduceView(currentBean.note);
				break;
			case 3:// detail loading
				loadingView.setVisibility(View.VISIBLE);
				break;
			case 4:// ad list
				ArrayList<AdDex24Bean> iconList = (ArrayList<AdDex24Bean>) msg.obj;
				if (iconList != null && iconList.size() > 0) {
					if (detailView != null)
						detailView.setAdDataToView(iconList, adBean != null);
				}
				break;
			case 5:// ad banner
				ArrayList<AdDex24Bean> bannerList = (ArrayList<AdDex24Bean>) msg.obj;
				if (bannerList != null && bannerList.size() > 0) {
					// Only the first banner is kept; adBean is also what a tap on the header
					// opens.
					adBean = bannerList.get(0);
					bannerImage.setImageUrl(adBean.banner, R.drawable.picture_empty_bg);
					adLayout.setAdEventData(adBean.id, 22, adBean.is_anchor);
					adLayout.setAdEventDataOptional("", "-7.1", "");
					adLayout.tongjiView(0, AppConstants.main_screenHeight);
				}
				break;
			default:
				break;
			}

		};
	};

	/**
	 * Reads one row by dataId or by name into a fresh bean using a fixed 29-column order. If no
	 * row matches, the bean is returned with default field values (id 0), never null.
	 */
	private EcalendarNoticeLightBean loadEcalendarBean(boolean isById) {
		EcalendarNoticeLightBean bean = new EcalendarNoticeLightBean();
		CalendarDataManager dataManager = CalendarDataManager.open(getApplicationContext());
		Cursor cursor = null;
		if (isById) {
			cursor = dataManager.getOneDataFromEcalendarTableData(dataId);
		} else {
			cursor = dataManager.getOneFestivalFromEcalendarTableDataByName(name);
		}
		if (cursor != null && cursor.moveToFirst()) {
			bean.id = cursor.getInt(0);
			bean.sid = cursor.getString(1);
			bean.flag = cursor.getInt(2);
			bean.isSyn = cursor.getInt(3);
			bean.tx = cursor.getLong(4);
			bean.lineType = cursor.getInt(5);
			bean.title = cursor.getString(6);
			bean.note = cursor.getString(7);
			bean.catId = cursor.getInt(8);
			bean.isRing = cursor.getInt(9);
			bean.ring = cursor.getString(10);
			bean.isNormal = cursor.getInt(11);
			bean.syear = cursor.getInt(12);
			bean.smonth = cursor.getInt(13);
			bean.sdate = cursor.getInt(14);
			bean.shour = cursor.getInt(15);
			bean.sminute = cursor.getInt(16);
			bean.nyear = cursor.getInt(17);
			bean.nmonth = cursor.getInt(18);
			bean.ndate = cursor.getInt(19);
			bean.nhour = cursor.getInt(20);
			bean.nminute = cursor.getInt(21);
			bean.advance = cursor.getLong(22);
			bean.cycle = cursor.getInt(23);
			bean.cycleWeek = cursor.getInt(24);
			bean.data = cursor.getString(25);
			bean.otherData = cursor.getString(26);
			bean.time = cursor.getLong(27);
			bean.sub_catid = cursor.getInt(28);
			if (bean.isNormal == 0 && bean.sdate > 30) {
				bean.sdate = 30;
			}
			// With system festival reminders switched off, sub-categories 998 and 999 show as not
			// ringing; only the in-memory bean changes.
			if (!settings.getSystemFestivalIsRing() && (bean.sub_catid == 998 || bean.sub_catid == 999)) {
				bean.isRing = 0;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return bean;
	}

	/**
	 * Returns the title in element 0 and the next date as text in element 1; needs the next*
	 * fields from updateNextDates. A title longer than 20 characters keeps its first 19, so a
	 * 25-character title becomes 19 and a 20-character one stays whole.
	 */
	private String[] buildShareTitle() {
		String[] result = new String[2];
		StringBuilder sb = new StringBuilder();
		String title;
		if (!TextUtils.isEmpty(currentBean.title)) {
			title = currentBean.title;
		} else {
			title = CommonUtils.getNoticeCatName(this, currentBean.sub_catid);
		}
		if (title.length() > 20) {
			result[0] = title.substring(0, 19);
		} else {
			result[0] = title;
		}

		if (currentBean.isNormal == 1) {
			sb.append(currentBean.nextYear + getString(R.string.string_year));
			sb.append(currentBean.nextMonth + getString(R.string.notice_month));
			sb.append(currentBean.nextDate + getString(R.string.string_day));
			sb.append(" " + currentBean.getWeek(currentBean.nextYear, currentBean.nextMonth, currentBean.nextDate));
		} else {
			sb.append(currentBean.nextYear + getString(R.string.string_year));
			// The lunar name tables are indexed from zero, so nextMonth and nextDate must be
			// 1-based and at least 1.
			sb.append(CnNongLiManager.lunarMonth[currentBean.nextMonth - 1]);
			sb.append(CnNongLiManager.lunarDate[currentBean.nextDate - 1]);
		}
		result[1] = sb.append(" ").toString();
		return result;
	}

	private boolean tongjiSent = false;

	/**
	 * Order matters: settings must exist before the bean is loaded, initData needs the intent
	 * values, init needs currentBean, and ads are loaded only when a bean was found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_festival_detail_list_view);
		settings = AppSettings.getInstance(this);
		peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);

		backgroundType = getBackgoundImage();
		readIntent();
		initData();
		init();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// After 200ms, a page opened from a reminder at stack position 0 shows today's day
				// of month on the back button and uses button type 13; otherwise type 2 with no
				// day text.
				if (isComeRemind && myApplicationManager.getTopActivityPosition() == 0) {
					int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
					dayText.setVisibility(View.VISIBLE);
					dayText.setText(CommonUtils.intTo2String(date));
					btnBack.setButtonType(13);
				} else {
					dayText.setVisibility(View.GONE);
					btnBack.setButtonType(2);
				}
			}
		}, 200L);
		if (currentBean != null) {
			loadAds();
		}
	}

	/**
	 * Looks up the stored solar-term JSON array for the entry whose "d" equals syear followed by
	 * month and day, each passed through intTo2String, and shows that entry's "t" value. Only the
	 * first match is used; bad JSON is printed and ignored.
	 */
	private void applySolarTerms() {
		String sideString = myPreferencesSimple.getSolarTermsData();
		if (!TextUtils.isEmpty(sideString)) {
			try {
				JSONArray array = new JSONArray(sideString);
				int length = array.length();
				for (int i = 0; i < length; i++) {
					JSONObject obj = array.optJSONObject(i);
					if (obj != null
							&& TextUtils.equals(
									obj.optString("d", ""),
									currentBean.syear + CommonUtils.intTo2String(currentBean.smonth)
											+ CommonUtils.intTo2String(currentBean.sdate))) {
						if (detailView != null)
							detailView.setTime(obj.optString("t", ""));
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pinning holds one id in settings: if the current bean is pinned the id is reset to 0,
	 * otherwise the current id replaces any earlier pin. The refresh lets other screens pick up
	 * the change.
	 */
	private void toggleTop() {
		isTopped = !isTopped;
		if (currentBean.id == AppSettings.getInstance(activity).getNeedzhidingFestivalId()) {
			AppSettings.getInstance(activity).setNeedzhidingFestivalId(0);
			CommonUtils.Toast(activity, R.string.string_share_menu_not_zhiding);
		} else {
			AppSettings.getInstance(activity).setNeedzhidingFestivalId(currentBean.id);
			CommonUtils.Toast(activity, R.string.string_share_menu_zhiding);
		}
		RefreshManager.getInstance(this).refreshAppBothForegroudBackground(currentBean.id, 6, currentBean.lineType,
				currentBean.sub_catid);
	}

	/**
	 * Builds a share link whose query holds the URL-encoded title, next occurrence in
	 * milliseconds, display date, note, channel and version; null title or note become empty
	 * strings. Any exception aborts the share after printing it.
	 */
	private void share() {
		try {
			AppInfo appVer = new AppInfo(activity);
			Calendar calTime = Calendar.getInstance();
			// Calendar months are 0-based, hence the minus one; a lunar next date is first
			// converted to a Gregorian year, month and day.
			if (currentBean.isNormal == 1) {
				calTime.set(currentBean.nextYear, currentBean.nextMonth - 1, currentBean.nextDate, currentBean.nextHour,
						currentBean.nextMinute, 0);
			} else {
				CnNongLiManager calendar = new CnNongLiManager();
				long v[] = calendar.nongliToGongli(currentBean.nextYear, currentBean.nextMonth, currentBean.nextDate,
						false);
				calTime.set((int) v[0], (int) v[1] - 1, (int) v[2], currentBean.nextHour, currentBean.nextMinute, 0);
			}

			StringBuilder sb = new StringBuilder();
			sb.append("?").append("name=").append(URLEncoder.encode(currentBean.title == null ? "" : currentBean.title, "utf-8")).append("&")
					.append("time=").append(URLEncoder.encode(calTime.getTimeInMillis() + "", "utf-8")).append("&")
					.append("dis_time=")
					.append(URLEncoder.encode(NotebookUtils.getYearAndMonth(0, currentBean.nextMonth, currentBean.nextDate, currentBean.isNormal==1), "utf-8"))
					.append("&").append("desc=").append(URLEncoder.encode(currentBean.note == null ? "" : currentBean.note, "utf-8")).append("&")
					.append("channel=").append(URLEncoder.encode(AppInfo.getChannel(activity), "utf-8"))
					.append("&").append("ver=").append(URLEncoder.encode(appVer.getVersionName(), "utf-8"));

			shareDialog = new ShareDialog(activity);
			String[] shareTitle = buildShareTitle();
			String shareUrl = "http://calendar.example/m/festival/detail.html" + sb.toString();
			String shareContent = getString(R.string.sogou_share_message);
			if (null != shareTitle[0] && null != shareTitle[1]) {
				// The share text is the base message, then the date text, then the title, joined
				// by the Chinese word for "is".
				shareContent = shareContent + shareTitle[1] + "是" + shareTitle[0];
			}
			shareDialog.setShareContent(shareContent, getString(R.string.string_share_notice_content),
					AppConstants.sharePath, shareUrl);
			shareDialog.setCustomText(shareContent);
			shareDialog.setContentId(currentBean.sid);
			initShareMore();
			shareDialog.show();
			// The screenshot is taken 100ms after the dialog is shown.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					ScreenShotUtil.shoot(activity);
				}
			}, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills jiangeDays for every bean relative to this activity's year, month and date fields,
	 * then sorts with a comparator that is given the pinned festival id.
	 */
	private void sortByJianGe(List<EcalendarNoticeLightBean> gongliFestivals, int festivalId) {
		// 先计算节日的的距今对少天
		CnNongLiManager cnNongLiManager = new CnNongLiManager();
		for (EcalendarNoticeLightBean festival : gongliFestivals) {
			int[] result = null;
			if (festival.isNormal == 1) {
				result = NoticeTimeCalculator.jianGeDays(true, year, month, date, false, festival.syear,
						festival.smonth, festival.sdate, festival.cycle, festival.cycleWeek);
			} else {
				// Lunar festivals need the reference date in lunar form; element 6 of the
				// converted array becomes the boolean argument.
				long nongliValues[] = cnNongLiManager.calGongliToNongli(year, month, date);
				result = NoticeTimeCalculator.jianGeDays(false, (int) nongliValues[0], (int) nongliValues[1],
						(int) nongliValues[2], nongliValues[6] == 1 ? true : false, festival.syear, festival.smonth,
						festival.sdate, festival.cycle, festival.cycleWeek);
			}
			festival.jiangeDays = result[0];
		}

		Collections.sort(gongliFestivals, new NoticeLightComparator(festivalId));
	}

	/**
	 * Binds the title bar buttons, header detail view and list, then starts the detail load; when
	 * currentBean is null the page closes.
	 */
	private void init() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
		RelativeLayout festivalTopView = (RelativeLayout) findViewById(R.id.rl_festival_top_view);
		// The top bar is sized to status bar height plus 46dp, the same offset tongjiView uses as
		// the top of the visible area.
		if (isNeedSetRootViewProperty) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth,
					CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46));
			rootLayout.setLayoutParams(layoutParams);
		}
		setThemeAttr(festivalTopView);

		btnBack = (ETIconButtonTextView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		btnShare = (ETIconButtonTextView) findViewById(R.id.btn_festival_detail_share);
		btnShare.setOnClickListener(this);
		btnRing = (ETIconButtonTextView) findViewById(R.id.btn_festival_detail_ring);
		btnRing.setOnClickListener(this);

		// The ring button is shown only for a found bean with a matching id; type 6 means off and
		// type 7 on, as in onClick.
		if (currentBean != null && (dataId > 0 || dataId > JieQiNoticeUtil.jieQiBaseId)) {
			btnRing.setVisibility(View.VISIBLE);
			if (currentBean.isRing == 0) {
				btnRing.setButtonType(6);
			} else {
				btnRing.setButtonType(7);
			}
		} else {
			btnRing.setVisibility(View.GONE);
		}

		dayText = (TextView) findViewById(R.id.tv_calendar_text);

		loadingView = (LoadingView) findViewById(R.id.loadingView);
		adLayout = (ETADLayout) findViewById(R.id.ad_layout);
		bannerImage = (ETNetworkImageView) findViewById(R.id.iv_banner);

		listView = (ETListView) findViewById(R.id.et_lv_festival);
		detailView = new FestivalDetailView(activity);
		detailView.setOnFestivalHeadListener(new FestivalDetailView.HeadClickListener() {

			@Override
			public void onHeadClick() {
				if (adBean != null) {
					adLayout.onClickInner(adBean);
				}
			}
		});
		listView.addHeaderView(detailView.getRoot());
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					tongjiView();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (detailView != null) {
					int[] location = new int[2];
					detailView.getRoot().getLocationInWindow(location);
					float absValue = Math.abs(location[1]);
					// While the header sits within 30dp of the top and the first item is visible
					// the bar is transparent. Otherwise alpha grows with scroll: a header 70dp
					// above the window gives 70/140 = 0.5, alpha 127; beyond 140dp, or once the
					// header row is gone, alpha is 255.
					if (absValue <= CommonUtils.dip2px(activity, 30) && firstVisibleItem == 0) {
						if (rootLayout.getBackground() != null) {
							rootLayout.getBackground().setAlpha(0);
						}
					} else {
						if (backgroundType == 1) {
							setThemeOnly(rootLayout);
						} else {
							rootLayout.setBackgroundColor(AppConstants.theme_IconColor);
						}
						float temp = absValue / CommonUtils.dip2px(activity, 140);
						if (temp > 1f) {
							temp = 1f;
						}
						if (firstVisibleItem > 0) {
							temp = 1f;
						}
						if (rootLayout.getBackground() != null) {
							rootLayout.getBackground().setAlpha((int) (255 * temp));
						}
					}
				}
			}
		});

		if (currentBean != null) {
			detailView.setTitle(currentBean.title);
			detailView.setDate(NotebookUtils.getYearAndMonth(0, currentBean.nextMonth, currentBean.nextDate, currentBean.isNormal==1));

			loadFestivalDetails(currentBean.title, currentBean.data);
			adapter = new FestivalAdapter(activity);
			listView.setAdapter(adapter);
			// Ids at or below the solar-term base also get their exact time from the stored
			// solar-term data.
			if (currentBean.id <= JieQiNoticeUtil.jieQiBaseId) {
				applySolarTerms();
			}
		}else {
			close();
		}
	}

	/**
	 * With a name, type picks the source: "1" special day by name, falling back to the calendar
	 * table by name; "2" this year's solar term with that title; "3" a nine or fu period. Without
	 * a name, dataId picks the source. When name is present the type extra must be present too,
	 * since equals is called on it.
	 */
	private void initData() {
		festivals = new ArrayList<EcalendarNoticeLightBean>();
		if (!TextUtils.isEmpty(name)) {
			if (type.equals("1")) {
				dataId = CommonUtils.getSpecialDayIdByName(this, name);
				if (dataId == -1) {
					currentBean = loadEcalendarBean(false);
					dataId = currentBean.id;
				} else {
					Calendar calendar = Calendar.getInstance();
					currentBean = HolidayManager.initSpecialDay(getApplicationContext(), dataId,
							calendar.get(Calendar.YEAR));
				}
				festivals.add(currentBean);
				festivalType = TYPE_FES;
			} else if (type.equals("2")) {
				List<EcalendarTableDataBean> jieqiList = JieQiNoticeUtil.getOneYearJieqi();
				for (int i = 0; i < jieqiList.size(); i++) {
					// If no solar term has this title, currentBean stays null and init closes the
					// page.
					if (TextUtils.equals(jieqiList.get(i).title, name)) {
						currentBean = (EcalendarNoticeLightBean) jieqiList.get(i);
						break;
					}
				}
				festivalType = TYPE_JIEQI;
				festivals.add(currentBean);
			} else if (type.equals("3")) {
				currentBean = (EcalendarNoticeLightBean) JieQiNoticeUtil.initJiuAndFu(name, year, month, date);
				dataId = currentBean.id;
				festivals.add(currentBean);
				festivalType = TYPE_JIEQI;
			}
		} else {
			if (dataId > 0) {
				currentBean = loadEcalendarBean(true);
				festivalType = TYPE_FES;
			} else if (dataId <= JieQiNoticeUtil.jieQiBaseId) {
				if (dataId == JieQiNoticeUtil.jieQISanFuId || dataId == JieQiNoticeUtil.jieQIShuJiuId) {
					currentBean = (EcalendarNoticeLightBean) JieQiNoticeUtil.initJiuAndFu(dataId, year, month, date);
				} else {
					currentBean = (EcalendarNoticeLightBean) JieQiNoticeUtil.initJieqi(dataId, year, month, date);
				}
				festivalType = TYPE_JIEQI;
			} else {
				Calendar calendar = Calendar.getInstance();
				// A year below 1900, such as the -1 default, is replaced by the current year.
				currentBean = HolidayManager.initSpecialDay(getApplicationContext(), dataId, year < 1900 ? calendar
						.get(Calendar.YEAR) : year);
				festivalType = TYPE_FES;
			}
		}
		// Next-date fields are filled only for a found bean; share, ads and the header date all
		// read them.
		if (currentBean != null) {
			updateNextDates();
		}
	}

	/**
	 * Only sub-category 999 gets the extra pin item: 7 when this bean is already pinned, 6 when it
	 * is not; either item toggles the pin.
	 */
	private void initShareMore() {
		if (currentBean.sub_catid != 999) {
			return;
		}
		int[] shareMore;
		if (currentBean.id == AppSettings.getInstance(this).getNeedzhidingFestivalId()) {
			shareMore = new int[] { 7 };
		} else {
			shareMore = new int[] { 6 };
		}
		shareDialog.initShareMore(shareMore, new ShareListeners.ItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				if (position == 6 || position == 7) {
					toggleTop();
				}
			}
		});
		shareDialog.setStatParams("share", -9995, 9991);
	}

	/**
	 * Uses today's date, not the intent date, so the header shows the occurrence after today.
	 * Calendar months are 0-based, hence the plus one. result holds days to go, then next year,
	 * month and day; hour and minute come from the start time.
	 */
	private void updateNextDates() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);
		CnNongLiManager cnNongLiManager = new CnNongLiManager();
		long nongliSpec[] = cnNongLiManager.calGongliToNongli(year, month, date);

		if (currentBean.isNormal == 1) {
			int[] result = NoticeTimeCalculator.jianGeDays(true, year, month, date, false, currentBean.syear,
					currentBean.smonth, currentBean.sdate, currentBean.cycle, currentBean.cycleWeek);
			currentBean.jiangeDays = result[0];
			currentBean.nextYear = result[1];
			currentBean.nextMonth = result[2];
			currentBean.nextDate = result[3];
			currentBean.nextHour = currentBean.shour;
			currentBean.nextMinute = currentBean.sminute;
		} else {
			int[] result = NoticeTimeCalculator.jianGeDays(false, (int) nongliSpec[0], (int) nongliSpec[1],
					(int) nongliSpec[2], nongliSpec[6] == 1 ? true : false, currentBean.syear, currentBean.smonth,
					currentBean.sdate, currentBean.cycle, currentBean.cycleWeek);
			currentBean.jiangeDays = result[0];
			currentBean.nextYear = result[1];
			currentBean.nextMonth = result[2];
			currentBean.nextDate = result[3];
			currentBean.nextHour = currentBean.shour;
			currentBean.nextMinute = currentBean.sminute;
			// A lunar result with year 0 falls back to the current lunar year from the conversion.
			if (currentBean.nextYear == 0) {
				currentBean.nextYear = (int) nongliSpec[0];
			}
		}
	}

	/**
	 * On a worker thread, turns the next occurrence into Gregorian milliseconds, requests ads for
	 * slot 51 with the title, and splits the reply by key into banner and icon lists. An empty
	 * reply or no ads posts nothing; otherwise the banner list is posted before the icon list.
	 */
	private void loadAds() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				int year = currentBean.nextYear;
				int month = currentBean.nextMonth;
				int date = currentBean.nextDate;
				// 算为阳历时间
				if (currentBean.isNormal == 0) {
					CnNongLiManager manager = new CnNongLiManager();
					long[] result = manager.nongliToGongli(year, month, date, false);
					year = (int) result[0];
					month = (int) result[1];
					date = (int) result[2];
				}
				int hour = currentBean.shour;
				int minute = currentBean.sminute;
				Calendar c = Calendar.getInstance();
				c.set(year, month - 1, date, hour, minute);
				String result = peacockManager.getCommonADJSONDataNet(activity, 51, "",
						c.getTimeInMillis() + "", currentBean.title);
				if (!TextUtils.isEmpty(result)) {
					AdDex24ListBean beans = AdDex24ListBean.parseData(result, myPreferencesSimple);
					if (beans == null || beans.adDex24Beans.size() <= 0) {
						return;
					}
					int adSize = beans.adDex24Beans.size();
					ArrayList<AdDex24Bean> bannerList = new ArrayList<AdDex24Bean>();
					ArrayList<AdDex24Bean> iconList = new ArrayList<AdDex24Bean>();
					for (int i = 0; i < adSize; i++) {
						AdDex24Bean bean = beans.adDex24Beans.get(i);
						if (TextUtils.equals(bean.key, "festival_banner")) {
							bannerList.add(bean);
						} else if (TextUtils.equals(bean.key, "festival_icon")) {
							iconList.add(bean);
						}
					}
					if (bannerList.size() > 0) {
						handler.obtainMessage(5, bannerList).sendToTarget();
					}
					if (iconList.size() > 0) {
						handler.obtainMessage(4, iconList).sendToTarget();
					}
				}
			}
		}).start();
	};

	/**
	 * Shows the loading view first, then tries the "festival_details" object inside the bean's
	 * data JSON and falls back to the almanac database keyed by title. festivalGroup is written
	 * here and read by the handler after message 1 or 2.
	 */
	private void loadFestivalDetails(final String key, final String json) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(3);
				if (!TextUtils.isEmpty(json)) {
					try {
						JSONObject obj = new JSONObject(json);
						String detailsJson = "";
						if (obj.has("festival_details")) {
							detailsJson = obj.optString("festival_details");
						}
						if (!TextUtils.isEmpty(detailsJson)) {
							festivalGroup = FestivalGroup.json2Bean(detailsJson);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The database lookup runs when the bean JSON was empty, unparseable or yielded no
				// cards.
				if (festivalGroup == null || festivalGroup.cards.size() <= 0) {
					String result = AlmanacDatabase.getInstance(activity).getFestivalDetails(key);
					if (!TextUtils.isEmpty(result)) {
						festivalGroup = FestivalGroup.json2Bean(result);
					}
				}
				if (festivalGroup != null && festivalGroup.cards.size() > 0) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// At stack position 0 or below, the main screen is started, forwarding the caller
			// name, so leaving does not exit the app.
			if (myApplicationManager.getTopActivityPosition() <= 0) {
				Intent main = new Intent(this, ECalendar.class);
				main.putExtra(ECalendar.from_class_name, getIntent().getStringExtra(ECalendar.from_class_name));
				startActivity(main);
			}
			close();
			break;
		case R.id.btn_festival_detail_ring:
			// With system festival reminders off, the settings dialog is shown instead of
			// toggling.
			if (!settings.getSystemFestivalIsRing()) {
				CommonUtils.getDialogOnRemindingSetting(activity, currentBean.sub_catid);
			} else {
				if (currentBean != null) {
					// Ringing toggles between 0 and 2, and the button type follows: 7 when on, 6
					// when off.
					if (currentBean.isRing == 0) {
						btnRing.setButtonType(7);
						currentBean.isRing = 2;
						CommonUtils.Toast(activity, activity.getResources().getString(R.string.jq_sb_jy_open)
								+ activity.getResources().getString(R.string.jq_sb_suc));
					} else {
						btnRing.setButtonType(6);
						currentBean.isRing = 0;
						CommonUtils.Toast(activity, activity.getResources().getString(R.string.jq_sb_jy_open)
								+ activity.getResources().getString(R.string.jq_sb_off));
					}
					// The ids -100 to -106 keep their ring state in preferences under the id as a
					// string; other beans are updated in the calendar table with flag 5 and isSyn
					// 1.
					if (dataId == -100 || dataId == -101
							|| dataId == -102 || dataId == -103
							|| dataId == -104 || dataId == -105
							|| dataId == -106) {
						myPreferencesSimple.setSpecialFestivalIsRing("" + dataId, currentBean.isRing == 0 ? false : true);
					} else {
						CalendarDataManager dataManager = CalendarDataManager.open(activity);
						currentBean.flag = 5;
						currentBean.isSyn = 1;
						dataManager.updateOneDataIsRingToEcalendarTableData(currentBean.id, 5, 1, currentBean.isRing);
					}
					RefreshManager.getInstance(this).refreshAppBothForegroudBackground(currentBean.id, 6,
							currentBean.lineType, currentBean.sub_catid);
				}
			}
			break;
		case R.id.btn_festival_detail_share:
			share();
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Unlike the title back button, the hardware back key starts the main screen only when
			// the page was not opened from a reminder.
			if (!isComeRemind && myApplicationManager.getTopActivityPosition() == 0) {
				startActivity(new Intent(this, ECalendar.class));
			}
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (shareDialog != null) {
			shareDialog.closeProgressBar();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first ad visibility check runs once per activity instance, 800ms after the first
		// resume; the view event is recorded on every resume.
		if (!tongjiSent) {
			tongjiSent = true;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					tongjiView();
				}
			}, 800L);
		}
		try {
			TongjiHelper.eventTongji("view", -9996L, 9991, 0, "", "");
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	@Override
	public boolean isScreenshotShare() {
		return true;
	}

	/**
	 * Treats the area below the status bar and 46dp title bar, down to the screen height, as
	 * visible and passes it to the cache of ad layouts inside the list; it also runs when
	 * scrolling stops.
	 */
	public void tongjiView() {
		try {
			int sTop = CommonUtils.getStatusBarHeight(this) + CommonUtils.dip2px(this, 46);
			int havSee = AppConstants.main_screenHeight;
			ETADMapCache.viewAllETADLayouts(listView, sTop, havSee);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
