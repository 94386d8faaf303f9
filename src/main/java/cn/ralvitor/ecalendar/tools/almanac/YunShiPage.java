/*
 * Builds and drives the daily fortune page. It inflates a layout and first fills it from saved
 * fortune data, or from fixed placeholders when nothing is saved, then replaces that with a result
 * fetched on a worker thread. The worker tasks post messages to messageHandler instead of touching
 * views. handlerMessage then applies new fortune data, shows or hides the loading view and, after
 * each fresh fortune result, starts a silent follow-up request for matched people. The three tabs
 * share the static selectedTab and the parsed trend ad list. A hidden share panel receives the
 * same data and is screenshotted by share().
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.AlmanacOwnBean;
import cn.ralvitor.ecalendar.bean.DestinedBean;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.customviews.GridViewInScrollView;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import cn.ralvitor.ecalendar.settings.UserInfoSettingsActivity;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.almanac.widget.HuangLiPoffAdView;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.eloader.image.ETImageView;
import cn.psea.sdk.PeacockManager;

import de.greenrobot.event.EventBus;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 运势页：显示用户信息、运势分数与趋势、缘分数据以及相关广告位。
 */
public class YunShiPage implements View.OnClickListener, MessageListener {
    /**
     * Static, so every instance of the page shares one value. selectTab writes it, and the tab-ad
     * branch of tabClickListener reads it to pick trend ad entry selectedTab + 1.
     */
    private static int selectedTab; //当前选中的标签：0 爱情，1 事业，2 财运
    /**
     * Message codes handled in handlerMessage. Worker threads send them through messageHandler, so
     * the loading view and the data refresh run on the handler's thread rather than on an executor
     * thread.
     */
    private final int    MSG_UPDATE_DATA = 0;
    private final int    MSG_SHOW_LOADING = 2;
    private final int    MSG_HIDE_LOADING = 3;
    private LinearLayout userInfoLayout;
    private ETNetworkImageView avatarImage;
    private TextView           userNameText;
    private TextView           dateText;
    private LinearLayout topAdsContainer;
    private TextView     wealthPositionText;
    private YunShiProgressView loveProgress;
    private YunShiProgressView causeProgress;
    private YunShiProgressView moneyProgress;
    private RiseNumberTextView scoreNumberText;
    private TextView           luckyNumberText;
    private ETNetworkImageView luckyColorImage;
    private TextView           luckyColorText;
    private TextView           luckyFoodText;
    private TextView           fortuneText;
    private GridViewInScrollView fortuneToolsGrid;
    private TextView luckyAdviceText;
    private TextView temperatureScoreText;
    private TextView tabAdviceText;
    private TextView tabAdTitleText;
    private ETADLayout productAdLayout;
    private ETNetworkImageView productIcon;
    private TextView           productTitleText;
    private TextView           productDescText;
    private ETADLayout         tabAdLayout;
    private RelativeLayout tabContainer;
    private LinearLayout   gridContainer;
    private LinearLayout      weatherLayout;
    private TextView          temperatureDescText;
    private TextView          weatherDescText;
    private ImageView         temperatureIcon;
    private LinearLayout      proverbLayout;
    private TextView          proverbText;
    private LinearLayout      descriptionLayout;
    private TextView          descriptionText;
    private AlmanacScoreView  scoreView;
    private ImageView   loveTabIndicator;
    private TextView    loveTabText;
    private TextView    causeTabText;
    private TextView    moneyTabText;
    private LinearLayout                loveTabLayout;
    private LinearLayout                causeTabLayout;
    private LinearLayout                moneyTabLayout;
    private ImageView                   causeTabIndicator;
    private ObservableScrollView        scrollView;
    private RelativeLayout  guestContainer;    //游客容器
    private LinearLayout    loginPromptLayout; //登录提示布局
    private TextView        loginButton;
    private DestinedCardView      destinedPanel;
    public HuangLiPoffAdView      huang_li_poff_ad_layout;
    private ETADLayout            destinedAdLayout;
    private LinearLayout    shareMaskLayout;     //分享的蒙版布局
    private ETADLayout      loginAdLayout;       //广告-登录窗
    private ETADLayout      settingsAdLayout;
    private LoadingView     loadingView;         //全局的loading动画
    private AlmanacMainView yunShiPanel;         //用于分享的保存页面，放着所有的数据
    private PeacockManager  peacockManager;
    private ShareDialog     shareDialog;
    private AppPreferences  huangLiSettings;
    private Executor         executor;    //线程池，用于网络请求
    private Activity         activity;
    private BirthProfile userProfile           = new BirthProfile();//当前本地保存的用户资料
    private boolean      isBirthInfoValid      = false;             //当前用户资料是否有效
    /**
     * Birth date parts that loadUserInfo splits out of userProfile.birthDate. When normal is not 1
     * they are passed to nongliToGongli as a lunar date before the request. getBirthDateText also
     * uses them to build the header date.
     */
    private int          birthYear;
    private int          birthMonth;
    private int          birthDay;
    private Fragment                    fragment;                  //Fragment实例（用于回传onActivityResult）
    private View    rootView;
    private View.OnClickListener tabClickListener;
    /**
     * Set by updateScoreAnimation when a new score arrives while the number animation is still
     * running. The onEnd listener clears it and plays one catch-up run to the latest score.
     */
    private boolean              unusedFlag    = false;
    private boolean              isDestinedLoading = false;
    /**
     * Score the number animation last ran to, so the next animation starts from it instead of from
     * zero.
     */
    private int lastScore   = 0;
    /**
     * Score sent with the matched-people request. -1 means no score is known yet; in that case
     * requestDestinedPeople reads it from almanacData.user, or drops the request when there is no
     * data.
     */
    private int lastLuckScore = -1;
    /**
     * Fortune data currently on screen. loadLocalYunShi sets it from storage, and each network
     * result replaces it in handlerMessage. It stays null while neither has produced data.
     */
    private AlmanacOwnBean    almanacData;
    private AlmanacYunShiTrendView yunShiTrendView;
    /**
     * Created on the first successful matched-people response and refilled in place by Json2Bean
     * on later requests. The worker thread writes it and the 4001 handler reads it.
     */
    private DestinedBean destinedBean;
    private ImageView themeIcon1;
    private ImageView themeIcon2;
    private ImageView themeIcon3;
    private ImageView themeIcon4;
    public static final int UPDATE_INFO = 0;
    /**
     * Message code for matched-people success. Every failure path sends the literal 4002 instead
     * of a named constant.
     */
    private static final int DIALOG_DESTINED_GET_NETWORK_SUCCESS = 4001;
    /**
     * Runs the delayed tasks posted in this class and delivers sent messages to handlerMessage,
     * which it receives as the MessageListener.
     */
    private WeakMessageHandler messageHandler    = new WeakMessageHandler(this);
    //运势趋势标签下的广告
    private AdDex24ListBean fortuneTrendAds = new AdDex24ListBean();

    /**
     * For hosts without a Fragment: screens opened from onClick then return their results through
     * the Activity.
     */
    public YunShiPage(Activity activity, boolean isShareUrl) {
        this(activity, null, isShareUrl);
    }

    /**
     * The tab listener is built first because initViews attaches it to the three tabs and to the
     * tab ad. initData is posted to messageHandler instead of being called directly, with a 200 ms
     * delay when isShareUrl is true and none otherwise.
     */
    public YunShiPage(Activity act, Fragment fragment, boolean isShareUrl) {
        tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_love_tab:
                        selectTab(0);
                        break;
                    case R.id.ll_cause_tab:
                        selectTab(1);
                        break;
                    case R.id.ll_money_tab:
                        selectTab(2);
                        break;
                    case R.id.tab_ad_layout:
                        // Mirrors the choice made in selectTab. Entry selectedTab + 1 is clicked
                        // when the list is long enough and that entry has a non-empty title;
                        // otherwise entry 0 is clicked. For the money tab (2) the list needs at
                        // least 4 entries, so with 3 entries a click goes to entry 0.
                        if (fortuneTrendAds != null && fortuneTrendAds.adDex24Beans != null) {
                            if (fortuneTrendAds.adDex24Beans.size() >= (selectedTab + 2)) {
                                if (!TextUtils.isEmpty(fortuneTrendAds.adDex24Beans.get(selectedTab + 1).title)) {
                                    tabAdLayout.onClickInner(fortuneTrendAds.adDex24Beans.get(selectedTab + 1));
                                } else {
                                    if (fortuneTrendAds.adDex24Beans.get(0) != null) {
                                        tabAdLayout.onClickInner(fortuneTrendAds.adDex24Beans.get(0));
                                    }
                                }
                            } else {
                                if (fortuneTrendAds.adDex24Beans.get(0) != null) {
                                    tabAdLayout.onClickInner(fortuneTrendAds.adDex24Beans.get(0));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        activity = act;
        this.fragment = fragment;
        // Inflated without a parent. The host attaches the view that getRoot returns.
        rootView = LayoutInflater.from(activity).inflate(R.layout.page_yunshi, null);
        // The managers must exist before initData runs, because it reads ad JSON through
        // peacockManager, preferences through huangLiSettings and submits work to executor.
        initManagers();
        initViews();
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, isShareUrl ? 200 : 0);
    }

    /**
     * 工具类初始化
     */
    private void initManagers() {
        peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        huangLiSettings = AppPreferences.getInstance(activity);
        // A cached pool creates threads on demand, so a fortune request and a matched-people
        // request can run at the same time on separate threads.
        executor = Executors.newCachedThreadPool();
    }

    private void initViews() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DATE);
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scrollView);
        // Ad exposure is reported only when scrolling stops, for both the in-page ads and the
        // bottom ad slot. onScrollChanged does nothing.
        scrollView.setScrollViewListener(new ObservableScrollView.ObservableScrollListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY) {
            }

            @Override
            public void onScrollStop(boolean isBottom, int scrollY) {
                tongjiView();
                tongjiPoff();
            }
        });
        userInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_userinfo);
        userInfoLayout.setOnClickListener(this);
        avatarImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_avatar);
        avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        luckyColorImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_luckcolor);
        userNameText = (TextView) rootView.findViewById(R.id.tv_username);
        //运势分数
        scoreView = (AlmanacScoreView) rootView.findViewById(R.id.scoreView);
        scoreNumberText = (RiseNumberTextView) rootView.findViewById(R.id.tv_numbers);
        // When an animation ends while a newer score is pending, a second run goes from lastScore
        // to the score in almanacData at that moment. That score is then recorded as lastScore, so
        // later runs continue from it.
        scoreNumberText.setOnEndListener(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEnd() {
                if (unusedFlag) {
                    unusedFlag = false;
                    scoreNumberText.withNumber(lastScore, almanacData.user.score);
                    lastScore = almanacData.user.score;
                    scoreNumberText.start();
                }
            }
        });
        scoreNumberText.setDuration(800);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        wealthPositionText = (TextView) rootView.findViewById(R.id.tv_wealth_position);
        luckyNumberText = (TextView) rootView.findViewById(R.id.tv_lucknumber);
        luckyColorText = (TextView) rootView.findViewById(R.id.tv_luckcolor);
        luckyFoodText = (TextView) rootView.findViewById(R.id.tv_luckfood);
        luckyAdviceText = (TextView) rootView.findViewById(R.id.tv_luckadvice);

        gridContainer = (LinearLayout) rootView.findViewById(R.id.layout_grid_container);
        fortuneToolsGrid = (GridViewInScrollView) rootView.findViewById(R.id.gridview);//运势功能磁贴
        huang_li_poff_ad_layout = (HuangLiPoffAdView) rootView.findViewById(R.id.ad_huangli_poff_ad);


        //登陆
        guestContainer = (RelativeLayout) rootView.findViewById(R.id.guestContainer);
        loginPromptLayout = (LinearLayout) rootView.findViewById(R.id.ll_login_prompt);
        fortuneText = (TextView) rootView.findViewById(R.id.tv_fortune_word);//运势安慰语
        settingsAdLayout = (ETADLayout) rootView.findViewById(R.id.ad_layout_settings);
        settingsAdLayout.setAdEventData(-204, 4, 0);
        TextView settingBtn = (TextView) rootView.findViewById(R.id.btn_settings);
        settingBtn.setOnClickListener(this);
        CommonUtils.setViewSelectorBg(settingBtn, CommonUtils.dip2px(activity, 1),
                                      activity.getResources().getColor(R.color.white),
                                      activity.getResources().getColor(R.color.color_e0767a),
                                      activity.getResources().getColor(R.color.color_ffffff),
                                      activity.getResources().getColor(R.color.color_ffcccc),
                                      CommonUtils.dip2px(activity, 4));
        loginAdLayout = (ETADLayout) rootView.findViewById(R.id.ad_layout_login);
        loginAdLayout.setAdEventData(-205, 4, 0);
        loginButton = (TextView) rootView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        CommonUtils.setViewSelectorBg(loginButton, 0,
                                      activity.getResources().getColor(R.color.white),
                                      activity.getResources().getColor(R.color.white),
                                      activity.getResources().getColor(R.color.white),
                                      activity.getResources().getColor(R.color.base_blue),
                                      CommonUtils.dip2px(activity, 4));
        //顶部广告位


        topAdsContainer = (LinearLayout) rootView.findViewById(R.id.ll_top_ads_container);


        weatherLayout = (LinearLayout) rootView.findViewById(R.id.ll_weather);
        temperatureIcon = (ImageView) rootView.findViewById(R.id.iv_temperature_icon);
        temperatureScoreText = (TextView) rootView.findViewById(R.id.tv_temperature_score);
        temperatureDescText = (TextView) rootView.findViewById(R.id.tv_temperature_desc);
        weatherDescText = (TextView) rootView.findViewById(R.id.tv_weather_desc);
        proverbLayout = (LinearLayout) rootView.findViewById(R.id.ll_proverb);
        proverbText = (TextView) rootView.findViewById(R.id.tv_proverb);
        descriptionLayout = (LinearLayout) rootView.findViewById(R.id.ll_description);
        descriptionText = (TextView) rootView.findViewById(R.id.tv_description);


        // The product card uses the page's own onClick, which opens the product link from
        // almanacData.info.product.
        productAdLayout = (ETADLayout) rootView.findViewById(R.id.ad_layout_product);
        productAdLayout.setAdEventData(-203, 4, 0);
        productAdLayout.setOnClickListener(this);
        productIcon = (ETNetworkImageView) rootView.findViewById(R.id.iv_product_icon);
        productTitleText = (TextView) rootView.findViewById(R.id.tv_product_title);
        productDescText = (TextView) rootView.findViewById(R.id.tv_product_desc);

        themeIcon1 = (ImageView) rootView.findViewById(R.id.iv_theme_icon1);
        themeIcon2 = (ImageView) rootView.findViewById(R.id.iv_theme_icon2);
        themeIcon3 = (ImageView) rootView.findViewById(R.id.iv_theme_icon3);
        themeIcon4 = (ImageView) rootView.findViewById(R.id.iv_theme_icon4);

        loadingView = (LoadingView) rootView.findViewById(R.id.loading);
        loveProgress = (YunShiProgressView) rootView.findViewById(R.id.progress_yunshi_left);
        // Each progress bar gets a type: 0 for love, 1 for career and 2 for money. These match the
        // tab indexes that selectTab uses to highlight one bar.
        loveProgress.setType(0);
        causeProgress = (YunShiProgressView) rootView.findViewById(R.id.progress_yunshi_right);
        causeProgress.setType(1);
        moneyProgress = (YunShiProgressView) rootView.findViewById(R.id.progress_yunshi_center);
        moneyProgress.setType(2);
        tabAdviceText = (TextView) rootView.findViewById(R.id.tv_tab_advice);
        // The trend view starts hidden. It becomes visible in showDefaultYunShi, or in selectTab
        // once rps and user data exist.
        yunShiTrendView = (AlmanacYunShiTrendView) rootView.findViewById(R.id.yunshi_trend_view);
        yunShiTrendView.setType(AlmanacYunShiTrendView.type_love);
        yunShiTrendView.setVisibility(View.GONE);
        // Sets the calendar to the year, month and day read above. Calendar months are 0-based,
        // hence m - 1.
        if (y != 0) {
            c.set(y, m - 1, d);
        }
        // Converts Calendar's Sunday-first numbering to a Monday-first index. Monday (2) gives 0
        // and Saturday (7) gives 5; Sunday (1) is special-cased to 6. The result highlights
        // today's point among the seven trend values.
        int week = c.get(Calendar.DAY_OF_WEEK);
        int index = 0;//从0开始，周一为0
        if (week == Calendar.SUNDAY) {
            index = 6;
        } else {
            index = week - 2;
        }
        yunShiTrendView.setSelectItem(index);
        tabContainer = (RelativeLayout) rootView.findViewById(R.id.tab_container);
        CommonUtils.setViewSelectorBg(tabContainer, CommonUtils.dip2px(activity, 2),
                                      activity.getResources().getColor(R.color.color_14ccca),
                                      activity.getResources().getColor(R.color.color_14ccca),
                                      activity.getResources().getColor(R.color.color_ffffff),
                                      activity.getResources().getColor(R.color.color_ffffff), 0);
        //缘分
        destinedPanel = new DestinedCardView(activity, new DestinedCardView.DestinedPageListener() {
            @Override
            public void getData(int type) {//点击 直接申请数据
                TongjiHelper.eventTongji("click", -241, 4, 0, "", "");
                if (!isDestinedLoading) {
                    requestDestinedPeople(1);
                }
            }
        });

        //分享用的控件
        yunShiPanel = new AlmanacMainView(activity);
        shareMaskLayout = (LinearLayout) rootView.findViewById(R.id.layout_share_mask);
        shareMaskLayout.addView(yunShiPanel.getRoot());

        // The matched-people card sits inside this ad layout, which stays hidden until a response
        // returns at least one user.
        destinedAdLayout = (ETADLayout) rootView.findViewById(R.id.destined_ad_layout);
        destinedAdLayout.setAdEventData(-24, 4, 0);
        destinedAdLayout.addView(destinedPanel.getRoot());
        destinedAdLayout.setVisibility(View.GONE);

        // The error layout is only styled here and gets no listener in this class.
        LinearLayout layError = (LinearLayout) rootView.findViewById(R.id.ll_error);
        CommonUtils.setViewSelectorBg(layError, CommonUtils.dip2px(activity, 2),
                                      activity.getResources().getColor(R.color.base_blue),
                                      activity.getResources().getColor(R.color.base_blue),
                                      activity.getResources().getColor(R.color.color_ffffff),
                                      activity.getResources().getColor(R.color.color_ffffff), 0);
        loveTabText = (TextView) rootView.findViewById(R.id.tv_love_tab);
        causeTabText = (TextView) rootView.findViewById(R.id.tv_cause_tab);
        moneyTabText = (TextView) rootView.findViewById(R.id.tv_money_tab);
        loveTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_love_tab);
        loveTabLayout.setOnClickListener(tabClickListener);
        moneyTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_money_tab);
        moneyTabLayout.setOnClickListener(tabClickListener);
        causeTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_cause_tab);
        causeTabLayout.setOnClickListener(tabClickListener);
        tabAdTitleText = (TextView) rootView.findViewById(R.id.tv_tab_ad_title);
        // Hidden until selectTab finds a trend ad with a title. Its clicks go through
        // tabClickListener rather than the page's onClick.
        tabAdLayout = (ETADLayout) rootView.findViewById(R.id.tab_ad_layout);
        tabAdLayout.setVisibility(View.GONE);
        tabAdLayout.setOnClickListener(tabClickListener);
        loveTabIndicator = (ImageView) rootView.findViewById(R.id.iv_love_tab_indicator);
        causeTabIndicator = (ImageView) rootView.findViewById(R.id.iv_cause_tab_indicator);
    }

    /**
     * The order matters. Ad lists are parsed first, so fortuneTrendAds is ready when
     * loadLocalYunShi reaches selectTab. Local data then paints the page at once, and the network
     * request replaces it when it returns.
     */
    private void initData() {
        //刷新广告与功能磁贴
        refreshAdsAndFortune();
        //本地运势
        loadLocalYunShi();
        //网络运势
        requestYunShiData();
    }

    /**
     * 刷新运势文案、顶部广告、功能磁贴以及运势趋势广告
     */
    private void refreshAdsAndFortune() {


        // For slot 31 / put_text, the desc of the first entry wins. If it is empty or missing, a
        // title/desc pair from resources is chosen by the stored copy index. An index outside
        // either array falls back to a single tip string.
        AdDex24ListBean ad = AdDex24ListBean.parseData(
                peacockManager.getCommonADJSONData(activity, 31, "put_text"), huangLiSettings);
        String txt = "";
        if (ad != null && ad.adDex24Beans != null && ad.adDex24Beans.size() > 0) {
            txt = ad.adDex24Beans.get(0).desc;
        }
        if (TextUtils.isEmpty(txt)) {//广告为空，再去读文案
            String[] title = activity.getResources().getStringArray(R.array.almanca_fortune_copy_title);
            String[] desc = activity.getResources().getStringArray(R.array.almanca_fortune_copy_desc);
            int index = huangLiSettings.getAlmanacFortuneCopyIndex();
            if (index >= 0 && index < title.length && index < desc.length) {
                fortuneText.setText(title[index] + "\n" + desc[index]);
            } else {
                fortuneText.setText(R.string.almanac_calendar_note_tip);
            }
        } else {
            // The ad text uses & as a line break, so "A&B" shows as A and B on separate lines.
            fortuneText.setText(txt.replace("&", "\n"));
        }

        AdDex24ListBean toolsAd = AdDex24ListBean.parseData(
                peacockManager.getCommonADJSONData(activity, 31, "fortune_tools"),
                huangLiSettings);

        // The tool ads feed both the top icon rows and the share panel. When parsing returns null,
        // neither is touched. The trend ad list parsed next may also be null, and both selectTab
        // and the tab-ad click check for that.
        if (toolsAd != null) {
            fillTopAds(toolsAd.adDex24Beans);
            if (yunShiPanel != null) {
                yunShiPanel.refreshTopAds(toolsAd.adDex24Beans);
            }
        }

        // 运势趋势广告
        fortuneTrendAds = AdDex24ListBean.parseData(
                peacockManager.getCommonADJSONData(activity, 31, "fortune_trend"),
                huangLiSettings);

        // Entries from the almanac_mine slot become grid tiles in list order, each with the same
        // background drawable. An empty or missing list falls back to the four built-in tiles.
        ArrayList<FortuneItem> list = new ArrayList<FortuneItem>();
        FortuneToolsAdapter adapter = new FortuneToolsAdapter(activity, 2);
        AdDex24ListBean ad2 = AdDex24ListBean.parseData(
                peacockManager.getCommonADJSONData(activity, 31, "almanac_mine"),
                huangLiSettings);

        if (ad2 != null && ad2.adDex24Beans != null && ad2.adDex24Beans.size() > 0) {
            for (int i = 0; i < ad2.adDex24Beans.size(); i++) {
                AdDex24Bean b = ad2.adDex24Beans.get(i);
                list.add(new FortuneItem(b.title, b.iconUrl, b, R.drawable.amlanac_fortune_tool_shell));
            }
        } else {
            addDefaultFunctionItems(list);
        }


        adapter.setData(list);
        gridContainer.setVisibility(View.VISIBLE);
        fortuneToolsGrid.setAdapter(adapter);
        // Reports exposure once, 500 ms after the tiles and top ads are set, without waiting for
        // the user to scroll.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tongjiView();
                tongjiPoff();
            }
        }, 500);

    }

    /**
     * Built-in tiles for when the almanac_mine slot has no entries. Each passes a fixed string, a
     * drawable and a title from resources to FortuneItem.
     */
    private void addDefaultFunctionItems(ArrayList<FortuneItem> list) {
        list.add(new FortuneItem("ETZeRi", R.drawable.amlanac_fortune_tool_shell,
                                 activity.getString(R.string.ETZeRi)));
        list.add(new FortuneItem("ETHuangDaXian", R.drawable.amlanac_fortune_tool_xianhuo,
                                 activity.getString(R.string.ETHuangDaXian)));
        list.add(new FortuneItem("ETStream", R.drawable.amlanac_fortune_tool_jiemeng,
                                 activity.getString(R.string.ETStream)));
        list.add(new FortuneItem("ETGetDays", R.drawable.ic_fortune_item_daji,
                                 activity.getString(R.string.almanac_ji_ri)));
    }

    /**
     * 加载用户资料
     */
    private void loadUserInfo() {
        // Reparses the stored profile JSON into userProfile on every call. It runs on an executor
        // thread inside requestYunShiData and on the handler's thread through refreshUserHeader. A
        // profile is valid only with a name, a birth date, and sex and normal both other than -1.
        // An exception leaves isBirthInfoValid at its previous value, and a null date array keeps
        // the earlier birth fields.
        try {
            userProfile.json2Bean(huangLiSettings.getHuangLiFeedInfo());
            if (!TextUtils.isEmpty(userProfile.name) && userProfile.sex != -1 && userProfile.normal != -1 &&
                !TextUtils.isEmpty(userProfile.birthDate)) {
                isBirthInfoValid = true;
                int[] dates = CommonUtils.getYearMonthDateFromString(userProfile.birthDate);
                if (dates != null) {
                    birthYear = dates[0];
                    birthMonth = dates[1];
                    birthDay = dates[2];
                }
            } else {
                isBirthInfoValid = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断用户资料是否改变
     */
    private boolean isUserInfoChanged(BirthProfile newBirth) {
        // Compares the six profile fields shown in the header or sent with the request.
        // TextUtils.equals treats two nulls as equal, so a field missing from both profiles counts
        // as unchanged.
        if (!TextUtils.equals(newBirth.avatar, userProfile.avatar)) {
            return true;
        }
        if (newBirth.sex != userProfile.sex) {
            return true;
        }
        if (newBirth.normal != userProfile.normal) {
            return true;
        }
        if (!TextUtils.equals(newBirth.name, userProfile.name)) {
            return true;
        }
        if (!TextUtils.equals(newBirth.birthDate, userProfile.birthDate)) {
            return true;
        }
        if (!TextUtils.equals(newBirth.birthTime, userProfile.birthTime)) {
            return true;
        }
        return false;
    }


    /**
     * The dial is set immediately, while the number animates from lastScore. If an animation is
     * already running, only unusedFlag is set and the onEnd listener plays the catch-up run.
     * Example: with lastScore 0 and score 85 the text rises from 0 to 85; a score of 90 arriving
     * mid-run is then animated from 85 to 90.
     */
    private void updateScoreAnimation() {
        scoreView.setScore(almanacData.user.score);
        if (!scoreNumberText.isRunning()) {
            scoreNumberText.withNumber(lastScore, almanacData.user.score);
            lastScore = almanacData.user.score;
            scoreNumberText.start();
        } else {
            unusedFlag = true;
        }
    }

    private void requestYunShiData() {
        // Without a network only a toast appears. The page keeps showing the local or default
        // data, and no loading view is shown.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            CommonUtils.Toast(activity, activity.getString(R.string.networkException));
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on an executor thread. The loading view is shown by a message, and the
                // finally block always sends the hide message, even when building the parameters
                // or the request throws.
                messageHandler.sendEmptyMessage(MSG_SHOW_LOADING);
                CnNongLiManager cnNongLiManager = new CnNongLiManager();
                AlmanacYunShiParser parser = new AlmanacYunShiParser(activity);
                try {
                    // The profile is reloaded here, so the request uses the latest stored values
                    // even if the header was built earlier.
                    loadUserInfo();
                    Hashtable<String, String> param = new Hashtable<String, String>();
                    if (isBirthInfoValid) {
                        param.put("name", userProfile.name);
                        param.put("gender", "" + userProfile.sex);
                        // When normal is 1, the stored birthDate is sent unchanged. Any other
                        // value treats birthYear, birthMonth and birthDay as a lunar date:
                        // nongliToGongli converts it, and the returned year is joined with the
                        // month and day, each passed through intTo2String.
                        if (userProfile.normal == 1) {
                            param.put("birthDate", userProfile.birthDate);
                        } else {
                            long[] times = cnNongLiManager
                                    .nongliToGongli(birthYear, birthMonth, birthDay,
                                                    false);
                            param.put("birthDate", times[0] + CommonUtils.intTo2String((int) times[1]) +
                                                   CommonUtils.intTo2String((int) times[2]));
                        }
                        // The birth time is sent as stored. An empty value or "-1" means unknown
                        // and is sent as "0000".
                        if (TextUtils.isEmpty(userProfile.birthTime) ||
                            TextUtils.equals(userProfile.birthTime, "-1")) {
                            param.put("birthTime", "0000");
                        } else {
                            param.put("birthTime", userProfile.birthTime);
                        }
                    } else {
                        //没有生辰八字，使用当前时间
                        Calendar calendar = Calendar.getInstance();
                        // Without a valid profile, the request sends a fixed name, gender "1", and
                        // the current date and hour-minute. A guest therefore still gets a fortune
                        // for the present moment.
                        param.put("name", "\u4e07\u5e74\u5386");
                        param.put("gender", "1");
                        param.put("birthDate", calendar.get(Calendar.YEAR) +
                                               CommonUtils.intTo2String(calendar.get(Calendar.MONTH) + 1) +
                                               CommonUtils.intTo2String(calendar.get(Calendar.DATE)));
                        param.put("birthTime", CommonUtils.intTo2String(calendar.get(Calendar.HOUR_OF_DAY)) +
                                               CommonUtils.intTo2String(calendar.get(Calendar.MINUTE)));
                    }
                    AlmanacOwnBean result = parser.getYunShiDataFromNet(param);
                    if (result != null) {
                        // Only status 1000 updates the page. After the update message is queued, a
                        // new CalendarEvent is posted on the default EventBus and a broadcast is
                        // sent. A null result or any other status changes nothing except hiding
                        // the loading view.
                        if (result.status == 1000) {
                            Message message = messageHandler.obtainMessage();
                            message.what = MSG_UPDATE_DATA;
                            message.obj = result;
                            messageHandler.sendMessage(message);
                            CalendarEvent event = new CalendarEvent();
                            EventBus.getDefault().post(event);
                            BroadcastUtils
                                    .sendBroadcastFor8(activity,
                                                       "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);

                }
            }
        });
    }

    /**
     * 组装出生年月文案
     * xxxx.xx.xx  xx:xx
     */
    private String getBirthDateText() {
        // When normal is 1, the date is dotted and followed by a space; otherwise it comes from
        // getYearMonthDateString with false as the last argument. A stored time such as "0930"
        // adds " 09:30". A time shorter than four characters makes substring throw, and the catch
        // then returns an empty string.
        try {
            if (isBirthInfoValid && userProfile != null) {
                String normal = "";
                if (userProfile.normal == 1) {
                    normal = birthYear + "." + CommonUtils.intTo2String(birthMonth) + "." +
                             CommonUtils.intTo2String(birthDay);
                    normal = normal + " ";
                } else {
                    normal =
                            CommonUtils.getYearMonthDateString(activity, birthYear, birthMonth, birthDay, false);
                }
                if (!TextUtils.isEmpty(userProfile.birthTime) && !userProfile.birthTime.equals("-1")) {
                    normal = normal + " " + userProfile.birthTime.substring(0, 2) + ":" +
                             userProfile.birthTime.substring(2, 4);
                }
                return normal;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 请求缘分数据，type为1时显示加载动画
     */
    private void requestDestinedPeople(final int type) {
        // type 1 is a user tap and shows the loading view. type 0 is the silent follow-up sent
        // after fresh fortune data arrives.
        // Cleared by the early returns here and by the success and 4002 handlers. getData
        // skips new requests while it is set.
        isDestinedLoading = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only type 1 shows the loading view. Every path still ends with a hide message,
                // sent either directly from the early returns or through the 4001 and 4002
                // handlers.
                if (type == 1) {
                    messageHandler.sendEmptyMessage(MSG_SHOW_LOADING);
                }
                Hashtable<String, String> map = new Hashtable<String, String>();
                // A known lastLuckScore is reused as is. The score is read from almanacData only
                // while lastLuckScore is still -1, and the request is dropped when there is no
                // data or no user.
                if (lastLuckScore == -1) {
                    if (almanacData == null) {
                        messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                        isDestinedLoading = false;
                        return;
                    }
                    if (almanacData.user == null) {
                        messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                        isDestinedLoading = false;
                        return;
                    }
                    lastLuckScore = almanacData.user.score;
                }
                map.put("score", String.valueOf(lastLuckScore));
                // Common request parameters go in first and app_sign last, because the signature
                // is computed from the map as it stands at that call. A key added afterwards would
                // not be part of the computed signature.
                NetworkUtils.addParameter4Request(activity, map);
                map.put("app_sign", CommonUtils.getTheAppSign(map));
                String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_DESTINED_PEOPLE, map);
                try {
                    // Every failure sends 4002: an empty response, a status other than 1000, a
                    // missing data object, Json2Bean returning false, or a parse exception. The
                    // 4002 handler then clears the busy flag and hides the loading view.
                    if (TextUtils.isEmpty(result)) {
                        messageHandler.sendEmptyMessage(4002);
                        return;
                    }
                    JSONObject json = new JSONObject(result);
                    int status = json.optInt("status");
                    if (status == 1000) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            if (destinedBean == null) {
                                destinedBean = new DestinedBean();
                            }
                            boolean success = destinedBean.Json2Bean(data);
                            if (success) {
                                messageHandler.sendEmptyMessage(DIALOG_DESTINED_GET_NETWORK_SUCCESS);
                            } else {
                                messageHandler.sendEmptyMessage(4002);
                            }
                        } else {
                            messageHandler.sendEmptyMessage(4002);
                        }
                    } else {
                        messageHandler.sendEmptyMessage(4002);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(4002);
                }
            }
        });
    }

    /**
     * 加载本地已经保存的运势数据
     */
    private void loadLocalYunShi() {
        // Reads saved fortune data and paints it before the network returns. With nothing saved,
        // the fixed placeholder page is shown instead, and lastLuckScore stays -1.
        AlmanacYunShiParser parser = new AlmanacYunShiParser(activity);
        AlmanacOwnBean localData = parser.getLocalYunShiData(false);
        if (localData != null) {
            almanacData = localData;
            if (localData.user != null) {
                lastLuckScore = localData.user.score;//网络数据返回前，缘分请求也能拿到score参数
            }
            refreshYunShiViews();
        } else {//没有本地数据就显示默认数据
            showDefaultYunShi();
        }
    }

    /**
     * Shows either the profile header or the guest prompt, based on a fresh loadUserInfo. For
     * guests, the login button is hidden once an account is logged in, and the rest of the prompt
     * stays visible.
     */
    private void refreshUserHeader() {
        loadUserInfo();
        if (isBirthInfoValid) {//==============显示用户信息，隐藏登陆提示UI=============
            userInfoLayout.setVisibility(View.VISIBLE);
            avatarImage.setImageUrl(userProfile.avatar, R.drawable.default_avatar);
            userNameText.setText(userProfile.name);
            dateText.setText(getBirthDateText());
            loginPromptLayout.setVisibility(View.GONE);
            guestContainer.setVisibility(View.GONE);
        } else {//===============显示登陆提示UI，隐藏用户信息=============
            userInfoLayout.setVisibility(View.GONE);
            loginPromptLayout.setVisibility(View.VISIBLE);
            guestContainer.setVisibility(View.VISIBLE);
            loginButton.setVisibility(LoginStatus.isUserLoginSuccess(activity) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * <b>功能说明.</b> 刷新整个运势View 显示运势数据
     */
    private void refreshYunShiViews() {

        // Everything runs inside one try block, so an exception skips all later steps and leaves
        // those views unchanged. One example is a null luckyNumber list. A null almanacData also
        // throws here, at the first field access after the header refresh, and is caught the same
        // way.
        try {
            refreshUserHeader();

            if (almanacData.user != null) {
                loveProgress.setProgress(almanacData.user.love.score);
                causeProgress.setProgress(almanacData.user.cause.score);
                moneyProgress.setProgress(almanacData.user.money.score);
                // The score animation starts 1 s after the progress bars are set.
                messageHandler.postDelayed(new Runnable() {

                    public void run() {
                        updateScoreAnimation();
                    }
                }, 1000);
            }

            if (almanacData.info != null) {
                if (almanacData.info.luckyAdvices != null) {
                    if (!TextUtils.isEmpty(almanacData.info.luckyAdvices.all)) {
                        luckyAdviceText.setVisibility(View.VISIBLE);
                        luckyAdviceText.setText(almanacData.info.luckyAdvices.all);
                    } else {
                        luckyAdviceText.setVisibility(View.GONE);
                    }
                } else {
                    luckyAdviceText.setVisibility(View.GONE);
                }
                wealthPositionText.setText(almanacData.info.wealthPosition);
                //显示幸运数字
                if (almanacData.info.luckyNumber.size() > 0) {
                    // Lucky numbers are joined with single spaces, so [3, 8] shows as "3 8". When
                    // the joined text equals one fixed single-character string, the smaller
                    // regular style is used instead of the bold one.
                    String content = "";
                    for (int i = 0; i < almanacData.info.luckyNumber.size(); i++) {
                        if (i == almanacData.info.luckyNumber.size() - 1) {
                            content = content + almanacData.info.luckyNumber.get(i);
                        } else {
                            content = content + almanacData.info.luckyNumber.get(i) + " ";
                        }
                    }
                    //根据幸运数字是否为“无”设置文字大小
                    if (TextUtils.equals(content, "\u65e0")) {
                        applyLuckyNumberStyle(false);
                    } else {
                        applyLuckyNumberStyle(true);
                    }
                    luckyNumberText.setText(content);
                }

                if (!TextUtils.isEmpty(almanacData.info.luckyColorUrl)) {
                    luckyColorImage.setVisibility(View.VISIBLE);
                    luckyColorImage.setImageUrl(almanacData.info.luckyColorUrl, R.drawable.preset_icon);
                } else {
                    luckyColorImage.setVisibility(View.GONE);
                }
                luckyColorText.setText(almanacData.info.luckyColor);
                if (!TextUtils.isEmpty(almanacData.info.luckyFood)) {
                    //只显示顿号前的第一个食物
                    int dunH = almanacData.info.luckyFood.indexOf("\u3001");
                    // A positive index keeps only the text before the first separator: "A"
                    // followed by the separator and "B" shows just "A". With no separator (-1), or
                    // with one at index 0, the full text is shown.
                    if (dunH > 0) {
                        String luck = almanacData.info.luckyFood.substring(0, dunH);
                        luckyFoodText.setText(luck);
                    } else {
                        luckyFoodText.setText(almanacData.info.luckyFood);
                    }
                } else {
                    luckyFoodText.setText("");
                }

                if (TextUtils.isEmpty(almanacData.info.proverbs)) {
                    proverbLayout.setVisibility(View.GONE);
                } else {
                    proverbLayout.setVisibility(View.VISIBLE);
                    proverbText.setText(almanacData.info.proverbs);
                }
                if (TextUtils.isEmpty(almanacData.info.description)) {
                    descriptionLayout.setVisibility(View.GONE);
                } else {
                    descriptionLayout.setVisibility(View.VISIBLE);
                    descriptionText.setText(almanacData.info.description);
                    // The product card is updated only inside the description branch. With no
                    // description, it keeps whatever visibility it had before.
                    if (almanacData.info.product != null) {
                        productAdLayout.setVisibility(View.VISIBLE);
                        productIcon.setImageUrl(almanacData.info.product.icon, R.drawable.preset_icon);
                        productTitleText.setText(almanacData.info.product.title);
                        productDescText.setText(almanacData.info.product.description.replace("\n", ""));
                    } else {
                        productAdLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                proverbLayout.setVisibility(View.GONE);
                descriptionLayout.setVisibility(View.GONE);
            }
            // The trend view, tab advice and tab ad are refreshed only through selectTab, and only
            // when rps exists. In that case every refresh switches the page back to the love tab.
            if (almanacData.rps != null) {
                selectTab(0);
            }

            // 没有气温或天气描述时，不显示天气相关的模块
            if (almanacData.ttx_fortune != null && almanacData.ttx_fortune.errorCode == 0) {
                if (TextUtils.isEmpty(almanacData.ttx_fortune.temperatureDescription) ||
                    TextUtils.isEmpty(almanacData.ttx_fortune.weatherDescription)) {
                    weatherLayout.setVisibility(View.GONE);
                } else {
                    weatherLayout.setVisibility(View.VISIBLE);
                    temperatureScoreText.setText(almanacData.ttx_fortune.temperatureScore + "");
                    temperatureDescText.setText(almanacData.ttx_fortune.temperatureDescription);
                    weatherDescText.setText(almanacData.ttx_fortune.weatherDescription);
                    // temperatureLevel 1 picks the low icon, 2 the high icon, and any other value
                    // the normal icon.
                    if (almanacData.ttx_fortune.temperatureLevel == 1) {
                        temperatureIcon.setImageResource(R.drawable.icon_temperature_low);
                    } else if (almanacData.ttx_fortune.temperatureLevel == 2) {
                        temperatureIcon.setImageResource(R.drawable.icon_temperature_high);
                    } else {
                        temperatureIcon.setImageResource(R.drawable.icon_temperature_normal);
                    }
                }
            } else {
                weatherLayout.setVisibility(View.GONE);
            }

            //生成分享的图片那个页面
            if (yunShiPanel != null) {
                yunShiPanel.setYunShiData(almanacData);
            }

            // The theme color from AppConstants is applied again on every refresh, so a later
            // change to it shows at the next data update.
            themeIcon1.setBackgroundColor(AppConstants.theme_IconColor);
            themeIcon2.setBackgroundColor(AppConstants.theme_IconColor);
            themeIcon3.setBackgroundColor(AppConstants.theme_IconColor);
            themeIcon4.setBackgroundColor(AppConstants.theme_IconColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * <b>功能说明.</b> 没有本地数据就显示默认数据
     */
    private void showDefaultYunShi() {
        // Placeholder page: fixed scores (80 overall, 80 love, 70 career, 90 money), fixed lucky
        // texts and a seven-point trend. The number still animates, from 0 to 80, but lastScore is
        // left at 0. The share panel switches to its own no-data state.
        refreshUserHeader();
        scoreNumberText.withNumber(0, 80);
        scoreNumberText.setDuration(800);
        scoreNumberText.start();
        scoreView.setScore(80);
        loveProgress.setProgress(80);
        causeProgress.setProgress(70);
        moneyProgress.setProgress(90);
        luckyFoodText.setText("\u9c7c");
        wealthPositionText.setText("\u897f\u5357");
        luckyColorText.setText("\u7ea2\u8272");
        luckyNumberText.setText("8");
        luckyAdviceText.setText("\u4eca\u5929\u7684\u8fd0\u52bf\u4e0d\u9519\uff0c\u795e\u6e05\u6c14\u723d\u3002\u594b\u6597\u5427\u9a9a\u5e74\uff01");

        // Seven values, one per weekday to match the index set in initViews. The 70 goes in the
        // same argument where selectTab passes the selected tab's score.
        ArrayList<Integer> data = new ArrayList<Integer>();
        data.add(3);
        data.add(4);
        data.add(2);
        data.add(5);
        data.add(3);
        data.add(1);
        data.add(4);
        yunShiTrendView.setVisibility(View.VISIBLE);
        yunShiTrendView.setYunShiData(data, 70);
        if (yunShiPanel != null) {
            yunShiPanel.setYunShiViewWhenNoData();
        }
    }



    /**
     * Applies one tab's colors, trend series, advice text and progress highlight, then chooses the
     * tab ad. The trend series comes from rps index 1 for love, 3 for career and 2 for money, so
     * the career tab needs at least four rps entries. Values outside 0 to 2 only update
     * selectedTab and the tab ad.
     */
    private void selectTab(int selectType) {
        selectedTab = selectType;
        if (selectType == 0) {//爱情
            CommonUtils.setViewSelectorBg(tabContainer, CommonUtils.dip2px(activity, 2),
                                          activity.getResources().getColor(R.color.color_fc3232),
                                          activity.getResources().getColor(R.color.color_fc3232),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          activity.getResources().getColor(R.color.color_ffffff), 0);
            loveTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_fc3232));
            loveTabIndicator.setBackgroundColor(activity.getResources().getColor(R.color.color_fc3232));
            causeTabIndicator.setBackgroundColor(activity.getResources().getColor(R.color.base_blue));
            loveTabText.setTextColor(activity.getResources().getColor(R.color.text_white));
            causeTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
            causeTabText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            moneyTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
            moneyTabText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            yunShiTrendView.setType(AlmanacYunShiTrendView.type_love);
            if (almanacData != null && almanacData.rps != null && almanacData.user != null) {
                yunShiTrendView.setVisibility(View.VISIBLE);
                yunShiTrendView
                        .setYunShiData(almanacData.rps.get(1).value, almanacData.user.love.score);
            }
            if (almanacData != null && almanacData.info != null && almanacData.info.luckyAdvices != null) {
                tabAdviceText.setText(almanacData.info.luckyAdvices.love);
            }
            loveProgress.isSelect(true);
            causeProgress.isSelect(false);
            moneyProgress.isSelect(false);
            CommonUtils.setViewSelectorBg(tabAdLayout, CommonUtils.dip2px(activity, 1),
                                          activity.getResources().getColor(R.color.color_ff6666),
                                          activity.getResources().getColor(R.color.color_ff6666),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          CommonUtils.dip2px(activity, 4));
            tabAdTitleText.setTextColor(activity.getResources().getColor(R.color.color_ff6666));

        } else if (selectType == 1) {//事业

            CommonUtils.setViewSelectorBg(tabContainer, CommonUtils.dip2px(activity, 2),
                                          activity.getResources().getColor(R.color.color_f55398),
                                          activity.getResources().getColor(R.color.color_f55398),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          activity.getResources().getColor(R.color.color_ffffff), 0);
            loveTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
            loveTabText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            causeTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_f55398));
            causeTabIndicator.setBackgroundColor(activity.getResources().getColor(R.color.color_f55398));
            loveTabIndicator.setBackgroundColor(activity.getResources().getColor(R.color.color_f55398));
            causeTabText.setTextColor(activity.getResources().getColor(R.color.text_white));
            moneyTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
            moneyTabText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            yunShiTrendView.setType(AlmanacYunShiTrendView.type_career);
            if (almanacData != null && almanacData.rps != null && almanacData.user != null) {
                yunShiTrendView.setVisibility(View.VISIBLE);
                yunShiTrendView
                        .setYunShiData(almanacData.rps.get(3).value, almanacData.user.cause.score);
            }
            if (almanacData != null && almanacData.info != null && almanacData.info.luckyAdvices != null) {
                tabAdviceText.setText(almanacData.info.luckyAdvices.cause);
            }
            loveProgress.isSelect(false);
            causeProgress.isSelect(true);
            moneyProgress.isSelect(false);
            CommonUtils.setViewSelectorBg(tabAdLayout, CommonUtils.dip2px(activity, 1),
                                          activity.getResources().getColor(R.color.color_ffa2cc),
                                          activity.getResources().getColor(R.color.color_ffa2cc),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          CommonUtils.dip2px(activity, 4));
            tabAdTitleText.setTextColor(activity.getResources().getColor(R.color.color_ffa2cc));
        } else if (selectType == 2) {//财运
            CommonUtils.setViewSelectorBg(tabContainer, CommonUtils.dip2px(activity, 2),
                                          activity.getResources().getColor(R.color.color_6c46e3),
                                          activity.getResources().getColor(R.color.color_6c46e3),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          activity.getResources().getColor(R.color.color_ffffff), 0);

            loveTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
            loveTabIndicator.setBackgroundColor(activity.getResources().getColor(R.color.base_blue));
            causeTabIndicator.setBackgroundColor(activity.getResources().getColor(R.color.color_6c46e3));
            loveTabText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            causeTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff));
            causeTabText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            moneyTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_6c46e3));
            moneyTabText.setTextColor(activity.getResources().getColor(R.color.text_white));
            yunShiTrendView.setType(AlmanacYunShiTrendView.type_wealth);
            if (almanacData != null && almanacData.rps != null && almanacData.user != null) {
                yunShiTrendView.setVisibility(View.VISIBLE);
                yunShiTrendView
                        .setYunShiData(almanacData.rps.get(2).value, almanacData.user.money.score);
            }
            if (almanacData != null && almanacData.info != null && almanacData.info.luckyAdvices != null) {
                tabAdviceText.setText(almanacData.info.luckyAdvices.money);
            }
            loveProgress.isSelect(false);
            causeProgress.isSelect(false);
            moneyProgress.isSelect(true);
            CommonUtils.setViewSelectorBg(tabAdLayout, CommonUtils.dip2px(activity, 1),
                                          activity.getResources().getColor(R.color.color_8a64ff),
                                          activity.getResources().getColor(R.color.color_8a64ff),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          activity.getResources().getColor(R.color.color_ffffff),
                                          CommonUtils.dip2px(activity, 4));
            tabAdTitleText.setTextColor(activity.getResources().getColor(R.color.color_8a64ff));
        }

        // The tab ad is entry selectType + 1 when the list has at least selectType + 2 entries and
        // that entry's title is non-empty. Otherwise it is entry 0 if its title is non-empty;
        // otherwise the ad is hidden. With 3 entries, love uses entry 1, career uses entry 2, and
        // money falls back to entry 0.
        if (fortuneTrendAds != null && fortuneTrendAds.adDex24Beans != null &&
            fortuneTrendAds.adDex24Beans.size() > 0) {
            if (fortuneTrendAds.adDex24Beans.size() >= (selectType + 2)) {
                if (!TextUtils.isEmpty(fortuneTrendAds.adDex24Beans.get(selectType + 1).title)) {
                    tabAdLayout.setVisibility(View.VISIBLE);
                    tabAdTitleText.setText(fortuneTrendAds.adDex24Beans.get(selectType + 1).title);
                    tabAdLayout.setAdEventData(fortuneTrendAds.adDex24Beans.get(selectType + 1).id, 4, 0);
                } else {
                    if (!TextUtils.isEmpty(fortuneTrendAds.adDex24Beans.get(0).title)) {
                        tabAdLayout.setVisibility(View.VISIBLE);
                        tabAdTitleText.setText(fortuneTrendAds.adDex24Beans.get(0).title);
                        tabAdLayout.setAdEventData(fortuneTrendAds.adDex24Beans.get(0).id, 4, 0);
                    } else {
                        tabAdLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(fortuneTrendAds.adDex24Beans.get(0).title)) {
                    tabAdLayout.setVisibility(View.VISIBLE);
                    tabAdTitleText.setText(fortuneTrendAds.adDex24Beans.get(0).title);
                    tabAdLayout.setAdEventData(fortuneTrendAds.adDex24Beans.get(0).id, 4, 0);
                } else {
                    tabAdLayout.setVisibility(View.GONE);
                }
            }
        } else {
            tabAdLayout.setVisibility(View.GONE);
        }
        // Reports exposure for ad layouts in the tab area right away, because the tab ad may have
        // just changed. The top offset is the status bar height plus the title bar height.
        try {
            int barHeight = CommonUtils.getStatusBarHeight(activity.getApplicationContext()) +
                            (int) (activity.getResources().getDimension(
                                    R.dimen.title_bar_height));//status+titlebar的高度
            int screenHeight = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(tabContainer, barHeight, screenHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //==============================处理生命周期=====================
    public void onOutPause() {
        // Ends the analytics page session that onOutResume starts.
        MobclickAgent.onPageEnd("almanac.yunshi");
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * 处理运势数据、加载动画以及缘分数据的消息
     */
    @Override
    public void handlerMessage(Message msg) {
        // Runs on the handler's thread for messages sent by the worker tasks and by earlier
        // handler cases.
        switch (msg.what) {
            case MSG_UPDATE_DATA:
                AlmanacOwnBean data = (AlmanacOwnBean) msg.obj;
                // A null payload keeps the previous data, but the page still refreshes and the
                // silent matched-people request still starts.
                if (data != null) {
                    almanacData = data;
                }
                if (almanacData != null && almanacData.user != null) {
                    lastLuckScore = almanacData.user.score;
                }
                //刷新界面
                refreshYunShiViews();
                //后续申请缘分
                requestDestinedPeople(0);

                break;
            //显示加载动画
            case MSG_SHOW_LOADING:
                loadingView.showLoading();
                break;
            //隐藏加载动画
            case MSG_HIDE_LOADING:
                loadingView.dismiss();
                break;
            //============缘分成功=============
            case DIALOG_DESTINED_GET_NETWORK_SUCCESS:
                // The card is shown only when at least one user came back. The share panel
                // receives the bean in every case, even when it is null.
                if (destinedBean != null) {
                    if (destinedBean.userInfo != null && destinedBean.userInfo.size() > 0) {
                        destinedAdLayout.setVisibility(View.VISIBLE);
                        destinedPanel.setData(destinedBean);
                    } else {
                        destinedAdLayout.setVisibility(View.GONE);
                    }
                } else {
                    destinedAdLayout.setVisibility(View.GONE);
                }
                messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                isDestinedLoading = false;
                if (yunShiPanel != null) {
                    yunShiPanel.setDestinedData(destinedBean);
                }
                break;

            //====================缘分失败=========
            case 4002:

                // A failure toast appears only when the card is already showing earlier results;
                // otherwise the card simply stays hidden. This applies to silent type 0 requests
                // as well.
                if (destinedAdLayout.getVisibility() == View.VISIBLE) {
                    CommonUtils.Toast(activity, activity.getString(R.string.destined_network_error));
                } else {
                    destinedAdLayout.setVisibility(View.GONE);
                }

                // Clearing the flag here lets the next tap in the card start a new request.
                isDestinedLoading = false;
                messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                break;
            default:
                break;

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode 0 is the code used by all three startActivityForResult calls in onClick. A
        // settings or login screen that returns RESULT_OK therefore refreshes the header and
        // fetches a new fortune.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            refreshUserHeader();
            requestYunShiData();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            //用户资料编辑处
            case R.id.ll_userinfo:
                intent = new Intent(activity, UserInfoSettingsActivity.class);
                intent.putExtra("fromType", 1); //来自于运势页面
                // When a Fragment was given, it starts the screen, so the result comes back
                // through the Fragment's onActivityResult.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 0);
                } else {
                    activity.startActivityForResult(intent, 0);
                }
                TongjiHelper.eventTongji("click", -202, 4, 0, "", "");
                break;
            //修改生辰八字
            case R.id.btn_settings:
                intent = new Intent(activity, UserInfoSettingsActivity.class);
                intent.putExtra("fromType", 1); //来自于运势页面
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 0);
                } else {
                    activity.startActivityForResult(intent, 0);
                }
                // Click stats here go through the ad layout, unlike the profile row above, which
                // sends its own event.
                settingsAdLayout.tongjiClick();
                break;
            case R.id.btn_login:
                intent = new Intent(activity, RegistAndLoginActivity.class);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 0);
                } else {
                    activity.startActivityForResult(intent, 0);
                }
                loginAdLayout.tongjiClick();
                break;
            case R.id.ad_layout_product:
                if (almanacData != null) {
                    if (almanacData.info != null) {
                        if (almanacData.info.product != null) {
                            // When checkIfSpecialUrl returns false, the link opens in
                            // WebViewActivity. The click is counted after the if block even when
                            // there is no product.
                            if (!CommonUtils.checkIfSpecialUrl(activity, almanacData.info.product.link)) {
                                intent = new Intent(activity, WebViewActivity.class);
                                intent.putExtra("webUrl", almanacData.info.product.link);
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
                TongjiHelper.eventTongji("click", -203, 4, 0, "", "");
                break;

            default:
                break;
        }
    }

    /**
     * 处理eventbus传递过来的信息
     *
     * @param event
     */
    public void onEvent(CalendarEvent event) {
        // Only sync events are handled. The profile is reread from preferences, and the header and
        // fortune are refreshed only when one of the compared fields differs, so unrelated syncs
        // do not start a new request.
        if (event.isSync) {
            BirthProfile newProfile = new BirthProfile();
            newProfile.json2Bean(huangLiSettings.getHuangLiFeedInfo());
            if (isUserInfoChanged(newProfile)) {
                userProfile = newProfile;
                refreshUserHeader();
                requestYunShiData();
            }
        }
    }

    /**
     * Lays the ads out in rows of four, giving ceil(size / 4) rows, and pads the last row with
     * invisible cells so every column keeps the same width. For 6 ads, 6 % 4 = 2, so 6 / 4 + 1 = 2
     * rows, and cells 6 and 7 are invisible. A null or empty list hides the container.
     */
    private void fillTopAds(ArrayList<AdDex24Bean> topBeans) {
        if (topBeans == null || topBeans.size() == 0) {
            topAdsContainer.setVisibility(View.GONE);
            return;
        }
        topAdsContainer.setVisibility(View.VISIBLE);
        // Old rows are removed first, so repeated refreshes do not stack new rows under the old
        // ones.
        topAdsContainer.removeAllViews();
        int line = 4;
        int row = topBeans.size() % line == 0 ? topBeans.size() / line : topBeans.size() / line + 1;
        for (int i = 0; i < row; i++) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < line; j++) {
                int k = i * line + j;
                View v = LayoutInflater.from(activity).inflate(R.layout.layout_almanac_top_ad_item, null);
                final ETADLayout ad = (ETADLayout) v.findViewById(R.id.layout);
                if (k < topBeans.size()) {
                    final AdDex24Bean bean = topBeans.get(k);
                    ad.setAdEventData(bean.id, 4, bean.is_anchor);
                    // Each cell gets "-2.1." plus its 1-based position as optional event data; the
                    // third ad gets "-2.1.3".
                    ad.setAdEventDataOptional("", "-2.1." + (k + 1), "");
                    ETNetworkImageView icon = (ETNetworkImageView) ad.findViewById(R.id.iv_icon);
                    TextView title = (TextView) ad.findViewById(R.id.tv_title);
                    icon.setImageUrl(bean.iconUrl, R.drawable.preset_icon);
                    if (TextUtils.isEmpty(bean.title)) {
                        title.setVisibility(View.GONE);
                    } else {
                        title.setVisibility(View.VISIBLE);
                        title.setText(bean.title);
                    }
                    ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ad.onClickInner(bean);
                        }
                    });
                } else {
                    ad.setVisibility(View.INVISIBLE);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1 on each of the four cells splits the row width evenly among them.
                params.weight = 1;
                rowLayout.addView(v, params);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each row spans the container width and is stacked below the previous row.
            topAdsContainer.addView(rowLayout, params);
        }
    }

    /**
     * true gives 19 dp bold text, false gives 17 dp regular text.
     */
    private void applyLuckyNumberStyle(boolean flag) {
        if (flag) {
            luckyNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            luckyNumberText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            luckyNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            luckyNumberText.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Starts the analytics page session, counts a page view and refreshes the bottom ad slot.
     */
    public void onOutResume() {
        MobclickAgent.onPageStart("almanac.yunshi");
        //统计
        TongjiHelper.eventTongji("page_view", -2, 4, 0, "", "");
        getPoffAdShow();
    }

    public void getPoffAdShow() {
        if (huang_li_poff_ad_layout != null) {
            huang_li_poff_ad_layout.handlePoffAdShow(31, "", "fortune_above_dsp");
        }
    }

    /**
     * The dialog is built once and reused. Each call refreshes the share text with the current
     * score, leaving it empty when there is no data, and sets the image path under
     * AppConstants.tempDir.
     */
    public void share() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            shareDialog.setStatParams("share", -201, 4);
            shareDialog.markForceFlag();
        }
        String shareContent = "";
        if (almanacData != null && almanacData.user != null) {
            shareContent = String.format(activity.getString(R.string.yunshi_share_word), almanacData.user.score + "");
        }
        shareDialog.setShareContent("", shareContent, AppConstants.tempDir + "shot.jpg", "");
        shareDialog.show();
        // The mask holds the share panel and stays visible only until the delayed task captures it
        // 80 ms later. The page's own scroll view is captured when the panel has no scroll view.
        shareMaskLayout.setVisibility(View.VISIBLE);
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (yunShiPanel != null && yunShiPanel.getScrollView() != null) {
                    ScreenShotUtil
                            .shootYunShiViewGroup(yunShiPanel.getScrollView(), R.drawable.icon_share_logo);
                } else {
                    ScreenShotUtil.shootYunShiViewGroup(scrollView, R.drawable.icon_share_logo);
                }
                shareMaskLayout.setVisibility(View.GONE);
            }
        }, 80);
    }

    /** 上报底部广告位曝光统计 */
    public void tongjiPoff() {
        // Called together with tongjiView when scrolling stops and after the ad refresh.
        if (huang_li_poff_ad_layout != null) {
            huang_li_poff_ad_layout.tongjiView();
        }
    }

    /** 广告曝光统计 */
    public void tongjiView() {
        // Reports exposure for every ad area on the page. The top offset is the status bar plus
        // title bar height, and the bottom limit is AppConstants.main_screenHeight. Any exception
        // stops the remaining reports for this pass.
        try {
            int barHeight = CommonUtils.getStatusBarHeight(activity.getApplicationContext()) +
                            (int) (activity.getResources().getDimension(
                                    R.dimen.title_bar_height));//status+titlebar的高度
            int screenHeight = AppConstants.main_screenHeight;
            //顶部广告曝光上报
            ETADMapCache.viewAllETADLayouts(topAdsContainer, barHeight, screenHeight);
            //功能磁贴上报
            ETADMapCache.viewAllETADLayouts(fortuneToolsGrid, barHeight, screenHeight);
            //产品广告
            ETADMapCache.viewAllETADLayouts(productAdLayout, barHeight, screenHeight);
            ETADMapCache.viewAllETADLayouts(tabContainer, barHeight, screenHeight);
            settingsAdLayout.tongjiView(barHeight, screenHeight);
            loginAdLayout.tongjiView(barHeight, screenHeight);
            destinedAdLayout.tongjiView(barHeight, screenHeight);
            if (destinedPanel != null) {
                destinedPanel.tongjiView();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
