/*
 * Builds and drives a horoscope header panel: it inflates one layout, settles on a zodiac
 * position, and fills the views with fortune data for one of five tabs (today, tomorrow, week,
 * month, year). Selecting a tab sets the shared currentTab and periodType fields, moves the
 * underline indicator, and starts a worker thread that reads a per-tab cache or parses fresh data
 * into currentBean. That thread posts messages to uiHandler, which shows a loading dialog and
 * later calls setDataToView on the main thread. A second thread fetches ad icons, and a message
 * then makes showAdList lay them out two per row; the sign picker, the source link and share all
 * read astroPosition and currentBean.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.AstroBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.parser.AstroParser;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.psea.sdk.PeacockManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AstroHeaderView implements View.OnClickListener {
    Activity activity;
    private View rootView;
    private IconPickerDialog astroDialog;
    TextView overallScoreText, healthText, luckyColorText, luckyNumberText, matchText, fortuneText,
            loveFortuneText, careerFortuneText, wealthFortuneText, sourceText, todayTab, tomorrowTab, weekTab, monthTab,
            yearTab;
    private LinearLayout fortuneLayout, loveLayout, careerLayout, wealthLayout, sourceLayout;
    private LinearLayout dailySection, monthSection, yearSection;
    private RatingBar overallRating, loveRating, workRating, moneyRating;
    private ViewFlipper topFlipper, bottomFlipper;
    ImageView loveIcon, careerIcon, wealthIcon, signIcon, indicatorImage;
    private ShareDialog shareHelper;
    private LinearLayout adContainer;
    AdDex24ListBean adList;
    PeacockManager peacockManager;
    RelativeLayout.LayoutParams indicatorParams;
    /**
     * tabWidth is the measured width of the first tab and stays zero until its first layout pass;
     * indicatorOffset is 20dp in pixels, set in Init, and is taken off the indicator's width and
     * split evenly across its two sides.
     */
    int tabWidth, indicatorOffset;

    /**
     * Eight-digit yyyyMMdd strings fixed once in the constructor; one is handed to the parser and
     * also compared against the cached bean's date to decide whether the cache is current.
     */
    private String todayDate = "", tomorrowDate = "";
    private int currentMonth, currentDay;
    /**
     * Index into the twelve-entry image arrays and the name arrays; it stays -1 only until the
     * constructor resolves it.
     */
    int astroPosition = -1;
    // 把星座数据设置成图标
    private int[] signImageIds = {
            R.drawable.astro_sign_baiyang, R.drawable.astro_sign_jinniu,
            R.drawable.astro_sign_shuangzi, R.drawable.astro_sign_juxie,
            R.drawable.astro_sign_shizi, R.drawable.astro_sign_chunv,
            R.drawable.astro_sign_tiancheng, R.drawable.astro_sign_tianxie,
            R.drawable.astro_sign_sheshou, R.drawable.astro_sign_mojie,
            R.drawable.astro_sign_shuiping, R.drawable.astro_sign_shuangyu
    };
    /**
     * Same sign order as signImageIds, so a single astroPosition picks the matching drawable from
     * all four arrays.
     */
    private int[] loveImageIds = {
            R.drawable.astro_love_baiyang, R.drawable.astro_love_jinniu,
            R.drawable.astro_love_shuangzi, R.drawable.astro_love_juxie,
            R.drawable.astro_love_shizi, R.drawable.astro_love_chunv,
            R.drawable.astro_love_tiancheng, R.drawable.astro_love_tianxie,
            R.drawable.astro_love_sheshou, R.drawable.astro_love_mojie,
            R.drawable.astro_love_shuiping, R.drawable.astro_love_shuangyu
    };
    private int[] careerImageIds = {
            R.drawable.astro_career_baiyang, R.drawable.astro_career_jinniu,
            R.drawable.astro_career_shuangzi, R.drawable.astro_career_juxie,
            R.drawable.astro_career_shizi, R.drawable.astro_career_chunv,
            R.drawable.astro_career_tiancheng, R.drawable.astro_career_tianxie,
            R.drawable.astro_career_sheshou, R.drawable.astro_career_mojie,
            R.drawable.astro_career_shuiping, R.drawable.astro_career_shuangyu
    };
    private int[] wealthImageIds = {
            R.drawable.astro_wealth_baiyang, R.drawable.astro_wealth_jinniu,
            R.drawable.astro_wealth_shuangzi, R.drawable.astro_wealth_juxie,
            R.drawable.astro_wealth_shizi, R.drawable.astro_wealth_chunv,
            R.drawable.astro_wealth_tiancheng, R.drawable.astro_wealth_tianxie,
            R.drawable.astro_wealth_sheshou, R.drawable.astro_wealth_mojie,
            R.drawable.astro_wealth_shuiping, R.drawable.astro_wealth_shuangyu
    };

    private TextView monthFortuneText, monthLuckyColorText, luckyDirectionText, monthGoodText, monthBadText;
    private final String logTag = "AstroHeaderView";
    /**
     * Stays -1 until the first selectTab; showAdList also reads it to tag ad events, and the
     * picker listener uses it to reload the tab that is showing.
     */
    int currentTab = -1;
    /**
     * Read once at construction; decides whether the back action only finishes this activity or
     * first opens the main calendar activity.
     */
    private boolean ecalendarRunning = false;
    /**
     * Holds day, week, month or year; selectTab writes it and setDataToView reads it on the main
     * thread to choose which section to show.
     */
    private String periodType = "";
    Dialog loadingDialog;
    private String[] astroNames, astroEnglishNames;
    private String[] astroDisplayNames;
    /**
     * Written by the loader thread and read on the main thread after message 4, as well as by
     * share and the source click.
     */
    AstroBean currentBean;

    /**
     * A non-negative selectPosition wins over the stored setting but is not saved; otherwise the
     * stored value is used, and if it is empty or not a number the sign is worked out from today's
     * month and day.
     */
    public AstroHeaderView(Activity context, int selectPosition) {
        this.activity = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.astro_header_view, null);

        // The same Calendar instance supplies today's date string and, in the fallback path, the
        // month and day used to derive the sign.
        Calendar calendar = Calendar.getInstance();
        ecalendarRunning = ApplicationManager.getInstance().getEcalendarIsRun();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        todayDate = format.format(calendar.getTime());
        // A copy of the calendar holds the day after today; the calendar itself stays on today.
        // Both strings are eight digits: year, month, day.
        Calendar nextDay = (Calendar) calendar.clone();
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowDate = format.format(nextDay.getTime());

        astroNames = activity.getResources().getStringArray(R.array.astro_names);
        astroEnglishNames = activity.getResources().getStringArray(R.array.astro_english_names);
        AppSettings appSettings = AppSettings.getInstance(activity);
        // Only this branch and setPositionFromDate fill currentMonth and currentDay; a stored
        // position that parses cleanly leaves both at zero.
        if (selectPosition >= 0) {
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            astroPosition = selectPosition;
        } else {
            String position = appSettings.getAstroPosition();
            if (!TextUtils.isEmpty(position)) {
                try {
                    astroPosition = Integer.parseInt(position);
                } catch (Exception e) {
                    setPositionFromDate(calendar);
                }
            } else {
                setPositionFromDate(calendar);
            }
        }
        // Every name array must be loaded before selectTab, because selectTab indexes
        // astroEnglishNames and share indexes the display names.
        astroDisplayNames = context.getResources().getStringArray(R.array.astro_display_names);

        // Order matters: Init finds the views that selectTab colours and measures, and
        // selectTab(0) starts the first data load before the ad thread starts.
        Init();
        selectTab(0);
        loadAdData();
    }

    /**
     * Maps today's month and day to a sign index through CommonUtils; for example, month 3 and day
     * 25 go into that helper as 3 and 25, since Calendar months start at zero.
     */
    private void setPositionFromDate(Calendar calendar) {
        currentMonth = (calendar.get(Calendar.MONTH) + 1);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        astroPosition = CommonUtils.getAstroPosition(currentMonth, currentDay);
    }

    /**
     * Runs on the main thread once the ad message arrives; it rebuilds the container from scratch,
     * so calling it again never adds duplicate rows.
     */
    void showAdList() {
        try {
            if (adList != null && adList.adDex24Beans.size() > 0) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                // Two ads fit in each row, so the count rounds up: five ads give 5 / 2 + 1 = 3
                // rows, and four ads give 2.
                int lineCount = 0;
                if (adList.adDex24Beans.size() % 2 > 0) {
                    lineCount = adList.adDex24Beans.size() / 2 + 1;
                } else {
                    lineCount = adList.adDex24Beans.size() / 2;
                }
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lineParams.setMargins(0, 0, 0, CommonUtils.dip2px(activity, 8));
                // One params object is shared by every cell; zero width with weight 1 makes both
                // cells in a row split its width equally.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                p.setMargins(CommonUtils.dip2px(activity, 4), 0, CommonUtils.dip2px(activity, 4), 0);
                for (int i = 0; i < lineCount; i++) {
                    LinearLayout lineLayout = new LinearLayout(activity);
                    lineLayout.setLayoutParams(lineParams);
                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);

                    for (int j = 0; j < 2; j++) {
                        int currentPos = j + i * 2;
                        p.weight = 1;
                        if (currentPos < adList.adDex24Beans.size()) {
                            final AdDex24Bean adBean = adList.adDex24Beans.get(currentPos);

                            final ETADLayout adLayout = new ETADLayout(activity);
                            adLayout.setLayoutParams(p);
                            adLayout.setAdEventData(adBean.id, 5, 0);
                            // The position tag combines the tab and the ad slot; on the first tab
                            // the fourth ad gets "-1.2.1.2.4".
                            adLayout.setAdEventDataOptional("", "-1.2." + (currentTab + 1)
                                    + ".2." + (currentPos + 1), "");

                            ETNetworkImageView adIcon = new ETNetworkImageView(activity);
                            RelativeLayout.LayoutParams adIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 65));
                            adIcon.setLayoutParams(adIconParams);
                            adIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // Each icon fills its cell's width at a fixed 65dp height, and
                            // center-crop trims whatever does not fit that box.
                            adIcon.setImageUrl(adBean.iconUrl, -1);
                            adLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adLayout.onClickInner(adBean);
                                }
                            });
                            adLayout.addView(adIcon);
                            lineLayout.addView(adLayout);
                        } else {
                            View divView = new View(activity);
                            divView.setLayoutParams(p);
                            divView.setVisibility(View.INVISIBLE);
                            lineLayout.addView(divView);
                        }
                    }
                    adContainer.addView(lineLayout);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fetching and parsing happen off the main thread; the result is stored in adList and drawing
     * is handed to uiHandler through message 1000.
     */
    private void loadAdData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = peacockManager.getCommonADJSONData(activity, 52, "horoscope_icon");
                    adList = AdDex24ListBean.parseData(data, AppPreferences.getInstance(activity));

                    // Reached only when the fetch and the parse both succeed; if either throws,
                    // the ad container keeps whatever state the layout gave it.
                    uiHandler.sendEmptyMessage(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Colours the chosen tab, moves the indicator and loads that period's data; index -1 is
     * ignored, which guards the picker listener if no tab has been chosen yet.
     */
    void selectTab(final int index) {
        if (index == -1) {
            return;
        }
        currentTab = index;
        String date = "";
        switch (index) {
            // Today and tomorrow both load a day period with different dates, while week, month
            // and year all pass today's date with their own period type.
            case 0:
                date = todayDate;
                periodType = "day";

                todayTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_selected));
                tomorrowTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                weekTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                monthTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                yearTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                break;
            case 1:
                date = tomorrowDate;
                periodType = "day";
                todayTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                tomorrowTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_selected));
                weekTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                monthTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                yearTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                break;
            case 2:
                date = todayDate;
                periodType = "week";
                todayTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                tomorrowTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                weekTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_selected));
                monthTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                yearTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                break;
            case 3:
                date = todayDate;
                periodType = "month";
                todayTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                tomorrowTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                weekTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                monthTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_selected));
                yearTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                break;
            case 4:
                date = todayDate;
                periodType = "year";
                todayTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                tomorrowTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                weekTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                monthTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_normal));
                yearTab.setTextColor(activity.getResources().getColor(R.color.astro_tab_selected));
                break;
            default:
                break;
        }
        // Centres the indicator under the tab: with tabWidth 200px and offset 40px, tab 2 gets a
        // left margin of 2 * 200 + 20 = 420 and a width of 160. Before layout tabWidth is 0, so
        // only tab 0 lands correctly at that point.
        indicatorParams.leftMargin = index * tabWidth + indicatorOffset / 2;
        indicatorImage.setLayoutParams(indicatorParams);
        // The application context is handed to the worker thread, so the loader does not hold the
        // activity as its context.
        loadAstroData(activity.getApplicationContext(), date, astroEnglishNames[astroPosition], index, periodType);
    }

    // 初始化
    public void Init() {
        // Must run before any selectTab or showAdList call, because both use the views and the ad
        // manager set up here.
        indicatorOffset = CommonUtils.dip2px(activity, 20);
        peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        View bottomBg = rootView.findViewById(R.id.view_bottom_bg);
        View bottomBg2 = rootView.findViewById(R.id.view_bottom_bg2);
        // setLayerType exists only from API 11, so the version check keeps older devices from
        // calling it; these two backgrounds then draw in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            bottomBg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bottomBg2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        topFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper_top);
        bottomFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper_bottom);

        loveIcon = (ImageView) rootView.findViewById(R.id.iv_flipper_love);
        careerIcon = (ImageView) rootView.findViewById(R.id.iv_flipper_career);
        wealthIcon = (ImageView) rootView.findViewById(R.id.iv_flipper_wealth);
        signIcon = (ImageView) rootView.findViewById(R.id.iv_astro_sign);

        overallRating = (RatingBar) rootView.findViewById(R.id.ratingbar_overall);
        loveRating = (RatingBar) rootView.findViewById(R.id.ratingbar_love);
        workRating = (RatingBar) rootView.findViewById(R.id.ratingbar_work);
        moneyRating = (RatingBar) rootView.findViewById(R.id.ratingbar_money);
        indicatorImage = (ImageView) rootView.findViewById(R.id.iv_tab_indicator);
        // The indicator's own params object is kept and changed in place, and set again after each
        // change so the new width and margin are applied.
        indicatorParams = (RelativeLayout.LayoutParams) indicatorImage.getLayoutParams();
        todayTab = (TextView) rootView.findViewById(R.id.tv_tab_today);
        adContainer = (LinearLayout) rootView.findViewById(R.id.cell_ad_container);

        tomorrowTab = (TextView) rootView.findViewById(R.id.tv_tab_tomorrow);
        weekTab = (TextView) rootView.findViewById(R.id.tv_tab_week);
        monthTab = (TextView) rootView.findViewById(R.id.tv_tab_month);
        yearTab = (TextView) rootView.findViewById(R.id.tv_tab_year);

        // The first tab's width is unknown until layout, so this listener waits for a non-zero
        // width, sizes the indicator from it and then removes itself so it runs only once.
        todayTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (todayTab.getWidth() != 0) {
                    tabWidth = todayTab.getWidth();
                    indicatorParams.width = tabWidth - indicatorOffset;
                    indicatorImage.setLayoutParams(indicatorParams);
                    todayTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        overallScoreText = (TextView) rootView.findViewById(R.id.tv_star_overall);
        healthText = (TextView) rootView.findViewById(R.id.tv_horo_health);
        luckyColorText = (TextView) rootView.findViewById(R.id.tv_horo_lucky_color);
        luckyNumberText = (TextView) rootView.findViewById(R.id.tv_horo_lucky_number);
        matchText = (TextView) rootView.findViewById(R.id.tv_horo_match_star);
        fortuneText = (TextView) rootView.findViewById(R.id.tv_horo_fortune_desc);
        loveFortuneText = (TextView) rootView.findViewById(R.id.tv_horo_love);
        careerFortuneText = (TextView) rootView.findViewById(R.id.tv_horo_career);
        wealthFortuneText = (TextView) rootView.findViewById(R.id.tv_horo_wealth);
        sourceText = (TextView) rootView.findViewById(R.id.tv_horo_source);

        fortuneLayout = (LinearLayout) rootView.findViewById(R.id.ll_horo_fortune);
        loveLayout = (LinearLayout) rootView.findViewById(R.id.ll_horo_love);
        careerLayout = (LinearLayout) rootView.findViewById(R.id.ll_horo_career);
        wealthLayout = (LinearLayout) rootView.findViewById(R.id.ll_horo_wealth);
        sourceLayout = (LinearLayout) rootView.findViewById(R.id.ll_horo_source);

        // All text blocks start hidden; setDataToView shows each one only when its field in the
        // bean is not empty.
        fortuneLayout.setVisibility(View.GONE);
        loveLayout.setVisibility(View.GONE);
        careerLayout.setVisibility(View.GONE);
        wealthLayout.setVisibility(View.GONE);
        sourceLayout.setVisibility(View.GONE);


        // The tabs, the sign icon and the source row all send their clicks to onClick, which tells
        // them apart by view id.
        sourceLayout.setOnClickListener(this);
        todayTab.setOnClickListener(this);
        tomorrowTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        yearTab.setOnClickListener(this);
        signIcon.setOnClickListener(this);

        dailySection = (LinearLayout) rootView.findViewById(R.id.ll_daily_section);
        monthSection = (LinearLayout) rootView.findViewById(R.id.ll_month_section);
        yearSection = (LinearLayout) rootView.findViewById(R.id.ll_year_section);
        luckyDirectionText = (TextView) rootView.findViewById(R.id.tv_horo_lucky_direction);
        monthGoodText = (TextView) rootView.findViewById(R.id.tv_horo_month_good);
        monthBadText = (TextView) rootView.findViewById(R.id.tv_horo_month_bad);
        monthFortuneText = (TextView) rootView.findViewById(R.id.tv_horo_month_desc);
        monthLuckyColorText = (TextView) rootView.findViewById(R.id.tv_horo_month_lucky_color);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each tab click reloads data through selectTab and then logs two events with the tab's
        // own id and position tag.
        switch (v.getId()) {
            case R.id.tv_tab_today:
                selectTab(0);
                TongjiHelper.eventTongji("tab_change", -1001L, 5, 0,
                        "-1.2.1", "");
                TongjiHelper.eventTongji("page_view", -1001L, 5, 0,
                        "-1.2.1", "");
                break;
            case R.id.tv_tab_month:
                selectTab(3);
                TongjiHelper.eventTongji("tab_change", -1004L, 5, 0,
                        "-1.2.4", "");
                TongjiHelper.eventTongji("page_view", -1004L, 5, 0,
                        "-1.2.4", "");
                break;
            case R.id.tv_tab_tomorrow:
                selectTab(1);
                TongjiHelper.eventTongji("tab_change", -1002L, 5, 0,
                        "-1.2.2", "");
                TongjiHelper.eventTongji("page_view", -1002L, 5, 0,
                        "-1.2.2", "");
                break;
            case R.id.tv_tab_week:
                selectTab(2);
                TongjiHelper.eventTongji("tab_change", -1003L, 5, 0,
                        "-1.2.3", "");
                TongjiHelper.eventTongji("page_view", -1003L, 5, 0,
                        "-1.2.3", "");
                break;
            case R.id.tv_tab_year:
                selectTab(4);
                TongjiHelper.eventTongji("tab_change", -1005L, 5, 0,
                        "-1.2.5", "");
                TongjiHelper.eventTongji("page_view", -1005L, 5, 0,
                        "-1.2.5", "");
                break;
            case R.id.iv_astro_sign:
                // A second tap while the picker is open does nothing; otherwise a new dialog opens
                // with the current sign marked and reports the choice to positionListener.
                if (astroDialog != null && astroDialog.isShowing()) {
                    return;
                }
                astroDialog = new IconPickerDialog(activity, positionListener);
                astroDialog.setSelectPosition(astroPosition);
                astroDialog.show();
                TongjiHelper.eventTongji("change", -1L, 5, 0, "", "");
                break;
            case R.id.ll_horo_source:
                // Opens the source page in the in-app web view only when there is data and
                // CommonUtils does not treat the address as a special link.
                if (currentBean != null && !CommonUtils.checkIfSpecialUrl(activity, currentBean.websiteUrl)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("webTitle", currentBean.websiteTitle);
                    intent.putExtra("webUrl", currentBean.websiteUrl);
                    activity.startActivity(intent);
                }
                break;
            case R.id.iv_title_back:
                // When the calendar app was not already running, its main activity is started
                // before this one finishes, so the user is not left without a screen behind it.
                if (ecalendarRunning) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, ECalendar.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }

    // 1: 显示加载框, 4: 星座数据加载完成, 1000: 广告数据加载完成
    Handler uiHandler = new Handler() {
        // Created on the thread that builds this object, so the messages from both worker threads
        // are handled on that thread's looper.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Data is ready: the loading dialog closes and the bean is drawn; a null bean
                // leaves the views as they were.
                case 4:
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    setDataToView(currentBean);
                    break;
                // Any previous loading dialog is cancelled before a new one opens, so quick tab
                // switches do not stack dialogs.
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    loadingDialog = CommonUtils.createLoadingDialog(activity, activity.getResources().getString(R.string.loading_please_wait), true);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    break;
                case 1000:
                    showAdList();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The cache key is per tab, such as AstroHeaderView_3 for the month tab, so each tab keeps
     * only its latest result and a sign change replaces it.
     */
    private void loadAstroData(final Context context, final String currentDate, final String currentPosition, final int tabIndex, final String periodType) {
        Thread td = new Thread() {
            @Override
            public void run() {
                // The loading dialog is requested first, and message 4 is always sent at the end,
                // even after an exception, so the dialog always gets closed.
                uiHandler.sendEmptyMessage(1);
                AstroParser parser = new AstroParser();
                try {
                    RemindCacheManager remindCacheManager = RemindCacheManager.open(context);
                    Cursor cursor = remindCacheManager.getCache("AstroHeaderView_" + tabIndex);
                    // The third column of the cache row holds the serialized bean; an empty or
                    // missing row clears currentBean so a fresh parse follows.
                    if (cursor != null && cursor.moveToFirst()) {
                        currentBean = new AstroBean();
                        currentBean.stringToBean(cursor.getString(2));
                    } else {
                        currentBean = null;
                    }
                    // The cursor is closed before any parsing so it is not held open during the
                    // slow fetch.
                    if (cursor != null) {
                        cursor.close();
                    }
                    // The cached bean is used only if its status is 1, its date matches the
                    // requested date and its type matches the sign's English name ignoring case.
                    // The week, month and year tabs also pass today's date, so their cache renews
                    // each day.
                    if (currentBean == null || currentBean.statue != 1 || !currentBean.date.equals(currentDate)
                            || !currentBean.type.toLowerCase().equals(currentPosition.toLowerCase())) {
                        currentBean = null;
                        // The parsed bean is written back under the tab key with the current time
                        // in milliseconds.
                        currentBean = parser.Parser(context, currentDate, currentPosition, periodType);
                        remindCacheManager.insertToCache("AstroHeaderView_" + tabIndex, currentBean.beanToString(),
                                new Date().getTime());
                        // Only the today tab also stores the bean under its own key from
                        // getCacheKey.
                        if (tabIndex == 0) {
                            remindCacheManager.insertToCache(currentBean.getCacheKey(), currentBean.beanToString(), new Date().getTime());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uiHandler.sendEmptyMessage(4);
            }
        };
        td.start();
    }

    /**
     * Fills every view from the bean: the four sign images, the ratings, the texts, and the
     * section that periodType selects. An exception partway through is only printed, so the views
     * filled before it keep their new values.
     */
    public void setDataToView(AstroBean bean) {
        if (bean == null) {
            return;
        }
        try {
            // astroPosition must stay within the twelve array entries; an index outside them
            // throws here and is caught below, leaving the images and texts unchanged.
            signIcon.setImageResource(signImageIds[astroPosition]);
            loveIcon.setImageResource(loveImageIds[astroPosition]);
            careerIcon.setImageResource(careerImageIds[astroPosition]);
            wealthIcon.setImageResource(wealthImageIds[astroPosition]);
            bottomFlipper.startFlipping();
            topFlipper.startFlipping();
            // Each rating's progress is twice the bean's score, so a score of 4 sets progress 8,
            // while the overall text shows the raw 4.
            overallRating.setProgress(2 * bean.zonghe);
            loveRating.setProgress(2 * bean.aiqing);
            workRating.setProgress(2 * bean.gongzuo);
            moneyRating.setProgress(2 * bean.licai);
            overallScoreText.setText("" + bean.zonghe);
            healthText.setText(bean.jiangkang.trim());
            matchText.setText(bean.supei.trim());
            luckyColorText.setText(bean.xinyunyanse.trim());
            luckyNumberText.setText(bean.xingyunshuzi.trim());
            fortuneText.setText(bean.yunshi.trim());
            loveFortuneText.setText(bean.aiqingyun.trim());
            careerFortuneText.setText(bean.shiyeyun.trim());
            wealthFortuneText.setText(bean.caiyun.trim());
            sourceText.setText(activity.getString(R.string.astro_source_prefix)
                    + bean.websiteTitle.trim());
            // A block is hidden when its field is an exact empty string; a field holding only
            // spaces still shows the block, with blank text after trim.
            fortuneLayout.setVisibility(bean.yunshi.equals("") ? View.GONE : View.VISIBLE);
            loveLayout.setVisibility(bean.aiqingyun.equals("") ? View.GONE : View.VISIBLE);
            careerLayout.setVisibility(bean.shiyeyun.equals("") ? View.GONE : View.VISIBLE);
            wealthLayout.setVisibility(bean.caiyun.equals("") ? View.GONE : View.VISIBLE);
            sourceLayout.setVisibility(bean.websiteUrl.equals("") ? View.GONE : View.VISIBLE);

            // Day and week share the daily section; if periodType matches none of the four values,
            // all three sections keep their current visibility.
            if (TextUtils.equals(periodType, "day") || TextUtils.equals(periodType, "week")) {
                dailySection.setVisibility(View.VISIBLE);
                monthSection.setVisibility(View.GONE);
                yearSection.setVisibility(View.GONE);
            } else if (TextUtils.equals(periodType, "month")) {
                dailySection.setVisibility(View.GONE);
                monthSection.setVisibility(View.VISIBLE);
                yearSection.setVisibility(View.GONE);
            } else if (TextUtils.equals(periodType, "year")) {
                dailySection.setVisibility(View.GONE);
                monthSection.setVisibility(View.GONE);
                yearSection.setVisibility(View.VISIBLE);
            }
            // The month and year fields are filled on every tab, even when their sections are
            // hidden, so switching sections never shows stale text from another sign.
            luckyDirectionText.setText(bean.kaiyunfangwei.trim());
            monthGoodText.setText(bean.benyueyoushi.trim());
            monthBadText.setText(bean.benyuelieshi.trim());
            monthFortuneText.setText(bean.xingyunyuefen.trim());
            monthLuckyColorText.setText(bean.xinyunyanse.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares only when the bean has both a type and fortune text; otherwise a toast says the
     * content is empty. The share dialog is created once and reused.
     */
    public void share() {
        if (currentBean == null || TextUtils.isEmpty(currentBean.type) || TextUtils.isEmpty(currentBean.yunshi)) {
            CommonUtils.Toast(activity, R.string.content_empty_tip);
        } else {
            if (null == shareHelper) {
                shareHelper = new ShareDialog(activity);
            }
            String shareTitle = "";
            // The title is the format string with the sign's display name put in, or empty if no
            // sign has been resolved.
            if (astroPosition != -1) {
                shareTitle = String.format(activity.getString(R.string.astro_share_title), astroDisplayNames[astroPosition]);
            }
            if (currentBean != null) {
                shareHelper.setShareContentWithCode(shareTitle,
                        buildShareText(currentBean), R.drawable.astro_share_icon, buildShareUrl(currentBean));
            } else {
                shareHelper.setShareContentWithCode(shareTitle,
                        "", R.drawable.astro_share_icon, "");
            }
            shareHelper.setCustomText(shareTitle);
            shareHelper.setIsWXMiniProgram();

            // The mini-program path falls back to aries whenever astroPosition is outside the
            // English names array.
            String astroEn = "aries";
            if (astroPosition >= 0 && astroPosition < astroEnglishNames.length) {
                astroEn = astroEnglishNames[astroPosition];
            }
            shareHelper.setWXMiniProgramPath("pages/horoscope/horoscope?astro=" + astroEn);
            shareHelper.setWXMiniProgramImgId(R.drawable.astro_wx_mini_share);

            shareHelper.show();
        }
    }

    /**
     * Joins the sign's name and the fortune text with a colon, for example a name followed by ":"
     * and then the text.
     */
    private String buildShareText(AstroBean bean) {
        return astroNames[astroPosition] + ":" + bean.yunshi;
    }

    /**
     * The share link is built from the bean's type, which is the English sign name the data was
     * loaded for.
     */
    private String buildShareUrl(AstroBean bean) {
        return "http://share.example/xingzuo/" + bean.type + ".html";
    }

    /**
     * Reacts only to a different sign: it saves the new position as a string, updates
     * astroPosition and reloads the same tab, which also refreshes that tab's cache entry.
     */
    private IconPickerDialog.PickListener positionListener = new IconPickerDialog.PickListener() {
        @Override
        public void click(int position) {
            if (astroPosition != position) {
                AppSettings appSettings = AppSettings.getInstance(activity);
                appSettings.setAstroPosition("" + position);
                astroPosition = position;
                selectTab(currentTab);
            }
        }
    };
}
