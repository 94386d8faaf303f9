/*
 * Shows a scrollable almanac page for one date, in which each of twelve sections pairs classical
 * almanac terms with plain-language explanations, beside a navigation strip that tracks the
 * sections and jumps between them. onCreate reads the date and a starting section from the intent.
 * init then builds the section data from lunar-calendar and database lookups, fills the nav bar
 * with short titles and adds one view per section to the content layout. A Handler shared by the
 * listeners measures each section's scroll offset once layout is done, keeps the nav highlight in
 * step with scrolling, and slides the nav strip in while the user scrolls and out a few seconds
 * later. Sharing builds a cached text summary, shows a dialog and then takes a screenshot.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.view.ETScrollView;

import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class AlmanacModernChineseActivity extends EFragmentActivity implements View.OnClickListener {
    Activity activity;
    private ETScrollView mainScrollView;
    private LinearLayout contentLayout;
    private ShareDialog shareDialog;
    ETScrollView navScrollView;
    private AlmanacNavBar navBar;
    /**
     * Index of the highlighted nav entry; it starts at 0, so a MSG_NAV_SELECT message is only sent
     * once scrolling reaches a different section.
     */
    private int selectedIndex = 0;
    /**
     * Set to true by showNav and back to false by hideNav; each of them returns early when the
     * flag already has the value it would set, so repeated show or hide requests do not restart an
     * animation.
     */
    private boolean navHidden = false;
    private TranslateAnimation slideOutAnim;
    private TranslateAnimation slideInAnim;
    private AlmanacCalculator dataManager;
    /**
     * Kept parallel with sectionTitles: entry i of both lists, child i of contentLayout and
     * itemOffsets[i] all describe the same section, so both lists must be filled in the same
     * order.
     */
    private ArrayList<AlmanacSection> sections = new ArrayList<>();
    private ArrayList<String> sectionTitles = new ArrayList<>();
    private int year;
    private int month;
    private int day;
    /**
     * Scroll positions at which each section reaches the top of the visible area; null until
     * MSG_LAYOUT_OFFSETS finishes measuring.
     */
    private int[] itemOffsets;
    /**
     * Section to scroll to once offsets are known; -1 when the intent has no "jumpToItem" extra.
     */
    private int jumpItemIndex;
    // Shows the navigation while scrolling and hides it again shortly after the finger is lifted
    private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Every move event asks to show the nav, and the handler cancels any pending
                    // hide, so the strip stays out while the finger is dragging.
                    handler.sendEmptyMessage(MSG_SHOW_NAV);

                    break;
                case MotionEvent.ACTION_UP:

                    // After the finger lifts, the hide is queued 200 ms plus 2300 ms later, about
                    // 2.5 s in all, matching the delay used after a nav click.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessageDelayed(MSG_HIDE_NAV, 2300);
                        }
                    }, 200);

                    break;
            }

            // Returning false leaves the event to the scroll view, so scrolling itself still
            // works.
            return false;
        }
    };
    private final int MSG_NAV_SELECT = 1000;
    private final int MSG_SHOW_NAV = 1001;
    private final int MSG_HIDE_NAV = 1002;
    private final int MSG_LAYOUT_OFFSETS = 1003;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NAV_SELECT:
                    // The index arrives boxed in msg.obj, posted by updateSelectedSection.
                    int index = (int) msg.obj;
                    navBar.setSelectTextView(index);
                    break;
                case MSG_SHOW_NAV:
                    // Dropping queued hide messages keeps an earlier timer from hiding the strip
                    // while it is being used again.
                    this.removeMessages(MSG_HIDE_NAV);
                    showNav();
                    break;
                case MSG_HIDE_NAV:
                    hideNav();
                    break;
                case MSG_LAYOUT_OFFSETS:
                    int len = sections.size();

                    // orgOffset is the screen y at which content begins, below the status bar and
                    // a 46 dp bar; for example a 72 px status bar and 46 dp at density 3 (138 px)
                    // give 210 px.
                    int statusBarHeight = CommonUtils.getStatusBarHeight(activity);
                    int orgOffset = statusBarHeight + CommonUtils.dip2px(activity, 46);

                    itemOffsets = new int[len];
                    int[] locations = new int[2];
                    for (int i = 0; i < len; i++) {
                        contentLayout.getChildAt(i).getLocationOnScreen(locations);
                        // not laid out yet, try again later
                        if (locations[1] == 0) {
                            // A child whose screen y is still 0 has not been laid out, so
                            // measuring is retried every 50 ms and the whole array is rebuilt on
                            // the next try.
                            this.sendEmptyMessageDelayed(MSG_LAYOUT_OFFSETS, 50);
                            return;
                        }

                        // Screen y minus orgOffset is the scroll position that brings the section
                        // to the top; with orgOffset 210 a child at screen y 600 gets 390. This
                        // assumes the scroll view has not yet scrolled when measuring happens.
                        itemOffsets[i] = locations[1] - orgOffset;
                    }

                    // pad the content so the last section can be scrolled to the top
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int lastItemHeight = contentLayout.getChildAt(len - 1).getHeight();
                    // Without padding, the scroll view could not scroll far enough to bring a
                    // short last section to the top. For example a 1920 px screen, orgOffset 210
                    // and a 500 px last section give a 1210 px filler. The filler is added after
                    // all the children, so the indices 0..len-1 used above still refer to the
                    // sections.
                    if (lastItemHeight < (dm.heightPixels - orgOffset)) {
                        TextView filler = new TextView(activity);
                        int fillHeight = dm.heightPixels - orgOffset - lastItemHeight;
                        filler.setHeight(fillHeight);
                        contentLayout.addView(filler);
                    }

                    // Index 0 is already at the top and the default -1 means no jump, so only
                    // later valid indices scroll; the extra 50 ms lets the filler be laid out
                    // first.
                    if (jumpItemIndex > 0 && jumpItemIndex < itemOffsets.length) {
                        this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mainScrollView.scrollTo(0, itemOffsets[jumpItemIndex]);
                            }
                        }, 50);
                    }

                    break;
            }
        }
    };
    private AlmanacNavBar.OnNavClickListener navClickListener = new AlmanacNavBar.OnNavClickListener() {
        @Override
        public void onNavClick(int index) {
            // A nav click restarts the hide timer at 2.5 s instead of letting an earlier timer
            // hide the strip mid-use.
            handler.removeMessages(MSG_HIDE_NAV);
            handler.sendEmptyMessageDelayed(MSG_HIDE_NAV, 2500);
            scrollToSection(index);
        }
    };
    /**
     * Cache for buildShareText; the empty string means the text has not been built yet.
     */
    private String shareText = "";

    private void init() {
        setTheme((LinearLayout) findViewById(R.id.almanac_modern_main_ll));
        findViewById(R.id.iconbtn_close).setOnClickListener(this);
        findViewById(R.id.iconbtn_share).setOnClickListener(this);

        mainScrollView = (ETScrollView) findViewById(R.id.scrollView);
        mainScrollView.setOnTouchListener(scrollTouchListener);
        mainScrollView.setScrollViewListener(new ETScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Only the vertical position t matters, since sections are stacked vertically.
                updateSelectedSection(t);
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        navScrollView = (ETScrollView) findViewById(R.id.nav_scrollview);
        navScrollView.setOnTouchListener(scrollTouchListener);

        LinearLayout navRoot = (LinearLayout) findViewById(R.id.navigation_holder_ll);

        // Sections must exist before the nav bar gets their titles and before addSectionViews
        // creates one view per section.
        buildSections();
        navBar = new AlmanacNavBar(activity);
        navBar.setOnNavClickListener(navClickListener);
        navBar.setData(sectionTitles);
        navRoot.addView(navBar.getRoot());

        addSectionViews();

        CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.iconbtn_close), this);
        CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.iconbtn_share), this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
    }

    /**
     * Picks the last section whose offset is at or above scrollY. With offsets [0, 400, 900],
     * scrollY 500 stops at i = 2 and selects 1, while scrollY 1000 finds no larger offset and
     * falls through to the last index, 2. The loop starts at 1 because section 0 is the fallback
     * for anything before offset[1]. Nothing happens before offsets are measured.
     */
    void updateSelectedSection(int scrollY) {
        if (itemOffsets == null) {
            return;
        }

        int index = -1;
        for (int i = 1; i < itemOffsets.length; i++) {
            if (scrollY < itemOffsets[i]) {
                index = i - 1;
                break;
            }
        }

        if (index == -1) {
            // An empty offsets array selects index 0 rather than -1.
            if (itemOffsets.length > 0) {
                index = itemOffsets.length - 1;
            } else {
                index = 0;
            }
        }
        if (index != selectedIndex) {
            selectedIndex = index;
            handler.obtainMessage(MSG_NAV_SELECT, Integer.valueOf(index)).sendToTarget();
        }
    }

    private void buildSections() {
        // If any one of the three extras is missing, all three are replaced by today's date;
        // Calendar.MONTH is zero-based, hence the +1.
        if (year == -1 || month == -1 || day == -1) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
        }

        CnNongLiManager calculator = new CnNongLiManager();
        // The array is indexed by position: buildShareText uses 0 for the animal year, 1 and 2 as
        // one-based lunar month and day, and 3, 4 and 5 as the cyclical year, month and day. The
        // lookups below take the month and day values at 4 and 5.
        long[] nongLiArray = calculator.calGongliToNongli(year, month, day);

        AlmanacSection section = new AlmanacSection();
        section.title = "干支及属相";
        section.desc = "农历又称阴历、夏历，是一种阴阳合历。农历中的干支纪年和属相均以春节为分界点，民间和官方属相均以农历为准，2017年已颁布农历国家标准干支纪年和属相均已春节为准。\n干支历又称节气历、中国阳历，以二十四节气为分界点，以立春为岁首。干支历中干支纪年和属相以立春为分界点，在命理学中均已干支历为准排八字四柱。\n万年历根据民众的习惯结合两种历法，所以干支使用干支历，属相则依旧保持以农历为准。";
        sections.add(section);
        sectionTitles.add("干支");

        section = new AlmanacSection();
        section.title = "黄帝纪元";
        section.desc = "";

        AlmanacContent content = new AlmanacContent();
        // isYiJi is 0 for ordinary content; only the two lists of the yi/ji section use 1 and 2.
        content.isYiJi = 0;
        String oldChineseYear = "公元" + NotebookUtils.getYearAndMonth(year, month, day, true) + " = 黄帝纪元" + AlmanacYearUtils.getDaoliYear(year, month, day) + "年";
        content.oldChinese.add(oldChineseYear);
        content.modernChinese.add("黄帝纪年是根据黄帝历和天干地支，以及帝王世系表推算的华夏人文初祖黄帝即位，以及创制历法的时间开始纪年。公元前2697年是干支纪年的开始，华夏族是最早创制历法的三大民族之一。黄帝纪年影响深远，农历、道教历法均始于皇帝纪年为元年，为中国传统历法开始之年史开元。");
        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("黄帝");

        AlmanacDatabase dbHelper = AlmanacDatabase.getInstance(activity);

        // The result holds two space-separated term lists; index 0 is the one the share text
        // labels with R.string.yi.
        String[] yiJi = dbHelper.searchAlmanacJustYiJi((int) nongLiArray[4], (int) nongLiArray[5]);

        section = new AlmanacSection();
        section.title = "宜忌";
        section.desc = "";

        content = new AlmanacContent();
        content.isYiJi = 1;

        String[] tempArray = yiJi[0].split(" ");
        Collections.addAll(content.oldChinese, tempArray);

        // Each term's explanation is added in the same order, so oldChinese and modernChinese stay
        // index-aligned for the section view.
        for (String tmp : content.oldChinese) {
            content.modernChinese.add(dbHelper.getModernChinese(tmp));
        }
        section.contentList.add(content);

        content = new AlmanacContent();
        content.isYiJi = 2;
        tempArray = yiJi[1].split(" ");
        Collections.addAll(content.oldChinese, tempArray);
        for (String tmp : content.oldChinese) {
            content.modernChinese.add(dbHelper.getModernChinese(tmp));
        }

        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("宜忌");

        section = new AlmanacSection();
        section.title = "冲煞";
        section.desc = "";

        content = new AlmanacContent();
        content.isYiJi = 0;
        String chongsha = dataManager.getChongSha((int) nongLiArray[5]);
        // Keeps characters 0-1 and 6-7 of the getChongSha result, so that string must be at least
        // 8 characters long or substring throws.
        String zhiChong = chongsha.substring(0, 2) + chongsha.substring(6, 8);
        content.oldChinese.add(zhiChong);
        content.modernChinese.add(dataManager.getChongShaDesc((int) nongLiArray[5]));
        section.contentList.add(content);

        sections.add(section);
        sectionTitles.add("冲煞");

        section = new AlmanacSection();
        section.title = "值神";

        section.desc = "古人认为每天都有一个星神值日，如果遇到青龙、明堂、金匮、天德、玉堂、司命六个吉神值日，诸事皆宜，称为黄道吉日。\n" +
                "如果遇到天刑、朱雀、白虎、天牢、玄武、勾陈六个凶神当道，或遇到天象异常如日食、月食、日中黑子、彗星见、变星见、陨石坠落等，这一天就是不吉利的，称为黑道凶日。";

        content = new AlmanacContent();
        content.isYiJi = 0;
        String shiErZhiShen = dataManager.getShiErZhiShen((int) nongLiArray[4], (int) nongLiArray[5]);
        content.oldChinese.add(shiErZhiShen);
        content.modernChinese.add(dbHelper.getModernChinese(shiErZhiShen));

        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("值神");

        section = new AlmanacSection();
        section.title = "五行";
        section.desc = "今日的日柱干支。";

        content = new AlmanacContent();
        content.isYiJi = 0;
        // Only the first space-separated token of getWuXing is shown.
        String rizhuGanzhi = dataManager.getWuXing((int) nongLiArray[4], (int) nongLiArray[5]).split(" ")[0];
        content.oldChinese.add(rizhuGanzhi);
        content.modernChinese.add(dbHelper.getModernChinese(rizhuGanzhi));
        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("五行");

        section = new AlmanacSection();
        section.title = "吉神宜趋";
        section.desc = "宜接近，会有吉利的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。";

        content = new AlmanacContent();
        content.isYiJi = 0;
        // One lookup serves two sections: index 0 fills the auspicious list here and index 1 the
        // inauspicious list in the next section.
        String[] tempShensha = dbHelper.searchJiXiongShen((int) nongLiArray[4], (int) nongLiArray[5]);
        Collections.addAll(content.oldChinese, tempShensha[0].split(" "));
        for (String tmp : content.oldChinese) {
            content.modernChinese.add(dbHelper.getModernChinese(tmp));
        }
        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("吉神");

        section = new AlmanacSection();
        section.title = "凶神宜忌";
        section.desc = "应远离，会有冲犯不好的事发生的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。";

        content = new AlmanacContent();
        content.isYiJi = 0;

        Collections.addAll(content.oldChinese, tempShensha[1].split(" "));
        for (String tmp : content.oldChinese) {
            content.modernChinese.add(dbHelper.getModernChinese(tmp));
        }

        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("凶神");

        section = new AlmanacSection();
        section.title = "今日胎神";
        section.desc = "古老的传说中，一直有所谓的胎神存在，黄历上可见胎神的项目，胎神是保护胎儿的神明，与胎儿的成长安危息息相关，因此胎神每日的位置所在，就不可以随意敲打或者移动物件，会让胎神不高兴，使得胎儿不利，甚至造成胎儿流产。";
        content = new AlmanacContent();
        content.isYiJi = 0;
        String taishen = dataManager.getTaiShen((int) nongLiArray[5]);
        content.oldChinese.add(taishen);
        content.modernChinese.add(dbHelper.getModernChinese(taishen));

        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("胎神");

        section = new AlmanacSection();
        section.title = "彭祖百忌";
        section.desc = "指天干地支记日中的某日或者当日里的某时不要做某事否则会发生某事。";
        content = new AlmanacContent();
        content.isYiJi = 0;
        String pengzu = dataManager.getPengZu((int) nongLiArray[5]);
        // The string is split on spaces into separate terms, each explained on its own.
        Collections.addAll(content.oldChinese, pengzu.split(" "));
        for (String tmp : content.oldChinese) {
            content.modernChinese.add(dbHelper.getModernChinese(tmp));
        }

        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("彭祖");

        section = new AlmanacSection();
        section.title = "建除十二神";
        section.desc = "指建、除、满、平、定、执、破、危、成、收、开、闭。在农历中值星即以此十二字为序，周而复始。";
        content = new AlmanacContent();
        content.isYiJi = 0;
        String jianchu = dataManager.getJianChuShiErShen((int) nongLiArray[4], (int) nongLiArray[5]);
        content.oldChinese.add(jianchu);
        content.modernChinese.add(dbHelper.getModernChinese(jianchu));

        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("建除");

        section = new AlmanacSection();
        section.title = "二十八星宿";

        section.desc = "二十八星宿又名二十八舍或二十八星，它把南中天的恒星分为二十八群，且其沿黄道或天球赤道（地球赤道延伸到天上）所分布的一圈星宿。它分为四组，又称为四象、四兽、四维、四方神，每组各有七个星宿，其起源至今尚不完全清楚。";
        content = new AlmanacContent();
        content.isYiJi = 0;
        String xingXiu = dataManager.getXingXiu((int) nongLiArray[5]);
        content.oldChinese.add(xingXiu);
        content.modernChinese.add(dbHelper.getModernChinese(xingXiu));

        section.contentList.add(content);
        sections.add(section);
        sectionTitles.add("星宿");

    }

    /**
     * Builds the text once per activity and returns the cached copy afterwards. It writes the
     * solar date, the lunar month and day (both one-based, so lunar month 1 day 15 reads
     * lunarMonth[0] and lunarDate[14]), the cyclical year with its animal, the cyclical month and
     * day, and the yi list.
     */
    private String buildShareText() {
        if (!TextUtils.isEmpty(shareText)) {
            return shareText;
        }

        StringBuffer sb = new StringBuffer();
        CnNongLiManager calculator = new CnNongLiManager();
        long[] nongLiArray = calculator.calGongliToNongli(year, month, day);
        String nongliStr = CnNongLiManager.lunarMonth[(int) nongLiArray[1] - 1] + CnNongLiManager.lunarDate[(int) nongLiArray[2] - 1];
        String shuxiang = calculator.AnimalsYear((int) nongLiArray[0]);
        String ganzhi = calculator.cyclicalm((int) nongLiArray[3]) + shuxiang + "年";

        AlmanacDatabase dbHelper = AlmanacDatabase.getInstance(activity);
        String[] yiJi = dbHelper.searchAlmanacJustYiJi((int) nongLiArray[4], (int) nongLiArray[5]);

        shareText = sb.append(year + "年" + month + "月" + day + "日").append(" ").append(nongliStr).append("\n")
                .append(ganzhi)
                .append(calculator.cyclicalm((int) nongLiArray[4]) + "月")
                .append(calculator.cyclicalm((int) nongLiArray[5]) + "日").append("\n" + activity.getString(R.string.yi) + "：")
                .append(yiJi[0]).append("\n").append("\n@万年历").toString();

        return shareText;
    }

    /**
     * Slides the strip 30 dp to the right over 500 ms; fillAfter holds the end position, and the
     * view becomes GONE when the slide ends so it no longer takes touches or space.
     */
    private void hideNav() {
        if (!navHidden) {
            return;
        }

        navHidden = false;
        // The slide-out animation is built on first use and then reused.
        if (slideOutAnim == null) {

            int dp30 = CommonUtils.dip2px(activity, 30);
            slideOutAnim = new TranslateAnimation(0, dp30, 0, 0);
            slideOutAnim.setDuration(500);
            slideOutAnim.setFillAfter(true);
            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onAnimationEnd(Animation animation) {
                    navScrollView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        navScrollView.startAnimation(slideOutAnim);
    }

    /**
     * Reads offsets filled by MSG_LAYOUT_OFFSETS; indices outside the array are ignored.
     */
    void scrollToSection(int index) {
        if (index < 0 || index >= itemOffsets.length) {
            return;
        }

        mainScrollView.smoothScrollTo(0, itemOffsets[index]);
    }

    private void addSectionViews() {
        AlmanacSectionView view;
        int len = sections.size();
        for (int i = 0; i < len; i++) {
            view = new AlmanacSectionView(activity);
            view.setData(sections.get(i));
            // Children are added in list order, which is what lets child i be measured as section
            // i.
            contentLayout.addView(view.getRoot());
        }

        // Measuring waits 50 ms so a layout pass can run; the handler retries if it has not yet
        // happened.
        handler.sendEmptyMessageDelayed(MSG_LAYOUT_OFFSETS, 50);
    }

    /**
     * Slides the strip from 30 dp right back into place over 500 ms, making it visible at the
     * start so the motion can be seen.
     */
    private void showNav() {
        if (navHidden) {
            return;
        }
        navHidden = true;
        if (slideOutAnim == null) {
            int dp30 = CommonUtils.dip2px(activity, 30);
            slideInAnim = new TranslateAnimation(dp30, 0, 0, 0);
            slideInAnim.setDuration(500);
            slideInAnim.setFillAfter(true);
            slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    navScrollView.setVisibility(View.VISIBLE);
                }

                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        navScrollView.startAnimation(slideInAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iconbtn_share:
                share();
                break;
            case R.id.iconbtn_close:
                close();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_modern);

        activity = this;
        // activity and dataManager must be set before init, because buildSections and the nav bar
        // use them.
        dataManager = AlmanacCalculator.getInstance();

        Intent intent = getIntent();
        year = intent.getIntExtra("year", -1);
        month = intent.getIntExtra("month", -1);
        // The day arrives under the extra "date"; every extra defaults to -1 when absent.
        day = intent.getIntExtra("date", -1);
        jumpItemIndex = intent.getIntExtra("jumpToItem", -1);

        init();
    }

    @Override
    protected void onDestroy() {
        // Clears layout retries, hide timers and posted runnables so none of them runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -11201L, 4, 0, "", "");
    }

    public void share() {
        if (shareDialog == null) {
            // The dialog and its content are built only once, so they keep the date this activity
            // opened with. The web address ends with the year followed by two-digit month and day,
            // so month 3 and day 7 append "0307".
            shareDialog = new ShareDialog(activity);

            shareDialog.setShareContent("万年历——黄历", buildShareText(), AppConstants.tempDir + "shot.jpg", "http://calendar.example/wnl/index.html?d=" + year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(day));
        }
        shareDialog.show();
        // The screenshot is taken 100 ms after the dialog is shown and saved to the path passed to
        // the dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenShotUtil.shoot(activity);
            }
        }, 100);

    }
}
