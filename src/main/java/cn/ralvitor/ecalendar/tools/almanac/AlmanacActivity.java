/*
 * Hosts the almanac and fortune screens as pages of a ViewPager under a two-tab title bar, or
 * shows a single page when the only_type extra asks for one. onCreate reads the extras, init binds
 * the views and styles the tabs, and setupPages builds AlmanacView and YunShiPage, puts their
 * roots in pageViews and sets the adapter. A swipe or a tab tap ends in onPageSelected, which
 * updates currentTab, gesture handling, tab styles and each page's outside resume and pause calls.
 * Activity lifecycle calls, results with request code 0, CalendarEvent posts and share clicks are
 * forwarded to whichever pages were built.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.DailyRemindActivity;

import cn.ralvitor.ecalendar.life.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 黄历运势页面-活动
 * 
 */
public class AlmanacActivity extends EFragmentActivity implements View.OnClickListener {

    /** 可选参数，控制选项卡
     * -1：黄历、运势(默认值)
     * 0：单独黄历
     * 1：单独运势
     */
    public static final String ONLY_TPYE_STR = "only_type";

    /**
     * onCreate also uses this as the fallback when the intent carries no only_type extra.
     */
    public static final int ONLY_TYPE_DEFAULT = -1;

    /**
     * Forces currentTab to TAB_ALMANAC and hides the fortune tab, whatever the tabId extra says.
     */
    public static final int ONLY_TYPE_ALMANAC = 0;

    /**
     * Forces currentTab to TAB_YUNSHI and hides the almanac tab, whatever the tabId extra says.
     */
    public static final int ONLY_TYPE_YUNSHI = 1;

    /** 黄历选项卡 */
    public static final int TAB_ALMANAC = 0;

    /** 运势选项卡 */
    public static final int TAB_YUNSHI = 1;

    /** 返回按钮 */
    private ETIconButtonTextView backButton;
    /** 黄历选项卡 */
    private RelativeLayout almanacTab;
    /** 运势选项卡 */
    private RelativeLayout yunShiTab;
    /** 黄历选项卡标题 */
    private TextView almanacTitle;
    /** 运势选项卡标题 */
    private TextView yunShiTitle;
    /** 黄历选项卡指示器 */
    private ImageView almanacIndicator;
    /** 运势选项卡指示器 */
    private ImageView yunShiIndicator;
    /** 当前日期 */
    private TextView dayText;

    /** ViewPager */
    private ViewPager viewPager;

    /** 黄历界面 */
    private AlmanacView almanacPage;
    /** 运势界面 */
    private YunShiPage yunShiPage;
    /** 当前选项卡 */
    private int currentTab;
    /** 选项卡显示方式，见ONLY_TPYE_STR */
    private int onlyType = ONLY_TYPE_DEFAULT;
    /** ViewPager包含的View */
    private ArrayList<View> pageViews = new ArrayList<View>();

    /**
     * Runs for swipes and for tab taps, since onClick only moves the pager, so both paths end in
     * the same state; gesture handling is switched on only while the almanac page is current.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            setIsGestureViewEnable(currentTab == TAB_ALMANAC);
            updateTabStyle();
            updatePageLifecycle();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Serves the views in pageViews by position, so page order is the order setupPages added them:
     * almanac first, then fortune. destroyItem does nothing, so a page's view stays in the
     * container once it has been added.
     */
    private class AlmanacPageAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            try {
                // If adding fails, for example because the view is already a child of this
                // container, it is removed and added again.
                container.addView(view);
            } catch (Exception e) {
                container.removeView(view);
                container.addView(view);
            }
            return view;
        }
    }

    /**
     * Created with the activity on the main thread; only used for the delayed title-bar update
     * posted in init.
     */
    private Handler handler = new Handler();

    @Override
    public boolean openActivityDurationTrack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window may show over the lock screen only when the caller put DailyRemindActivity's
        // class name in the from_class_name extra.
        String fromClassName = getIntent().getStringExtra(ECalendar.from_class_name);
        if (DailyRemindActivity.class.getName().equals(fromClassName)) {// 从每日提醒打开时，可在锁屏上显示
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R.layout.almanac_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // onlyType has to be read before init, because updateTabStyle in init hides a tab
        // according to it; the tabId value read next is overridden by setupPages in the
        // single-page modes.
        onlyType = getIntent().getIntExtra(ONLY_TPYE_STR, ONLY_TYPE_DEFAULT);
        currentTab = getIntent().getIntExtra("tabId", TAB_ALMANAC);
        init();
        setupPages();
        EventBus.getDefault().register(this);
    }

    /**
     * @Title: init
     * @Description: 初始化布局
     */
    private void init() {
        setTheme((RelativeLayout) findViewById(R.id.rl_root));
        dayText = (TextView) findViewById(R.id.day_text);
        backButton = (ETIconButtonTextView) findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        ETIconButtonTextView buttonShare = (ETIconButtonTextView) findViewById(R.id.button_share);
        buttonShare.setOnClickListener(this);
        almanacTab = (RelativeLayout) findViewById(R.id.almanac_tab);
        almanacTab.setOnClickListener(this);
        almanacTitle = (TextView) findViewById(R.id.almanac_title);
        almanacIndicator = (ImageView) findViewById(R.id.almanac_indicator);
        yunShiTab = (RelativeLayout) findViewById(R.id.yunshi_tab);
        yunShiTab.setOnClickListener(this);
        yunShiTitle = (TextView) findViewById(R.id.yunshi_title);
        yunShiIndicator = (ImageView) findViewById(R.id.yunshi_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavIconColor(buttonShare, this);
        updateTabStyle();
        // After 1.5 seconds, uses the same getTopActivityPosition() check as the back button: at 0
        // the day of month is shown and the back button gets type 13, otherwise the day text is
        // hidden and type 2 is used.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myApplicationManager.getTopActivityPosition() == 0) {
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    dayText.setVisibility(View.VISIBLE);
                    dayText.setText(CommonUtils.intTo2String(day));
                    backButton.setButtonType(13);
                } else {
                    dayText.setVisibility(View.GONE);
                    backButton.setButtonType(2);
                }
            }
        }, 1500);

    }

    /**
     * @Title: setupPages
     * @Description: 配置ViewPager
     */
    private void setupPages() {
        // Both pages are built, each getting true as its last argument unless it is the starting
        // tab. For tabId 1, setCurrentItem fires onPageSelected, which restyles the tabs and
        // resumes the fortune page.
        if (onlyType == ONLY_TYPE_DEFAULT) {
            almanacPage = new AlmanacView(this, viewPager, currentTab != TAB_ALMANAC);
            pageViews.add(almanacPage.getRoot());
            yunShiPage = new YunShiPage(this, currentTab != TAB_YUNSHI);
            pageViews.add(yunShiPage.getRoot());
            AlmanacPageAdapter pagerAdapter = new AlmanacPageAdapter();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentTab);
        } else if (onlyType == ONLY_TYPE_ALMANAC) {
            currentTab = TAB_ALMANAC;
            almanacPage = new AlmanacView(this, viewPager, false);
            pageViews.add(almanacPage.getRoot());
            AlmanacPageAdapter pagerAdapter = new AlmanacPageAdapter();
            viewPager.setAdapter(pagerAdapter);
        } else if (onlyType == ONLY_TYPE_YUNSHI) {
            currentTab = TAB_YUNSHI;
            yunShiPage = new YunShiPage(this, false);
            pageViews.add(yunShiPage.getRoot());
            AlmanacPageAdapter pagerAdapter = new AlmanacPageAdapter();
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * @Title: updateTabStyle
     * @Description: 更新选项卡样式
     */
    private void updateTabStyle() {
        // The selected tab gets a white 18dp title and a white indicator, the other an
        // almanac_tab_normal 16dp title and a transparent indicator. In single-page modes the
        // visible tab is styled as selected but keeps a transparent indicator, and the other tab
        // is GONE.
        if (onlyType == ONLY_TYPE_DEFAULT) {
            if (currentTab == TAB_ALMANAC) { // 黄历选项卡
                almanacTitle.setTextColor(getResources().getColor(R.color.white));
                almanacTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                almanacIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                yunShiTitle.setTextColor(getResources().getColor(R.color.almanac_tab_normal));
                yunShiTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                yunShiIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else { // 运势选项卡
                almanacTitle.setTextColor(getResources().getColor(R.color.almanac_tab_normal));
                almanacTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                almanacIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
                yunShiTitle.setTextColor(getResources().getColor(R.color.white));
                yunShiTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                yunShiIndicator.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else if (onlyType == ONLY_TYPE_ALMANAC) {
            almanacTitle.setTextColor(getResources().getColor(R.color.white));
            almanacTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            almanacIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
            yunShiTab.setVisibility(View.GONE);
        } else if (onlyType == ONLY_TYPE_YUNSHI) {
            yunShiTitle.setTextColor(getResources().getColor(R.color.white));
            yunShiTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            yunShiIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
            almanacTab.setVisibility(View.GONE);
        }
    }

    /**
     * @Title: updatePageLifecycle
     * @Description: 更新界面的生命周期
     */
    private void updatePageLifecycle() {
        // Resumes the page that became current and pauses the other; in single-page modes the
        // missing page is skipped by its null check.
        if (currentTab == TAB_ALMANAC) {
            if (almanacPage != null) {
                almanacPage.onOutResume();
            }
            if (yunShiPage != null) {
                yunShiPage.onOutPause();
            }
        } else {
            if (almanacPage != null) {
                almanacPage.onOutPause();
            }
            if (yunShiPage != null) {
                yunShiPage.onOutResume();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is forwarded, and only to the fortune page.
        if (requestCode == 0) {
            if (yunShiPage != null) {
                yunShiPage.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only the almanac page has a destroy hook; unregistering pairs with the register in
        // onCreate so the bus stops delivering events to this activity.
        if (almanacPage != null) {
            almanacPage.onOutDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this method for each posted CalendarEvent because the activity registered in
     * onCreate; the event goes to the fortune page only.
     */
    public void onEvent(CalendarEvent event) {
        if (yunShiPage != null) {
            yunShiPage.onEvent(event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume with the fortune tab current nothing is forwarded, because in
        // default mode setCurrentItem(1) in setupPages already resumed that page through
        // onPageSelected. The flag is cleared on both paths, so every later resume goes to the
        // current page.
        if (skipResume && currentTab == TAB_YUNSHI) {
            skipResume = false;
        } else {
            skipResume = false;
            if (currentTab == TAB_ALMANAC) {
                if (almanacPage != null) {
                    almanacPage.onOutResume();
                }
            } else {
                if (yunShiPage != null) {
                    yunShiPage.onOutResume();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the page on screen is paused; the off-screen page gets no call here.
        if (currentTab == TAB_ALMANAC) {
            if (almanacPage != null) {
                almanacPage.onOutPause();
            }
        } else {
            if (yunShiPage != null) {
                yunShiPage.onOutPause();
            }
        }
    }

    /**
     * Initialised with the object, before onCreate runs, so it is true on the first onResume.
     */
    private boolean skipResume = true; // 是否跳过第1次resume

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                // When getTopActivityPosition() returns 0, MainActivity is started before this
                // screen closes.
                if (myApplicationManager.getTopActivityPosition() == 0) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                close();
                break;
            case R.id.button_share:
                // Share acts on whichever page is current.
                if (currentTab == TAB_ALMANAC) {
                    if (almanacPage != null) {
                        almanacPage.share();
                    }
                } else {
                    if (yunShiPage != null) {
                        yunShiPage.share();
                    }
                }
                break;
            case R.id.almanac_tab:
                // Tapping the tab that is already selected does nothing; otherwise setCurrentItem
                // triggers onPageSelected, which does the restyling and lifecycle calls. Tab
                // indices double as pager positions, which matches only in default mode, where
                // both tabs are visible.
                if (currentTab != TAB_ALMANAC) {
                    currentTab = TAB_ALMANAC;
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.yunshi_tab:
                if (currentTab != TAB_YUNSHI) {
                    currentTab = TAB_YUNSHI;
                    viewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }
}
