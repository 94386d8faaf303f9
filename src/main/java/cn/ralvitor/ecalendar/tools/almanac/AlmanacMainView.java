/*
 * Fills a daily fortune page. initViews inflates and binds all views once and records the current
 * date. setYunShiData then fills scores, lucky items, advice and weekly trend charts from an
 * AlmanacOwnBean. setYunShiViewWhenNoData fills fixed sample values instead. Both first call
 * refreshHeader, which reloads the stored profile through loadUserInfo and switches between a
 * named header with date and the no-data layout. refreshTopAds lays ad icons into rows of four,
 * and setDestinedData shows or hides the DestinedCardView. The year, month and day are captured
 * only at construction, so the header date and the highlighted weekday stay on that day.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AlmanacOwnBean;
import cn.ralvitor.ecalendar.bean.DestinedBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.view.ETScrollView;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class AlmanacMainView {
    private Activity activity;
    private AppPreferences settings;
    private ETScrollView scrollView;
    private View rootView;
    private TextView nameText;
    private ETNetworkImageView avatarImage;
    private RelativeLayout noDataLayout;
    /**
     * month is stored 1-based, so it can go straight into the date text and the lunar conversion.
     */
    private int year;
    private int month;
    private int day;
    private TextView dateText;
    private TextView allAdvice;
    private TextView wealthPositionText;
    private TextView luckyColorText;
    private TextView luckyFoodText;
    private TextView luckyNumberText;
    private ETNetworkImageView luckyColorImage;
    private LinearLayout topAdsLayout;
    private DestinedCardView destinedView;
    private LinearLayout destinedLayout;
    private RiseNumberTextView scoreNumber;
    private AlmanacScoreView scoreView;
    private LinearLayout luckyColorLayout;

    private TextView loveScore, loveAdvice, causeScore, causeAdvice, moneyScore, moneyAdvice;
    private YunShiProgressView loveProgress, causeProgress, moneyProgress;
    private AlmanacYunShiTrendView loveTrend, causeTrend, moneyTrend;

    /**
     * One profile object is reused; each loadUserInfo call overwrites its fields from stored JSON.
     */
    private BirthProfile userInfo = new BirthProfile();
    private CnNongLiManager nongLiManager = new CnNongLiManager();
    private boolean hasUserInfo = false;

    public AlmanacMainView(Activity activity) {
        this.activity = activity;
        settings = AppPreferences.getInstance(activity);
        initViews();
    }

    private void loadUserInfo() {
        try {
            // If parsing throws, the method returns without touching hasUserInfo, so the result of
            // the previous load stands (false before any successful load).
            userInfo.json2Bean(settings.getHuangLiFeedInfo());
        } catch (Exception e) {
            return;
        }

        // A profile counts as complete only when name and birthDate are non-empty and neither sex
        // nor normal is -1.
        if (TextUtils.isEmpty(userInfo.name) || userInfo.sex == -1 || userInfo.normal == -1 || TextUtils.isEmpty(userInfo.birthDate)) {
            hasUserInfo = false;
        } else {
            hasUserInfo = true;
        }
    }

    /**
     * nextInt(6) yields 0 to 5, which matches the six array slots. avatar_0 is the fallback if
     * anything throws. A new pick is made on every call, so the header avatar can change between
     * refreshes.
     */
    private int randomAvatarRes() {
        int res = R.drawable.almanac_avatar_0;
        try {
            Random rand = new Random();
            int r = rand.nextInt(6);
            int[] avatarArray = new int[]{R.drawable.almanac_avatar_0, R.drawable.almanac_avatar_1, R.drawable.almanac_avatar_2,
                    R.drawable.almanac_avatar_3, R.drawable.almanac_avatar_4, R.drawable.almanac_avatar_5};
            res = avatarArray[r];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private void initViews() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        rootView = LayoutInflater.from(activity).inflate(R.layout.almanac_main_view_2, null);
        scrollView = rootView.findViewById(R.id.scrollView);
        nameText = rootView.findViewById(R.id.tv_name);
        avatarImage = rootView.findViewById(R.id.iv_user);
        // The avatar is drawn in CIRCLE display mode.
        avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        ETNetworkImageView avatarCircle = rootView.findViewById(R.id.iv_circle);
        avatarCircle.setImageResource(R.drawable.user_avatar_default);
        noDataLayout = rootView.findViewById(R.id.rl_nodata);
        dateText = rootView.findViewById(R.id.tv_date);
        allAdvice = rootView.findViewById(R.id.tv_all_advice);
        wealthPositionText = rootView.findViewById(R.id.tv_wealth);
        luckyColorText = rootView.findViewById(R.id.tv_lucky_color);
        luckyFoodText = rootView.findViewById(R.id.tv_lucky_food);
        luckyNumberText = rootView.findViewById(R.id.tv_number);
        luckyColorImage = rootView.findViewById(R.id.iv_lucky_color);
        scoreNumber = rootView.findViewById(R.id.score_number);
        scoreView = rootView.findViewById(R.id.score_view);
        luckyColorLayout = rootView.findViewById(R.id.ll_lucky_color);
        topAdsLayout = rootView.findViewById(R.id.ll_top_ads);
        RelativeLayout loveLayout = rootView.findViewById(R.id.rl_love);
        RelativeLayout causeLayout = rootView.findViewById(R.id.rl_cause);
        RelativeLayout moneyLayout = rootView.findViewById(R.id.rl_money);
        loveScore = rootView.findViewById(R.id.tv_love_score);
        loveAdvice = rootView.findViewById(R.id.tv_love_advice);
        causeScore = rootView.findViewById(R.id.tv_cause_score);
        causeAdvice = rootView.findViewById(R.id.tv_cause_advice);
        moneyScore = rootView.findViewById(R.id.tv_money_score);
        moneyAdvice = rootView.findViewById(R.id.tv_money_advice);
        loveProgress = rootView.findViewById(R.id.progress_love);
        loveProgress.setType(0);
        loveProgress.isSelect(true);
        causeProgress = rootView.findViewById(R.id.progress_cause);
        causeProgress.setType(1);
        causeProgress.isSelect(true);
        moneyProgress = rootView.findViewById(R.id.progress_money);
        moneyProgress.setType(2);
        moneyProgress.isSelect(true);
        loveTrend = rootView.findViewById(R.id.ys_view_love);
        loveTrend.setType(AlmanacYunShiTrendView.type_love);
        causeTrend = rootView.findViewById(R.id.ys_view_cause);
        causeTrend.setType(AlmanacYunShiTrendView.type_career);
        moneyTrend = rootView.findViewById(R.id.ys_view_money);
        moneyTrend.setType(AlmanacYunShiTrendView.type_wealth);
        // Trend charts stay hidden until setYunShiData receives a matching rps entry, or until the
        // no-data sample is shown.
        loveTrend.setVisibility(View.GONE);
        causeTrend.setVisibility(View.GONE);
        moneyTrend.setVisibility(View.GONE);
        if (year != 0) {
            c.set(year, month - 1, day);
        }
        // This maps the week so that Monday is 0 and Sunday is 6. For example, Wednesday has
        // DAY_OF_WEEK 4, giving 4 - 2 = 2, and Sunday (1) is special-cased to 6.
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        int dayPosition;
        //西方人星期天是第一天, 东方是周一是第一天
        if (weekDay == Calendar.SUNDAY) {
            dayPosition = 6;
        } else {
            dayPosition = weekDay - 2;
        }
        // All three charts highlight the same weekday index.
        loveTrend.setSelectItem(dayPosition);
        causeTrend.setSelectItem(dayPosition);
        moneyTrend.setSelectItem(dayPosition);
        CommonUtils.setViewSelectorBg(loveLayout, CommonUtils.dip2px(activity, 2), activity.getResources().getColor(R.color.almanac_love_bg), activity.getResources().getColor(R.color.almanac_love_bg), activity.getResources().getColor(R.color.transparent), activity.getResources().getColor(R.color.transparent), 0);
        CommonUtils.setViewSelectorBg(causeLayout, CommonUtils.dip2px(activity, 2), activity.getResources().getColor(R.color.almanac_cause_bg), activity.getResources().getColor(R.color.almanac_cause_bg), activity.getResources().getColor(R.color.transparent), activity.getResources().getColor(R.color.transparent), 0);
        CommonUtils.setViewSelectorBg(moneyLayout, CommonUtils.dip2px(activity, 2), activity.getResources().getColor(R.color.almanac_money_bg), activity.getResources().getColor(R.color.almanac_money_bg), activity.getResources().getColor(R.color.transparent), activity.getResources().getColor(R.color.transparent), 0);
        destinedLayout = rootView.findViewById(R.id.ll_layout_destined);
        destinedView = new DestinedCardView(activity, new DestinedCardView.DestinedPageListener() {
            @Override
            public void getData(int page) {
            }
        });
        // The card is added once here and kept hidden until setDestinedData receives data.
        destinedLayout.addView(destinedView.getRoot());
        destinedLayout.setVisibility(View.GONE);
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels. Real numbers get 19 sp bold, and the
     * placeholder text gets 17 sp regular.
     */
    private void setLuckyNumberStyle(boolean isCircle) {
        if (isCircle) {
            luckyNumberText.setTextSize(19);
            luckyNumberText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            luckyNumberText.setTextSize(17);
            luckyNumberText.setTypeface(Typeface.DEFAULT);
        }
    }

    private void refreshHeader() {
        // The profile is reloaded on every refresh, so edits saved to preferences appear without
        // rebuilding the view.
        loadUserInfo();
        if (hasUserInfo) {
            nameText.setText(userInfo.name);
            if (TextUtils.isEmpty(userInfo.avatar)) {
                AccountInfoStore mInfoStor = AccountInfoStore.getInstance(activity);
                // A local logo of -1 means none is set, so a random built-in avatar is used
                // instead.
                if (mInfoStor.getLocalUserLogo() != -1) {
                    avatarImage.setImageResource(mInfoStor.getLocalUserLogo());
                } else {
                    avatarImage.setImageResource(randomAvatarRes());
                }
            } else {
                avatarImage.setImageUrl(userInfo.avatar, R.drawable.user_avatar_default);
            }
            // Uses the construction-time date, not the date at refresh time.
            String date = month + activity.getString(R.string.date_month_suffix) + day + activity.getString(R.string.date_day_suffix);
            long[] lunar = nongLiManager.calGongliToNongli(year, month, day);
            // lunar[1] and lunar[2] are treated as 1-based month and day, hence the -1 indexing.
            // For example, month 1 day 15 reads lunarMonth[0] and lunarDate[14].
            String lunarDate = CnNongLiManager.lunarMonth[(int) lunar[1] - 1] + CnNongLiManager.lunarDate[(int) lunar[2] - 1];
            dateText.setText(date + " " + lunarDate + "运势");
            dateText.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            nameText.setText(R.string.almanac_default_name);
            avatarImage.setImageResource(randomAvatarRes());
            dateText.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    public View getRoot() {
        return rootView;
    }

    public ViewGroup getScrollView() {
        return scrollView;
    }

    public void refreshTopAds(ArrayList<AdDex24Bean> adDex24Beans) {
        // A null or empty list hides the whole ad area and leaves its old children in place.
        if (adDex24Beans == null || adDex24Beans.size() == 0) {
            topAdsLayout.setVisibility(View.GONE);
            return;
        }
        topAdsLayout.setVisibility(View.VISIBLE);
        // Old rows are removed so repeated calls do not stack rows.
        topAdsLayout.removeAllViews();
        // This is the ceiling of n / 4. For example, 6 ads give 6 % 4 = 2, so 6 / 4 + 1 = 2 rows,
        // while 8 ads give exactly 2 rows.
        int rows = adDex24Beans.size() % 4 == 0 ? adDex24Beans.size() / 4 : adDex24Beans.size() / 4 + 1;
        for (int i = 0; i < rows; i++) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 4; j++) {
                int position = i * 4 + j;
                View view = LayoutInflater.from(activity).inflate(R.layout.almanac_main_view_3, null);
                ETADLayout adLayout = view.findViewById(R.id.layout);
                if (position < adDex24Beans.size()) {
                    AdDex24Bean adItem = adDex24Beans.get(position);
                    ETNetworkImageView iv_icon = adLayout.findViewById(R.id.iv_icon);
                    TextView tv_title = adLayout.findViewById(R.id.tv_title);
                    iv_icon.setImageUrl(adItem.iconUrl, R.drawable.ad_image_loading);
                    if (TextUtils.isEmpty(adItem.title)) {
                        tv_title.setVisibility(View.GONE);
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText(adItem.title);
                    }
                } else {
                    // Unused cells in the last row are INVISIBLE rather than GONE, so they keep
                    // their width and the icons stay aligned in columns.
                    adLayout.setVisibility(View.INVISIBLE);
                }
                // A zero width with weight 1 splits each row into four equal columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                linearLayout.addView(view, params);
            }
            topAdsLayout.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDestinedData(DestinedBean data) {
        // The card is shown only when the bean and its userInfo list are non-null and the list is
        // non-empty.
        if (data != null && data.userInfo != null && data.userInfo.size() > 0) {
            destinedView.setData(data);
            destinedLayout.setVisibility(View.VISIBLE);
        } else {
            destinedLayout.setVisibility(View.GONE);
        }
    }

    public void setYunShiData(AlmanacOwnBean yunShiBean) {
        // A null bean returns before refreshHeader, so the header is left unchanged in that case.
        if (yunShiBean == null) return;
        // Any exception, such as a null love, cause or money section, is printed and ends the
        // update. Views already set keep their new values and the rest keep their old ones.
        try {
            refreshHeader();
            if (yunShiBean.user != null) {
                scoreNumber.setText(yunShiBean.user.score + "");
                loveScore.setText(yunShiBean.user.love.score + "分");
                causeScore.setText(yunShiBean.user.cause.score + "分");
                moneyScore.setText(yunShiBean.user.money.score + "分");
                scoreView.setScore(yunShiBean.user.score);
                loveProgress.setProgress(yunShiBean.user.love.score);
                causeProgress.setProgress(yunShiBean.user.cause.score);
                moneyProgress.setProgress(yunShiBean.user.money.score);
            }

            if (yunShiBean.info != null) {

                wealthPositionText.setText(yunShiBean.info.wealthPosition);
                // Entries are joined with single spaces and no trailing space. For example, [3, 8]
                // gives "3 8".
                if (yunShiBean.info.luckyNumber.size() > 0) {
                    String numbers = "";
                    for (int i = 0; i < yunShiBean.info.luckyNumber.size(); i++) {
                        if (i == yunShiBean.info.luckyNumber.size() - 1) {
                            numbers += yunShiBean.info.luckyNumber.get(i);
                        } else {
                            numbers += yunShiBean.info.luckyNumber.get(i) + " ";
                        }
                    }
                    // Only when the joined text is exactly the literal 无 does it get the plain
                    // style.
                    if (TextUtils.equals(numbers, "无")) {
                        setLuckyNumberStyle(false);
                    } else {
                        setLuckyNumberStyle(true);
                    }
                    luckyNumberText.setText(numbers);
                }
                // The layout params object is changed in place. The margin becomes -5 dp when a
                // color image is shown, and 0 when the image is hidden.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) luckyColorLayout.getLayoutParams();
                if (!TextUtils.isEmpty(yunShiBean.info.luckyColorUrl)) {
                    linearLayoutParams.leftMargin = -CommonUtils.dip2px(activity, 5);
                    luckyColorImage.setVisibility(View.VISIBLE);
                    luckyColorImage.setImageUrl(yunShiBean.info.luckyColorUrl, R.drawable.ad_image_loading);
                } else {
                    linearLayoutParams.leftMargin = 0;
                    luckyColorImage.setVisibility(View.GONE);
                }
                luckyColorText.setText(yunShiBean.info.luckyColor);
                if (!TextUtils.isEmpty(yunShiBean.info.luckyFood)) {
                    // Only the text before the first "、" is shown, so "鱼、虾" shows "鱼". A separator
                    // at index 0, or none at all (-1), leaves the full string.
                    int firstIndex = yunShiBean.info.luckyFood.indexOf("、");
                    if (firstIndex > 0) {
                        String firstFood = yunShiBean.info.luckyFood.substring(0, firstIndex);
                        luckyFoodText.setText(firstFood);
                    } else {
                        luckyFoodText.setText(yunShiBean.info.luckyFood);
                    }
                } else {
                    luckyFoodText.setText("");
                }
                // When luckyAdvices is null, only allAdvice is hidden; the three category advice
                // views keep whatever they showed before.
                if (yunShiBean.info.luckyAdvices != null) {
                    if (!TextUtils.isEmpty(yunShiBean.info.luckyAdvices.all)) {
                        allAdvice.setVisibility(View.VISIBLE);
                        allAdvice.setText(yunShiBean.info.luckyAdvices.all);
                    } else {
                        allAdvice.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(yunShiBean.info.luckyAdvices.love)) {
                        loveAdvice.setVisibility(View.VISIBLE);
                        loveAdvice.setText(yunShiBean.info.luckyAdvices.love);
                    } else {
                        loveAdvice.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(yunShiBean.info.luckyAdvices.cause)) {
                        causeAdvice.setVisibility(View.VISIBLE);
                        causeAdvice.setText(yunShiBean.info.luckyAdvices.cause);
                    } else {
                        causeAdvice.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(yunShiBean.info.luckyAdvices.money)) {
                        moneyAdvice.setVisibility(View.VISIBLE);
                        moneyAdvice.setText(yunShiBean.info.luckyAdvices.money);
                    } else {
                        moneyAdvice.setVisibility(View.GONE);
                    }

                } else {
                    allAdvice.setVisibility(View.GONE);
                }
                // Trends are updated only inside the info-not-null branch. Unknown types are
                // skipped, and a later entry of the same type overwrites an earlier one.
                if (yunShiBean.rps != null) {
                    for (int i = 0; i < yunShiBean.rps.size(); i++) {
                        //运势类型:1 桃花运, 2 事业运, 3财源运
                        switch (yunShiBean.rps.get(i).type) {
                            case 1:
                                loveTrend.setVisibility(View.VISIBLE);
                                // Without a user section, 0 is passed as the score alongside the
                                // trend values.
                                if (yunShiBean.user != null) {
                                    loveTrend.setYunShiData(yunShiBean.rps.get(i).value, yunShiBean.user.love.score);
                                } else {
                                    loveTrend.setYunShiData(yunShiBean.rps.get(i).value, 0);
                                }
                                break;
                            case 2:
                                causeTrend.setVisibility(View.VISIBLE);
                                if (yunShiBean.user != null) {
                                    causeTrend.setYunShiData(yunShiBean.rps.get(i).value, yunShiBean.user.cause.score);
                                } else {
                                    causeTrend.setYunShiData(yunShiBean.rps.get(i).value, 0);
                                }
                                break;
                            case 3:
                                moneyTrend.setVisibility(View.VISIBLE);
                                if (yunShiBean.user != null) {
                                    moneyTrend.setYunShiData(yunShiBean.rps.get(i).value, yunShiBean.user.money.score);
                                } else {
                                    moneyTrend.setYunShiData(yunShiBean.rps.get(i).value, 0);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills fixed sample values so the page is not empty without server data. Unlike
     * setYunShiData, the category scores carry no "分" suffix, and the per-category advice views
     * and allAdvice visibility are left as they were.
     */
    public void setYunShiViewWhenNoData() {
        refreshHeader();
        // The total score counts up from 0 to 80 with duration 800 and then starts. scoreView is
        // set to the same 80.
        scoreNumber.withNumber(0, 80);
        scoreNumber.setDuration(800);
        scoreNumber.start();
        scoreView.setScore(80);
        loveProgress.setProgress(80);
        causeProgress.setProgress(70);
        moneyProgress.setProgress(90);
        loveScore.setText("80");
        causeScore.setText("70");
        moneyScore.setText("90");
        luckyFoodText.setText("鱼");
        wealthPositionText.setText("西南");
        luckyColorText.setText("红色");
        luckyNumberText.setText("8");
        allAdvice.setText("今天的运势不错，神清气爽。奋斗吧骚年！");
        // Seven sample values, one for each weekday index 0 to 6 that the charts highlight. The
        // same list is shared by all three charts.
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(3);
        integers.add(4);
        integers.add(2);
        integers.add(5);
        integers.add(3);
        integers.add(1);
        integers.add(4);
        moneyTrend.setVisibility(View.VISIBLE);
        moneyTrend.setYunShiData(integers, 0);
        loveTrend.setVisibility(View.VISIBLE);
        loveTrend.setYunShiData(integers, 0);
        causeTrend.setVisibility(View.VISIBLE);
        causeTrend.setYunShiData(integers, 0);
    }

}
