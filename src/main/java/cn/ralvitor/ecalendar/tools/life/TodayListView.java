/*
 * Builds the today page: a list whose header shows the lunar date line, year progress, upcoming
 * events, a fortune card, weather, a photo card and a row of icon ads, followed by a paged
 * timeline. Network and database work runs on the ApplicationManager executor or in HTTP callbacks
 * and reaches the views through a main-looper Handler, keyed by the MSG_ codes. refreshAll first
 * sets the year, month and day fields through initDate, and the header renderers then read those
 * fields. A receiver for clock broadcasts and two EventBus handlers trigger refreshes later on.
 * The host must call onResume and onPause to gate the receiver, and onDestroy to undo the
 * registrations made in the constructor.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.AlmanacOwnBean;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.charging.ChargingActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.remind.DailyRemindActivity;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacActivity;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;
import cn.ralvitor.ecalendar.tools.almanac.LifeListAdapter;
import cn.ralvitor.ecalendar.tools.almanac.LunarConstants;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeGalleryCycleActivity;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeGalleryDetailActivity;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.psea.sdk.PeacockManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 今日列表页面的 view
 *
 */
public class TodayListView implements View.OnClickListener {
	/**
	 * Message codes for the main-thread handler created in initViews; each code selects one branch
	 * of its switch.
	 */
	private final int MSG_YUNSHI = 1000;
	private final int MSG_TIMELINE_FIRST = 1002;
	private final int MSG_TIMELINE_MORE = 1003;
	private final int MSG_TONGJI_LIST = 1004;
	private final int MSG_WEATHER = 1005;
	private final int MSG_TONGJI_DELAY = 1006;
	/**
	 * Public so that callers holding getHandler() can post it; the handler then reruns refreshAll
	 * and getTimeGallery.
	 */
	public static final int INIT_DATA = 1007;

	private AppSettings settingsManager = null;
	AppPreferences userPrefs = null;

	private View rootView;
	Activity activity;

	private View backRow;
	ImageView back, titleBarBg;
	private Button enterAppButton;

	/**
	 * Passed as the page id to every statistics and ad-event call; tongjiList treats the value 34
	 * differently.
	 */
	int pageId = 18;

	View refreshView;

	ListView listView;
	private LifeListAdapter lifeAdapter;
	private ImageView listBackground;

	View headerView;// 表头
	// 农历、阴历
	private ETADLayout almanac;
	private TextView year_month_bar, solar_term_text;

	LinearLayout isOrNoEvents;// 日程模块

	private ETADLayout ad_horoscope;
	ETADLayout ad_view;
	// 时间轴有关
	ArrayList<Life_ItemBean> data = new ArrayList<>();// 时间轴数组
	/**
	 * Despite the name, onScroll stores first visible position plus visible count here, which is
	 * one past the last visible list position, header included.
	 */
	int firstVisibleItem = 0;
	/**
	 * The last page the server answered for; loadTimeline updates it only after a successful
	 * parse, so a failed request retries the same page.
	 */
	int pageNumber = 1;
	private LoadingViewBottom loadingFooter;
	int loadPhase = 1;
	/**
	 * Set before a timeline request and cleared in both the response and error callbacks, so only
	 * one request runs at a time.
	 */
	boolean getting_life_data_ing;
	private boolean isNeedHeaderToTopTxt;

	/**
	 * Becomes true as soon as refreshAll has run, whether from a constructor or a later refresh.
	 */
	public boolean mInitedData;

	Handler handler;
	/**
	 * While false, the time receiver drops every broadcast except the weather-update action.
	 */
	boolean isResumed;
	private ItemActionMenu itemClicker;

	// 星座运势
	private ConstraintLayout horo_content;// 运势内容
	private ViewGroup almanac_event;
	private TextView text, score;

	private TextView message;// 没有用户信息显示的内容

	// 天气
	private LinearLayout yunShiContent;
	private TextView emptyText, temper, city, caution, live, text_1, aqi, input_edit;

	private RecyclerView adRecyclerView;
	private ViewGroup weatherBottom;
	private BroadcastReceiver timeReceiver;

	// 时光相册
	private boolean showGallery = false;
	private boolean showWeather = true;
	private View look;
	private TextView time, minute, detail;
	private ETNetworkImageView album;
	/**
	 * Filled by getUserInfo from the saved birth date; fetchYunShi converts these to a solar date
	 * when the profile is not marked normal.
	 */
	int birthYear, birthMonth, birthDay;
	private ETADLayout galleryAd;

	// 是否已经设置过个人信息
	boolean hasUserInfo;
	BirthProfile userInfo = new BirthProfile();
	private AlmanacYunShiParser yunShiManager;

	private int year, month, day, hour;

	/**
	 * Written on the executor thread by fetchYunShi and read on the main thread by the MSG_YUNSHI
	 * branch, which runs only after the write has completed.
	 */
	AlmanacOwnBean yunShiData;

	/**
	 * The entries of icon and strings are paired by the level that getAqiLevel returns, from 0 to
	 * 5.
	 */
	private int[] icon;
	private String[] strings;

	/**
	 * Lets getTimeGallery load at most once per day of the year.
	 */
	private int lastDayOfYear;// 上次加载时光相册时是一年中的第几天

	private View.OnClickListener backClickListener;

	/**
	 * Registers with EventBus and builds the views, then loads every header section at once;
	 * onDestroy must later undo the registration.
	 */
	public TodayListView(Activity activity) {
		super();
		this.activity = activity;
		EventBus.getDefault().register(this);
		rootView = LayoutInflater.from(this.activity).inflate(R.layout.view_life_today, null);
		initViews();
		refreshAll();
	}

	/**
	 * With needInitData false, the header stays empty until refreshDataWhenDateChange or an
	 * INIT_DATA message calls refreshAll.
	 */
	public TodayListView(Activity activity, int pageId, boolean needInitData) {
		super();
		this.pageId = pageId;
		this.activity = activity;
		EventBus.getDefault().register(this);
		rootView = LayoutInflater.from(this.activity).inflate(R.layout.view_life_today, null);
		initViews();
		if (needInitData)
			refreshAll();
	}

	/**
	 * Shows the icon-ad row only when there is at least one ad. The bottom padding of the
	 * enclosing group is 15dp when there are no ads and 0 when the row fills that space.
	 */
	void setupAdGrid(AdDex24ListBean adData) {
		ViewParent parent = adRecyclerView.getParent();
		ViewGroup viewGroup = null;
		if (parent != null && parent instanceof ViewGroup)
			viewGroup = (ViewGroup) parent;

		int padding = CommonUtils.dip2px(activity, 10);
		if (adData == null || adData.adDex24Beans.size() == 0) {
			if (viewGroup != null) {
				viewGroup.setPadding(padding, padding, padding, CommonUtils.dip2px(activity, 15));
			}
			return;
		}

		if (viewGroup != null) {
			viewGroup.setPadding(padding, padding, padding, 0);
		}

		adRecyclerView.setVisibility(View.VISIBLE);
		// One span laid out horizontally gives a single row that scrolls sideways;
		// onCreateViewHolder sizes each cell to a quarter of the parent width.
		adRecyclerView.setLayoutManager(new GridLayoutManager(ApplicationManager.getInstance(), 1, RecyclerView.HORIZONTAL, false));
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ContextCompat.getColor(ApplicationManager.getInstance(), R.color.true_white_50));
		paint.setStyle(Paint.Style.FILL);
		// Draws a 1px line in the 50% white colour across the full width at the top of the row,
		// before the items are drawn.
		adRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
				c.drawRect(0, 0, parent.getMeasuredWidth(), 1, paint);
			}
		});
		AdItemAdapter adapter = new AdItemAdapter(adData.adDex24Beans);
		adRecyclerView.setAdapter(adapter);
	}

	// 获取保存的用户信息
	private void getUserInfo() {
		// 从历法获取到的birth_profile
		try {
			// hasUserInfo becomes true only when the name and birth date are non-empty and both
			// sex and normal differ from -1. If an exception is thrown, hasUserInfo keeps its
			// earlier value.
			String json = userPrefs.getHuangLiFeedInfo();
			if (TextUtils.isEmpty(json)) {
				this.hasUserInfo = false;
			} else {
				userInfo.json2Bean(json);
				if (!TextUtils.isEmpty(userInfo.name) && userInfo.sex != -1 && userInfo.normal != -1 && !TextUtils.isEmpty(userInfo.birthDate)) {
					int[] birthYMD = CommonUtils.getYearMonthDateFromString(userInfo.birthDate);
					// If the date string cannot be split, the previous birth fields stay in place,
					// yet hasUserInfo is still set to true.
					if (birthYMD != null) {
						birthYear = birthYMD[0];
						birthMonth = birthYMD[1];
						birthDay = birthYMD[2];
					}
					this.hasUserInfo = true;
				} else {
					this.hasUserInfo = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取WeeK周 of year
	private int getWeekDay(int year, int month, int day) {
		// Returns 0 if the calendar throws. The first day of the week follows the app setting,
		// where 0 means Sunday and any other value means Monday.
		int week = 0;
		try {
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(AppSettings.getInstance(activity).getWeekFirstDay() == 0 ? Calendar.SUNDAY : Calendar.MONDAY);
			// With a minimum of one day, the week that contains January 1 is always week 1.
			// December days that share a week with the next January 1 therefore also report week
			// 1.
			cal.setMinimalDaysInFirstWeek(1);
			cal.set(year, month - 1, day);
			week = cal.get(Calendar.WEEK_OF_YEAR);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return week;
	}

	/**
	 * Runs on the ApplicationManager executor, because the fortune request is a network call that
	 * must stay off the main thread. The result returns through yunShiData and MSG_YUNSHI.
	 */
	private void fetchYunShi(final AlmanacYunShiParser manager) {
		appManager.execute(new Runnable() {
			@Override
			public void run() {
				try {
					CnNongLiManager cnNongLiManager = new CnNongLiManager();
					Hashtable<String, String> hashtable;
					if (hasUserInfo) {
						hashtable = new Hashtable<String, String>();
						hashtable.put("name", userInfo.name);
						hashtable.put("gender", "" + userInfo.sex);
						// A normal value of 1 sends the stored birth date unchanged. Any other
						// value treats birthYear, birthMonth and birthDay as a lunar date and
						// sends its solar equivalent as year, month and day joined without
						// separators.
						if (userInfo.normal == 1)
							hashtable.put("birthDate", userInfo.birthDate);
						else {
							long[] nongli2Gongli = cnNongLiManager.nongliToGongli(birthYear, birthMonth, birthDay, false);
							hashtable.put("birthDate", nongli2Gongli[0] + CommonUtils.intTo2String((int) nongli2Gongli[1])
                                    + CommonUtils.intTo2String((int) nongli2Gongli[2]));
						}
						// An empty birth time or the value -1 is sent as 0000.
						if (TextUtils.isEmpty(userInfo.birthTime) || TextUtils.equals(userInfo.birthTime, "-1")) {
							hashtable.put("birthTime", "0000");
						} else {
							hashtable.put("birthTime", userInfo.birthTime);
						}

					} else {
						// 使用默认的信息
						Calendar cal = Calendar.getInstance();
						hashtable = new Hashtable<String, String>();
						hashtable.put("name", "万年历");
						hashtable.put("gender", "1");
						hashtable.put("birthDate", "" + cal.get(Calendar.YEAR) + CommonUtils.intTo2String(cal.get(Calendar.MONTH) + 1)
                                + CommonUtils.intTo2String(cal.get(Calendar.DAY_OF_MONTH)));
						hashtable.put("birthTime", "" + CommonUtils.intTo2String(cal.get(Calendar.HOUR_OF_DAY))
                                + CommonUtils.intTo2String(cal.get(Calendar.MINUTE)));
					}

					yunShiData = manager.getYunShiDataFromNet(hashtable);
					// Nothing is posted unless status equals 1000, so the score shown by
					// fetchFortune stays on screen when the request fails.
					if (yunShiData != null && yunShiData.status == 1000)
						handler.sendEmptyMessage(MSG_YUNSHI);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initViews() {
		// All view updates produced by background work pass through this handler on the main
		// looper. Exceptions in any branch are caught, so a failed update leaves the previous
		// content in place.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					switch (msg.what) {
					case MSG_YUNSHI:
						setScore(yunShiData.user);
						break;
					case MSG_TIMELINE_FIRST: {
						@SuppressWarnings("unchecked")
						ArrayList<Life_ItemBean> tempList = (ArrayList<Life_ItemBean>) msg.obj;
						// An empty first page leaves the existing rows untouched. Otherwise the
						// rows are replaced, and visibility statistics follow 500ms later, after
						// the list has laid out the new rows.
						if (tempList.size() > 0) {
							data.clear();
							data.addAll(tempList);
							lifeAdapter.setList(data);
							lifeAdapter.notifyDataSetChanged();
							if (loadPhase == 1)
								loadingFooter.controlProgressVisibility(View.VISIBLE);
							else
								loadingFooter.controlProgressVisibility(View.GONE);
							handler.sendEmptyMessageDelayed(MSG_TONGJI_LIST, 500);
						}
					}
						break;
					// A later page is appended to the rows already loaded; the footer spinner
					// stays visible while loadPhase is 1.
					case MSG_TIMELINE_MORE: {
						@SuppressWarnings("unchecked")
						ArrayList<Life_ItemBean> tempList = (ArrayList<Life_ItemBean>) msg.obj;
						data.addAll(tempList);
						lifeAdapter.setList(data);
						lifeAdapter.notifyDataSetChanged();
						if (loadPhase == 1)
							loadingFooter.controlProgressVisibility(View.VISIBLE);
						else
							loadingFooter.controlProgressVisibility(View.GONE);
					}
						break;
					case MSG_TONGJI_LIST: {
						tongjiList();
					}
						break;
					case MSG_WEATHER: {
						WeathersBean bean = (WeathersBean) msg.obj;
						setWeatherData(bean);
					}
						break;
					case MSG_TONGJI_DELAY: {
						tongjiList();
					}
						break;
					case INIT_DATA:
						refreshDataWhenDateChange();
						getTimeGallery();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		settingsManager = AppSettings.getInstance(activity);
		userPrefs = AppPreferences.getInstance(activity);
		// appManager has to be assigned here, before loadIconAds and the network helpers later in
		// this method use it.
		appManager = ApplicationManager.getInstance();
		yunShiManager = new AlmanacYunShiParser(activity);
		backRow = rootView.findViewById(R.id.home_title_bar);
		// The title bar with the back row is shown only when the host is a ChargingActivity;
		// onClick uses that row to return to the first pager page.
		if (activity instanceof ChargingActivity) {
			backRow.setVisibility(View.VISIBLE);
		} else {
			backRow.setVisibility(View.GONE);
		}
		backRow.setOnClickListener(this);
		titleBarBg = (ImageView) rootView.findViewById(R.id.titlebar_bg);
		// From KitKat on, the tinted bar is resized to the status bar height. It starts fully
		// transparent, and onScroll fades it in.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(activity));
			titleBarBg.setLayoutParams(params);
		}
		titleBarBg.setBackgroundColor(AppConstants.theme_IconColor);
		com.nineoldandroids.view.ViewHelper.setAlpha(titleBarBg, 0);
		back = (ImageView) rootView.findViewById(R.id.imageView_life_back);
		back.setOnClickListener(this);
		// 显示内容列表
		listView = (ListView) rootView.findViewById(R.id.listview_life);
		enterAppButton = (Button) rootView.findViewById(R.id.button_enter_app);
		enterAppButton.setOnClickListener(this);
		enterAppButton.setBackgroundColor(AppConstants.theme_IconColor);
		// 刷新按钮
		refreshView = rootView.findViewById(R.id.life_refresh);
		refreshView.setOnClickListener(this);

		// 列表背景
		listBackground = (ImageView) rootView.findViewById(R.id.life_fragment_image_background);
		listBackground.setColorFilter(ContextCompat.getColor(activity, R.color.black_1));

		// 顶部信息
		headerView = LayoutInflater.from(activity).inflate(R.layout.life_new_header, null);

		// 年底进度条
		progressview = (LinearLayout) headerView.findViewById(R.id.untill_year_end_linearlayout);
		year_month_text = (TextView) headerView.findViewById(R.id.year_month_text);
		day_text = (TextView) headerView.findViewById(R.id.day_text);
		end = (ImageView) headerView.findViewById(R.id.bottom_backgroup_image);

		almanac = (ETADLayout) headerView.findViewById(R.id.alamanc);
		almanac.setOnClickListener(this);
		// 阴历
		year_month_bar = (TextView) headerView.findViewById(R.id.year_month_bar);
		year_month_bar.setTypeface(Typeface.createFromAsset(activity.getResources().getAssets(), "iconfont.ttf"));
		// 农历
		solar_term_text = (TextView) headerView.findViewById(R.id.solar_term_text);

		ad_view = (ETADLayout) headerView.findViewById(R.id.ad_view);
		isOrNoEvents = (LinearLayout) headerView.findViewById(R.id.isOrNoEvents);// 日程
		horo_content = (ConstraintLayout) headerView.findViewById(R.id.horo_content);
		almanac_event = (ViewGroup) headerView.findViewById(R.id.almanac_event);
		almanac_event.setOnClickListener(this);
		text = (TextView) headerView.findViewById(R.id.text);
		// 评分
		score = (TextView) headerView.findViewById(R.id.score);
		message = (TextView) headerView.findViewById(R.id.message);

		// 天气模块
		yunShiContent = (LinearLayout) headerView.findViewById(R.id.weather_content);
		emptyText = (TextView) headerView.findViewById(R.id.weather_empty);
		// 显示温度
		temper = (TextView) headerView.findViewById(R.id.temper);
		// 显示城市
		city = (TextView) headerView.findViewById(R.id.city);
		// 显示最高/最低温度
		caution = (TextView) headerView.findViewById(R.id.caution_days_bar);
		// 天气类型
		text_1 = (TextView) headerView.findViewById(R.id.t_live);
		// 空气质量
		aqi = (TextView) headerView.findViewById(R.id.air);

		// 天气卡片
		ad_horoscope = (ETADLayout) headerView.findViewById(R.id.ad_horoscope);
		ad_horoscope.setOnClickListener(this);

		input_edit = (TextView) headerView.findViewById(R.id.bottom_note_text);

		adRecyclerView = (RecyclerView) headerView.findViewById(R.id.ad_horoscope_bar);

		// 风向风力
		live = (TextView) headerView.findViewById(R.id.live_near_text_bar);
		// 未来天气
		weatherBottom = (ViewGroup) headerView.findViewById(R.id.weather_bottom_linear);

		galleryAd = (ETADLayout) headerView.findViewById(R.id.lifetime_gallery_ad);

		album = (ETNetworkImageView) headerView.findViewById(R.id.life_header_album);
		album.setColorFilter(ContextCompat.getColor(activity, R.color.black_8));
		detail = (TextView) headerView.findViewById(R.id.album_detail);
		look = headerView.findViewById(R.id.look);
		time = (TextView) headerView.findViewById(R.id.time);
		minute = (TextView) headerView.findViewById(R.id.day);
		Typeface typefaceLight = Typeface.createFromAsset(activity.getResources().getAssets(), "etouch_light.ttf");
		time.setTypeface(typefaceLight);
		minute.setTypeface(typefaceLight);
		day_bar = (TextView) headerView.findViewById(R.id.day_bar);
		album.setOnClickListener(this);
		look.setOnClickListener(this);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs only when scrolling stops, so statistics, page loading and the refresh
				// button are not recalculated on every frame.
				if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
					tongjiList();
					// Example with 20 rows: list position 0 is the header and positions 1 to 20
					// are rows. The stored value reaches 20 once position 19 is visible, so page
					// pageNumber + 1 is requested when the 19th row comes into view.
					if (TodayListView.this.data.size() > 0 && firstVisibleItem >= TodayListView.this.data.size()
							&& loadPhase == 1) {
						loadTimeline(pageNumber + 1, false);
					}
					// The header is list position 0, so the top counts as reached while the first
					// visible position is below the header count.
					boolean isTop = listView.getFirstVisiblePosition() < listView.getHeaderViewsCount();
					if (!isTop) {
						// The refresh button's view event is logged only when the button changes
						// from hidden to visible.
						if (refreshView.getVisibility() != View.VISIBLE) {
							refreshView.setVisibility(View.VISIBLE);
							TongjiHelper.eventTongji("view", -308L, pageId, 0, "", "");
						}
					} else {
						refreshView.setVisibility(View.GONE);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
				TodayListView.this.firstVisibleItem = firstVisibleItem + visibleItemCount;

				float headerYOffset = 0;
				if (headerView != null) {
					int[] location = new int[2];
					headerView.getLocationInWindow(location);
					// The fade follows how far the header has moved above the window top, over
					// 100dp. Example: 50dp gives alpha 0.5, values below 0.15 become 0, and once
					// the header is no longer the first visible item the alpha is 1.
					if (location[1] <= 0) {
						int absLocation = Math.abs(location[1]);
						if (firstVisibleItem <= 0) {
							headerYOffset = absLocation * 1.0f / CommonUtils.dip2px(TodayListView.this.activity, 100);
							if (headerYOffset > 1)
								headerYOffset = 1;
							if (headerYOffset < 0.15f) {
								headerYOffset = 0f;
							}

						} else {
							headerYOffset = 1;
						}
					} else {
						headerYOffset = 0;
					}
					com.nineoldandroids.view.ViewHelper.setAlpha(titleBarBg, headerYOffset);
				}
			}
		});

		ad_horoscope.setAdEventData(-303L, pageId, 0);
		ad_view.setAdEventData(-304L, pageId, 0);
		almanac.setAdEventData(-302L, pageId, 0);
		galleryAd.setAdEventData(-301L, pageId, 0);

		// The header must be added before setAdapter, and list positions then count it as position
		// 0.
		listView.addHeaderView(headerView);
		// 图标广告
		loadIconAds();
		// 时间轴尾
		loadingFooter = new LoadingViewBottom(activity);
		loadingFooter.controlProgressVisibility(View.GONE);
		listView.addFooterView(loadingFooter);

		// Each row gets a white background here, because listBackground shows through the list.
		lifeAdapter = new LifeListAdapter(activity, pageId, "-1.") {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setBackgroundResource(R.color.white);
				return view;
			}
		};

		listView.setAdapter(lifeAdapter);

		strings = activity.getResources().getStringArray(R.array.aqi_description);
		icon = new int[] { R.drawable.air_1, R.drawable.air_2, R.drawable.air_3, R.drawable.air_4,
                R.drawable.air_5, R.drawable.air_6 };

		/* 注册一个广播接收器，一方面监听时间的变换，另一方面监听天气城市的变化 */
		timeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (null == action)
					return;

				// 只有在 isResumed == true 的时候才处理（天气更新除外）
				if (!isResumed && !action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE")) {
					return;
				}

				switch (action) {
				// The tick arrives once a minute. It updates the clock, and does a full reload
				// only when the calendar day differs from the stored year, month and day.
				case Intent.ACTION_TIME_TICK: {
					updateTime();
					if (isDateChanged()) {
						refreshDataWhenDateChange();
						getTimeGallery();
					}
				}
					break;
				case Intent.ACTION_TIME_CHANGED: {
					refreshDataWhenDateChange();
					getTimeGallery();
				}
					break;
				case "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE": {
					getTodayWeatherData();
				}
					break;
				}
			}
		};
		IntentFilter timeFilter = new IntentFilter();
		timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
		timeFilter.addAction(Intent.ACTION_TIME_TICK);
		timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		timeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		timeFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
		// Registered against the activity; onDestroy must unregister it, or it keeps receiving
		// broadcasts after the page is gone.
		activity.registerReceiver(timeReceiver, timeFilter);

	}

	/**
	 * Uses the cached JSON for the icon-ad slot when present. Otherwise it fetches over the
	 * network on the executor and posts setupAdGrid back through the handler, because the
	 * RecyclerView may only be touched on the main thread.
	 */
	private void loadIconAds() {
		final PeacockManager peacockManager = PeacockManager.getInstance(appManager, AppConstants.exitPageDir);
		String adJsonData = peacockManager.getCommonADJSONData(appManager, 65, "almanac_icons");
		if (TextUtils.isEmpty(adJsonData)) {
			appManager.execute(new Runnable() {
				@Override
				public void run() {
					final AdDex24ListBean adData = AdDex24ListBean.parseData(
                            peacockManager.getCommonADJSONDataNet(appManager, 65,
                                    "almanac_icons"),
                            userPrefs);
					handler.post(new Runnable() {
						@Override
						public void run() {
							setupAdGrid(adData);
						}
					});
				}
			});
		} else {
			AdDex24ListBean adData = AdDex24ListBean.parseData(adJsonData, userPrefs);
			setupAdGrid(adData);
		}
	}

	// 加载全部数据
	private void refreshAll() {
		// initDate must run before setYearMonthBar, getEventsData and updateProgress, because all
		// three read the year, month and day fields it sets.
		mInitedData = true;
		updateTime();
		// 刷新农历
		initDate();
		setYearMonthBar();
		getEventsData(false);// 获取日程并显示
		fetchFortune();// 获取并显示运势
		getTodayWeatherData();// 获取并显示天气
		updateProgress();
	}

	// 初始化当前的日期
	private void initDate() {
		// Stores the current date with a 1-based month. isDateChanged later compares these values
		// with the clock.
		final Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DAY_OF_MONTH);
		hour = cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * For text formatted as yyyy-MM-dd HH:mm, substring(11, 13) is the hour and substring(14) is
	 * the minute; example: a time of 09:05 shows 09 and 05.
	 */
	void updateTime() {
		final Date now = Calendar.getInstance().getTime();
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		final String time = simpleDateFormat.format(now);
		this.time.setText(time.substring(11, 13));
		this.minute.setText(time.substring(14));
		simpleDateFormat.applyPattern("MM月dd日  E");
		final String date = simpleDateFormat.format(now);
		this.day_bar.setText(date);
	}

	/**
	 * Starts the spin only if no spin is running. The animation is cleared in either callback of
	 * loadTimeline.
	 */
	private void refreshTimeline() {
		if (refreshView.getAnimation() == null || refreshView.getAnimation().hasEnded()) {
			final Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.view_refresh);
			refreshView.startAnimation(loadAnimation); // 设置加载动画
		}
		pageNumber = 1;
		// Passing true makes loadTimeline scroll back to the first timeline row before the request
		// goes out.
		loadTimeline(pageNumber, true);
	}

	/**
	 * Position 1 is the first timeline row under the header. On KitKat and later it is offset by
	 * the status bar height over 300ms.
	 */
	private void toTop() {
		if (isNeedHeaderToTopTxt) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				listView.smoothScrollToPositionFromTop(1, CommonUtils.getStatusBarHeight(appManager), 300);
			} else {
				listView.smoothScrollToPosition(1);
			}
		}
	}

	// 设置农历
	private void setYearMonthBar() {
		// Any failure in the lunar conversion hides the whole almanac card instead of showing
		// partial text.
		try {
			final CnNongLiManager cnNongLiManager = new CnNongLiManager();
			final long[] nongli = cnNongLiManager.calGongliToNongli(year, month, day);
			// nongli[1] and nongli[2] are 1-based indexes into the lunar month and day name
			// tables. When nongli[6] is 1, a glyph drawn with the iconfont typeface set in
			// initViews is prepended.
			final String lunarText = (nongli[6] == 1 ? "\ue699" : "") + LunarConstants.lunarMonth[(int) nongli[1] - 1] + LunarConstants.lunarDate[(int) nongli[2] - 1];
			year_month_bar.setText(lunarText);
			final StringBuilder builder = new StringBuilder();
			builder.append(activity.getString(R.string.xia));
			builder.append(CommonUtils.intTo2String(getWeekDay(year, month, day)));
			builder.append(activity.getString(R.string.zhou));
			builder.append(" ");
			builder.append(cnNongLiManager.cyclicalm((int) nongli[3]));
			builder.append(activity.getString(R.string.nian));
			builder.append(" ");
			builder.append(cnNongLiManager.cyclicalm((int) nongli[4]));
			builder.append(activity.getString(R.string.yue));
			// Each month maps to two solar-term indexes; example: for month 3, indexes 4 and 5
			// give that month's two term days, and a matching name is added only when today is one
			// of those days.
			final int startDay = cnNongLiManager.getJieqi(year, (month - 1) * 2);
			final int endDay = cnNongLiManager.getJieqi(year, (month - 1) * 2 + 1);
			String day = "";
			if (this.day == startDay){
				day = cnNongLiManager.jieqi[(month - 1) * 2];
			} else if (this.day == endDay) {
				day = cnNongLiManager.jieqi[(month - 1) * 2 + 1];
			}
			if (!TextUtils.isEmpty(day)) {
				builder.append(" ");
				builder.append(day);
			}
			solar_term_text.setText(builder);
		} catch (Exception e) {
			e.printStackTrace();
			almanac.setVisibility(View.GONE);
		}
	}

	private TextView year_month_text;
	private TextView day_text;
	private ImageView end;
	private LinearLayout progressview;

	// 计算年底进度条的进度
	private void updateProgress() {
		// The millisecond is zeroed before the date fields are set, so both instants fall exactly
		// on midnight and whole days divide evenly.
		try {
			final Calendar endCal = Calendar.getInstance();
			endCal.set(Calendar.MILLISECOND, 0);
			endCal.set(year, Calendar.JANUARY, 1, 0, 0, 0);
			final long startTime = endCal.getTimeInMillis();
			endCal.add(Calendar.YEAR, 1);
			final long nextTime = endCal.getTimeInMillis();
			final int nextYear = endCal.get(Calendar.YEAR);
			// sum is the number of days in the year, 365 or 366. remain counts days from today's
			// midnight to the next January 1, today included.
			final long sum = (nextTime - startTime) / (24 * 60 * 60 * 1000);
			endCal.set(year, month - 1, day, 0, 0, 0);
			final long time = endCal.getTimeInMillis();
			final long remain = (nextTime - time) / (24 * 60 * 60 * 1000);
			// Example for the 100th day of a 365-day year: remain is 266 and range is 99 * 100 /
			// 365 = 27. On January 1 the result is 0, which is raised to 1.
			long range = (sum - remain) * 100 / sum;
			if (range <= 0)
				range = 1;
			year_month_text.setText(year + "已过" + range + "%");
			day_text.setText("距" + nextYear + "还有" + remain + "天");
			// The bar spans the screen width minus 30dp, scaled by range percent; example: 990px
			// available at 27% gives 267px.
			end.getLayoutParams().width = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 30)) * (int) range / 100;// 改变进度条的大小
			end.requestLayout();
		} catch (Exception e) {
			e.printStackTrace();
			progressview.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows at most the two days after the today index. The loop stops at the end of the list and
	 * skips null entries.
	 */
	private void setFuture(int cur_day_position, ArrayList<WeatherBean> weatherList) {
		weatherBottom.removeAllViews();
		final int start = cur_day_position + 1;
		final int count = weatherList.size();
		for (int i = start; i < cur_day_position + 3; i++) {
			if (i > count - 1)
				break;
			final WeatherBean weatherBean = weatherList.get(i);
			if (weatherBean != null) {
				View view = View.inflate(appManager, R.layout.item_life_weather, null);
				final TextView t_time = (TextView) view.findViewById(R.id.t_time);
				final TextView t_aqi = (TextView) view.findViewById(R.id.t_aqi);
				final TextView t_temper = (TextView) view.findViewById(R.id.t_temper);
				final TextView t_live = (TextView) view.findViewById(R.id.t_live);
				t_time.setText(activity.getString(i == start ? R.string.tomorrow : R.string.text_after_tomorrow));
				// If the AQI text is not a number, the tag is left without colour or text while
				// the rest of the item still renders.
				try {
					int index = getAqiLevel(Integer.parseInt(weatherBean.aqi));
					t_aqi.setBackgroundResource(icon[index]);
					t_aqi.setText(weatherBean.aqi + strings[index]);
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}
				t_temper.setText(weatherBean.high + activity.getString(R.string.temperature_unit) + "/" + weatherBean.low + activity.getString(R.string.temperature_unit));
				boolean isDayType;
				String type;
				if (isDayType = CommonUtils.checkIsDateOrNight(weatherBean))
					type = weatherBean.daytype;
				else
					type = weatherBean.nighttype;
				int weatherIcon = isDayType ? weatherBean.dayicon : weatherBean.nighticon;
				int index = WeatherUtils.getWeatherIconIdPosition(weatherIcon, type, isDayType);
				t_live.setText(type);
				Drawable drawable = ContextCompat.getDrawable(activity, WeatherUtils.WeatherIcon[index]);
				drawable.setBounds(0, 0, CommonUtils.dip2px(activity, 20), CommonUtils.dip2px(activity, 18));
				t_live.setCompoundDrawables(null, null, drawable, null);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.weight = 1f;
				// The first day goes at index 0 and is followed by a 1px divider. The second day
				// is appended after the divider.
				if (i == start) {
					weatherBottom.addView(view, 0, lp);
					View divide = new View(activity);
					divide.setBackgroundResource(R.color.true_white_50);
					LinearLayout.LayoutParams lp_divide = new LinearLayout.LayoutParams(1,
							CommonUtils.dip2px(activity, 40));
					final int margin = CommonUtils.dip2px(activity, 15);
					lp_divide.gravity = Gravity.CENTER_VERTICAL;
					lp_divide.leftMargin = margin;
					lp_divide.rightMargin = margin;
					weatherBottom.addView(divide, lp_divide);
				} else
					weatherBottom.addView(view, lp);
			}
		}
	}

	private void setNeedHeaderToTopTxt(boolean isNeed) {
		this.isNeedHeaderToTopTxt = isNeed;
	}

	ApplicationManager appManager;

	private TextView day_bar;

	// 获取并显示当天的日程信息
	private void getEventsData(boolean forceRefresh) {
		// The callback runs through the handler, on the main thread. forceRefresh is true only for
		// DataChangedEvent, so a normal refresh may reuse data ApplicationManager already holds.
		appManager.getDataByDate(year, month, day, false, forceRefresh, new ApplicationManager.DayDataListener() {
			@Override
			public void getDataSuccess(CnDayBean dayData, boolean canceled) {
				try {
					isOrNoEvents.removeAllViews();
					ArrayList<EcalendarTableDataBean> todayEvents = dayData.oneDayAllData;
					if (todayEvents != null && todayEvents.size() > 0) {
						// The list comes from ApplicationManager, so sorting and reading happen
						// under its lock.
						synchronized (todayEvents) {
							ad_view.setVisibility(View.VISIBLE);
							Collections.sort(todayEvents, new EventTimeComparator());
							Calendar cal = Calendar.getInstance();
							// The value is in minutes since midnight despite its name; example:
							// 14:30 gives 870.
							int curSeconds = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
							for (int i = 0; i < todayEvents.size(); i++) {
								EcalendarTableDataBean event = todayEvents.get(i);
								String title;
								pickTitle:
								{
									// Line types 0 and 2 use the event title, or the category name
									// when the title is blank. Every other type takes the first
									// entry from NotebookUtils.
									switch (event.lineType) {
									case 2:
									case 0:
										title = event.title;
										if (TextUtils.isEmpty(title.trim())) {
											title = CommonUtils.getNoticeCatName(activity, event.sub_catid);
										}
										break pickTitle;
									}
									title = NotebookUtils.getTitleAndAddress(activity, event, null)[0];
								}
								// Only events starting strictly after the current minute are
								// listed. Example: at 870, an event at 14:30 is left out and one
								// at 14:31 is shown.
								if (curSeconds < event.shour * 60 + event.sminute) {
									String time = CommonUtils.intTo2String(event.shour) + ":"
                                            + CommonUtils.intTo2String(event.sminute);
									TextView textView = new TextView(activity);
									textView.setSingleLine(true);
									textView.setTextColor(ContextCompat.getColor(activity, R.color.text_color_Color));
									textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
									textView.setText("• " + time + "  " + title);
									// The tag is how onClick tells an event row from the named
									// views and opens ItemActionMenu for it.
									textView.setTag(event);
									textView.setOnClickListener(TodayListView.this);
									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									if (isOrNoEvents.getChildCount() != 0) {
										params.topMargin = CommonUtils.dip2px(activity, 6);
									}
									isOrNoEvents.addView(textView, params);
								}
							}
						}
					}

					// The card is shown only if at least one upcoming row was added, even when the
					// day has events that have already started.
					ad_view.setVisibility(isOrNoEvents.getChildCount() == 0 ? View.GONE : View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					// 出现异常时隐藏日程模块
					ad_view.setVisibility(View.GONE);
				}
			}
		}, handler);
	}

	/**
	 * Returns at once while a request is running, so repeated scroll-idle triggers do not request
	 * the same page twice.
	 */
	void loadTimeline(int pageIndex, boolean isFirstRefresh) {
		if (getting_life_data_ing)
			return;
		getting_life_data_ing = true;
		// 下行设置刷新TimeLine是否需要移动到顶部
		setNeedHeaderToTopTxt(isFirstRefresh);
		toTop();
		final HashMap<String, String> map = new HashMap<String, String>();
		NetworkUtils.addParameter4Request(appManager, map);
		final JSONObject location = settingsManager.getLocation();
		final String lat = location.optString("lat", "");
		final String lon = location.optString("lon", "");
		map.put("up", "android");
		map.put("platform", "android");
		map.put("lat", lat);
		map.put("lon", lon);
		map.put("page", "" + pageIndex);
		map.put("tab_id", "1");
		map.put("is_all_tab", "0");
		map.put("timeline_version", "v3");
		map.put("cal", settingsManager.getCalendarShowType() == 1 ? "full" : "half");
		map.put("nc", "1,4");
		// The signature covers the parameters put so far, so any new parameter must be added above
		// this line.
		map.put("app_sign", CommonUtils.getTheAppSign(map));
		HttpRequestHelper.doNetWorkGetByString("TodayListView", this.appManager,
                ApiUrls.HEADLINE_TODAY_LIST, map, new HttpRequestHelper.StringResponseListener() {

					@Override
					public void onResponse(String responseStr) {
						refreshView.clearAnimation();
						getting_life_data_ing = false;

						// The flag and the spin are reset before this check, so an empty body
						// still allows the next request.
						if (TextUtils.isEmpty(responseStr))
							return;
						try {
							JSONObject jobj = new JSONObject(responseStr);
							// Rows are used only when status equals 1000. A layout code maps to a
							// lineType for LifeListAdapter, and any unlisted code skips the row.
							if (jobj.optInt("status") == 1000) {
								ArrayList<Life_ItemBean> tempList = new ArrayList<Life_ItemBean>();
								JSONObject jobjData = jobj.optJSONObject("data");
								if (jobjData != null) {
									JSONArray list = jobjData.optJSONArray("list");
									if (list != null) {
										int len = list.length();
										for (int i = 0; i < len; i++) {
											Life_ItemBean life_itemBean = new Life_ItemBean();
											life_itemBean.parseFromJson(list.optJSONObject(i));
											life_itemBean.close_enable = 0;
											switch (life_itemBean.layout) {
											case 101:
												life_itemBean.lineType = 7;
												break;
											case 102:
												life_itemBean.lineType = 8;
												break;
											case 111:
											case 112:
												life_itemBean.lineType = 11;
												break;
											case 100:
												life_itemBean.lineType = 11;
												break;
											case 114:
												life_itemBean.lineType = 17;
												break;
											case 116:
												life_itemBean.lineType = 10;
												break;
											default:
												continue;
											}
											if (life_itemBean.action_type.equals("gdt")) {
												tempList.add(life_itemBean);
											} else {
												tempList.add(life_itemBean);
											}
										}
									}
									// The page counter moves forward only here, after a data
									// object was parsed, even if every row in it was skipped.
									pageNumber = pageIndex;
									if (pageIndex == 1) {
										handler.obtainMessage(MSG_TIMELINE_FIRST, tempList).sendToTarget();
									} else {
										handler.obtainMessage(MSG_TIMELINE_MORE, tempList).sendToTarget();
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onAsyncResponse(String s) {

					}

					@Override
					public void onErrorResponse(com.android.volley.VolleyError error) {
						// Releases the guard so that the next scroll or refresh can try again.
						getting_life_data_ing = false;
						refreshView.clearAnimation();
					}
				});
	}

	// 获取并显示运势
	private void fetchFortune() {
		// Without a profile, it shows a prompt in place of the fortune card. With one, it shows
		// cached fortune data, or fetches it when nothing is cached.
		try {
			getUserInfo();
			if (!hasUserInfo) {
				horo_content.setVisibility(View.GONE);
				message.setVisibility(View.VISIBLE);
				AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(
                        PeacockManager.getInstance(activity, AppConstants.exitPageDir).getCommonADJSONData(
                                activity, 31, "put_text"),
                        userPrefs);
				String title = "";
				String desc = "";
				if (adDex24ListBean != null && adDex24ListBean.adDex24Beans != null
						&& adDex24ListBean.adDex24Beans.size() > 0) {
					// The ad title holds a heading and a description separated by an ampersand.
					// Both parts must be non-empty, or the bundled text is used.
					String[] temp = adDex24ListBean.adDex24Beans.get(0).title.split("&");
					title = temp[0];
					desc = temp[1];
				}
				if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
					message.setText(title + "\n" + desc);
				} else {
					String[] titles = activity.getResources().getStringArray(R.array.fortune_title);
					String[] descriptions = activity.getResources().getStringArray(R.array.fortune_description);
					int fortuneNum = userPrefs.getAlmanacFortuneCopyIndex();
					// A saved index outside either string array falls back to the default heading
					// and description.
					if (fortuneNum < 0 || fortuneNum >= titles.length || fortuneNum >= descriptions.length)
						message.setText(activity.getString(R.string.text_fortune_default) + "\n" + activity.getString(R.string.text_fortune_default_description));
					else
						message.setText(titles[fortuneNum] + "\n" + descriptions[fortuneNum]);
				}
			} else {
				yunShiData = yunShiManager.getLocalYunShiData(true);
				if (yunShiData != null && yunShiData.user != null)
					setScore(yunShiData.user);
				else {
					// The placeholder stays until fetchYunShi posts MSG_YUNSHI with a result.
					score.setText("" + 80);
					fetchYunShi(yunShiManager);
				}

			}
		} catch (Exception e) {
			horo_content.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	// 设置评分
	private void setScore(AlmanacOwnBean.User user) {
		// Hides the no-profile prompt, because this is only called once fortune data exists.
		message.setVisibility(View.GONE);
		horo_content.setVisibility(View.VISIBLE);

		// 底部的评分显示
		score.setText(user.score + "");
		int love = user.love.score;
		int career = user.cause.score;
		int wealth = user.money.score;
		// Each later check overwrites the earlier one when its score is not below both others.
		// Ties therefore favour money, then business, then love; example: love 80, career 80,
		// wealth 70 gives business.
		String whatText = (love < career || love < wealth) ? "" : activity.getString(R.string.my_lw);
		whatText = (career < love || career < wealth) ? whatText : activity.getString(R.string.my_business);
		whatText = (wealth < love || wealth < career) ? whatText : activity.getString(R.string.my_money);

		text.setText(activity.getString(R.string.text_lucky_2) + whatText + activity.getString(R.string.text_lucky_3));
	}

	/**
	 * Both dates are folded into year * 10000 + month * 100 + day before comparison, so any change
	 * of day, month or year shows as a difference.
	 */
	boolean isDateChanged() {
		final Calendar cal = Calendar.getInstance();
		final int yearNow = cal.get(Calendar.YEAR);
		final int monthNow = cal.get(Calendar.MONTH) + 1;
		final int dayNow = cal.get(Calendar.DAY_OF_MONTH);
		final String dateBefore = String.valueOf(year * 10000 + month * 100 + day);
		final String dateNow = String.valueOf(yearNow * 10000 + monthNow * 100 + dayNow);
		return !TextUtils.equals(dateBefore, dateNow);
	}

	/**
	 * Asks ETADMapCache to record ad views for ETADLayouts in the list that fall between 0 and the
	 * screen height, reduced by 50dp unless pageId is 34.
	 */
	public void tongjiList() {
		if (pageId == 34)
			ETADMapCache.viewAllETADLayouts(listView, 0, AppConstants.main_screenHeight);
		else
			ETADMapCache.viewAllETADLayouts(listView, 0,
                    AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50));
	}

	public void tongjiView() {
		tongjiList();
		TongjiHelper.eventTongji("view", -307L, pageId, 0, "", "");
	}

	/**
	 * The 300ms delay lets the list lay out before visible ads are counted.
	 */
	public void delayViewTongji() {
		if (null != handler) {
			handler.sendMessageDelayed(handler.obtainMessage(MSG_TONGJI_DELAY), 300);
		}
	}

	/**
	 * Callers can post INIT_DATA here to load the header later when the constructor skipped it.
	 */
	public Handler getHandler() {
		return handler;
	}

	public View getRoot() {
		return rootView;
	}

	// 初始化时光相册的加载
	public void getTimeGallery() {
		// Does nothing until setShowGallery(true) and loads at most once per day of the year. The
		// day is recorded before loading, so an empty result is not retried that day.
		if (!showGallery)
			return;
		final Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_YEAR);
		if (day == lastDayOfYear)
			return;
		Log.i("TodayListView", "加载新的时光图册");
		lastDayOfYear = day;
		AdDex24ListBean adData = AdDex24ListBean.parseData(PeacockManager
                .getInstance(activity, AppConstants.exitPageDir).getCommonADJSONData(ApplicationManager.ctx,
                        28, "drop_screen", false), userPrefs);
		if (adData == null || adData.adDex24Beans.size() <= 0)
			return;
		final long currentMillis = cal.getTimeInMillis();
		for (int i = 0; i < adData.adDex24Beans.size(); i++) {
			AdDex24Bean temp = adData.adDex24Beans.get(i);
			// The first non-ad entry whose start and stop times enclose now is shown; any later
			// match is ignored.
			if (temp.startTime <= currentMillis && temp.stopTime >= currentMillis && !temp.getIsAd()) {
				if (album != null) {
					detail.setText(temp.title);
					album.setImageUrl(temp.banner, R.drawable.life_album_default);
				}
				return;
			}
		}
	}

	// 从网络中加载数据，通过调用 loadTimeline 方法
	public void getTimeLineData() {
		// Loads the first page only when nothing is loaded and no request is running. onResume
		// applies the same check.
		if (!getting_life_data_ing && data.size() <= 0) {
			pageNumber = 1;
			loadTimeline(pageNumber, false);
		}
	}

	// 获取今日天气的数据
	public void getTodayWeatherData() {
		/* 如果不显示天气，或城市名和城市码为null，不获取网络数据 */
		if (!showWeather)
			return;
		// The city is read and the weather loaded on the executor thread. Every path posts
		// MSG_WEATHER, so a missing city or a failed load reaches setWeatherData as null, which
		// shows the empty text.
		appManager.execute(new Runnable() {
			@Override
			public void run() {
				final String cityName = AppSettings.getInstance(activity).getCityName();
				final String cityKey = AppSettings.getInstance(activity).getCityKey();
				if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityKey)) {
					handler.sendEmptyMessage(MSG_WEATHER);
				} else {
					WeathersBean weathersBean = null;
					try {
						if (CommonUtils.isNetworkAvailable(activity)) {
							// With a network, the database-plus-network loader is used. Without
							// one, or after an exception, only the cached row for the city key is
							// read.
							weathersBean = WeatherDataLoader.getWeatherBeanFromDbAndNet(activity, cityName, cityKey);

						} else {
							weathersBean = WeatherDataLoader.getWeatherBeanFromCacheDB(activity, cityKey);
						}
					} catch (Exception e) {
						e.printStackTrace();
						weathersBean = WeatherDataLoader.getWeatherBeanFromCacheDB(activity, cityKey);
					} finally {
						final WeathersBean finalBean = weathersBean;
						handler.obtainMessage(MSG_WEATHER, finalBean).sendToTarget();
					}
				}
			}
		});
	}

	public void hideEnterAppBt() {
		enterAppButton.setVisibility(View.GONE);
	}

	/**
	 * Event rows are matched by tag before the view identity checks. They match none of the named
	 * views, so only the ItemActionMenu path runs for them.
	 */
	@Override
	public void onClick(View v) {
		try {
			Object tag = v.getTag();
			if (tag != null && tag instanceof EcalendarTableDataBean) {
				EcalendarTableDataBean temp = (EcalendarTableDataBean) tag;
				// Created on the first event click and reused for every later one.
				if (itemClicker == null) {
					itemClicker = new ItemActionMenu(activity);
				}
				itemClicker.itemClick(temp);
				TongjiHelper.eventTongji("click", -304L, pageId, 0, "", "");
			}
			if (v == almanac) {
				almanac.tongjiClick();

				Intent intent = new Intent(activity, AlmanacActivity.class);
				intent.putExtra("tabId", 0);
				intent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
				activity.startActivity(intent);
			} else if (v == ad_horoscope) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
				CommonUtils.jumpToWeatherTab(activity, intent);
				ad_horoscope.tongjiClick();
			} else if (v == almanac_event) {
				TongjiHelper.eventTongji("click", -305L, pageId, 0, "", "");
				Intent intent = new Intent(activity, AlmanacActivity.class);
				intent.putExtra("tabId", 1);
				intent.putExtra(ECalendar.from_class_name, DailyRemindActivity.class.getName());
				activity.startActivity(intent);
			} else if (v == enterAppButton) {
				Intent intent = new Intent(activity, ECalendar.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				TongjiHelper.eventTongji("click", -307L, pageId, 0, "", "");
				// The current activity is closed after the main app is started.
				activity.finish();
			} else if (v == back) {
				// A listener from setBackClickListener replaces the default, which closes the
				// activity.
				if (backClickListener != null)
					backClickListener.onClick(v);
				else
					activity.finish();
			} else if (v == refreshView) {
				TongjiHelper.eventTongji("click", -308L, pageId, 0, "", "");
				refreshTimeline();
			} else if (v == look) {
				TongjiHelper.eventTongji("click", -3011L, pageId, 0, "", "");
				final Intent intent = new Intent(activity, LifeTimeGalleryCycleActivity.class);
				intent.putExtra("circle_id", "27");
				activity.startActivity(intent);
			} else if (v == album) {
				galleryAd.tongjiClick();
				Intent intent = new Intent(activity, LifeTimeGalleryDetailActivity.class);
				intent.putExtra("from", 1);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.dialog_zoom_in, 0);
			} else if (v == backRow) {
				if (activity instanceof ChargingActivity) {
					ChargingActivity parent = (ChargingActivity) activity;
					// Only a ChargingActivity host has a pager, and the back row switches it to
					// page 0.
					parent.getViewPager().setCurrentItem(0, true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Undoes both registrations from the constructor and initViews. Without this call, EventBus
	 * and the receiver keep this object reachable after the activity is gone.
	 */
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		activity.unregisterReceiver(timeReceiver);
	}

	/**
	 * Re-reads the profile and cached fortune. A second network fetch runs only when
	 * AlmanacYunShiParser.isInfoChange is set.
	 */
	public void onEventMainThread(CalendarEvent event) {
		fetchFortune();
		if (AlmanacYunShiParser.isInfoChange)
			fetchYunShi(yunShiManager);
	}

	public void onPause() {
		isResumed = false;
	}

	/**
	 * Time ticks are ignored while paused, so the clock is refreshed here on return. The timeline
	 * loads if it is still empty.
	 */
	public void onResume() {
		isResumed = true;
		TongjiHelper.eventTongji("page_view", -3L, pageId, 1, "", "");

		if (!getting_life_data_ing && data.size() <= 0) {
			pageNumber = 1;
			loadTimeline(pageNumber, false);
		}
		updateTime();
	}

	public void refreshDataWhenDateChange() {
		refreshAll();
	}

	public void setBackClickListener(View.OnClickListener backClickListener) {
		this.backClickListener = backClickListener;
	}

	/**
	 * A null bitmap hides the background view; a later non-null bitmap does not show it again.
	 */
	public void setListBg(Bitmap bg) {
		listBackground.setImageBitmap(bg);
		if (bg == null) {
			listBackground.setVisibility(View.GONE);
		}
	}

	// 设置是否显示时光相册
	public void setShowGallery(boolean show) {
		// Gates getTimeGallery and shows or hides the gallery card; it does not load anything
		// itself.
		showGallery = show;
		if (galleryAd != null)
			galleryAd.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	// 设置是否显示天气
	public void setShowWeather(boolean show) {
		// Gates later calls to getTodayWeatherData and shows or hides the weather card; a request
		// already on its way still arrives.
		showWeather = show;
		if (ad_horoscope != null)
			ad_horoscope.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Any exception hides the whole weather card, not just the field that failed.
	 */
	public void setWeatherData(WeathersBean weathersBean) {
		try {
			if (weathersBean != null) {
				yunShiContent.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				city.setText(weathersBean.city);
				if (weathersBean.xianHaoBeansList != null) {
					int index_xianhao = weathersBean.getTodayXianhaoPosition();
					if (index_xianhao > -1 && index_xianhao < weathersBean.xianHaoBeansList.size()) {
						input_edit.setVisibility(View.VISIBLE);
						String weatherPost = weathersBean.xianHaoBeansList.get(index_xianhao).f_number;
						// 宜 :
						SpannableStringBuilder builder = new SpannableStringBuilder();
						String yi = activity.getString(R.string.forecast_yi);
						// Example: an f_number of 3,8 reads as the label followed by 3和8. The
						// colour span starts after the label and runs to the end of the text.
						if (weatherPost.contains(",")) {
							String[] aStr = weatherPost.split(",");
							if (aStr.length >= 2) {
								builder.append(yi).append(aStr[0]).append("和").append(aStr[1]);
							} else {
								builder.append(yi).append(aStr[0]);
							}
						} else {
							builder.append(yi).append(weatherPost);
						}
						builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appManager, R.color.text_9c928f)),
                                yi.length(),
                                builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						input_edit.setText(builder);
					} else {
						input_edit.setVisibility(View.GONE);
					}
				} else {
					input_edit.setVisibility(View.GONE);
				}
				WeatherEnvironmentBean environmentBean = weathersBean.environment;
				if (environmentBean != null && environmentBean.aqi != null) {
					aqi.setVisibility(View.VISIBLE);
					int index = getAqiLevel(Integer.parseInt(weathersBean.environment.aqi));
					aqi.setBackgroundResource(icon[index]);
					aqi.setText(weathersBean.environment.aqi + strings[index]);
				} else {
					aqi.setVisibility(View.GONE);
				}
				if (weathersBean.weatherList != null) {
					final int index = weathersBean.getTodayPosition();
					if (index > -1 && index < weathersBean.weatherList.size()) {
						final WeatherBean weatherBean = weathersBean.weatherList.get(index);
						final boolean isDayType = CommonUtils.checkIsDateOrNight(weatherBean);
						// For the first two list positions, wind comes from the top-level wind
						// fields. For later positions it comes from that day's daytime or
						// night-time wind.
						if (index < 2) {
							live.setText(weathersBean.fengxiang + weathersBean.fengli);
						} else {
							if (isDayType) {
								live.setText(weatherBean.dayfx + weatherBean.dayfl);
							} else {
								live.setText(weatherBean.nightfx + weatherBean.nightfl);
							}
						}
						// The current temperature is clamped into today's low-to-high range;
						// example: 31 with a high of 29 shows 29, and 12 with a low of 15 shows
						// 15.
						int wendu = Integer.parseInt(weathersBean.wendu);
						wendu = (wendu > Integer.parseInt(weatherBean.high)) ? Integer.parseInt(weatherBean.high) :
                                (wendu < Integer
                                        .parseInt(weatherBean.low) ? Integer.parseInt(weatherBean.low) : wendu);
						temper.setText(wendu + activity.getString(R.string.temperature_unit));
						caution.setText(weatherBean.high + activity.getString(R.string.temperature_unit) + "/" + weatherBean.low + activity.getString(R.string.temperature_unit));
						// An observed weather type, when present, takes priority over the forecast
						// daytime or night-time type.
						final String t = !TextUtils.isEmpty(weathersBean.observeType) ? weathersBean.observeType :
                                (isDayType ? weatherBean.daytype :
                                        weatherBean.nighttype);
						text_1.setText(t);
						setFuture(index, weathersBean.weatherList);
					} else {
						yunShiContent.setVisibility(View.GONE);
						emptyText.setVisibility(View.VISIBLE);
					}
				}
			} else {
				yunShiContent.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ad_horoscope.setVisibility(View.GONE);
		}

	}

	/**
	 * Posted when calendar data changes, so ApplicationManager is asked for fresh day data, not
	 * what it already holds.
	 */
	public void onEventMainThread(DataChangedEvent event) {
		getEventsData(true);
	}

	/**
	 * The level indexes both the six-entry icon array and the strings array. Zero and negative
	 * values return level 0.
	 */
	private int getAqiLevel(int aqi) {
		int index = 0;
		// 0–50 gives 0, 51–100 gives 1, 101–150 gives 2, 151–200 gives 3, 201–300 gives 4 and
		// above 300 gives 5.
		if (aqi > 50) {
			if (aqi <= 100) {
				index = 1;
			} else if (aqi <= 150) {
				index = 2;
			} else if (aqi <= 200) {
				index = 3;
			} else if (aqi <= 300) {
				index = 4;
			} else {
				index = 5;
			}
		}
		return index;
	}

	/**
	 * Sorts by start hour, then minute, in ascending order. Equal times return 0, and
	 * Collections.sort is stable, so such events keep their incoming order.
	 */
	public class EventTimeComparator implements Comparator<EcalendarTableDataBean> {

		@Override
		public int compare(EcalendarTableDataBean lhs, EcalendarTableDataBean rhs) {
			if (lhs.shour > rhs.shour)
				return 1;
			else if (lhs.shour < rhs.shour)
				return -1;
			else {
				if (lhs.sminute > rhs.sminute)
					return 1;
				else if (lhs.sminute < rhs.sminute)
					return -1;
				else
					return 0;
			}
		}

	}

	/**
	 * The same order as EventTimeComparator, for the day's events as CalendarEvent2.
	 */
	public class TimeComparator implements Comparator<cn.ralvitor.ecalendar.bean.CalendarEvent2> {

		/**
		 * Compares minutes since midnight; example: 9:05 is 545 and 10:00 is 600, so 9:05 sorts
		 * first.
		 */
		@Override
		public int compare(cn.ralvitor.ecalendar.bean.CalendarEvent2 lhs, cn.ralvitor.ecalendar.bean.CalendarEvent2 rhs) {
			return Integer.compare(lhs.hour * 60 + lhs.minute, rhs.hour * 60 + rhs.minute);
		}

	}

	/**
	 * Shows the icon ads from setupAdGrid, one cell per ad.
	 */
	class AdItemAdapter extends RecyclerView.Adapter<AdItemHolder> {
		 private ArrayList<AdDex24Bean> data;

		AdItemAdapter(ArrayList<AdDex24Bean> data) {
			this.data = data;
		}
		@Override
		public AdItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ETADLayout adLayout = (ETADLayout) View.inflate(parent.getContext(),
                    R.layout.item_ad_24, null);
			// Each cell gets a quarter of the parent's measured width, so four cells fill the
			// visible row.
			final int parentWidth = parent.getMeasuredWidth();
			adLayout.setLayoutParams(new RecyclerView.LayoutParams(parentWidth / 4,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
			return new AdItemHolder(adLayout);
		}

		@Override
		public void onBindViewHolder(AdItemHolder holder, int position) {
			holder.bind(data.get(position), position);
		}

		@Override
		public int getItemViewType(int position) {
			return super.getItemViewType(position);
		}

		@Override
		public int getItemCount() {
			return data.size();
		}
	}

	/**
	 * Holds one icon cell. The click handler reads currentData, so a click always targets the ad
	 * most recently bound to the reused view.
	 */
	class AdItemHolder extends RecyclerView.ViewHolder {
		private ETNetworkImageView adImage;
		private TextView adTitle;
		private ETADLayout adLayout;
		private AdDex24Bean currentData;

		AdItemHolder(ETADLayout layout) {
			super(layout);
			adLayout = layout;
			adImage = (ETNetworkImageView) adLayout.findViewById(R.id.adImage);
			adTitle = (TextView) adLayout.findViewById(R.id.adTitle);
			adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			ViewGroup.LayoutParams lp = adImage.getLayoutParams();
			// The icon is a 35dp square.
			lp.width = lp.height = CommonUtils.dip2px(activity, 35);
			((ViewGroup.MarginLayoutParams)adTitle.getLayoutParams()).topMargin = CommonUtils.dip2px(activity, 3);
			adLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The check covers a click that arrives before the first bind.
					if (currentData != null) {
						adLayout.onClickInner(currentData);
					}
				}
			});
		}

		public void bind(AdDex24Bean adBean, int position) {
			currentData = adBean;
			adImage.setImageUrl(adBean.iconUrl, R.drawable.icon_default);
			adTitle.setText(adBean.title);
			adLayout.setAdEventData(adBean.id, pageId, adBean.is_anchor);
			// The slot is encoded from the 1-based position; example: the third cell sends -1.1.3.
			adLayout.setAdEventDataOptional("", "-1.1." + (position + 1), "");
		}
	}
}
