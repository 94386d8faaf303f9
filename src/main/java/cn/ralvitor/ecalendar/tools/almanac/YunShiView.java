/*
 * Builds the fortune detail screen from an inflated layout and fills it from three sources: a
 * cached or fetched ApiResponse, ad card payloads read through peacockManager, and the user
 * profile kept in CalendarPrefs. The constructor creates the managers, looks up every view, then
 * posts a ContentRefreshTask on messageHandler. Network and submit work runs on a cached thread
 * pool. Results come back as messages to handlerMessage, which stores the response, binds it and
 * shows or dismisses the loading view. The stored profile decides, through loadLunarDate and
 * updateLoginState, whether the user card or the input prompt is shown. applyTabTheme keeps one of
 * three trend tabs selected and records it in a static field shared by every instance.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.bean.DestinedBean;
import cn.ralvitor.ecalendar.bean.ApiResponse;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.GridViewInScrollView;
import cn.ralvitor.ecalendar.data.AlmanacState;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.settings.UserInfoSettingsActivity;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.almanac.widget.HuangLiPoffAdView;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.eloader.image.ETImageView;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Acts as the click listener for the input, login, product and user-info views, and as the
 * MessageListener that messageHandler is built with, so UI clicks and posted status codes both
 * arrive at this one object.
 */
public class YunShiView implements View.OnClickListener, MessageListener {

  private final int defaultTab = 0;
  private final int secondTab = 2;
  private final int thirdTab = 3;
  /**
   * Static, so the last tab passed to applyTabTheme is shared by every instance in the process.
   * bindYunShiData sets it back to 0 whenever the response has trends.
   */
  static int currentTab = 0;

  // --- Fields ---
  boolean loading;
  /**
   * Host activity. It is used for inflating, resources and toasts, and it launches screens for
   * results whenever fragment is null.
   */
  Activity activity;
  LinearLayout shareLayout;
  /**
   * Share copy of this screen. findViews adds its view into shareLayout, and each bind path hands
   * it the same data so the shared picture matches what is shown.
   */
  AlmanacFragment shareHelper;
  /**
   * Read when message 4001 arrives. The destined card appears only when its userInfo list has at
   * least one entry.
   */
  DestinedBean adListData;
  private PeacockManager peacockManager;
  private CalendarPrefs almanacManager;
  /**
   * Cached thread pool created in initManagers. AlmanacScoreSubmitTask and AlmanacFortuneFetchTask
   * run on it rather than on the calling thread.
   */
  private Executor executor;
  /**
   * When non-null, screens are launched through the fragment. Android then delivers the result to
   * the fragment's onActivityResult instead of the activity's.
   */
  private Fragment fragment;
  private View rootView;

  // --- Score/content fields ---
  int currentScore;
  /**
   * Created with this view as its listener. Delayed tasks are posted on it, and status codes 0, 2,
   * 3, 4001 and 4002 are handled in handlerMessage.
   */
  WeakMessageHandler messageHandler;

  // --- Views ---
  private AlmanacScoreView scoreView;
  /**
   * Public so hosts can reach the ad view. loadAd and stopAd both do nothing while it is null.
   */
  public HuangLiPoffAdView adView;
  private TextView wealthText;
  private TextView luckyColorText;
  private ETNetworkImageView colorImage;
  private TextView luckyFoodText;
  private TextView foodText;
  private TextView loveText;
  /**
   * findViews sets the three bars to types 0, 1 and 2, the same order that applyTabTheme uses for
   * the love, career and wealth tabs.
   */
  private YunShiProgressView loveProgress;
  private YunShiProgressView careerProgress;
  private YunShiProgressView wealthProgress;
  /**
   * One chart serves all three tabs. applyTabTheme swaps its type and points instead of switching
   * between separate views.
   */
  private AlmanacYunShiTrendView loveTrendView;
  private LoadingView loadingView;
  /**
   * Animated score number. findViews gives it an 800 ms duration and a RiseNumberListener end
   * listener.
   */
  RiseNumberTextView scoreText;
  private TextView luckyNumText;
  private TextView loveTag;
  private TextView careerTag;
  private TextView wealthTag;
  private LinearLayout loveTagLayout;
  private LinearLayout careerTagLayout;
  private LinearLayout wealthTagLayout;
  private LinearLayout userInfoLayout;
  private ETNetworkImageView avatarImage;
  private TextView nameText;
  private TextView birthdayText;
  private LinearLayout inputInfoLayout;
  private TextView noInfoTipText;
  private RelativeLayout exampleLayout;
  private LinearLayout divinationLayout;
  private GridViewInScrollView adGridView;
  private TextView centerAdText;
  /**
   * Link shown under the trend chart. Its colours, title and ad id are reset on every
   * applyTabTheme call.
   */
  ETADLayout centerAdLayout;
  private ETADLayout inputAdLayout;
  private TextView loginButton;
  private ETADLayout loginAdLayout;
  private DestinedCardView destinedAdHelper;
  private ETADLayout destinedAdLayout;
  private RelativeLayout trendTag;
  private ImageView trendTagImage1;
  private ImageView trendTagImage2;
  private ImageView navLine0;
  private ImageView navLine1;
  private ImageView navLine2;
  private ImageView navLine4;
  private TextView temScoreText;
  private TextView tempDescText;
  private TextView todayDescText;
  private TextView todayCommentText;
  private TextView taohuaDescText;
  private ImageView taohuaIcon;
  private LinearLayout taohuaLayout;
  private LinearLayout todayDescLayout;
  private LinearLayout todayCommentLayout;
  private ETADLayout productAdLayout;
  private ETNetworkImageView productImage;
  private TextView productTitleText;
  private TextView productDescText;
  private LinearLayout topAdLayout;
  ObservableScrollView scrollView;

  // --- Data fields ---
  UserProfile userProfile;
  /**
   * Set by loadCachedData or by message 0. Both of those call bindYunShiData right after storing a
   * value, and bindYunShiData reads this field directly.
   */
  ApiResponse yunShiData;
  /**
   * Starts as an empty AdCardData. loadFortuneData replaces it with the parsed fortune_trend
   * payload even when that result is null, so applyTabTheme checks for null before reading it.
   */
  AdCardData fortuneTrendData;
  /**
   * Year, month and day parsed from userProfile.birthDate by loadLunarDate. getDateText reads them
   * only while lunarValid is true.
   */
  int lunarYear;
  int lunarMonth;
  int lunarDay;
  boolean lunarValid;
  /**
   * Created on the first showShareDialog call and reused after that.
   */
  private ShareDialog shareDialog;
  /**
   * One listener is shared by the three tag layouts and centerAdLayout.
   */
  private View.OnClickListener tagClickListener;

  /**
   * Passes a null fragment, so results are requested from the activity.
   */
  public YunShiView(Activity activity, boolean anim) {
    this(activity, null, anim);
  }

  public YunShiView(Activity activity, Fragment fragment, boolean isMiniAnim) {
    // tagClickListener and messageHandler are created before findViews runs, because findViews
    // attaches tagClickListener to the tag layouts. currentScore stays -1 until a response with a
    // fortune section arrives.
    this.userProfile = new UserProfile();
    this.currentScore = -1;
    this.loading = false;
    this.fortuneTrendData = new AdCardData();
    this.lunarValid = false;
    this.messageHandler = new WeakMessageHandler(this);
    this.tagClickListener = new TagClickListener(this);
    this.activity = activity;
    this.fragment = fragment;
    // Inflated with a null parent, so the view has no layout params until a host adds it through
    // getRootView.
    this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.layout_yunshi_detail, null);
    initManagers();
    findViews();
    // Content loading never runs inside the constructor. It waits 200 ms when isMiniAnim is set,
    // and otherwise is posted with zero delay, which still runs after the constructor returns.
    long delay = isMiniAnim ? 200L : 0L;
    this.messageHandler.postDelayed(new ContentRefreshTask(this), delay);
  }

  @Override
  public void handlerMessage(Message msg) {
    switch (msg.what) {
      case 0:
        ApiResponse response = (ApiResponse) msg.obj;
        if (response != null) {
          this.yunShiData = response;
        }
        // When msg.obj is null, an earlier cached response must already be present. A null obj
        // keeps the previous data instead of clearing it. The score is only taken when a fortune
        // section exists.
        if (this.yunShiData.fortune != null) {
          this.currentScore = this.yunShiData.fortune.score;
        }
        // Binding comes first, so the screen shows the new data before AlmanacScoreSubmitTask is
        // queued with argument 0.
        bindYunShiData();
        loadDataInBackground(0);
        return;
      case 2:
        this.loadingView.showLoading();
        return;
      case 3:
        this.loadingView.dismiss();
        return;
      case 4001:
        // A non-empty userInfo list shows the destined card with the new data. A null bean or an
        // empty list hides the card, so no empty frame is left on screen.
        if (this.adListData != null && this.adListData.userInfo != null
            && this.adListData.userInfo.size() > 0) {
          this.destinedAdLayout.setVisibility(View.VISIBLE);
          this.destinedAdHelper.setData(this.adListData);
        } else {
          this.destinedAdLayout.setVisibility(View.GONE);
        }
        // Both outcomes post code 3 to dismiss the loading view and set loading back to false.
        this.messageHandler.sendEmptyMessage(3);
        this.loading = false;
        // The share copy gets the same bean, which may be null.
        if (this.shareHelper != null) {
          this.shareHelper.setDestinedData(this.adListData);
        }
        return;
      case 4002:
        // On failure, a card that is already visible stays in place with its old content and a
        // network-error toast is shown. A hidden card simply stays hidden.
        if (this.destinedAdLayout.getVisibility() == View.VISIBLE) {
          CommonUtils.Toast(this.activity, this.activity.getString(R.string.net_error));
        } else {
          this.destinedAdLayout.setVisibility(View.GONE);
        }
        this.loading = false;
        this.messageHandler.sendEmptyMessage(3);
        return;
      default:
        return;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_input:
        Intent intent = new Intent(this.activity, UserInfoSettingsActivity.class);
        intent.putExtra("fromType", 1);
        if (this.fragment != null) {
          this.fragment.startActivityForResult(intent, 0);
        } else {
          this.activity.startActivityForResult(intent, 0);
        }
        // The click is recorded on the ETADLayout that wraps the button, not on the button itself.
        this.inputAdLayout.tongjiClick();
        return;
      case R.id.btn_login:
        Intent loginIntent = new Intent(this.activity, RegistAndLoginActivity.class);
        if (this.fragment != null) {
          this.fragment.startActivityForResult(loginIntent, 0);
        } else {
          this.activity.startActivityForResult(loginIntent, 0);
        }
        this.loginAdLayout.tongjiClick();
        return;
      case R.id.et_product:
        // The web page opens only when a product exists and checkIfSpecialUrl returns false for
        // its url. The click event -203 is logged in every case, even when nothing opens.
        if (this.yunShiData != null && this.yunShiData.detail != null
            && this.yunShiData.detail.product != null
            && !CommonUtils.checkIfSpecialUrl(this.activity, this.yunShiData.detail.product.url)) {
          Intent webIntent = new Intent(this.activity, WebViewActivity.class);
          webIntent.putExtra("webUrl", this.yunShiData.detail.product.url);
          this.activity.startActivity(webIntent);
        }
        TongjiHelper.eventTongji("click", -203L, 4, 0, "", "");
        return;
      case R.id.ll_user_info:
        Intent settingsIntent = new Intent(this.activity, UserInfoSettingsActivity.class);
        settingsIntent.putExtra("fromType", 1);
        if (this.fragment != null) {
          this.fragment.startActivityForResult(settingsIntent, 0);
        } else {
          this.activity.startActivityForResult(settingsIntent, 0);
        }
        TongjiHelper.eventTongji("click", -202L, 4, 0, "", "");
        return;
      default:
        return;
    }
  }

  /**
   * Only sync events are handled. The stored profile is read into a fresh UserProfile and compared
   * field by field with the current one. The view rebinds the login state and refetches only when
   * a field differs, so repeated syncs with the same profile cause no requests.
   */
  public void onEvent(CalendarEvent event) {
    if (event.isSync) {
      UserProfile newProfile = new UserProfile();
      newProfile.fromJson(this.almanacManager.getHuangLiFeedInfoNew());
      if (isUserChanged(newProfile)) {
        this.userProfile = newProfile;
        updateLoginState();
        requestData();
      }
    }
  }

  /**
   * Starts page analytics for almanac.yunshi, logs a page view and requests a fresh ad.
   * trackPageEnd closes the same page name.
   */
  public void trackPageStart() {
    MobclickAgent.onPageStart("almanac.yunshi");
    TongjiHelper.eventTongji("page_view", -2L, 4, 0, "", "");
    loadAd();
  }

  public void trackPageEnd() {
    MobclickAgent.onPageEnd("almanac.yunshi");
  }

  /**
   * Uses slot 31, the same id passed to every getCommonADJSONData call in loadFortuneData, with
   * the key fortune_above_dsp.
   */
  public void loadAd() {
    if (this.adView != null) {
      this.adView.handlePoffAdShow(31, "", "fortune_above_dsp");
    }
  }

  /**
   * Calls tongjiView on the ad view, guarded against null like loadAd.
   */
  public void stopAd() {
    if (this.adView != null) {
      this.adView.tongjiView();
    }
  }

  /**
   * The dialog is configured once and then reused, but its content is rebuilt on each call. The
   * title is the score formatted into yunshi_share_title, or empty when there is no response or no
   * fortune section. The image path is shot.jpg under the temp directory. shareLayout is made
   * visible, and ShareBottomImageTask runs 80 ms later.
   */
  public void showShareDialog() {
    if (this.shareDialog == null) {
      this.shareDialog = new ShareDialog(this.activity);
      this.shareDialog.setStatParams("share", -201, 4);
      this.shareDialog.prepareShow();
    }
    String score = "";
    if (this.yunShiData != null && this.yunShiData.fortune != null) {
      score = String.format(this.activity.getString(R.string.yunshi_share_title),
          "" + this.yunShiData.fortune.score);
    }
    this.shareDialog.setShareContent("", score, AppConstants.tempDir + "shot.jpg", "");
    this.shareDialog.show();
    this.shareLayout.setVisibility(View.VISIBLE);
    this.messageHandler.postDelayed(new ShareBottomImageTask(this), 80L);
  }

  /**
   * Hosts add this view into their own hierarchy.
   */
  public View getRootView() {
    return this.rootView;
  }

  /**
   * The band used for impression checks starts at the status bar height plus the title bar height
   * and ends at main_screenHeight. The same band is passed to each ad container and layout here.
   * Any exception is printed and swallowed, so the caller continues.
   */
  public void applyTopInset() {
    try {
      int topInset = CommonUtils.getStatusBarHeight(this.activity.getApplicationContext())
          + (int) this.activity.getResources().getDimension(R.dimen.titlebar_height);
      int bottomInset = AppConstants.main_screenHeight;
      ETADMapCache.viewAllETADLayouts(this.topAdLayout, topInset, bottomInset);
      ETADMapCache.viewAllETADLayouts(this.adGridView, topInset, bottomInset);
      ETADMapCache.viewAllETADLayouts(this.productAdLayout, topInset, bottomInset);
      ETADMapCache.viewAllETADLayouts(this.trendTag, topInset, bottomInset);
      this.inputAdLayout.tongjiView(topInset, bottomInset);
      this.loginAdLayout.tongjiView(topInset, bottomInset);
      this.destinedAdLayout.tongjiView(topInset, bottomInset);
      if (this.destinedAdHelper != null) {
        this.destinedAdHelper.tongjiView();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Load user profile and birthday.
   */
  final void loadLunarDate() {
    // The profile counts as valid only when it has a name, a sex other than -1, a normal value
    // other than -1 and a birth date. Any exception is swallowed, leaving fields as they were at
    // the moment it was thrown.
    try {
      this.userProfile.fromJson(this.almanacManager.getHuangLiFeedInfoNew());
      if (TextUtils.isEmpty(this.userProfile.name)
          || this.userProfile.sex == -1
          || this.userProfile.normal == -1
          || TextUtils.isEmpty(this.userProfile.birthDate)) {
        this.lunarValid = false;
      } else {
        this.lunarValid = true;
        // The array is read as year, month and day at indexes 0, 1 and 2.
        int[] dateParts = CommonUtils.getYearMonthDateFromString(this.userProfile.birthDate);
        // If getYearMonthDateFromString returns null, the previous lunarYear, lunarMonth and lunarDay are kept.
        if (dateParts != null) {
          this.lunarYear = dateParts[0];
          this.lunarMonth = dateParts[1];
          this.lunarDay = dateParts[2];
        }
      }
    } catch (Exception ignored) {
    }
  }

  // Value the score animation starts from
  int lastScore = 0;

  /**
   * The dial gets the new score at once, while the number counts up from lastScore. For example,
   * lastScore 0 and score 85 animate 0 to 85 and store 85, so a later score of 90 animates from
   * 85. If an animation is still running, no new one starts and scoreAnimationPending is set
   * instead.
   */
  final void updateScore() {
    scoreView.setScore(yunShiData.fortune.score);
    if (!scoreText.isRunning()) {
      scoreText.withNumber(lastScore, yunShiData.fortune.score);
      lastScore = yunShiData.fortune.score;
      scoreText.start();
    } else {
      scoreAnimationPending = true;
    }
  }

  /**
   * Raised by updateScore when it finds the number animation still running.
   */
  boolean scoreAnimationPending = false;

  /**
   * Reads four payloads for slot 31: put_text, fortune_tools, fortune_trend and almanac_mine. Each
   * one fills part of the screen. The tip text and the tool grid fall back to local resources when
   * their payload is empty.
   */
  private void loadFortuneData() {
    String moodText = "";
    AdCardData moodData = AdCardData.parse(
        this.peacockManager.getCommonADJSONData(this.activity, 31, "put_text"), this.almanacManager);
    // Only the desc of the first item is used as the tip text.
    if (moodData != null && moodData.items != null && moodData.items.size() > 0) {
      moodText = moodData.items.get(0).desc;
    }
    if (TextUtils.isEmpty(moodText)) {
      String[] moodList1 = this.activity.getResources()
          .getStringArray(R.array.almanac_fortune_copy_detail_1);
      String[] moodList2 = this.activity.getResources()
          .getStringArray(R.array.almanac_fortune_copy_detail_2);
      // The fallback joins the entries at the same index of the two string arrays. An index below
      // 0, or one past the end of either array, shows the single default tip instead.
      int idx = this.almanacManager.getAlmanacFortuneCopyIndex();
      if (idx >= 0 && idx < moodList1.length && idx < moodList2.length) {
        this.noInfoTipText.setText(moodList1[idx] + "\n" + moodList2[idx]);
      } else {
        this.noInfoTipText.setText(R.string.yunshi_no_info_tip);
      }
    } else {
      // Each ampersand in the remote text becomes a line break.
      this.noInfoTipText.setText(moodText.replace("&", "\n"));
    }
    AdCardData topAdData = AdCardData.parse(
        this.peacockManager.getCommonADJSONData(this.activity, 31, "fortune_tools"), this.almanacManager);
    // A null result leaves topAdLayout as it was. For an empty or null item list, bindTopAds hides
    // the layout.
    if (topAdData != null) {
      bindTopAds(topAdData.items);
      if (this.shareHelper != null) {
        this.shareHelper.setToolAds(topAdData.items);
      }
    }
    // Stored even when the result is null. applyTabTheme reads this field for the center link.
    this.fortuneTrendData = AdCardData.parse(
        this.peacockManager.getCommonADJSONData(this.activity, 31, "fortune_trend"), this.almanacManager);
    ArrayList<FortuneItem> toolItems = new ArrayList<>();
    FortuneToolsAdapter adapter = new FortuneToolsAdapter(this.activity, 2);
    AdCardData divinationData = AdCardData.parse(
        this.peacockManager.getCommonADJSONData(this.activity, 31, "almanac_mine"),
        this.almanacManager);
    if (divinationData != null && divinationData.items != null && divinationData.items.size() > 0) {
      for (int i = 0; i < divinationData.items.size(); i++) {
        AdItem item = divinationData.items.get(i);
        // Each remote tool gets the same ic_alman_zeri drawable as its fallback image.
        toolItems.add(new FortuneItem(item.title, item.iconUrl, item, R.drawable.ic_alman_zeri));
      }
    } else {
      addDefaultTools(toolItems);
    }
    adapter.setData(toolItems);
    this.divinationLayout.setVisibility(View.VISIBLE);
    this.adGridView.setAdapter(adapter);
    // AlmanacLoadTask runs 500 ms after the grid is filled.
    this.messageHandler.postDelayed(new AlmanacLoadTask(this), 500L);
  }

  /**
   * The order matters. Ad and tool sections are filled first, then the cached response or the
   * sample values give an immediate screen, and then a network request may replace them.
   */
  final void loadData() {
    loadFortuneData();
    loadCachedData();
    requestData();
  }

  /**
   * Looks up every view once, wires listeners and ad event ids, and sets the starting states. The
   * trend chart and center link start hidden, and the destined card stays hidden until message
   * 4001.
   */
  private void findViews() {
    Calendar now = Calendar.getInstance();
    // MONTH is zero-based, hence +1.
    int year = now.get(Calendar.YEAR);
    int month = now.get(Calendar.MONTH) + 1;
    int day = now.get(Calendar.DAY_OF_MONTH);
    this.scrollView = (ObservableScrollView) this.rootView.findViewById(com.kwad.sdk.R.id.scrollView);
    this.scrollView.setScrollViewListener(new ContentScrollListener(this));
    this.scoreText = (RiseNumberTextView) this.rootView.findViewById(R.id.tv_fenshu);
    this.nameText = (TextView) this.rootView.findViewById(R.id.tv_name);
    this.wealthText = (TextView) this.rootView.findViewById(R.id.tv_caiwei);
    this.luckyNumText = (TextView) this.rootView.findViewById(R.id.tv_lucky_num);
    this.luckyColorText = (TextView) this.rootView.findViewById(R.id.tv_jise);
    this.luckyFoodText = (TextView) this.rootView.findViewById(R.id.tv_lucky_food);
    this.foodText = (TextView) this.rootView.findViewById(R.id.tx_food);
    this.adGridView = (GridViewInScrollView) this.rootView.findViewById(R.id.gv_ad);
    this.adView = (HuangLiPoffAdView) this.rootView.findViewById(R.id.huang_li_poff_ad_layout);
    this.inputInfoLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_input_info);
    this.noInfoTipText = (TextView) this.rootView.findViewById(R.id.tv_no_info_tip);
    this.inputAdLayout = (ETADLayout) this.rootView.findViewById(R.id.et_input);
    // Ad event ids -204, -205, -203 and -24 tag the input, login, product and destined layouts.
    // -203 is also the event onClick logs for et_product.
    this.inputAdLayout.setAdEventData(-204L, 4, 0);
    TextView inputBtn = (TextView) this.rootView.findViewById(R.id.btn_input);
    inputBtn.setOnClickListener(this);
    CommonUtils.setViewSelectorBg(inputBtn,
        CommonUtils.dip2px(this.activity, 1.0f),
        this.activity.getResources().getColor(R.color.white),
        this.activity.getResources().getColor(R.color.white_80),
        this.activity.getResources().getColor(R.color.trans),
        this.activity.getResources().getColor(R.color.black_10),
        CommonUtils.dip2px(this.activity, 4.0f));
    this.loginAdLayout = (ETADLayout) this.rootView.findViewById(R.id.et_login);
    this.loginAdLayout.setAdEventData(-205L, 4, 0);
    this.loginButton = (TextView) this.rootView.findViewById(R.id.btn_login);
    this.loginButton.setOnClickListener(this);
    CommonUtils.setViewSelectorBg(this.loginButton, 0,
        this.activity.getResources().getColor(R.color.white),
        this.activity.getResources().getColor(R.color.white),
        this.activity.getResources().getColor(R.color.white),
        this.activity.getResources().getColor(R.color.color_f7f7f7),
        CommonUtils.dip2px(this.activity, 4.0f));
    this.exampleLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_example);
    this.userInfoLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_user_info);
    this.userInfoLayout.setOnClickListener(this);
    this.avatarImage = (ETNetworkImageView) this.rootView.findViewById(R.id.iv_avatar);
    // The avatar is drawn as a circle.
    this.avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
    this.colorImage = (ETNetworkImageView) this.rootView.findViewById(R.id.iv_color_img);
    this.birthdayText = (TextView) this.rootView.findViewById(R.id.tv_birthday);
    this.scoreView = (AlmanacScoreView) this.rootView.findViewById(R.id.score_view);
    this.topAdLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_top_ad);
    this.taohuaLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_taohua);
    this.taohuaIcon = (ImageView) this.rootView.findViewById(R.id.iv_taohua_icon);
    this.temScoreText = (TextView) this.rootView.findViewById(R.id.tv_tem_score);
    this.tempDescText = (TextView) this.rootView.findViewById(R.id.tv_temp_desc);
    this.taohuaDescText = (TextView) this.rootView.findViewById(R.id.tv_taohua_desc);
    this.todayDescLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_today_desc);
    this.todayDescText = (TextView) this.rootView.findViewById(R.id.tv_today_desc);
    this.todayCommentLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_today_comment);
    this.todayCommentText = (TextView) this.rootView.findViewById(R.id.tv_today_comment);
    this.productAdLayout = (ETADLayout) this.rootView.findViewById(R.id.et_product);
    this.productAdLayout.setAdEventData(-203L, 4, 0);
    this.productAdLayout.setOnClickListener(this);
    this.productImage = (ETNetworkImageView) this.rootView.findViewById(R.id.iv_product_img);
    this.productTitleText = (TextView) this.rootView.findViewById(R.id.tv_product_title);
    this.productDescText = (TextView) this.rootView.findViewById(R.id.tv_product_desc);
    this.navLine0 = (ImageView) this.rootView.findViewById(R.id.iv_nav_line0);
    this.navLine1 = (ImageView) this.rootView.findViewById(R.id.iv_nav_line1);
    this.navLine2 = (ImageView) this.rootView.findViewById(R.id.iv_nav_line2);
    this.navLine4 = (ImageView) this.rootView.findViewById(R.id.iv_nav_line4);
    this.loadingView = (LoadingView) this.rootView.findViewById(R.id.loadingView);
    this.loveProgress = (YunShiProgressView) this.rootView.findViewById(R.id.progress_love);
    this.loveProgress.setType(0);
    this.careerProgress = (YunShiProgressView) this.rootView.findViewById(R.id.progress_career);
    this.careerProgress.setType(1);
    this.wealthProgress = (YunShiProgressView) this.rootView.findViewById(R.id.progress_wealth);
    this.wealthProgress.setType(2);
    this.loveText = (TextView) this.rootView.findViewById(R.id.tv_love_describe);
    this.loveTrendView = (AlmanacYunShiTrendView) this.rootView.findViewById(R.id.trend_view_love);
    this.loveTrendView.setType(AlmanacYunShiTrendView.type_love);
    this.loveTrendView.setVisibility(View.GONE);
    // Sets the calendar back to the year, month and day just read, with month - 1 restoring the
    // zero-based month.
    if (year != 0) {
      now.set(year, month - 1, day);
    }
    int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
    // Converts DAY_OF_WEEK to a Monday-first index. Monday (2) gives 0, Saturday (7) gives 5, and
    // Sunday (1) is special-cased to 6.
    int trendSelectIndex = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - 2;
    this.loveTrendView.setSelectItem(trendSelectIndex);
    this.trendTag = (RelativeLayout) this.rootView.findViewById(R.id.rl_yunshi_trend);
    CommonUtils.setViewSelectorBg(this.trendTag,
        CommonUtils.dip2px(this.activity, 2.0f),
        this.activity.getResources().getColor(R.color.color_8f8f8f),
        this.activity.getResources().getColor(R.color.color_8f8f8f),
        this.activity.getResources().getColor(R.color.trans),
        this.activity.getResources().getColor(R.color.trans), 0);
    // Both helpers are created here, before their containers are filled. destinedAdHelper's root
    // goes into destinedAdLayout, and shareHelper's view goes into shareLayout.
    this.destinedAdHelper = new DestinedCardView(this.activity, new TabSelectListener(this));
    this.shareHelper = new AlmanacFragment(this.activity);
    this.shareLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_share);
    this.shareLayout.addView(this.shareHelper.getView());
    // Sets the duration once. showDefaultData sets the same 800 ms again before its own animation.
    this.scoreText.setOnEndListener(new RiseNumberListener(this));
    this.scoreText.setDuration(800L);
    this.destinedAdLayout = (ETADLayout) this.rootView.findViewById(R.id.et_ad_destined);
    this.destinedAdLayout.setAdEventData(-24L, 4, 0);
    this.destinedAdLayout.addView(this.destinedAdHelper.getRoot());
    this.destinedAdLayout.setVisibility(View.GONE);
    CommonUtils.setViewSelectorBg((LinearLayout) this.rootView.findViewById(R.id.ll_trend_tag),
        CommonUtils.dip2px(this.activity, 2.0f),
        this.activity.getResources().getColor(R.color.color_f7f7f7),
        this.activity.getResources().getColor(R.color.color_f7f7f7),
        this.activity.getResources().getColor(R.color.trans),
        this.activity.getResources().getColor(R.color.trans), 0);
    this.loveTag = (TextView) this.rootView.findViewById(R.id.tv_love_tag);
    this.careerTag = (TextView) this.rootView.findViewById(R.id.tv_career_tag);
    this.wealthTag = (TextView) this.rootView.findViewById(R.id.tv_wealth_tag);
    this.loveTagLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_love_tag);
    this.loveTagLayout.setOnClickListener(this.tagClickListener);
    this.wealthTagLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_wealth_tag);
    this.wealthTagLayout.setOnClickListener(this.tagClickListener);
    this.careerTagLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_career_tag);
    this.careerTagLayout.setOnClickListener(this.tagClickListener);
    this.centerAdText = (TextView) this.rootView.findViewById(R.id.tv_center_ad);
    this.centerAdLayout = (ETADLayout) this.rootView.findViewById(R.id.et_center_ad);
    this.centerAdLayout.setVisibility(View.GONE);
    this.centerAdLayout.setOnClickListener(this.tagClickListener);
    this.trendTagImage1 = (ImageView) this.rootView.findViewById(R.id.iv_trend_tag1);
    this.trendTagImage2 = (ImageView) this.rootView.findViewById(R.id.iv_trend_tag2);
    this.divinationLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_dashicesuan);
  }

  /**
   * Called from the constructor before findViews. Each YunShiView creates its own cached thread
   * pool.
   */
  private void initManagers() {
    this.peacockManager = PeacockManager.getInstance(this.activity, AppConstants.exitPageDir);
    this.almanacManager = CalendarPrefs.getInstance(this.activity);
    this.executor = Executors.newCachedThreadPool();
  }

  /**
   * A cached response is bound exactly like one from the network, including taking its score. With
   * no cache, the screen is filled with built-in sample values instead.
   */
  private void loadCachedData() {
    AlmanacState state = new AlmanacState(this.activity);
    ApiResponse cachedData = state.loadCache(false);
    if (cachedData != null) {
      this.yunShiData = cachedData;
      if (this.yunShiData.fortune != null) {
        this.currentScore = this.yunShiData.fortune.score;
      }
      bindYunShiData();
    } else {
      showDefaultData();
    }
  }

  /**
   * The argument is passed unchanged into AlmanacScoreSubmitTask. handlerMessage passes 0.
   */
  void loadDataInBackground(int param) {
    this.executor.execute(new AlmanacScoreSubmitTask(this, param));
  }

  /**
   * Get a display date string from birth date + birthtime.
   */
  private String getDateText() {
    // Returns empty while the profile is invalid, and also when anything throws. When normal is 1,
    // the result is the year followed by intTo2String of month and day, joined by dots, plus a
    // trailing space. Otherwise CommonUtils.getYearMonthDateString formats the date.
    try {
      if (!this.lunarValid || this.userProfile == null) {
        return "";
      }
      String dateDisplay;
      if (this.userProfile.normal == 1) {
        dateDisplay = this.lunarYear + "."
            + CommonUtils.intTo2String(this.lunarMonth) + "."
            + CommonUtils.intTo2String(this.lunarDay) + " ";
      } else {
        dateDisplay = CommonUtils.getYearMonthDateString(
            this.activity, this.lunarYear, this.lunarMonth, this.lunarDay, false);
      }
      // A four-character time such as 0830 adds " 08:30". An empty value or -1 adds nothing, and a
      // value shorter than four characters throws, so the whole method returns empty.
      if (!TextUtils.isEmpty(this.userProfile.birthTime) && !this.userProfile.birthTime.equals("-1")) {
        dateDisplay += " "
            + this.userProfile.birthTime.substring(0, 2)
            + ":"
            + this.userProfile.birthTime.substring(2, 4);
      }
      return dateDisplay;
    } catch (Exception ignored) {
      return "";
    }
  }

  /**
   * Without a network connection, a toast is shown and the current content stays as it is.
   * Otherwise the fetch runs on the executor.
   */
  private void requestData() {
    if (!NetworkUtils.isNetworkAvailable(this.activity)) {
      CommonUtils.Toast(this.activity, this.activity.getString(R.string.netException));
      return;
    }
    this.executor.execute(new AlmanacFortuneFetchTask(this));
  }

  /**
   * TextUtils.equals treats two nulls as equal, so a field that is missing in both profiles does
   * not count as a change. Any one differing field is enough.
   */
  private boolean isUserChanged(UserProfile other) {
    if (!TextUtils.equals(other.avatar, this.userProfile.avatar)) return true;
    if (other.sex != this.userProfile.sex) return true;
    if (other.normal != this.userProfile.normal) return true;
    if (!TextUtils.equals(other.name, this.userProfile.name)) return true;
    if (!TextUtils.equals(other.birthDate, this.userProfile.birthDate)) return true;
    return !TextUtils.equals(other.birthTime, this.userProfile.birthTime);
  }

  /**
   * Styles luckyNumText: 19 dp bold when true, 17 dp regular when false.
   */
  private void setScoreBold(boolean isBold) {
    if (isBold) {
      this.luckyNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
      this.luckyNumText.setTypeface(Typeface.DEFAULT_BOLD);
    } else {
      this.luckyNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
      this.luckyNumText.setTypeface(Typeface.DEFAULT);
    }
  }

  /**
   * Lays items out four per row and rounds the row count up. For example, 8 items give exactly 2
   * rows, while 6 items give 6/4 = 1 with a remainder, so 2 rows, the second holding 2 ads and 2
   * blank cells.
   */
  private void bindTopAds(ArrayList<AdItem> topAdList) {
    if (topAdList == null || topAdList.size() == 0) {
      this.topAdLayout.setVisibility(View.GONE);
      return;
    }
    this.topAdLayout.setVisibility(View.VISIBLE);
    // Old rows are removed first, so a second call replaces the grid instead of adding to it.
    this.topAdLayout.removeAllViews();
    int rowCount;
    if (topAdList.size() % 4 == 0) {
      rowCount = topAdList.size() / 4;
    } else {
      rowCount = topAdList.size() / 4 + 1;
    }
    for (int row = 0; row < rowCount; row++) {
      LinearLayout rowLayout = new LinearLayout(this.activity);
      // The four cells sit side by side.
      rowLayout.setOrientation(LinearLayout.HORIZONTAL);
      for (int col = 0; col < 4; col++) {
        int adIndex = row * 4 + col;
        View adView = LayoutInflater.from(this.activity)
            .inflate(R.layout.view_almanac_item_ad, null);
        ETADLayout etadLayout = (ETADLayout) adView.findViewById(R.id.layout);
        if (adIndex < topAdList.size()) {
          AdItem adItem = topAdList.get(adIndex);
          etadLayout.setAdEventData(adItem.id, 4, adItem.adFlag);
          // The position tag numbers ads from 1 in list order, so the fifth item is tagged -2.1.5.
          etadLayout.setAdEventDataOptional("", "-2.1." + (adIndex + 1), "");
          ETNetworkImageView imageView = (ETNetworkImageView) etadLayout.findViewById(R.id.etiv_ad_ic);
          TextView textView = (TextView) etadLayout.findViewById(R.id.tv_ad_title);
          imageView.setImageUrl(adItem.iconUrl, R.drawable.blank);
          if (TextUtils.isEmpty(adItem.title)) {
            textView.setVisibility(View.GONE);
          } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(adItem.title);
          }
          etadLayout.setOnClickListener(new AdClickListener(this, etadLayout, adItem));
        } else {
          // INVISIBLE, not GONE, so an empty cell in the last row still keeps its place. With
          // 9 items, the third row shows 1 ad and 3 blank cells, and the columns stay aligned with
          // the rows above.
          etadLayout.setVisibility(View.INVISIBLE);
        }
        // Every cell has weight 1 in a horizontal row, so the four cells split the row width
        // equally.
        LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        colParams.weight = 1.0f;
        rowLayout.addView(adView, colParams);
      }
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.topAdLayout.addView(rowLayout, rowParams);
    }
  }

  /**
   * Four fixed tools, each with its own drawable and label, used when almanac_mine has no items.
   */
  private void addDefaultTools(ArrayList<FortuneItem> items) {
    items.add(new FortuneItem("ETZeRi", R.drawable.ic_alman_zeri,
        this.activity.getString(R.string.jirichaxun)));
    items.add(new FortuneItem("ETHuangDaXian", R.drawable.ic_alman_qian,
        this.activity.getString(R.string.huangdaxian_qian)));
    items.add(new FortuneItem("ETStream", R.drawable.ic_alman_dream,
        this.activity.getString(R.string.icon4)));
    items.add(new FortuneItem("ETGetDays", R.drawable.ic_alman_calcul,
        this.activity.getString(R.string.icon12)));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 is the one used by every startActivityForResult in
    // onClick. The profile is re-read and data refetched only when the settings or login screen
    // reports success.
    if (resultCode == Activity.RESULT_OK && requestCode == 0) {
      updateLoginState();
      requestData();
    }
  }

  /**
   * Re-reads the stored profile first. A valid profile shows the user card with avatar, name and
   * formatted date. Otherwise the input prompt and example are shown, and the login button appears
   * only while the user is not logged in.
   */
  private void updateLoginState() {
    loadLunarDate();
    if (this.lunarValid) {
      this.userInfoLayout.setVisibility(View.VISIBLE);
      this.avatarImage.setImageUrl(this.userProfile.avatar, R.drawable.person_default);
      this.nameText.setText(this.userProfile.name);
      this.birthdayText.setText(getDateText());
      this.inputInfoLayout.setVisibility(View.GONE);
      this.exampleLayout.setVisibility(View.GONE);
    } else {
      this.userInfoLayout.setVisibility(View.GONE);
      this.inputInfoLayout.setVisibility(View.VISIBLE);
      this.exampleLayout.setVisibility(View.VISIBLE);
      this.loginButton.setVisibility(LoginStatus.isUserLoginSuccess(this.activity) ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * The whole bind runs in one try block. An exception from a missing nested part stops binding at
   * that point and is printed, while views already set keep their new values.
   */
  private void bindYunShiData() {
    try {
      updateLoginState();
      if (this.yunShiData.fortune != null) {
        this.loveProgress.setProgress(this.yunShiData.fortune.love.score);
        this.careerProgress.setProgress(this.yunShiData.fortune.career.score);
        this.wealthProgress.setProgress(this.yunShiData.fortune.wealth.score);
        // AlmanacUpdateTask runs one second after the bars are set.
        this.messageHandler.postDelayed(new AlmanacUpdateTask(this), 1000L);
      }
      if (this.yunShiData.detail != null) {
        if (this.yunShiData.detail.describe != null) {
          if (!TextUtils.isEmpty(this.yunShiData.detail.describe.summary)) {
            this.foodText.setVisibility(View.VISIBLE);
            this.foodText.setText(this.yunShiData.detail.describe.summary);
          } else {
            this.foodText.setVisibility(View.GONE);
          }
        } else {
          this.foodText.setVisibility(View.GONE);
        }
        this.wealthText.setText(this.yunShiData.detail.wealthDirection);
        // Joins the numbers with single spaces, so [3, 8] becomes "3 8". When the joined text
        // equals the fixed marker string, the text is drawn smaller and regular. An empty list
        // leaves luckyNumText unchanged.
        if (this.yunShiData.detail.luckyNumbers.size() > 0) {
          String tagStr = "";
          for (int i = 0; i < this.yunShiData.detail.luckyNumbers.size(); i++) {
            if (i == this.yunShiData.detail.luckyNumbers.size() - 1) {
              tagStr += this.yunShiData.detail.luckyNumbers.get(i);
            } else {
              tagStr += this.yunShiData.detail.luckyNumbers.get(i) + " ";
            }
          }
          if (TextUtils.equals(tagStr, "无")) {
            setScoreBold(false);
          } else {
            setScoreBold(true);
          }
          this.luckyNumText.setText(tagStr);
        }
        if (!TextUtils.isEmpty(this.yunShiData.detail.colorImage)) {
          this.colorImage.setVisibility(View.VISIBLE);
          this.colorImage.setImageUrl(this.yunShiData.detail.colorImage, R.drawable.blank);
        } else {
          this.colorImage.setVisibility(View.GONE);
        }
        this.luckyColorText.setText(this.yunShiData.detail.luckyColor);
        if (!TextUtils.isEmpty(this.yunShiData.detail.luckyFood)) {
          // Only the part before the first 、 separator is shown. A separator at index 0, or no
          // separator, shows the whole string.
          int punctIdx = this.yunShiData.detail.luckyFood.indexOf("、");
          if (punctIdx > 0) {
            String firstTag = this.yunShiData.detail.luckyFood.substring(0, punctIdx);
            this.luckyFoodText.setText(firstTag);
          } else {
            this.luckyFoodText.setText(this.yunShiData.detail.luckyFood);
          }
        } else {
          this.luckyFoodText.setText("");
        }
        if (TextUtils.isEmpty(this.yunShiData.detail.todayDesc)) {
          this.todayDescLayout.setVisibility(View.GONE);
        } else {
          this.todayDescLayout.setVisibility(View.VISIBLE);
          this.todayDescText.setText(this.yunShiData.detail.todayDesc);
        }
        // The product card is updated only in the branch with a comment, so an empty comment
        // leaves the card at its previous visibility.
        if (TextUtils.isEmpty(this.yunShiData.detail.comment)) {
          this.todayCommentLayout.setVisibility(View.GONE);
        } else {
          this.todayCommentLayout.setVisibility(View.VISIBLE);
          this.todayCommentText.setText(this.yunShiData.detail.comment);
          if (this.yunShiData.detail.product != null) {
            this.productAdLayout.setVisibility(View.VISIBLE);
            this.productImage.setImageUrl(this.yunShiData.detail.product.imageUrl, R.drawable.blank);
            this.productTitleText.setText(this.yunShiData.detail.product.title);
            // Line breaks are removed from the product description, so it shows as one run of
            // text.
            this.productDescText.setText(this.yunShiData.detail.product.desc.replace("\n", ""));
          } else {
            this.productAdLayout.setVisibility(View.GONE);
          }
        }
      } else {
        this.todayDescLayout.setVisibility(View.GONE);
        this.todayCommentLayout.setVisibility(View.GONE);
      }
      if (this.yunShiData.trends != null) {
        // Present trends always select the first tab again, with its colours, chart data and
        // center link.
        applyTabTheme(0);
      }
      // The section shows only when state is 0 and both texts are non-empty. Level 1 and level 2
      // pick the two higher heart images, and any other level uses the first one.
      if (this.yunShiData.taohua != null && this.yunShiData.taohua.state == 0) {
        if (!TextUtils.isEmpty(this.yunShiData.taohua.tempDesc)
            && !TextUtils.isEmpty(this.yunShiData.taohua.desc)) {
          this.taohuaLayout.setVisibility(View.VISIBLE);
          this.temScoreText.setText("" + this.yunShiData.taohua.score);
          this.tempDescText.setText(this.yunShiData.taohua.tempDesc);
          this.taohuaDescText.setText(this.yunShiData.taohua.desc);
          if (this.yunShiData.taohua.level == 1) {
            this.taohuaIcon.setImageResource(R.drawable.luck_heart_level2);
          } else if (this.yunShiData.taohua.level == 2) {
            this.taohuaIcon.setImageResource(R.drawable.luck_heart_level3);
          } else {
            this.taohuaIcon.setImageResource(R.drawable.luck_heart_level1);
          }
        } else {
          this.taohuaLayout.setVisibility(View.GONE);
        }
      } else {
        this.taohuaLayout.setVisibility(View.GONE);
      }
      if (this.shareHelper != null) {
        this.shareHelper.setYunShiData(this.yunShiData);
      }
      // The nav lines take the current theme colour each time data is bound.
      this.navLine0.setBackgroundColor(AppConstants.theme_IconColor);
      this.navLine1.setBackgroundColor(AppConstants.theme_IconColor);
      this.navLine2.setBackgroundColor(AppConstants.theme_IconColor);
      this.navLine4.setBackgroundColor(AppConstants.theme_IconColor);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fills every section with built-in sample values. The score counts from 0 to 80 with the dial
   * at 80, the bars show 80, 70 and 90, and a seven-point trend is drawn with chart score 70. The
   * share copy switches to its default content.
   */
  private void showDefaultData() {
    updateLoginState();
    this.scoreText.withNumber(0, 80);
    this.scoreText.setDuration(800L);
    this.scoreText.start();
    this.scoreView.setScore(80);
    this.loveProgress.setProgress(80);
    this.careerProgress.setProgress(70);
    this.wealthProgress.setProgress(90);
    this.luckyFoodText.setText("鱼");
    this.wealthText.setText("西南");
    this.luckyColorText.setText("红色");
    this.luckyNumText.setText("8");
    this.foodText.setText("今天的运势不错，神清气爽。奋斗吧骚年！");
    ArrayList<Integer> trendList = new ArrayList<>();
    trendList.add(3);
    trendList.add(4);
    trendList.add(2);
    trendList.add(5);
    trendList.add(3);
    trendList.add(1);
    trendList.add(4);
    this.loveTrendView.setVisibility(View.VISIBLE);
    this.loveTrendView.setYunShiData(trendList, 70);
    if (this.shareHelper != null) {
      this.shareHelper.showDefault();
    }
  }

  /**
   * Tabs 0, 1 and 2 are love, career and wealth. Each branch recolours the trend tag, the tag
   * layouts, the progress selection and the center link, then loads trends.get(1), get(3) or
   * get(2) into the shared chart with the matching score. Any other value skips the styling but
   * still records currentTab and updates the center link.
   */
  void applyTabTheme(int tab) {
    currentTab = tab;
    if (tab == 0) {
      // Love tab
      CommonUtils.setViewSelectorBg(trendTag,
          CommonUtils.dip2px(activity, 2.0f),
          activity.getResources().getColor(R.color.color_ffe5e5),
          activity.getResources().getColor(R.color.color_ffe5e5),
          activity.getResources().getColor(R.color.trans),
          activity.getResources().getColor(R.color.trans), 0);
      loveTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_ffe5e5));
      trendTagImage1.setBackgroundColor(activity.getResources().getColor(R.color.color_ffe5e5));
      trendTagImage2.setBackgroundColor(activity.getResources().getColor(R.color.color_f7f7f7));
      loveTag.setTextColor(activity.getResources().getColor(R.color.color_222222));
      careerTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.trans));
      careerTag.setTextColor(activity.getResources().getColor(R.color.color_999999));
      wealthTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.trans));
      wealthTag.setTextColor(activity.getResources().getColor(R.color.color_999999));
      loveTrendView.setType(AlmanacYunShiTrendView.type_love);
      // The trends list needs index 1 here and index 3 for the career tab, so the shown tabs rely
      // on at least four entries.
      if (yunShiData != null && yunShiData.trends != null && yunShiData.fortune != null) {
        loveTrendView.setVisibility(View.VISIBLE);
        loveTrendView.setYunShiData(yunShiData.trends.get(1).points, yunShiData.fortune.love.score);
      }
      if (yunShiData != null && yunShiData.detail != null && yunShiData.detail.describe != null) {
        loveText.setText(yunShiData.detail.describe.love);
      }
      loveProgress.isSelect(true);
      careerProgress.isSelect(false);
      wealthProgress.isSelect(false);
      CommonUtils.setViewSelectorBg(centerAdLayout,
          CommonUtils.dip2px(activity, 1.0f),
          activity.getResources().getColor(R.color.color_e04d31),
          activity.getResources().getColor(R.color.color_e04d31),
          activity.getResources().getColor(R.color.trans),
          activity.getResources().getColor(R.color.trans),
          CommonUtils.dip2px(activity, 4.0f));
      centerAdText.setTextColor(activity.getResources().getColor(R.color.color_e04d31));
    } else if (tab == 1) {
      // Career tab
      CommonUtils.setViewSelectorBg(trendTag,
          CommonUtils.dip2px(activity, 2.0f),
          activity.getResources().getColor(R.color.color_e5f0ff),
          activity.getResources().getColor(R.color.color_e5f0ff),
          activity.getResources().getColor(R.color.trans),
          activity.getResources().getColor(R.color.trans), 0);
      loveTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.trans));
      loveTag.setTextColor(activity.getResources().getColor(R.color.color_999999));
      careerTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_e5f0ff));
      trendTagImage1.setBackgroundColor(activity.getResources().getColor(R.color.color_e5f0ff));
      trendTagImage2.setBackgroundColor(activity.getResources().getColor(R.color.color_e5f0ff));
      careerTag.setTextColor(activity.getResources().getColor(R.color.color_222222));
      wealthTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.trans));
      wealthTag.setTextColor(activity.getResources().getColor(R.color.color_999999));
      loveTrendView.setType(AlmanacYunShiTrendView.type_career);
      if (yunShiData != null && yunShiData.trends != null && yunShiData.fortune != null) {
        loveTrendView.setVisibility(View.VISIBLE);
        loveTrendView.setYunShiData(yunShiData.trends.get(3).points, yunShiData.fortune.career.score);
      }
      if (yunShiData != null && yunShiData.detail != null && yunShiData.detail.describe != null) {
        loveText.setText(yunShiData.detail.describe.career);
      }
      loveProgress.isSelect(false);
      careerProgress.isSelect(true);
      wealthProgress.isSelect(false);
      CommonUtils.setViewSelectorBg(centerAdLayout,
          CommonUtils.dip2px(activity, 1.0f),
          activity.getResources().getColor(R.color.color_5590ff),
          activity.getResources().getColor(R.color.color_5590ff),
          activity.getResources().getColor(R.color.trans),
          activity.getResources().getColor(R.color.trans),
          CommonUtils.dip2px(activity, 4.0f));
      centerAdText.setTextColor(activity.getResources().getColor(R.color.color_5590ff));
    } else if (tab == 2) {
      // Wealth tab
      CommonUtils.setViewSelectorBg(trendTag,
          CommonUtils.dip2px(activity, 2.0f),
          activity.getResources().getColor(R.color.color_fcf1d5),
          activity.getResources().getColor(R.color.color_fcf1d5),
          activity.getResources().getColor(R.color.trans),
          activity.getResources().getColor(R.color.trans), 0);
      loveTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.trans));
      trendTagImage1.setBackgroundColor(activity.getResources().getColor(R.color.color_f7f7f7));
      trendTagImage2.setBackgroundColor(activity.getResources().getColor(R.color.color_fcf1d5));
      loveTag.setTextColor(activity.getResources().getColor(R.color.color_999999));
      careerTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.trans));
      careerTag.setTextColor(activity.getResources().getColor(R.color.color_999999));
      wealthTagLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_fcf1d5));
      wealthTag.setTextColor(activity.getResources().getColor(R.color.color_222222));
      loveTrendView.setType(AlmanacYunShiTrendView.type_wealth);
      if (yunShiData != null && yunShiData.trends != null && yunShiData.fortune != null) {
        loveTrendView.setVisibility(View.VISIBLE);
        loveTrendView.setYunShiData(yunShiData.trends.get(2).points, yunShiData.fortune.wealth.score);
      }
      if (yunShiData != null && yunShiData.detail != null && yunShiData.detail.describe != null) {
        loveText.setText(yunShiData.detail.describe.wealth);
      }
      loveProgress.isSelect(false);
      careerProgress.isSelect(false);
      wealthProgress.isSelect(true);
      CommonUtils.setViewSelectorBg(centerAdLayout,
          CommonUtils.dip2px(activity, 1.0f),
          activity.getResources().getColor(R.color.color_e7a765),
          activity.getResources().getColor(R.color.color_e7a765),
          activity.getResources().getColor(R.color.trans),
          activity.getResources().getColor(R.color.trans),
          CommonUtils.dip2px(activity, 4.0f));
      centerAdText.setTextColor(activity.getResources().getColor(R.color.color_e7a765));
    }
    // Center ad for the selected tab, falling back to the first entry
    if (fortuneTrendData != null && fortuneTrendData.items != null && fortuneTrendData.items.size() > 0) {
      if (fortuneTrendData.items.size() >= tab + 2
          && !TextUtils.isEmpty(fortuneTrendData.items.get(tab + 1).title)) {
        centerAdLayout.setVisibility(View.VISIBLE);
        centerAdText.setText(fortuneTrendData.items.get(tab + 1).title);
        centerAdLayout.setAdEventData(fortuneTrendData.items.get(tab + 1).id, 4, 0);
      } else if (!TextUtils.isEmpty(fortuneTrendData.items.get(0).title)) {
        centerAdLayout.setVisibility(View.VISIBLE);
        centerAdText.setText(fortuneTrendData.items.get(0).title);
        centerAdLayout.setAdEventData(fortuneTrendData.items.get(0).id, 4, 0);
      } else {
        centerAdLayout.setVisibility(View.GONE);
      }
    } else {
      centerAdLayout.setVisibility(View.GONE);
    }
    // Re-reports trendTag after its look changes, using the same band that applyTopInset computes.
    // Failures are printed and do not stop the tab switch.
    try {
      int topInset = CommonUtils.getStatusBarHeight(activity.getApplicationContext())
          + (int) activity.getResources().getDimension(R.dimen.titlebar_height);
      int bottomInset = AppConstants.main_screenHeight;
      ETADMapCache.viewAllETADLayouts(trendTag, topInset, bottomInset);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
