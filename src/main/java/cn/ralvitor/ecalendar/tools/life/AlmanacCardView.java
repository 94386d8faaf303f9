/*
 * Builds a home-screen card for one day's almanac, with up to three promotional slots: a row below
 * the almanac, a thumbnail on the right, and a fortune panel. The almanac part shows the date,
 * lunar date, cyclical year, month and day, solar term, festival tags, week number, star sign and
 * two text lists from AlmanacDatabase. initData requests today's CnDayBean,
 * refreshCalendarFloorData packs it into JSON, and setData splits that JSON into the almanac part
 * and the "ad" part. For today, a worker thread loads the stored birth profile and fortune data,
 * then posts MSG_YUNSHI or MSG_AD to messageHandler, and handlerMessage updates the views. The
 * rightAdShown flag, set while the right slot is filled, decides whether the fortune panel appears
 * at all.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.AlmanacOwnBean;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.GuidePreferenceHelper;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import cn.ralvitor.ecalendar.settings.ClientConfigManager;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplayChecker;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_Timeline_ItemBean;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlmanacCardView extends LinearLayout
		implements View.OnClickListener, AdManager.AdCallback, LifeDestroyListener, MessageListener {
	/**
	 * Inflated card layout, wrapped inside this LinearLayout. setData hides it when filling fails.
	 */
	private View rootView;
	private AdManager adManager;
	private LinearLayout fortuneContainer;
	private ETADLayout fortuneLayout;
	private TextView fortuneTitle;
	private TextView fortuneContent;
	ImageView fortuneGuideImage;
	private RelativeLayout closeButtonLayout;
	private ETADLayout almanacAdLayout;
	private TextView dateText;
	private TextView lunarDateText;
	private TextView daysOffsetText;
	private TextView weekText;
	private TextView zodiacText;
	private TextView jieQiText;
	private TextView yiText;
	private TextView jiText;
	private TextView astroText;
	/**
	 * Written by loadBirthInfo on the worker thread and read right after on that same thread. An
	 * exception inside loadBirthInfo leaves the previous value in place.
	 */
	boolean hasBirthInfo;
	/**
	 * Filled on the worker thread by the cache or network path, then read in handlerMessage once
	 * MSG_YUNSHI arrives.
	 */
	AlmanacOwnBean yunShiData;

	/**
	 * Reused profile, refilled from the stored JSON string on each loadBirthInfo call.
	 */
	private BirthProfile huangLiFeed = new BirthProfile();
	private AppPreferences feedInfoStore;
	/**
	 * Birth year, month and day split from huangLiFeed.birthDate. If the parse returns null they
	 * keep values from an earlier load.
	 */
	private int birthYear;
	private int birthMonth;
	private int birthDay;

	private TextView fortuneLabel;
	private ETNetworkCustomView fortuneImage;

	/**
	 * Carries worker-thread results and the roll timer back to handlerMessage, and runs the
	 * delayed guide-hiding tasks.
	 */
	WeakMessageHandler messageHandler = new WeakMessageHandler(this);
	/**
	 * Message codes: MSG_YUNSHI shows fortune scores, MSG_AD shows the fallback text or image in
	 * the fortune panel, and MSG_FORTUNE_ROLL advances the rolling score text.
	 */
	private final int MSG_YUNSHI = 100;
	private final int MSG_AD = 101;
	private final int MSG_FORTUNE_ROLL = 102;

	private TextSwitcher fortuneSwitcher;
	/**
	 * Four score texts rotated by MSG_FORTUNE_ROLL; null until the first MSG_YUNSHI with user
	 * data.
	 */
	private String[] fortuneTexts;
	/**
	 * Starts at 1 because text 0 is put into the switcher directly before rolling begins.
	 */
	private int fortuneIndex = 1;
	private TextView subTitleText;
	Activity activity;

	private CnNongLiManager nongliManager;
	private ETADLayout rightAdLayout;
	private ETNetworkCustomView rightAdImage;
	/**
	 * True only while a non-"gdt" right item is displayed. While true, both fortune messages hide
	 * the fortune panel.
	 */
	private boolean rightAdShown = false;

	private View adDivider;
	private ImageView gdtLogo;
	private TextView downloadButton;
	private TextView belowAdTitle;
	private ETNetworkCustomView belowAdImage;
	private ETADLayout belowAdLayout;
	/**
	 * One shared drawable used as the badge background of both downloadButton and the short form
	 * of subTitleText.
	 */
	private GradientDrawable roundedBackground;

	private MessageDialog feedDialog;
	private Life_ItemBean belowItem;
	private Life_ItemBean rightItem;
	/**
	 * Taken from "almanac_id" in setData, or -1 when that key is absent. It is sent with click
	 * events and jumps.
	 */
	private int cardId;
	/**
	 * Star sign names, indexed by CommonUtils.getAstroPosition.
	 */
	private String[] astroNames;
	/**
	 * Date currently shown, used by every click that opens a detail or almanac page.
	 */
	private int viewYear;
	private int viewMonth;
	private int viewDate;
	/**
	 * Today's date at construction time, used as the default when the almanac JSON lacks year,
	 * month or date.
	 */
	private int todayYear;
	private int todayMonth;
	private int todayDay;

	public AlmanacCardView(Activity activity) {
		super(activity);
		this.activity = activity;
		rootView = LayoutInflater.from(activity).inflate(R.layout.life_item_almanac, null);
		addView(rootView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Replaces the params passed to addView with LinearLayout params so the card gets 6dp side
		// margins and an 8dp bottom margin inside this wrapper.
		LayoutParams pp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pp.rightMargin = CommonUtils.dip2px(this.activity, 6);
		pp.leftMargin = CommonUtils.dip2px(this.activity, 6);
		pp.bottomMargin = CommonUtils.dip2px(this.activity, 8);
		rootView.setLayoutParams(pp);
		initViews(rootView);
	}

	/**
	 * Runs on a new thread. Without a birth profile it posts MSG_AD for the fallback panel. With
	 * one it normally tries cached data first and goes to the network only when the cache returns
	 * null. When AlmanacYunShiParser.isInfoChange is set, it skips the cache and fetches straight
	 * away.
	 */
	private void getYunShiInfo() {
		final AlmanacYunShiParser parser = new AlmanacYunShiParser(activity);
		new Thread(new Runnable() {
			public void run() {
				loadBirthInfo();
				if (!hasBirthInfo) {
					messageHandler.sendEmptyMessage(MSG_AD);
				} else {

					if (AlmanacYunShiParser.isInfoChange) {
						fetchYunShiData(parser);
					} else {
						yunShiData = parser.getLocalYunShiData(true);
						if (yunShiData != null) {
							messageHandler.sendEmptyMessage(MSG_YUNSHI);
						} else {
							fetchYunShiData(parser);
						}
					}
				}
			}

		}).start();
	}

	/**
	 * A profile counts as complete only when name and birthDate are non-empty and sex and normal
	 * are not -1. A missing or incomplete record sets hasBirthInfo to false.
	 */
	void loadBirthInfo() {
		try {
			String info = feedInfoStore.getHuangLiFeedInfo();
			if (TextUtils.isEmpty(info)) {
				hasBirthInfo = false;
				return;
			}
			huangLiFeed.json2Bean(info);
			if (TextUtils.isEmpty(huangLiFeed.name) || huangLiFeed.sex == -1 || huangLiFeed.normal == -1
					|| TextUtils.isEmpty(huangLiFeed.birthDate)) {
				hasBirthInfo = false;
				return;
			} else {
				// hasBirthInfo becomes true even when this parse returns null; the birth fields
				// then keep their earlier values.
				int[] birthday = CommonUtils.getYearMonthDateFromString(huangLiFeed.birthDate);
				if (birthday != null) {
					birthYear = birthday[0];
					birthMonth = birthday[1];
					birthDay = birthday[2];
				}
				hasBirthInfo = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflated without a parent, so its layout params come from the addView call in
	 * setAlmanacViewData.
	 */
	private View createFestivalTag(String content) {
		View v = LayoutInflater.from(activity).inflate(R.layout.life_natural_festival_item, null);
		TextView tagText = (TextView) v.findViewById(R.id.tv_content);
		tagText.setText(content);
		return v;
	}

	/**
	 * Renders the below row once AdManager has delivered an ad through onGetOneAd. The description
	 * is preferred over the title. The logo is shown only when the ad type equals "gdt", and the
	 * install button only for app ads. Any exception, for example from a null ad type, hides the
	 * row and its divider.
	 */
	private void showBelowAd() {
		try {
			if (belowItem.theAdObject != null) {
				belowAdLayout.setVisibility(View.VISIBLE);
				adDivider.setVisibility(View.VISIBLE);
				adManager.viewOnAd(belowItem.theAdObject, belowAdLayout, HomeCardPage.top, HomeCardPage.bottom);

				if (TextUtils.isEmpty(belowItem.theAdObject.getDesc())) {
					belowAdTitle.setText(belowItem.theAdObject.getTitle());
				} else {
					belowAdTitle.setText(belowItem.theAdObject.getDesc());
				}
				if (belowItem.theAdObject.getAdType().equals("gdt")) {
					gdtLogo.setVisibility(View.VISIBLE);
				} else {
					gdtLogo.setVisibility(View.GONE);
				}
				belowAdImage.setVisibility(View.VISIBLE);
				belowAdImage.setImageUrl(belowItem.theAdObject.getImgUrl(), -1);

				if (belowItem.theAdObject.isAPP()) {
					downloadButton.setVisibility(View.VISIBLE);
					downloadButton.setText(R.string.anzhuang);
					downloadButton.setTextColor(activity.getResources().getColor(R.color.ad_from_color));
					downloadButton.setBackgroundDrawable(roundedBackground);
				} else {
					downloadButton.setVisibility(View.GONE);
				}
			} else {
				adDivider.setVisibility(GONE);
				belowAdLayout.setVisibility(GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			adDivider.setVisibility(GONE);
			belowAdLayout.setVisibility(GONE);
		}
	}

	/**
	 * Prefers jiuOrFu_days, falls back to jiuOrFu, and returns an empty string for a null bean or
	 * when both are empty.
	 */
	private String buildJiuFuText(CnDayBean cn) {
		StringBuilder builder = new StringBuilder();
		if (cn != null) {
			if (!TextUtils.isEmpty(cn.jiuOrFu_days)) {
				builder.append(cn.jiuOrFu_days);
			} else {
				if (!TextUtils.isEmpty(cn.jiuOrFu)) {
					builder.append(cn.jiuOrFu);
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Uses the week start from the user's settings (0 means Sunday, anything else Monday). With
	 * one minimal day, the week containing January 1 is week 1. Example: with a Monday start and
	 * January 1 on a Sunday, January 1 alone is week 1 and January 2 begins week 2. Returns 0 if
	 * Calendar throws.
	 */
	private int weekOfYear(int year, int month, int date) {
		try {
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(AppSettings.getInstance(activity).getWeekFirstDay() == 0 ? Calendar.SUNDAY : Calendar.MONDAY);
			cal.setMinimalDaysInFirstWeek(1);
			cal.set(year, month - 1, date);
			return cal.get(Calendar.WEEK_OF_YEAR);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Builds the network request from huangLiFeed. A response is used only when it is non-null
	 * with status 1000; otherwise the local copy loaded with false is used. If that is null too,
	 * no message is posted, so neither fortune message reaches handlerMessage from this load.
	 */
	void fetchYunShiData(AlmanacYunShiParser parser) {
		try {
			Hashtable<String, String> hashtable = new Hashtable<String, String>();
			hashtable.put("name", huangLiFeed.name);
			hashtable.put("gender", huangLiFeed.sex + "");
			if (huangLiFeed.normal == 1) {
				hashtable.put("birthDate", huangLiFeed.birthDate);
			} else {
				// normal values other than 1 mean the stored date is lunar: it is converted to
				// Gregorian and padded to eight digits. Example: a result of 1990, 3, 5 becomes
				// "19900305".
				long[] ll = nongliManager.nongliToGongli(birthYear, birthMonth, birthDay, false);
				hashtable.put("birthDate",
						ll[0] + CommonUtils.intTo2String((int) ll[1]) + CommonUtils.intTo2String((int) ll[2]));
			}
			// An empty birth time or "-1" is sent as "0000".
			if (TextUtils.isEmpty(huangLiFeed.birthTime) || TextUtils.equals(huangLiFeed.birthTime, "-1")) {
				hashtable.put("birthTime", "0000");
			} else {
				hashtable.put("birthTime", huangLiFeed.birthTime);
			}
			yunShiData = parser.getYunShiDataFromNet(hashtable);
			if (yunShiData == null || yunShiData.status != 1000) {
				yunShiData = parser.getLocalYunShiData(false);
				if (yunShiData != null) {
					messageHandler.sendEmptyMessage(MSG_YUNSHI);
				}
			} else {
				messageHandler.sendEmptyMessage(MSG_YUNSHI);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews(View root) {
		// All view lookups and shared helpers are set up once here, before any data arrives.
		feedInfoStore = AppPreferences.getInstance(activity);

		astroNames = activity.getResources().getStringArray(R.array.almanac_fortune_id);

		nongliManager = new CnNongLiManager();
		Calendar calendar = Calendar.getInstance();
		todayYear = calendar.get(Calendar.YEAR);
		todayMonth = calendar.get(Calendar.MONTH) + 1;
		todayDay = calendar.get(Calendar.DAY_OF_MONTH);

		almanacAdLayout = (ETADLayout) root.findViewById(R.id.almanac_ad_layout);
		lunarDateText = (TextView) root.findViewById(R.id.tv_lunar_date);
		yiText = (TextView) root.findViewById(R.id.tv_yi);
		jiText = (TextView) root.findViewById(R.id.tv_ji);
		weekText = (TextView) root.findViewById(R.id.tv_week);
		zodiacText = (TextView) root.findViewById(R.id.tv_zodiac);
		almanacAdLayout.setOnClickListener(this);

		rightAdLayout = (ETADLayout) root.findViewById(R.id.fateRightAdLayout);
		rightAdImage = (ETNetworkCustomView) root.findViewById(R.id.thumbView);
		rightAdLayout.setOnClickListener(this);

		// 2dp corners and a 1px border in the ad colour on white.
		roundedBackground = new GradientDrawable();
		roundedBackground.setCornerRadius(CommonUtils.dip2px(activity, 2));
		roundedBackground.setStroke(1, activity.getResources().getColor(R.color.ad_from_color));
		roundedBackground.setColor(Color.WHITE);

		adDivider = root.findViewById(R.id.line);
		gdtLogo = (ImageView) root.findViewById(R.id.gdt_logo);
		belowAdLayout = (ETADLayout) root.findViewById(R.id.layout);
		belowAdTitle = (TextView) root.findViewById(R.id.tagname);
		belowAdImage = (ETNetworkCustomView) root.findViewById(R.id.titleImage);
		downloadButton = (TextView) root.findViewById(R.id.status);
		subTitleText = (TextView) root.findViewById(R.id.tv_subtitle);
		closeButtonLayout = (RelativeLayout) root.findViewById(R.id.btn_delete);

		fortuneLayout = (ETADLayout) root.findViewById(R.id.fortune_container);
		fortuneLayout.setOnClickListener(this);
		fortuneTitle = (TextView) root.findViewById(R.id.tv_fortune_title);
		fortuneContent = (TextView) root.findViewById(R.id.tv_fortune_content);

		fortuneSwitcher = (TextSwitcher) root.findViewById(R.id.ts_calendar_fortune_title);
		fortuneSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			public View makeView() {
				TextView textView = new TextView(activity);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				textView.setTextColor(activity.getResources().getColor(R.color.white));
				textView.setPadding(CommonUtils.dip2px(activity, 4), 0, CommonUtils.dip2px(activity, 4),
						CommonUtils.dip2px(activity, 1));
				return textView;
			}
		});

		CommonUtils.setViewSelector(fortuneSwitcher, 2,
				activity.getResources().getColor(R.color.color_health_score_4),
				activity.getResources().getColor(R.color.color_health_score_4));

		fortuneSwitcher.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_in_calendar_fortune));
		fortuneSwitcher
				.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_top_out_calendar_fortune));

		// A third of the screen width minus 36dp, scaled by 0.762, with height at 3/7 of width.
		// Example: a 1080px screen at density 3 gives (1080-108)/3 = 324, times 0.762 is 246 after
		// the cast, and 246*3/7 = 105px high.
		int thumbWidth = (int) ((AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36)) / 3 * 0.762);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) belowAdImage.getLayoutParams();
		params.width = thumbWidth;
		params.height = thumbWidth * 3 / 7;

		belowAdLayout.setOnClickListener(this);
		// Registers this card's onDestroy as the below row's destroy listener.
		belowAdLayout.setOnDestroyListener(this);

		closeButtonLayout.setOnClickListener(this);

		fortuneGuideImage = (ImageView) root.findViewById(R.id.iv_guide);
		fortuneContainer = (LinearLayout) root.findViewById(R.id.ll_fortune_container);
		fortuneLabel = (TextView) root.findViewById(R.id.tv_fortune_label);
		fortuneImage = (ETNetworkCustomView) root.findViewById(R.id.iv_fortune);

		festivalContainer = (LinearLayout) root.findViewById(R.id.ll_festivals);
		jieQiText = (TextView) root.findViewById(R.id.tv_jieqi);
		astroText = (TextView) root.findViewById(R.id.tv_xingzuo);

		dateText = (TextView) root.findViewById(R.id.tv_date);
		// Loads the font from assets each time a card is constructed.
		dateText.setTypeface(Typeface.createFromAsset(activity.getResources().getAssets(), "avenir_medium.ttf"));

		daysOffsetText = (TextView) root.findViewById(R.id.tv_jiufu);

	}

	/**
	 * The cache flag is ignored; cached and fresh data render the same way.
	 */
	private void onDayDataLoaded(CnDayBean data, boolean cache) {
		refreshCalendarFloorData(data);
	}

	private LinearLayout festivalContainer;

	/**
	 * A null object hides the whole almanac section, and any exception does the same. The lunar
	 * array from calGongliToNongli is used here as follows: index 0 is the lunar year for the
	 * animal, indexes 1 and 2 are the 1-based month and day, indexes 3 to 5 are the cyclical
	 * indices, and index 6 equal to 1 adds the leap prefix.
	 */
	private void setAlmanacViewData(JSONObject jsonObject) {
		try {
			if (jsonObject != null) {
				almanacAdLayout.setVisibility(View.VISIBLE);

				// Missing fields fall back to the date captured at construction.
				viewYear = jsonObject.optInt("year", todayYear);
				viewMonth = jsonObject.optInt("month", todayMonth);
				viewDate = jsonObject.optInt("date", todayDay);

				almanacAdLayout.setAdEventData(-10000, 1, 0);
				almanacAdLayout.setAdBelongCardData(cardId, "");

				JSONObject clickParams = new JSONObject();
				clickParams.put("card_id", cardId);
				fortuneLayout.setAdEventDataOptional("", "", clickParams.toString());

				dateText.setText(CommonUtils.intTo2String(viewDate));

				long[] ll = nongliManager.calGongliToNongli(viewYear, viewMonth, viewDate);
				String nongliMaster = "";
				if (ll[6] == 1) {
					nongliMaster += activity.getString(R.string.run);
				}
				nongliMaster += CnNongLiManager.lunarMonth[(int) ll[1] - 1];
				nongliMaster += CnNongLiManager.lunarDate[(int) ll[2] - 1];
				lunarDateText.setText(nongliMaster);

				String jieQi = jsonObject.optString("jieQi", "");
				if (!TextUtils.isEmpty(jieQi)) {
					jieQiText.setVisibility(View.VISIBLE);
					jieQiText.setText(jieQi);
					// This tag makes a jieQiText click go through the first, tag-based branch of
					// onClick, which casts the tag to Integer.
					jieQiText.setTag(JieQiNoticeUtil.getJieQiDataId(viewYear, viewMonth, viewDate));
					jieQiText.setOnClickListener(this);
				} else {
					jieQiText.setVisibility(View.GONE);
				}

				weekText.setText(NotebookUtils.getWeek(viewYear, viewMonth, viewDate, true));

				// Both Calendars carry the current time of day, and aim is created a few
				// milliseconds after today. For the same date the difference is a small positive
				// number, so days is 0. For past dates, 43,200,000 ms (12 hours) is added before
				// dividing, which absorbs that drift. Example: for yesterday, (86,400,000 - 3 +
				// 43,200,000) / 86,400,000 = 1, where plain division would give 0.
				Calendar today = Calendar.getInstance();
				Calendar aim = Calendar.getInstance();
				aim.set(viewYear, viewMonth - 1, viewDate);
				long daysSubtract = aim.getTimeInMillis() - today.getTimeInMillis();
				int days = 0;
				if (daysSubtract < 0) {
					days = (int) ((today.getTimeInMillis() + 43200000 - aim.getTimeInMillis()) / (24 * 60 * 60 * 1000));
				} else {
					days = (int) (daysSubtract / (24 * 60 * 60 * 1000));
				}
				String jiuOrFu = jsonObject.optString("jiuOrFu", "");
				// On the current date the label appears only when there is jiuOrFu text. On other
				// dates the label is always shown: jiuOrFu text containing "第1天" is shown as is;
				// otherwise the day count is shown with a past or future suffix.
				if (days == 0) {
					if (!TextUtils.isEmpty(jiuOrFu)) {
						daysOffsetText.setVisibility(View.VISIBLE);
						daysOffsetText.setText(jiuOrFu);
					} else {
						daysOffsetText.setVisibility(View.GONE);
					}
				} else {
					daysOffsetText.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(jiuOrFu) && jiuOrFu.contains("第1天")) {
						daysOffsetText.setText(jiuOrFu);
					} else {
						String prefix = daysSubtract < 0 ? getResources().getString(R.string.tianfujing)
								: getResources().getString(R.string.tianjiujing);
						daysOffsetText.setText(days + prefix);
					}
				}

				// Old tags are cleared first so they do not build up across refreshes. When tags
				// exist they replace the zodiac line. Each tag's Integer id is what onClick passes
				// on as "dataId".
				festivalContainer.removeAllViews();
				JSONArray festivals = jsonObject.optJSONArray("jieRi");
				if (festivals != null && festivals.length() > 0) {
					festivalContainer.setVisibility(View.VISIBLE);
					zodiacText.setVisibility(View.GONE);
					LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lp.leftMargin = CommonUtils.dip2px(activity, 8);
					for (int i = 0; i < festivals.length(); i++) {
						JSONObject fest = festivals.optJSONObject(i);
						if (fest != null) {
							String title = fest.optString("title", "");
							if (!TextUtils.isEmpty(title)) {
								int id = fest.optInt("id", 0);
								View item = createFestivalTag(title);
								item.setTag(id);
								item.setOnClickListener(this);
								festivalContainer.addView(item, lp);
							}
						}
					}
				} else {
					festivalContainer.setVisibility(View.GONE);
					zodiacText.setVisibility(View.VISIBLE);

					String nianGanZhi = nongliManager.AnimalsYear((int) ll[0]);// 属相

					String yearGanzhi = nongliManager.cyclicalm((int) ll[3]) + activity.getString(R.string.nian);
					StringBuffer h = new StringBuffer();
					h.append(yearGanzhi).append(" ");
					h.append(nongliManager.cyclicalm((int) ll[4]) + activity.getString(R.string.yue)).append(" ");
					h.append(nongliManager.cyclicalm((int) ll[5]) + activity.getString(R.string.ri));
					h.append("[属").append(nianGanZhi).append("]");
					zodiacText.setText(h.toString());
				}

				// The star sign follows the week-number text on the same line.
				int astroIndex = CommonUtils.getAstroPosition(viewMonth, viewDate);
				astroText.setText(
						activity.getString(R.string.di) + CommonUtils.intTo2String(weekOfYear(viewYear, viewMonth, viewDate))
								+ activity.getString(R.string.week) + "  " + astroNames[astroIndex]);

				// Looked up by the cyclical month and day indices. Anything other than two
				// entries, or a blank entry, shows the placeholder string instead.
				String[] yiji = AlmanacDatabase.getInstance(activity).searchAlmanacJustYiJi((int) ll[4], (int) ll[5]);
				if (yiji.length == 2) {
					yiText.setText(yiji[0].trim().equals("") ? activity.getString(R.string.temp) : yiji[0]);
					jiText.setText(yiji[1].trim().equals("") ? activity.getString(R.string.temp) : yiji[1]);
				} else {
					yiText.setText(R.string.temp);
					jiText.setText(R.string.temp);
				}
			} else {

				almanacAdLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			almanacAdLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hidden when the object is null or YunShi is blocked. Only the first parsed item is used; an
	 * empty item list throws and hides the row through the catch. For "gdt" items the row is
	 * filled later by onGetOneAd; for other items it is filled here from the item's own title,
	 * image and download flag.
	 */
	private void setBelowAdViewData(JSONObject jsonObject) {
		try {
			if (jsonObject != null && !CommonUtils.isBlockYunShi()) {

				adDivider.setVisibility(View.VISIBLE);
				belowAdLayout.setVisibility(View.VISIBLE);

				Life_Timeline_ItemBean itemBean = new Life_Timeline_ItemBean();
				itemBean.parseJson(jsonObject, true);

				gdtLogo.setVisibility(View.GONE);
				belowItem = itemBean.itemBeans.get(0);

				long item_id = belowItem.item_id;

				JSONObject clickParams = new JSONObject();
				clickParams.put("card_id", itemBean.id);
				if (belowItem.theAdObject != null) {
					clickParams.put("sdk_type", belowItem.theAdObject.getAdType());
				}
				belowAdLayout.setAdEventData(item_id, 1, belowItem.is_anchor);
				belowAdLayout.setAdEventDataOptional(belowItem.content_model, "", clickParams.toString());
				belowAdLayout.setAdBelongCardData(itemBean.id, "");

				// INVISIBLE rather than GONE keeps the close button's space in the layout.
				closeButtonLayout.setVisibility(belowItem.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);

				if (belowItem.action_type.equals("gdt")) {//广点通 SDK 广告
					// Created on first need. getOneAd passes this card as the callback that
					// onDestroy later removes.
					if (adManager == null) {
						adManager = AdManager.getInstance(activity);
					}
					adManager.getOneAd(belowItem.theAdObject, this, belowItem.gdt_sdk, belowItem.sdk_type, belowItem.ad_id,
							0);
				} else {

					if (belowItem.is_download == 1) {
						downloadButton.setVisibility(View.VISIBLE);
						downloadButton.setText(R.string.anzhuang);
						downloadButton.setTextColor(activity.getResources().getColor(R.color.ad_from_color));
						downloadButton.setBackgroundDrawable(roundedBackground);
					} else {
						downloadButton.setVisibility(View.GONE);
					}
					belowAdTitle.setText(belowItem.title);
					if (belowItem.imgs != null && belowItem.imgs.size() > 0) {
						belowAdImage.setVisibility(View.VISIBLE);
						belowAdImage.setImageUrl(belowItem.imgs.get(0), -1);
					} else {
						belowAdImage.setVisibility(View.INVISIBLE);
					}
				}
				if (!TextUtils.isEmpty(belowItem.sub_title)) {
					subTitleText.setVisibility(View.VISIBLE);
					subTitleText.setText(belowItem.sub_title);

					// Sub-titles of up to two characters become a bordered badge: 9sp text, 12dp
					// high, 2dp side padding. Longer ones use plain 11sp text with wrap-content
					// height.
					if (belowItem.sub_title.length() <= 2) {
						subTitleText.setTextColor(activity.getResources().getColor(R.color.ad_from_color));
						subTitleText.setBackgroundDrawable(roundedBackground);
						subTitleText.setTextSize(9);
						LayoutParams param = (LinearLayout.LayoutParams) subTitleText.getLayoutParams();
						param.height = CommonUtils.dip2px(activity, 12);
						subTitleText.setPadding(CommonUtils.dip2px(activity, 2), 0, CommonUtils.dip2px(activity, 2), 0);
					} else {
						subTitleText.setTextColor(activity.getResources().getColor(R.color.ad_from_text_color));
						subTitleText.setBackgroundDrawable(null);
						subTitleText.setTextSize(11);
						LayoutParams param = (LinearLayout.LayoutParams) subTitleText.getLayoutParams();
						param.height = LayoutParams.WRAP_CONTENT;
						subTitleText.setPadding(0, 0, 0, 0);
					}
				} else {
					// With no sub-title, a positive show_num is shown as a formatted count; zero
					// or less hides the line.
					if (belowItem.show_num > 0) {
						subTitleText.setVisibility(View.VISIBLE);
						subTitleText.setText(activity.getString(R.string.total_num,
								FormatUtils.formatNumberCh(belowItem.show_num)));
					} else {
						subTitleText.setVisibility(View.GONE);
					}
				}
			} else {
				adDivider.setVisibility(GONE);
				belowAdLayout.setVisibility(GONE);
			}
		} catch (Exception e) {
			adDivider.setVisibility(GONE);
			belowAdLayout.setVisibility(GONE);
			e.printStackTrace();
		}
	}

	/**
	 * rightItem is reused across calls. The thumbnail is a third of the screen width minus 36dp,
	 * capped at 105dp wide and 45dp tall. Example: if the third is 324px and 105dp is 315px, the
	 * image is 315px wide; a third of 200px stays 200 wide by 200*3/7 = 85px. "gdt" items, null
	 * input and exceptions hide the slot and clear rightAdShown.
	 */
	private void setRightAdViewData(JSONObject jsonObject) {
		try {
			if (jsonObject != null) {
				if (rightItem == null) {
					rightItem = new Life_ItemBean();
				}
				int padding = 36;
				int maxThumbWidth = CommonUtils.dip2px(activity, 105);
				int thumbWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, padding)) / 3;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightAdImage.getLayoutParams();
				if (thumbWidth > maxThumbWidth) {
					params.width = maxThumbWidth;
					params.height = CommonUtils.dip2px(activity, 45);
				} else {
					params.width = thumbWidth;
					params.height = thumbWidth * 3 / 7;
				}

				rightItem.parseFromJson(jsonObject);
				if (!rightItem.action_type.equals("gdt")) {
					rightAdLayout.setVisibility(VISIBLE);
					if (rightItem.imgs != null && rightItem.imgs.size() > 0) {
						rightAdImage.setImageUrl(rightItem.imgs.get(0), -1);
						rightAdImage.setVisibility(VISIBLE);
					} else {
						rightAdImage.setVisibility(INVISIBLE);
					}

					long item_id = rightItem.item_id;
					JSONObject clickParams = new JSONObject();
					clickParams.put("card_id", cardId);
					String addClickParam = clickParams.toString();
					rightAdLayout.setAdEventData(item_id, 1, rightItem.is_anchor);
					rightAdLayout.setAdEventDataOptional(rightItem.content_model, "", addClickParam);
					rightAdLayout.setThirdViewAndClick(rightItem.third_stats_view, rightItem.third_stats_click);
					rightAdShown = true;
				} else {
					rightAdLayout.setVisibility(GONE);
					rightAdShown = false;
				}
			} else {
				rightAdLayout.setVisibility(GONE);
				rightAdShown = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			rightAdShown = false;
			rightAdLayout.setVisibility(GONE);
		}
	}

	/**
	 * The right slot is set before fortune loading starts, so rightAdShown is already settled when
	 * the worker's message reaches handlerMessage. The below row is offered to AdDisplayChecker
	 * with a 12-hour window (43,200,000 ms) under the "HuangliAd" key, the same key the close
	 * button records with its close time. Migration runs before getYunShiInfo so that
	 * loadBirthInfo reads the converted record.
	 */
	private void applyAdData(JSONObject jsonObject, boolean isYunShiWanted) {
		try {
			if (jsonObject != null) {
				String item_id = jsonObject.optString("almanac_below_ad_item_id");
				if (AdDisplayChecker.getIsNeedShowAd(activity, item_id, "HuangliAd", 60 * 60 * 12 * 1000)) {
					setBelowAdViewData(jsonObject.optJSONObject("almanac_below_ad"));
				} else {
					setBelowAdViewData(null);
				}
				setRightAdViewData(jsonObject.optJSONObject("almanac_right_ad"));
			} else {
				setBelowAdViewData(null);
				setRightAdViewData(null);
			}
			if (isYunShiWanted && !CommonUtils.isBlockYunShi()) {
				migrateOldFeedInfo();
				getYunShiInfo();
			} else {
				fortuneLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is built once and reused. It appears for download items clicked off WIFI, and its
	 * positive button performs the same tracked click as a direct tap.
	 */
	private void showFortuneDialog() {
		if (feedDialog == null) {
			feedDialog = new MessageDialog(activity);
			feedDialog.setTitle(R.string.wenxintishi);
			feedDialog.setMessage(R.string.fortune_confirm_message);
			feedDialog.setPositiveButton(activity.getString(R.string.fortune_confirm_sure), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//广告点击说明 类型 read
					FeedTracker.feedInfo_start(activity, "read", "postClick");
					belowAdLayout.onClick(belowItem);
				}
			});
			feedDialog.setNegativeButton(activity.getString(R.string.alertDialog_cancel),
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							feedDialog.dismiss();
						}
					});
		}
		feedDialog.show();
	}

	/**
	 * Converts the legacy record into the current format. sex defaults to 1 and normal is written
	 * as "0", so fetchYunShiData later treats the date as lunar. Separators are stripped:
	 * "1990-03-05" becomes "19900305" and "08:30" becomes "0830". The legacy entry is cleared
	 * before the new record is written and the result is pushed to ClientConfigManager under
	 * "huangli".
	 */
	private void migrateOldFeedInfo() {
		try {
			String oldInfo = feedInfoStore.getHuangLiFeedInfo_Old();
			if (!TextUtils.isEmpty(oldInfo)) {
				JSONObject object = new JSONObject(oldInfo);
				String name = object.optString("name", "");
				int sex = object.optInt("sex", 1);
				String birthDate = object.optString("birthday_date", "");
				String birthTime = object.optString("birthday_time", "");
				feedInfoStore.setHuangLiFeedInfo_Old("");

				JSONObject o = new JSONObject();
				o.put("avatar", "");
				o.put("name", name);
				o.put("sex", sex + "");
				o.put("normal", "0");
				o.put("birthDate", birthDate.replaceAll("-", ""));
				o.put("birthTime", birthTime.replaceAll(":", ""));
				feedInfoStore.setHuangLiFeedInfo(o.toString());
				ClientConfigManager.getInstance().clientConfigSet("huangli",
						feedInfoStore.getHuangLiFeedInfo());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
			case MSG_AD:
				if (rightAdShown == true) {
					fortuneLayout.setVisibility(GONE);
				} else {
					// Reads the first text ad of slot 31 from PeacockManager. An empty list leaves
					// title, description and image empty, which leads to the built-in copy below.
					AdDex24ListBean adlist = AdDex24ListBean
							.parseData(PeacockManager.getInstance(activity, AppConstants.exitPageDir)
									.getCommonADJSONData(activity, 31, "put_text"), feedInfoStore);

					String title = "";
					String desc = "";
					String img = "";
					AdDex24Bean adBean = null;
					if (adlist != null && adlist.adDex24Beans != null && adlist.adDex24Beans.size() > 0) {
						adBean = adlist.adDex24Beans.get(0);
						img = adBean.iconUrl;
						try {
							// The title is split on "&". "A&B" gives title "A" and description
							// "B". "A" sets the title, then strs[1] throws, and the swallowed
							// exception leaves the description empty, so the built-in copy is
							// used.
							String[] strs = adBean.title.split("&");
							title = strs[0];
							desc = strs[1];
						} catch (Exception e) {
						}
					}
					fortuneLayout.setVisibility(View.VISIBLE);
					fortuneSwitcher.setVisibility(View.GONE);
					// An image URL switches the panel to image-only mode, hiding the text column
					// and its label.
					if (!TextUtils.isEmpty(img)) {
						fortuneContainer.setVisibility(View.GONE);
						fortuneLabel.setVisibility(View.GONE);

						fortuneImage.setVisibility(View.VISIBLE);
						fortuneImage.setImageUrl(img, -1);

						if (adBean != null) {
							fortuneLayout.setAdEventData(adBean.id, 1, adBean.is_anchor);
						}
					} else {
						fortuneContainer.setVisibility(View.VISIBLE);
						fortuneLabel.setVisibility(View.VISIBLE);

						fortuneImage.setVisibility(View.GONE);
						fortuneTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						fortuneTitle.setTextColor(activity.getResources().getColor(R.color.text_color_gray_3d3d3d));
						fortuneTitle.setBackgroundDrawable(null);
						fortuneTitle.setPadding(0, 0, 0, 0);
						if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
							fortuneTitle.setText(title);
							fortuneContent.setText(desc);

							if (adBean != null) {
								fortuneLayout.setAdEventData(adBean.id, 1, adBean.is_anchor);
							}
						} else {
							String[] titles = activity.getResources().getStringArray(R.array.almanac_fortune_title);
							String[] cons = activity.getResources().getStringArray(R.array.almanac_fortune_content);
							// The stored copy index is checked against both arrays; out-of-range
							// values fall back to the first fixed copy pair.
							int feedIndex = feedInfoStore.getAlmanacFortuneCopyIndex();
							if (feedIndex >= 0 && feedIndex < titles.length && feedIndex < cons.length) {
								fortuneTitle.setText(titles[feedIndex]);
								fortuneContent.setText(cons[feedIndex]);
							} else {
								fortuneTitle.setText(R.string.fortune_copy1);
								fortuneContent.setText(R.string.fortune_copy11);
							}

							fortuneLayout.setAdEventData(-2, 1, 0);
						}
					}
					// The guide image appears only while both preference flags are set. Both flags
					// are cleared immediately so it shows once, and it hides itself after 5000 ms.
					if (GuidePreferenceHelper.getInstance(activity).getIsCanShowAlmanacFortune()
							&& GuidePreferenceHelper.getInstance(activity).getIsFirstShowAlmanacFortune()) {
						fortuneGuideImage.setVisibility(View.VISIBLE);
						fortuneGuideImage.setOnClickListener(this);
						GuidePreferenceHelper.getInstance(activity).setIsCanShowAlmanacFortune(false);
						GuidePreferenceHelper.getInstance(activity).setIsFirstShowAlmanacFortune(false);

						messageHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								fortuneGuideImage.setVisibility(View.GONE);
							}
						}, 5000);
					}
				}
				break;
			case MSG_YUNSHI:
				try {
					// Hidden when there is no data or the right thumbnail occupies the slot.
					if (yunShiData == null || rightAdShown == true) {
						fortuneLayout.setVisibility(View.GONE);
						return;
					}
					fortuneLayout.setVisibility(VISIBLE);
					fortuneLayout.setAdEventData(-1, 1, 0);
					String tips = "";
					if (yunShiData.user != null) {
						fortuneContainer.setVisibility(View.VISIBLE);
						fortuneLabel.setVisibility(View.VISIBLE);

						fortuneImage.setVisibility(View.GONE);
						fortuneSwitcher.setVisibility(View.VISIBLE);

						// The static title is restyled only while visible. After the first roll
						// tick hides it, later MSG_YUNSHI messages skip this block and rely on the
						// switcher.
						if (fortuneTitle.getVisibility() == View.VISIBLE) {
							fortuneTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
							fortuneTitle.setTextColor(activity.getResources().getColor(R.color.white));
							fortuneTitle.setPadding(CommonUtils.dip2px(activity, 4), 0,
									CommonUtils.dip2px(activity, 4), CommonUtils.dip2px(activity, 1));

							fortuneTitle.setText("综合" + yunShiData.user.score + activity.getString(R.string.fen));
							CommonUtils.setViewSelector(fortuneTitle, 2,
									activity.getResources().getColor(R.color.color_health_score_2),
									activity.getResources().getColor(R.color.color_health_score_2));
						}
						int love = yunShiData.user.love.score;
						int cause = yunShiData.user.cause.score;
						int money = yunShiData.user.money.score;
						// Order of the rotation: overall score, then love, career and money. Index
						// 0 is shown at once and rolling resumes from index 1.
						fortuneTexts = new String[4];
						fortuneTexts[0] = "综合" + yunShiData.user.score + activity.getString(R.string.fen);
						fortuneTexts[1] = activity.getString(R.string.aiqing) + love + activity.getString(R.string.fen);
						fortuneTexts[2] = activity.getString(R.string.shiye) + cause + activity.getString(R.string.fen);
						fortuneTexts[3] = activity.getString(R.string.caiyun) + money + activity.getString(R.string.fen);
						fortuneSwitcher.setText(fortuneTexts[0]);
						fortuneIndex = 1;
						startYunShiAni();

						// on a tie the later category wins
						if (love >= cause && love >= money) {
							tips = activity.getString(R.string.aiqing);
						}
						if (cause >= love && cause >= money) {
							tips = activity.getString(R.string.shiye);
						}
						if (money >= love && money >= cause) {
							tips = activity.getString(R.string.caiyun);
						}
						fortuneContent.setText(activity.getString(R.string.jin) + tips + activity.getString(R.string.juhao));
						if (GuidePreferenceHelper.getInstance(activity).getIsCanShowAlmanacFortune()
								&& GuidePreferenceHelper.getInstance(activity).getIsFirstShowAlmanacFortune()) {
							fortuneGuideImage.setVisibility(View.VISIBLE);
							fortuneGuideImage.setOnClickListener(this);
							GuidePreferenceHelper.getInstance(activity).setIsCanShowAlmanacFortune(false);
							GuidePreferenceHelper.getInstance(activity).setIsFirstShowAlmanacFortune(false);

							messageHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									fortuneGuideImage.setVisibility(View.GONE);
								}
							}, 5000);
						}
					} else {
						// Data with no user section hides the fortune panel.
						fortuneLayout.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
					fortuneLayout.setVisibility(View.GONE);
				}
				break;
			case MSG_FORTUNE_ROLL:
				// Each tick hides the static title and shows fortuneTexts[fortuneIndex % 4], then
				// reschedules itself in 2100 ms. The sequence runs 1, 2, 3, 0, 1 and so on until
				// stopYunShiAni removes the pending message.
				if (fortuneTexts != null && fortuneTexts.length > 0) {
					fortuneTitle.setVisibility(View.GONE);
					fortuneSwitcher.setText(fortuneTexts[fortuneIndex++ % fortuneTexts.length]);
					messageHandler.sendEmptyMessageDelayed(MSG_FORTUNE_ROLL, 2100);
				}
				break;
		}
	}

	// 第一次进来取当前时间的初始化日期
	private int initYear;
	/**
	 * initYear, initMonth and initDay are compared in refreshCalendarFloorData to set isToday.
	 */
	private int initMonth;
	private int initDay;
	private CnNongLiManager initNongliManager;

	/**
	 * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
	 * thread that has one, such as the main thread. The loaded day is delivered through
	 * onDayDataLoaded.
	 */
	public void initData() {
		Calendar calendar = Calendar.getInstance();
		initYear = calendar.get(Calendar.YEAR);
		initMonth = calendar.get(Calendar.MONTH) + 1;
		initDay = calendar.get(Calendar.DAY_OF_MONTH);
		initNongliManager = new CnNongLiManager();
		ApplicationManager.getInstance().getDataByDate(initYear, initMonth, initDay, false,
				(data, isCache) -> {
					onDayDataLoaded(data, isCache);
				}, new Handler());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View view) {
		if (view.getTag() != null) {
			int festivalId = (Integer) view.getTag();
			Intent intent = new Intent(activity, FestivalDetailWebActivity.class);
			intent.putExtra("year", viewYear);
			intent.putExtra("month", viewMonth);
			intent.putExtra("date", viewDate);
			intent.putExtra("dataId", festivalId);
			activity.startActivity(intent);
		} else if (view.getId() == R.id.almanac_ad_layout) {
			almanacAdLayout.tongjiCardClick();
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("year", viewYear);
			i.putExtra("month", viewMonth);
			i.putExtra("date", viewDate);
			i.putExtra("isFromHome", true);
			i.putExtra("md", 1);
			i.putExtra("c_id", cardId);
			i.putExtra("pos", "");
			CommonUtils.jumpToAlmanacTab(activity, i);

		} else if (view.getId() == R.id.layout) {
			// "gdt" items are clicked through AdManager only when an ad object has arrived.
			// Download items off WIFI ask for confirmation first; all other cases report the click
			// and open the item.
			if (belowItem.action_type.equals("gdt")) {

				if (adManager != null && belowItem.theAdObject != null) {
					adManager.clickOnAd(belowItem.theAdObject, belowAdLayout);
				}
			} else {
				if (belowItem.is_download == 1) {
					if (CommonUtils.getNetworkKind(activity).equals("WIFI")) {
						//广告点击说明 类型 read
						FeedTracker.feedInfo_start(activity, "read", "postClick");
						belowAdLayout.onClick(belowItem);
					} else {
						showFortuneDialog();
					}
				} else {
					//广告点击说明 类型 read
					FeedTracker.feedInfo_start(activity, "read", "postClick");
					belowAdLayout.onClick(belowItem);
				}
			}
		} else if (view.getId() == R.id.btn_delete) {

			//广告点击说明 类型 tag
			FeedTracker.feedInfo_start(activity, "tag", "damnClick");
			// Closing is recorded with the current time under "HuangliAd", the key applyAdData
			// checks against its 12-hour window, and the row is hidden right away.
			if (belowItem != null) {
				TongjiHelper.eventTongji("close", belowItem.item_id, 1, 0, "-3.1", "");
				RemindCacheManager.open(activity).insertCacheToCloseAd(belowItem.item_id + "", "HuangliAd",
						System.currentTimeMillis());
				belowAdLayout.setVisibility(GONE);
				adDivider.setVisibility(GONE);
			}
		} else if (view.getId() == R.id.fateRightAdLayout) {
			rightAdLayout.onClick(rightItem);
		} else if (view.getId() == R.id.fortune_container || view.getId() == R.id.iv_guide) {
			fortuneLayout.tongjiClick();
			Intent i = new Intent();
			i.putExtra("tabId", 1);
			i.putExtra("year", viewYear);
			i.putExtra("month", viewMonth);
			i.putExtra("date", viewDate);
			CommonUtils.jumpToAlmanacTab(activity, i);

			fortuneGuideImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		if (adManager != null) {
			adManager.removeCallBack(this);
		}
		// 停止动画
		stopYunShiAni();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onGetOneAd(String remarkmsg, String sdk_type, AdsBean adItem) {
		if (belowItem != null) {
			belowItem.theAdObject = adItem;
			belowItem.gdt_sdk = remarkmsg;
			belowItem.sdk_type = sdk_type;
			showBelowAd();
		}
	}

	public void refreshCalendarFloorData(CnDayBean data) {
		// Locks on HomeCardPage.class, so it runs one at a time with any other code holding that
		// lock. Only festivals with a title and sub_catid 998 or 999 become tags; with none,
		// "jieRi" is an empty array or absent, and the zodiac line shows instead. No "almanac_id"
		// or "ad" key is written, so setData uses card id -1 and applyAdData hides both ad slots;
		// fortune loading still runs when isToday is true. A null bean throws inside the try and
		// nothing is updated.
		synchronized (HomeCardPage.class) {
			try {
				boolean isToday = data.normalYear == initYear && data.normalMonth == initMonth && data.normalDate == initDay;
				JSONObject all = new JSONObject();

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("year", data.normalYear);
				jsonObject.put("month", data.normalMonth);
				jsonObject.put("date", data.normalDate);
				jsonObject.put("jiuOrFu", buildJiuFuText(data));
				jsonObject.put("jieQi", data.jieQi);

				if (data.festivalList != null && data.festivalList.size() > 0) {
					JSONArray jieris = new JSONArray();
					for (int i = 0; i < data.festivalList.size(); i++) {
						JSONObject festival = data.festivalList.get(i);
						String festName = festival.optString("title", "");

						int id = festival.optInt("sub_catid", 0);
						if ((id == 998 || id == 999) && !TextUtils.isEmpty(festName)) {
							jieris.put(festival);
						}
					}
					jsonObject.put("jieRi", jieris);
				}
				all.put("almanac", jsonObject);
				all.put("isToday", isToday);
				setData(all);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null argument leaves the card unchanged. isToday defaults to true when absent. The almanac
	 * is filled before the ads, and any exception hides the whole card.
	 */
	public void setData(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			rootView.setVisibility(View.VISIBLE);
			boolean isToday = jsonObject.optBoolean("isToday", true);
			cardId = jsonObject.optInt("almanac_id", -1);
			setAlmanacViewData(jsonObject.optJSONObject("almanac"));
			applyAdData(jsonObject.optJSONObject("ad"), isToday);
		} catch (Exception e) {
			e.printStackTrace();
			rootView.setVisibility(View.GONE);
		}
	}

	public void startYunShiAni() {
		// The guard keeps a second MSG_YUNSHI from starting a parallel loop that would double the
		// roll speed. The first tick comes after 1500 ms.
		if (!messageHandler.hasMessages(MSG_FORTUNE_ROLL)) {
			messageHandler.sendEmptyMessageDelayed(MSG_FORTUNE_ROLL, 1500);
		}
	}

	public void stopYunShiAni() {
		// Removing the pending message ends the loop, because each tick schedules the next one.
		if (messageHandler != null && messageHandler.hasMessages(MSG_FORTUNE_ROLL)) {
			messageHandler.removeMessages(MSG_FORTUNE_ROLL);
		}
	}

	/**
	 * Returns this wrapper, not the inner rootView, so the caller receives the margins set in the
	 * constructor.
	 */
	public View getRoot() {
		return this;
	}
}
