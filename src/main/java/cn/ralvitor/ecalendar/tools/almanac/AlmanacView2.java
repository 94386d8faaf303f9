/*
 * Builds and refreshes an almanac page for one selected Gregorian day. It shows the date header,
 * lunar and ganzhi text, twelve two-hour luck cells, yi/ji lists, god directions and other
 * traditional fields. It also shows ad banners and icon groups read through PeacockManager. The
 * constructor inflates the layout, wires every click target and loads ads; after that,
 * setAlmanacTime stores year, month and day and runs the header, lunar, time-cell and database
 * refresh steps in that order. The day arrows, the today button and the date picker all route back
 * into setAlmanacTime. Ad loading and each date change also post a delayed message, which the
 * handler turns into ad visibility reporting.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.common.customviews.GridViewInScrollView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.almanac.widget.HuangLiPoffAdView;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 黄历页面视图
 */
public class AlmanacView2 extends RelativeLayout implements View.OnClickListener, MessageListener {
  public static final String KEY_ZIXUN = "AlmanacView_Zi_Xun";
  public static final String KEY_YUNSHI = "AlmanacView_YUNSHI";

  private Activity activity;

  /**
   * Created in initViews and read by getAdFromNet, so initViews must run before any ad loading.
   */
  private PeacockManager peacockManager;

  private ViewPager viewPager;
  private ObservableScrollView scrollView;

  private DatePickerDialog dateDialog;
  private ShareDialog shareDialog;

  private TextView dateText;
  private ImageView todayButton;
  private TextView ganZhiText;
  private ETAlmanacTextView lunarText;
  private TextView yiText;
  private TextView jiText;
  private TextView daoLiText;

  private TextView taiShenView;
  private TextView xingXiuView;
  private TextView pengZuView;
  private TextView chongView;
  private TextView wuXingView;
  private TextView jiShenView;
  private TextView xiongShenView;
  private TextView zhiShenView;
  private TextView shiErShenView;

  private ImageView jiriIcon;
  private ImageView adHintView;
  private ImageView iconsHintView;

  private TextView godXiText;
  private TextView godCaiText;
  private TextView godFuText;
  private TextView godYangText;

  private ETBannerView adBanner;
  private HuangLiPoffAdView poffAdView;
  private GridViewInScrollView iconGrid;
  private LinearLayout iconGroup4Layout, iconGroup3Layout;

  private LinearLayout dotsLayout;

  private ETADLayout adLayout;

  private LinearLayout shiChenLayout;

  /**
   * Parallel with sectionEventCodes: for slot i, the clicked view, its stat code and the detail
   * page's jumpToItem value of i + 3 all share the same index.
   */
  private View[] sectionViews = new View[9];
  private int[] sectionEventCodes = new int[9];
  /**
   * One cell per two-hour period, in the same order as getCurrentOldTimeIndex and the list
   * returned by calDayTimeCyclical.
   */
  private View[] timeCellViews = new View[12];

  /**
   * The date currently shown, with month counted from 1; every refresh method and every outgoing
   * intent reads these fields rather than taking parameters.
   */
  private int year, month, day;
  /**
   * The device date, captured once in initViews. It is compared against the shown date to hide the
   * today button and to decide whether to highlight the current time cell.
   */
  private int todayYear, todayMonth, todayDay;
  /**
   * Lunar month and day text from the last refreshLunarInfo. It starts as an empty string so
   * getShareContent can run before any refresh.
   */
  private String lunarDateText;
  /**
   * Filled by setTraditionalAlmanacData from '&'-separated text and handed to the compass page as
   * an extra.
   */
  private String[] zhuShenDirections;
  private String[] shiChenNames;

  private CnNongLiManager nongLiManager;
  private AlmanacCalculator almanacUtil;
  /**
   * Banner list from the last getAdFromNet. When it is null, the banner listener and
   * reportBannerAdEvent both return without doing anything.
   */
  private AdDex24ListBean adList;
  /**
   * What-code for the delayed ad-visibility refresh; callers remove any pending copy before
   * posting, so only one is queued at a time.
   */
  private final int refreshWhat = 106;

  /**
   * Delivers messages back to handlerMessage on this view.
   */
  private WeakMessageHandler messageHandler = new WeakMessageHandler(this);

  /**
   * With this constructor viewPager and scrollView stay null, and getAdFromNet passes those nulls
   * to the banner's setParentView.
   */
  public AlmanacView2(Activity activity) {
    super(activity);
    this.lunarDateText = "";
    this.activity = activity;
    almanacUtil = AlmanacCalculator.getInstance();
    // Order matters: initViews creates peacockManager and looks up every layout that getAdFromNet
    // fills, so reversing these two calls would dereference null fields.
    initViews();
    getAdFromNet();
  }

  public AlmanacView2(Activity activity, ViewPager viewPager, ObservableScrollView scrollView) {
    super(activity);
    this.lunarDateText = "";
    this.activity = activity;
    this.viewPager = viewPager;
    this.scrollView = scrollView;
    almanacUtil = AlmanacCalculator.getInstance();
    initViews();
    getAdFromNet();
  }

  void getAdFromNet() {
    // count tallies visible ad content: the number of banners, plus one for each icon section that
    // ends up shown. Only whether it is above zero is used, to toggle adHintView.
    int count = 0;
    String data = "";
    // When isBlockYunShi is true, an empty string is parsed instead of fetched JSON, which is how
    // every ad section on this page gets switched off.
    adList = AdDex24ListBean.parseData(
        !CommonUtils.isBlockYunShi() ? peacockManager.getCommonADJSONData(activity, 31,
            "almanac_banner") : data, AppPreferences.getInstance(activity));

    if (adList != null) {
      count = adList.adDex24Beans.size();
      if (count > 0) {
        String[] imgUrl = new String[count];
        for (int i = 0; i < count; i++) {
          imgUrl[i] = adList.adDex24Beans.get(i).banner;
        }
        // The banner container is shown only when at least one banner parsed; the image URLs are
        // collected in list order so banner index i matches adDex24Beans index i.
        adLayout.setVisibility(View.VISIBLE);
        adBanner.setADContent(imgUrl);
        adBanner.setParentView(viewPager, scrollView);
        adBanner.setADLongTime(5000);
        // Banner width is the screen width minus 32dp of margin, and height keeps a 686:260 ratio.
        // Example: a 1080px screen at density 3 gives w = 1080 - 96 = 984 and h = 984 * 260 / 686
        // = 372 after integer division.
        int w = AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 32);
        int h = w * 260 / 686;
        LayoutParams lp = new LayoutParams(w, h);
        adBanner.setLayoutParams(lp);
        // Dots are rebuilt from scratch on each load; with a single banner none are added, so the
        // indicator listener finds no child and returns early.
        dotsLayout.removeAllViews();
        if (count > 1) {
          int size = count;
          int dotSize = CommonUtils.dip2px(activity, 8);
          LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(dotSize, dotSize);
          mLp.leftMargin = CommonUtils.dip2px(activity, 4);
          for (int i = 0; i < size; i++) {
            ImageView mImg = new ImageView(activity);
            // The first dot starts selected to match the banner's initial page; indicatorChanged
            // updates the selection afterwards.
            if (i == 0) {
              mImg.setImageResource(R.drawable.big_yellow_selected);
            } else {
              mImg.setImageResource(R.drawable.big_yellow_normal);
            }
            mImg.setLayoutParams(mLp);
            dotsLayout.addView(mImg);
          }
        }
      } else {
        adLayout.setVisibility(View.GONE);
        count = 0;
      }
    } else {
      adLayout.setVisibility(View.GONE);
      count = 0;
    }

    // Each icon section is cleared and then filled only when the parsed list has exactly the size
    // its view expects: four items here, three for the next section. Any other size hides the
    // section.
    iconGroup4Layout.removeAllViews();
    AdDex24ListBean data2 = AdDex24ListBean.parseData(
        !CommonUtils.isBlockYunShi() ? peacockManager.getCommonADJSONData(activity, 31, "almanac_icon_list") : "",
        AppPreferences.getInstance(activity));
    if (data2 != null && data2.adDex24Beans != null && data2.adDex24Beans.size() == 4) {
      count += 1;
      IconGroup4View view = new IconGroup4View(activity);
      view.setData(data2);
      iconGroup4Layout.addView(view.getRoot());
      iconGroup4Layout.setVisibility(View.VISIBLE);
    } else {
      iconGroup4Layout.setVisibility(View.GONE);
    }

    iconGroup3Layout.removeAllViews();
    AdDex24ListBean data3 = AdDex24ListBean.parseData(
        !CommonUtils.isBlockYunShi() ? peacockManager.getCommonADJSONData(activity, 31, "almanac_icon_list3") : "",
        AppPreferences.getInstance(activity));
    if (data3 != null && data3.adDex24Beans != null && data3.adDex24Beans.size() == 3) {
      count += 1;
      AlmanacAdView view = new AlmanacAdView(activity);
      view.setData(data3);
      iconGroup3Layout.addView(view.getRoot());
      iconGroup3Layout.setVisibility(View.VISIBLE);
    } else {
      iconGroup3Layout.setVisibility(View.GONE);
    }

    // Adapter mode 1 is passed unchanged to FortuneToolsAdapter; each parsed icon becomes one grid
    // item using its title, icon URL and the bg_plaque background.
    ArrayList<FortuneItem> mDatasList = new ArrayList<FortuneItem>();
    FortuneToolsAdapter mAdapter = new FortuneToolsAdapter(activity, 1);

    // Reuses the data variable, which still holds an empty string when blocking is on.
    data = !CommonUtils.isBlockYunShi() ? peacockManager.getCommonADJSONData(activity, 31, "almanac_icon") : data;
    AdDex24ListBean iconList = AdDex24ListBean.parseData(data, AppPreferences.getInstance(activity));
    if (iconList != null) {
      for (int i = 0; i < iconList.adDex24Beans.size(); i++) {
        AdDex24Bean bean = iconList.adDex24Beans.get(i);
        mDatasList.add(new FortuneItem(bean.title, bean.iconUrl, bean, R.drawable.bg_plaque));
      }
    }
    // The grid and its hint image are shown or hidden together and count as one unit toward the
    // overall hint.
    if (mDatasList.size() > 0) {
      mAdapter.setData(mDatasList);
      iconGrid.setVisibility(View.VISIBLE);
      iconsHintView.setVisibility(VISIBLE);
      iconGrid.setAdapter(mAdapter);
      count += 1;
    } else {
      iconsHintView.setVisibility(GONE);
      iconGrid.setVisibility(View.GONE);
    }

    if (count > 0) {
      adHintView.setVisibility(View.VISIBLE);
    } else {
      adHintView.setVisibility(View.GONE);
    }

    // Drops any queued refresh so that repeated loads or date changes within 300 ms produce a
    // single visibility report.
    if (messageHandler.hasMessages(refreshWhat)) {
      messageHandler.removeMessages(refreshWhat);
    }
    messageHandler.sendEmptyMessageDelayed(refreshWhat, 300);
  }

  /**
   * 获取当前时间的古时辰索引
   * */
  private int getCurrentOldTimeIndex() {
    Calendar calendar = Calendar.getInstance();
    int curHour = calendar.get(Calendar.HOUR_OF_DAY);

    // Period 0 straddles midnight, so it is tested first; every other period is a two-hour block
    // starting at an odd hour. Example: 14:00 falls in 13–15 and gives 7, while 23:30 gives 0.
    if (curHour >= 23 || curHour < 1) {
      return 0;
    } else if (curHour >= 1 && curHour < 3) {
      return 1;
    } else if (curHour >= 3 && curHour < 5) {
      return 2;
    } else if (curHour >= 5 && curHour < 7) {
      return 3;
    } else if (curHour >= 7 && curHour < 9) {
      return 4;
    } else if (curHour >= 9 && curHour < 11) {
      return 5;
    } else if (curHour >= 11 && curHour < 13) {
      return 6;
    } else if (curHour >= 13 && curHour < 15) {
      return 7;
    } else if (curHour >= 15 && curHour < 17) {
      return 8;
    } else if (curHour >= 17 && curHour < 19) {
      return 9;
    } else if (curHour >= 19 && curHour < 21) {
      return 10;
    } else if (curHour >= 21 && curHour < 23) {
      return 11;
    }
    return 0;
  }

  public void closeShareProgress() {
    if (shareDialog != null) {
      shareDialog.closeProgressBar();
    }
  }

  private String getShareContent() {
    // Builds plain share text from the Gregorian date, the cached lunar text and the current
    // contents of the ganzhi, yi and ji views. It therefore reflects whatever date was last
    // rendered.
    StringBuffer sb = new StringBuffer();
    sb.append(year + "年" + month + "月" + day + "日");
    sb.append(" ");
    sb.append(lunarDateText);
    sb.append("\n");
    sb.append(ganZhiText.getText());
    sb.append("\n" + activity.getString(R.string.almanac_fruinin) + "：");
    sb.append(yiText.getText());
    sb.append("\n" + activity.getString(R.string.almanac_avoid) + "：");
    sb.append(jiText.getText());
    sb.append("\n");
    sb.append("\n@万年历");

    return sb.toString();
  }

  /**
   * 向后切换一天日期
   * 
   * @param month 月份,从1开始
   */
  private void shiftToNextDay(int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    // Calendar months are 0-based, hence month - 1; add() then carries the change across month and
    // year boundaries.
    calendar.set(year, month - 1, day);
    calendar.add(Calendar.DAY_OF_MONTH, 1);

    int y = calendar.get(Calendar.YEAR);
    int m = calendar.get(Calendar.MONTH) + 1;
    int d = calendar.get(Calendar.DAY_OF_MONTH);

    // Wraps past the supported range: from the last day of maxYear, add() yields January 1 of
    // maxYear + 1, which becomes January 1 of minYear. Month and day are kept as they are.
    if (y == CommonUtils.maxYear + 1) {
      y = CommonUtils.minYear;
    }

    setAlmanacTime(y, m, d);
  }

  /**
   * 向前切换一天日期
   * 
   * @param month 月份,从1开始
   */
  private void shiftToPreviousDay(int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month - 1, day);
    calendar.add(Calendar.DAY_OF_MONTH, -1);

    int y = calendar.get(Calendar.YEAR);
    int m = calendar.get(Calendar.MONTH) + 1;
    int d = calendar.get(Calendar.DAY_OF_MONTH);

    // Mirror of the forward wrap: stepping back from January 1 of minYear lands on December 31 of
    // maxYear.
    if (y == CommonUtils.minYear - 1) {
      y = CommonUtils.maxYear;
    }

    setAlmanacTime(y, m, d);
  }

  /**
   * 通过 年 月 日 获取 星期几
   */
  private String getWeekdayName(int y, int m, int d) {
    Calendar cd = Calendar.getInstance();
    // A year of 0 is treated as "no date" and yields an empty name.
    if (y == 0)
      return "";
    // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY); the chain below maps it to array index 0
    // to 6, so the week array must begin with Sunday's name.
    cd.set(y, m - 1, d, 10, 0);
    int weekNum = cd.get(Calendar.DAY_OF_WEEK);

    String week = "";
    String[] weeks = ApplicationManager.ctx.getResources().getStringArray(R.array.week);
    if (weekNum == 1) {
      week = weeks[0];
    } else if (weekNum == 2) {
      week = weeks[1];
    } else if (weekNum == 3) {
      week = weeks[2];
    } else if (weekNum == 4) {
      week = weeks[3];
    } else if (weekNum == 5) {
      week = weeks[4];
    } else if (weekNum == 6) {
      week = weeks[5];
    } else if (weekNum == 7) {
      week = weeks[6];
    }

    return week;
  }

  private int getWeekOfYear(int y, int m, int d) {
    try {
      Calendar cd = Calendar.getInstance();
      // A stored first-day setting of 0 means weeks start on Sunday; any other value means Monday.
      // A minimum of one day puts the week containing January 1 into week 1.
      int firstDay = AppSettings.getInstance(activity).getWeekFirstDay() == 0 ? Calendar.SUNDAY : Calendar.MONDAY;
      cd.setFirstDayOfWeek(firstDay);
      cd.setMinimalDaysInFirstWeek(1);
      cd.set(y, m - 1, d);
      return cd.get(Calendar.WEEK_OF_YEAR);
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  private void initViews() {
    // Captures today's date once, so the today checks keep comparing against the construction-time
    // day even if the view stays alive past midnight.
    Calendar calendar = Calendar.getInstance();
    todayYear = calendar.get(Calendar.YEAR);
    todayMonth = calendar.get(Calendar.MONTH) + 1;
    todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    shiChenNames = activity.getResources().getStringArray(R.array.shichen);

    nongLiManager = new CnNongLiManager();
    peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);

    // Inflates with this as the parent, so the layout's views become children of this
    // RelativeLayout and the bare findViewById calls below can also find them.
    View view = LayoutInflater.from(activity).inflate(R.layout.almanac_view_fragment, this);
    poffAdView = view.findViewById(R.id.poff_ad_view);
    poffAdView.setTheme();
    dateText = view.findViewById(R.id.date_textview);
    dateText.setOnClickListener(this);
    todayButton = view.findViewById(R.id.today_button);
    todayButton.setOnClickListener(this);
    ImageView rightButton = view.findViewById(R.id.right_button);
    ImageView leftButton = view.findViewById(R.id.left_button);
    lunarText = view.findViewById(R.id.lunar_textview);
    lunarText.setOnClickListener(this);
    ganZhiText = view.findViewById(R.id.ganzhi_textview);
    ganZhiText.setOnClickListener(this);
    daoLiText = view.findViewById(R.id.daoli_textview);
    daoLiText.setOnClickListener(this);
    iconGrid = view.findViewById(R.id.icons_gridview);

    LinearLayout mQueryYiJiLayout = view.findViewById(R.id.yiji_layout);
    mQueryYiJiLayout.setOnClickListener(this);

    yiText = view.findViewById(R.id.yi_textview);
    jiText = view.findViewById(R.id.ji_textview);
    LinearLayout compassButton = view.findViewById(R.id.compass_button);
    godCaiText = view.findViewById(R.id.god_cai_textview);
    godXiText = view.findViewById(R.id.god_xi_textview);
    godYangText = view.findViewById(R.id.god_yang_textview);
    godFuText = view.findViewById(R.id.god_fu_textview);
    taiShenView = view.findViewById(R.id.taishen_textview);
    chongView = view.findViewById(R.id.chong_textview);
    xingXiuView = view.findViewById(R.id.xingxiu_textview);
    jiShenView = view.findViewById(R.id.jishen_textview);
    wuXingView = view.findViewById(R.id.wuxing_textview);
    xiongShenView = view.findViewById(R.id.xiongshen_textview);
    zhiShenView = view.findViewById(R.id.zhishen_textview);
    shiErShenView = view.findViewById(R.id.shierjianshen_textview);
    pengZuView = view.findViewById(R.id.pengzu_textview);
    // Assigns the nine detail targets to fixed slots. The slot number sets the jumpToItem offset
    // in onClick, so moving a view to another slot changes which detail item opens.
    sectionViews[2] = wuXingView;
    sectionEventCodes[2] = -11208;
    sectionViews[0] = chongView;
    sectionEventCodes[0] = -11205;
    sectionViews[1] = zhiShenView;
    sectionEventCodes[1] = -11210;
    sectionViews[7] = (LinearLayout) findViewById(R.id.taishen_layout);
    sectionEventCodes[7] = -11212;
    sectionViews[6] = (LinearLayout) findViewById(R.id.jishen_layout);
    sectionEventCodes[6] = -11211;
    sectionViews[8] = (LinearLayout) findViewById(R.id.xingxiu_layout);
    sectionEventCodes[8] = -11206;
    sectionViews[5] = (LinearLayout) findViewById(R.id.pengzu_layout);
    sectionEventCodes[5] = -11204;
    sectionViews[3] = (LinearLayout) findViewById(R.id.xiongshen_layout);
    sectionEventCodes[3] = -11207;
    sectionViews[4] = (LinearLayout) findViewById(R.id.shierzhishen_layout);
    sectionEventCodes[4] = -11209;

    // Every one of the nine slots must be filled above, or this loop throws on a null view.
    for (int i = 0; i < sectionViews.length; i++) {
      sectionViews[i].setOnClickListener(this);
    }

    jiriIcon = view.findViewById(R.id.jiri_icon);
    adHintView = view.findViewById(R.id.ad_hint_image);
    iconsHintView = view.findViewById(R.id.icons_hint_image);
    adBanner = view.findViewById(R.id.ad_banner);
    iconGroup4Layout = view.findViewById(R.id.ad_layout1);
    iconGroup3Layout = view.findViewById(R.id.ad_layout2);
    adLayout = view.findViewById(R.id.more_ad_layout);
    dotsLayout = view.findViewById(R.id.dots);
    shiChenLayout = view.findViewById(R.id.shichen_layout);

    jiriIcon.setOnClickListener(this);
    shiChenLayout.setOnClickListener(this);
    timeCellViews[0] = view.findViewById(R.id.time_cell1);
    timeCellViews[1] = view.findViewById(R.id.time_cell2);
    timeCellViews[2] = view.findViewById(R.id.time_cell3);
    timeCellViews[3] = view.findViewById(R.id.time_cell4);
    timeCellViews[4] = view.findViewById(R.id.time_cell5);
    timeCellViews[5] = view.findViewById(R.id.time_cell6);
    timeCellViews[6] = view.findViewById(R.id.time_cell7);
    timeCellViews[7] = view.findViewById(R.id.time_cell8);
    timeCellViews[8] = view.findViewById(R.id.time_cell9);
    timeCellViews[9] = view.findViewById(R.id.time_cell10);
    timeCellViews[10] = view.findViewById(R.id.time_cell11);
    timeCellViews[11] = view.findViewById(R.id.time_cell12);
    LinearLayout yijiBannerLayout = view.findViewById(R.id.yiji_banner_layout);
    yijiBannerLayout.setOnClickListener(this);

    rightButton.setOnClickListener(this);
    leftButton.setOnClickListener(this);
    compassButton.setOnClickListener(this);

    adBanner.setIndicatorListener(new ETBannerView.BannerIndicatorListener() {
      @Override
      public void indicatorChanged(int index) {
        // The index is checked against adList so that a stale index from an earlier, larger banner
        // list does not read past the end.
        if (adList != null && index < adList.adDex24Beans.size()) {
          // 切换点
          for (int i = 0; i < adList.adDex24Beans.size(); i++) {
            ImageView mImg = (ImageView) dotsLayout.getChildAt(i);
            // A missing dot ends the update early; this is the single-banner case where no dots
            // were created, and the visibility report below is skipped then.
            if (mImg == null) {
              return;
            }
            if (i == index) {
              mImg.setImageResource(R.drawable.big_yellow_selected);
            } else {
              mImg.setImageResource(R.drawable.big_yellow_normal);
            }
          }
          // Each page change re-reports the banner now on screen.
          reportBannerAdEvent();
        }
      }

      @Override
      public void clickBanner(int index) {
        if (adList != null && index < adList.adDex24Beans.size()) {
          // Forwards the click on banner index to adLayout with the matching bean.
          adLayout.onClickInner(adList.adDex24Beans.get(index));
        }
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  private void refreshDateTitle() {
    // Zero-pads month and day to two digits; for example, month 3 and day 5 render as "03" and
    // "05" between the Chinese date units.
    dateText.setText(year + "年" + (month < 10 ? "0" + month : month) + "月" + (day < 10 ? "0" + day : day) + "日");

    if (todayYear == year && todayMonth == month && todayDay == day) {
      todayButton.setVisibility(View.GONE);
    } else {
      todayButton.setVisibility(View.VISIBLE);
    }
  }

  private void refreshLunarInfo() {
    Calendar todayCalendar = Calendar.getInstance();
    todayCalendar.set(year, month - 1, day);

    String todayWeek = getWeekdayName(year, month, day);

    // The returned array holds the lunar year, lunar month and day (both from 1), the cyclical
    // indices for year, month and day, and a flag in slot 6. The month and day indices are used by
    // setTraditionalAlmanacData as well.
    long todayNongliArr[] = nongLiManager.calGongliToNongli(year, month, day);
    int todayNongliYear = (int) todayNongliArr[0];
    String ganzhiYear = nongLiManager.cyclicalm((int) todayNongliArr[3]) + "年";
    // Cached for getShareContent; it is the same month and day text as the lunar view, without the
    // slot-6 prefix.
    lunarDateText =
        CnNongLiManager.lunarMonth[(int) todayNongliArr[1] - 1] + CnNongLiManager.lunarDate[(int) todayNongliArr[2]
            - 1];
    String ganzhiMonth = nongLiManager.cyclicalm((int) todayNongliArr[4]) + "月";
    String ganzhiDay = nongLiManager.cyclicalm((int) todayNongliArr[5]) + "日";

    String zodiacYear = nongLiManager.AnimalsYear(todayNongliYear);
    // Week label is built from the week-of-year number formatted by intTo2String and wrapped in
    // two string resources.
    String zhouText = activity.getString(R.string.tv_business_days_text)
        + CommonUtils.intTo2String(getWeekOfYear(year, month, day))
        + activity.getString(R.string.tv_business_days_text_week);

    ganZhiText.setText(ganzhiYear + " " + ganzhiMonth + " " + ganzhiDay + "[属" + zodiacYear + "] " + todayWeek + " "
        + zhouText + " ");
    // When slot 6 equals 1, a fixed glyph is placed before the lunar month and day.
    String zodiacLunar =
        (todayNongliArr[6] == 1 ? "\ue699" : "") + CnNongLiManager.lunarMonth[(int) todayNongliArr[1] - 1]
            + CnNongLiManager.lunarDate[(int) todayNongliArr[2] - 1];
    lunarText.setText(zodiacLunar);

    daoLiText.setText(AlmanacYearUtils.getDaoliStr(year, month, day));
  }

  private void refreshShiChenCells() {
    // Shown only when the day yields at least twelve periods; a shorter list hides the whole row
    // instead of indexing past its end.
    ArrayList<int[]> timeList = nongLiManager.calDayTimeCyclical(year, month, day);
    if (timeList.size() < 12) {
      shiChenLayout.setVisibility(View.GONE);
      return;
    }
    shiChenLayout.setVisibility(View.VISIBLE);

    int current = getCurrentOldTimeIndex();
    for (int i = 0; i < 12; i++) {
      View timeLayout = timeCellViews[i];
      TextView shiChenText = timeLayout.findViewById(R.id.shichen_textview);
      TextView timeText = timeLayout.findViewById(R.id.time_textview);
      View lineView = timeLayout.findViewById(R.id.line);
      // The current period is highlighted only while the shown date is today; every cell for any
      // other date stays black.
      if (day == todayDay && year == todayYear && month == todayMonth) {
        if (current == i) {
          shiChenText.setTextColor(activity.getResources().getColor(R.color.allcalendar_jg));
          timeText.setTextColor(activity.getResources().getColor(R.color.allcalendar_jg));
          lineView.setBackgroundColor(activity.getResources().getColor(R.color.allcalendar_jg));
        } else {
          shiChenText.setTextColor(activity.getResources().getColor(R.color.black));
          timeText.setTextColor(activity.getResources().getColor(R.color.black));
          lineView.setBackgroundColor(activity.getResources().getColor(R.color.black));
        }
      } else {
        shiChenText.setTextColor(activity.getResources().getColor(R.color.black));
        timeText.setTextColor(activity.getResources().getColor(R.color.black));
        lineView.setBackgroundColor(activity.getResources().getColor(R.color.black));
      }
      shiChenText.setText(shiChenNames[i]);
      // Element 1 of each period entry is the luck flag: 1 shows 吉 and any other value shows 凶.
      int state = timeList.get(i)[1];
      timeText.setText(state == 1 ? "吉" : "凶");
    }
  }

  void refreshAdLayouts() {
    // The visible band runs from the status bar plus a 48dp bar down to the full screen height. It
    // is applied to the four-icon group and the grid before the banner itself is reported.
    int statusBarH = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 48);
    int bottomBarH = AppConstants.main_screenHeight;
    ETADMapCache.viewAllETADLayouts(iconGroup4Layout, statusBarH, bottomBarH);
    ETADMapCache.viewAllETADLayouts(iconGrid, statusBarH, bottomBarH);
    reportBannerAdEvent();
  }

  private void reportBannerAdEvent() {
    try {
      // Without banners there is nothing to report.
      if (adList == null) {
        return;
      }
      int statusBarH = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 48);
      int bottomBarH = AppConstants.main_screenHeight;
      // The banner's current page selects the bean; an out-of-range index is caught below rather
      // than stopping the caller.
      int curIndex = adBanner.getmCurrentScreen();
      AdDex24Bean bean = adList.adDex24Beans.get(curIndex);
      adLayout.setAdEventData(bean.id, 4, bean.is_anchor);
      adLayout.setAdEventTongji("", 1, 0);
      adLayout.setAdEventDataOptional("", "-1.2.2." + (curIndex + 1), "");
      adLayout.tongjiView(statusBarH, bottomBarH);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {
    // 详细信息点击
    for (int i = 0; i < sectionViews.length; i++) {
      if (view == sectionViews[i]) {
        Intent intent = new Intent(activity, AlmanacModernChineseActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("date", day);
        intent.putExtra("jumpToItem", i + 3);
        activity.startActivity(intent);
        TongjiHelper.eventTongji("click", sectionEventCodes[i], 4, 0, "", "");
        return;
      }
    }
    switch (view.getId()) {
      // 右箭头点击
      case R.id.right_button:
        shiftToNextDay(year, month, day);
        TongjiHelper.eventTongji("click", -112L, 4, 0, "", "");
        break;
      // 左箭头点击
      case R.id.left_button:
        shiftToPreviousDay(year, month, day);
        TongjiHelper.eventTongji("click", -111L, 4, 0, "", "");
        break;
      case R.id.jiri_icon:
        Intent yijiIntent = new Intent(activity, QueryYiJiActivity.class);
        TongjiHelper.eventTongji("click", -11202L, 4, 0, "", "");
        activity.startActivity(yijiIntent);
        break;
      // 回到今天点击
      case R.id.today_button:
        // The date fields change immediately, but the full refresh runs later.
        year = todayYear;
        month = todayMonth;
        day = todayDay;
        todayButton.setVisibility(View.GONE);
        // The worker thread only posts back to the UI thread, so setAlmanacTime runs after this
        // click returns and reads the fields as they are at that moment.
        new Thread(new Runnable() {
          public void run() {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                setAlmanacTime(year, month, day);
              }
            });
          }
        }).start();
        TongjiHelper.eventTongji("click", -1203L, 4, 0, "", "");
        break;
      // 日期点击
      case R.id.date_textview:
      case R.id.lunar_textview: {
        TongjiHelper.eventTongji("click", -101L, 4, 0, "", "");
        // Tapping the date or lunar text while a picker is already open does nothing; otherwise a
        // new dialog replaces the old reference.
        if (dateDialog != null && dateDialog.isShowing()) {
          return;
        }
        dateDialog = new DatePickerDialog(activity, true, year, month, day, 0);
        dateDialog.setOkButton(getResources().getString(R.string.confirm), new OnClickListener() {
          @Override
          public void onClick(View view) {
            dateDialog.cancel();
            // A Gregorian pick is used as is. A lunar pick is converted back to Gregorian, with
            // isLeapMonth equal to 1 meaning the leap month, because the rest of the page works
            // only on Gregorian fields.
            if (dateDialog.isGongli) {
              year = dateDialog.now_year;
              month = dateDialog.now_month;
              day = dateDialog.now_date;
            } else {
              CnNongLiManager mn = new CnNongLiManager();
              boolean isLeap = false;
              if (dateDialog.isLeapMonth == 1) {
                isLeap = true;
              }
              long[] date = mn.nongliToGongli(dateDialog.now_year, dateDialog.now_month, dateDialog.now_date, isLeap);
              year = (int) date[0];
              month = (int) date[1];
              day = (int) date[2];
            }
            setAlmanacTime(year, month, day);
          }
        });
        // The dialog's second button is labelled and handled as "today": it resets to the stored
        // today date and hides the today button.
        dateDialog.setCancelButton(getResources().getString(R.string.todaytitle), new OnClickListener() {
          @Override
          public void onClick(View view) {
            dateDialog.cancel();
            TongjiHelper.eventTongji("click", -102L, 4, 0, "", "");
            year = todayYear;
            month = todayMonth;
            day = todayDay;
            setAlmanacTime(year, month, day);
            todayButton.setVisibility(View.GONE);
          }
        });
        dateDialog.show();
        break;
      }
      /* 指南针点击 */
      case R.id.compass_button:
        TongjiHelper.eventTongji("click", -11203L, 4, 0, "", "");
        Intent compassIntent = new Intent(activity, CompassActivity.class);
        // Passes the god-direction parts from the last setTraditionalAlmanacData; this is null
        // until that method has run once.
        compassIntent.putExtra("zhushen", zhuShenDirections);
        compassIntent.putExtra("year", year);
        compassIntent.putExtra("month", month);
        compassIntent.putExtra("date", day);
        activity.startActivity(compassIntent);
        break;
      /* 干支点击 */
      case R.id.ganzhi_textview: {
        Intent intent = new Intent(activity, AlmanacModernChineseActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("date", day);
        activity.startActivity(intent);
        break;
      }
      case R.id.daoli_textview: {
        Intent intent = new Intent(activity, AlmanacModernChineseActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("date", day);
        // The dao-li, yi/ji and section targets all open the same detail page and differ only in
        // jumpToItem (1, 2, and 3 to 11); the ganzhi text and the yi/ji banner open it with no
        // jumpToItem.
        intent.putExtra("jumpToItem", 1);
        activity.startActivity(intent);
        break;
      }
      /* 宜忌点击 */
      case R.id.yiji_layout: {
        TongjiHelper.eventTongji("click", -11201L, 4, 0, "", "");
        Intent almanacIntent = new Intent(activity, AlmanacModernChineseActivity.class);
        almanacIntent.putExtra("year", year);
        almanacIntent.putExtra("month", month);
        almanacIntent.putExtra("date", day);
        almanacIntent.putExtra("jumpToItem", 2);
        activity.startActivity(almanacIntent);
        break;
      }
      case R.id.shichen_layout: {
        // 时辰吉凶
        TongjiHelper.eventTongji("click", -11213L, 4, 0, "", "");
        Intent almanacIntent = new Intent(activity, TimeJiXiongActivity.class);
        almanacIntent.putExtra("year", year);
        almanacIntent.putExtra("month", month);
        almanacIntent.putExtra("date", day);
        activity.startActivity(almanacIntent);
        break;
      }
      case R.id.yiji_banner_layout: {
        TongjiHelper.eventTongji("click", -11214L, 4, 0, "", "");
        Intent almanacIntent = new Intent(activity, AlmanacModernChineseActivity.class);
        almanacIntent.putExtra("year", year);
        almanacIntent.putExtra("month", month);
        almanacIntent.putExtra("date", day);
        activity.startActivity(almanacIntent);
        break;
      }
    }
  }

  /**
   * 设置新版黄历数据(传统格局)
   * */
  public void setTraditionalAlmanacData() {
    // Fills the yi/ji and traditional fields for the shown date from the database and the
    // calculator. The lunar month and day cyclical indices, slots 4 and 5, act as the lookup keys.
    long todayNongliArr[] = nongLiManager.calGongliToNongli(year, month, day);
    AlmanacDatabase mDB = AlmanacDatabase.getInstance(activity);
    // 获取黄历数据
    AlmanacBean almanac = mDB.searchAlmanac((int) todayNongliArr[4], (int) todayNongliArr[5], activity);
    // 宜忌
    yiText.setText(!TextUtils.isEmpty(almanac.yi.trim()) ? almanac.yi : activity.getString(R.string.yiji_kongbai));
    jiText.setText(!TextUtils.isEmpty(almanac.ji.trim()) ? almanac.ji : activity.getString(R.string.yiji_kongbai));

    // These fields are recomputed from the cyclical indices and overwrite whatever searchAlmanac
    // put into the bean, and the ji/xiong gods below come from a separate query.
    almanac.chong = almanacUtil.getChongShaShort((int) todayNongliArr[5]);
    // Only the first space-separated token of the calculator's five-elements text is kept.
    almanac.wuxing = almanacUtil.getWuXing((int) todayNongliArr[4], (int) todayNongliArr[5]).split(" ")[0];
    almanac.pengzubaiji = almanacUtil.getPengZu((int) todayNongliArr[5]);
    almanac.meiritaisheng = almanacUtil.getTaiShen((int) todayNongliArr[5]);
    almanac.xingxiu = almanacUtil.getXingXiu((int) todayNongliArr[5]);
    almanac.zhushenfangwei = almanacUtil.getZhuShen((int) todayNongliArr[5]);
    almanac.zhishen = almanacUtil.getShiErZhiShen((int) todayNongliArr[4], (int) todayNongliArr[5]);
    almanac.shieshen = almanacUtil.getJianChuShiErShen((int) todayNongliArr[4], (int) todayNongliArr[5]);

    String[] shenFu = mDB.searchJiXiongShen((int) todayNongliArr[4], (int) todayNongliArr[5]);
    almanac.jishen = shenFu[0];
    almanac.xiongshen = shenFu[1];

    // 十二建神
    shiErShenView.setText(almanac.shieshen);

    // 二十八星宿
    xingXiuView.setText(almanac.xingxiu);

    // 彭祖百忌
    String[] array = almanac.pengzubaiji.split(" ");
    // Only the first two space-separated parts are shown; with fewer than two, the view keeps its
    // previous text.
    if (array.length >= 2) {
      pengZuView.setText(array[0] + " " + array[1]);
    }
    // 吉神
    String[] jiShenArr = almanac.jishen.split(" ");
    // Shows at most four names on two lines. Example: "A B C D E" becomes "A B" and "C D"; three
    // names become "A B" and "C"; with one or two names, the whole string is shown followed by a
    // newline.
    if (jiShenArr.length > 2) {
      if (jiShenArr.length >= 4) {
        jiShenView.setText(jiShenArr[0] + " " + jiShenArr[1] + "\n" + jiShenArr[2] + " " + jiShenArr[3]);
      } else {
        jiShenView.setText(jiShenArr[0] + " " + jiShenArr[1] + "\n" + jiShenArr[2]);
      }
    } else {
      jiShenView.setText(almanac.jishen + "\n");
    }

    // 凶神宜忌
    String[] xiongShenArr = almanac.xiongshen.split(" ");
    if (xiongShenArr.length > 2) {
      if (xiongShenArr.length >= 4) {
        xiongShenView.setText(xiongShenArr[0] + " " + xiongShenArr[1] + "\n" + xiongShenArr[2] + " " + xiongShenArr[3]);
      } else {
        xiongShenView.setText(xiongShenArr[0] + " " + xiongShenArr[1] + "\n" + xiongShenArr[2]);
      }
    } else {
      xiongShenView.setText(almanac.xiongshen + "\n");
    }

    // 胎神占方
    if (!TextUtils.isEmpty(almanac.meiritaisheng)) {
      // Breaks after the fourth character. Example: a six-character value shows four characters, a
      // newline, then the remaining two. Values shorter than four are shown as they are, and an
      // empty value leaves the view unchanged.
      if (almanac.meiritaisheng.length() >= 4) {
        taiShenView.setText(almanac.meiritaisheng.substring(0, 4) + "\n"
            + almanac.meiritaisheng.substring(4, almanac.meiritaisheng.length()));
      } else {
        taiShenView.setText(almanac.meiritaisheng);
      }
    }

    // Each '&'-separated part is expected to hold a label and a direction joined by '—'; the
    // direction after the dash is shown.
    zhuShenDirections = almanac.zhushenfangwei.split("&");

    String xi = "";
    String fu = "";
    String sixi = "";
    String noGod = "";
    try {
      // The four directions are read only when there are more than four parts; otherwise they stay
      // empty strings.
      if (zhuShenDirections != null && zhuShenDirections.length > 4) {
        xi = zhuShenDirections[0].split("—")[1];
        fu = zhuShenDirections[1].split("—")[1];
        sixi = zhuShenDirections[2].split("—")[1];
        noGod = zhuShenDirections[3].split("—")[1];
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        godXiText.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.god_xi) + "</font>" + xi, Html.FROM_HTML_MODE_LEGACY));
        godFuText.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.god_fu) + "</font>" + fu, Html.FROM_HTML_MODE_LEGACY));
        godCaiText.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.god_cai) + "</font>" + sixi, Html.FROM_HTML_MODE_LEGACY));
        godYangText.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.god_yang) + "</font>" + noGod, Html.FROM_HTML_MODE_LEGACY));
        wuXingView.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.wu_xing) + " " + "</font>" + almanac.wuxing, Html.FROM_HTML_MODE_LEGACY));
        chongView.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.chongsha) + " </font>" + almanac.chong,
            Html.FROM_HTML_MODE_LEGACY));
        zhiShenView.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.zhishen) + " </font>" + almanac.zhishen,
            Html.FROM_HTML_MODE_LEGACY));
      } else {
        godXiText.setText(
            Html.fromHtml("<font color='#F6521F'>" + getResources().getString(R.string.god_xi) + "</font>" + xi));
        godFuText.setText(
            Html.fromHtml("<font color='#F6521F'>" + getResources().getString(R.string.god_fu) + "</font>" + fu));
        godCaiText.setText(
            Html.fromHtml("<font color='#F6521F'>" + getResources().getString(R.string.god_cai) + "</font>" + sixi));
        godYangText.setText(
            Html.fromHtml("<font color='#F6521F'>" + getResources().getString(R.string.god_yang) + "</font>" + noGod));
        wuXingView.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.wu_xing) + " </font>" + almanac.wuxing));
        chongView.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.chongsha) + " </font>" + almanac.chong));
        zhiShenView.setText(Html.fromHtml(
            "<font color='#F6521F'>" + getResources().getString(R.string.zhishen) + " </font>" + almanac.zhishen));
      }
    }
  }

  /**
   * renew almanac info
   */
  public void setAlmanacTime(int y, int m, int d) {
    // The fields are set first because every refresh step reads them rather than taking
    // parameters.
    year = y;
    month = m;
    day = d;

    // Runs the header, the lunar text, the time cells and then the database-backed fields; the
    // last step also refreshes zhuShenDirections for the compass page.
    refreshDateTitle();
    refreshLunarInfo();
    refreshShiChenCells();
    setTraditionalAlmanacData();

    // Queues the same debounced ad-visibility report as getAdFromNet, since the layout height may
    // change with the new day's content.
    if (messageHandler.hasMessages(refreshWhat)) {
      messageHandler.removeMessages(refreshWhat);
    }
    messageHandler.sendEmptyMessageDelayed(refreshWhat, 300);
  }

  /**
   * 控制吉日图标的显示与隐藏
   * @param show true 显示 false 隐藏
   */
  public void setJiriViewVisible(boolean show) {
    if (jiriIcon != null) {
      jiriIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  public void share() {
    // A new dialog is built on each call and kept so closeShareProgress can reach it. The share
    // text is built twice from the current view contents.
    shareDialog = new ShareDialog(activity);
    shareDialog.setStatParams("share", -103, 4);
    // The link appends the year followed by the intTo2String forms of month and day.
    shareDialog.setShareContentWithCode(getShareContent(), activity.getString(R.string.almanac_share_title_wnl),
        R.drawable.share_icon_almanac,
        "http://share.almanac.example/wnl/index.html?d=" + year + CommonUtils.intTo2String(month)
            + CommonUtils.intTo2String(day));
    shareDialog.setCustomText(getShareContent());
    shareDialog.setIsWXMiniProgram();
    // The WX mini-program path uses unpadded month and day query parameters.
    String path = "pages/huangli/huangli" + "?year=" + year + "&month=" + month + "&date=" + day;
    shareDialog.setWXMiniProgramPath(path);
    shareDialog.setWXMiniProgramImgId(R.drawable.share_wxmini_default_icon);
    shareDialog.show();
  }

  @Override
  public void handlerMessage(Message msg) {
    // Only the refresh code is handled; other messages are ignored.
    if (msg.what == refreshWhat) {
      refreshAdLayouts();
    }
  }

  public void getPoffAdShow() {
    if (poffAdView != null) {
      // Does nothing when the view is absent; otherwise it asks it to show its ad for page 31 with
      // the two slot keys.
      poffAdView.handlePoffAdShow(31, "yiji_below_direct", "yiji_below_dsp");
    }
  }
}
