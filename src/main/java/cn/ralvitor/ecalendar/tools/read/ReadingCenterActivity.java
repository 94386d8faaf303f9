/*
 * Hosts two pages, saved items and reading history, in a two-page ViewPager with matching tab
 * headers and one optional ad banner. onCreate reads the starting tab from the "tabId" extra,
 * builds both NovelListView pages, then wires the views, pager and tabs, loads the ad and
 * registers for EventBus events. currentTab is the shared state: tab clicks set it and move the
 * pager, and the page-change listener reads it to restyle the tabs, toggle the gesture view and
 * resume one page while pausing the other. A successful login result reloads both pages, and
 * delete events go to the page named in the event.
 */
package cn.ralvitor.ecalendar.tools.read;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.model.event.NovelDeleteEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.psea.sdk.PeacockManager;
import de.greenrobot.event.EventBus;

/**
 * 阅读中心的收藏和历史记录列表
 */
public class ReadingCenterActivity extends EFragmentActivity implements View.OnClickListener {
    private ETIconButtonTextView closeButton;
    private ETADLayout adLayout;

    private RelativeLayout collectTab;
    private TextView collectTabText;
    private ImageView collectIndicator;

    private RelativeLayout historyTab;
    private TextView historyTabText;
    private ImageView historyIndicator;

    private ViewPager viewPager;

    private NovelListView collectPage;
    private NovelListView historyPage;

    /**
     * Index of the shown page, 0 or 1, matching both the pager position and the TAB_ constants.
     */
    private int currentTab = 0;
    public static final int TAB_COLLECT = 0;
    public static final int TAB_HISTORY = 1;

    /**
     * Request code for the login screen opened from the ad click; onActivityResult checks for it.
     */
    public static final int CODE_LOGIN = 100;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs for swipes and for setCurrentItem calls alike, so this is the one place that
            // keeps tab style and page state in step with the pager.
            currentTab = position;
            // Passes true only on the collect tab.
            setIsGestureViewEnable(currentTab == 0);
            updateTabStyle();
            updatePageState();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Lets onResume tell the first resume after onCreate apart from later ones.
     */
    private boolean firstResume = true;

    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page root itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        // Pages are never removed here, so with only two pages both roots stay in the pager and
        // are reused.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page that was not built leaves view null, which addView rejects; initPages runs
            // before init, so both pages exist when the pager first asks.
            View view = null;
            if (position == 0) {
                if (collectPage != null) {
                    view = collectPage.getRoot();
                }
            } else if (position == 1) {
                if (historyPage != null) {
                    view = historyPage.getRoot();
                }
            }
            // addView throws when the view still has a parent; removing it from this container and
            // adding it again covers a page left attached because destroyItem does nothing.
            try {
                container.addView(view);
            } catch (Exception e) {
                container.removeView(view);
                container.addView(view);
            }
            return view;
        }

    };

    private void init() {
        LinearLayout rootContainer = findViewById(R.id.rl_root);
        setTheme(rootContainer);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        adLayout = findViewById(R.id.lay_ad);

        collectTab = findViewById(R.id.rl_collect);
        collectTab.setOnClickListener(this);
        collectTabText = findViewById(R.id.tv_collect);
        collectIndicator = findViewById(R.id.iv_collect);

        historyTab = findViewById(R.id.rl_history);
        historyTab.setOnClickListener(this);
        historyTabText = findViewById(R.id.tv_history);
        historyIndicator = findViewById(R.id.iv_history);

        viewPager = findViewById(R.id.viewPager);

        CommonUtils.setNavIconColor(closeButton, this);


        // The listener is added before setCurrentItem, so starting on the history tab is reported
        // to it as a page selection.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentTab);

        updateTabStyle();
    }

    private void initPages() {
        collectPage = new NovelListView(this, TAB_COLLECT);
        historyPage = new NovelListView(this, TAB_HISTORY);
    }

    // 展示广告数据中的第一条
    private void loadAd() {
        PeacockManager mPeacockManager = PeacockManager.getInstance(this, AppConstants.exitPageDir);
        // Only cached ad data is read, using the exit-page directory and the arguments 33 and
        // "coacc"; an empty result leaves the ad layout untouched.
        String cachedData = mPeacockManager.getCommonADJSONData(this, 33, "coacc");
        if (!TextUtils.isEmpty(cachedData)) {
            final AdDex24ListBean adData = AdDex24ListBean.parseData(cachedData, myPreferencesSimple);
            // Needs a parsed list with at least one entry, and only the first entry is shown.
            if (adData != null && adData.adDex24Beans != null && adData.adDex24Beans.size() > 0) {
                final AdDex24Bean ad = adData.adDex24Beans.get(0);
                adLayout.setVisibility(View.VISIBLE);
                adLayout.setAdEventData(ad.id, 26, ad.is_anchor);
                adLayout.setShowShare(false);

                // The tongjiView call is delayed by 500 ms on a Handler bound to the current
                // (main) thread, passing 0 and the screen height.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adLayout.tongjiView(0, AppConstants.main_screenHeight);
                    }
                }, 500);

                adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users are sent to login instead; a successful result returns
                        // through onActivityResult with CODE_LOGIN.
                        if (LoginStatus.isUserLoginSuccess(ReadingCenterActivity.this)) {
                            adLayout.onClickInner(ad);
                        } else {
                            startActivityForResult(new Intent(ReadingCenterActivity.this, RegistAndLoginActivity.class), CODE_LOGIN);
                        }
                    }
                });
            }
        }
    }

    private void updateTabStyle() {
        // The selected tab gets white text at 18dip and a white indicator, the other red text at
        // 16dip and an orange indicator; called from init and on every page selection.
        if (currentTab == TAB_COLLECT) {
            collectTabText.setTextColor(getResources().getColor(R.color.white));
            collectTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            collectIndicator.setBackgroundColor(getResources().getColor(R.color.white));


            historyTabText.setTextColor(getResources().getColor(R.color.text_color_red_f85959));
            historyTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            historyIndicator.setBackgroundColor(getResources().getColor(R.color.orange_f85900));
        } else {
            collectTabText.setTextColor(getResources().getColor(R.color.text_color_red_f85959));
            collectTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            collectIndicator.setBackgroundColor(getResources().getColor(R.color.orange_f85900));

            historyTabText.setTextColor(getResources().getColor(R.color.white));
            historyTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            historyIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    private void updatePageState() {
        // Keeps only the visible page resumed and pauses the other, flipping both on each tab
        // switch.
        if (currentTab == TAB_COLLECT) {
            if (collectPage != null) {
                collectPage.onResume();
            }
            if (historyPage != null) {
                historyPage.onPause();
            }
        } else {
            if (collectPage != null) {
                collectPage.onPause();
            }
            if (historyPage != null) {
                historyPage.onResume();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as leaving the login screen without logging in, leaves the pages
        // as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_LOGIN) {
                if (collectPage != null) {
                    // Both pages are refreshed, not only the visible one.
                    collectPage.checkLoginAndLoadData();
                }
                if (historyPage != null) {
                    historyPage.checkLoginAndLoadData();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                //上一个从主界面来，那就返回主界面。
                if (myApplicationManager.getTopActivityPosition() == 0) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                close();
                break;
            case R.id.rl_collect:
                // Only moves the pager when the tab actually changes; the pager's listener then
                // applies the style and page state.
                if (currentTab != TAB_COLLECT) {
                    currentTab = TAB_COLLECT;
                    viewPager.setCurrentItem(currentTab);
                }
                break;
            case R.id.rl_history:
                if (currentTab != TAB_HISTORY) {
                    currentTab = TAB_HISTORY;
                    viewPager.setCurrentItem(currentTab);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_center);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A missing extra means the collect tab.
        currentTab = getIntent().getIntExtra("tabId", TAB_COLLECT);

        // Order matters: the pages must exist before init gives the pager its adapter, and init
        // must run before loadAd, which uses adLayout.
        initPages();
        init();
        loadAd();
        // Registered after setup, so events arrive only once both pages exist; paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (collectPage != null) {
            collectPage.onDestroy();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(NovelDeleteEvent event) {
        int pos = event.nid;
        // EventBus calls this on the main thread; a nid of -1 or below is ignored, and any other
        // value goes to the collect page.
        if (pos > -1) {
            collectPage.cancelOneNovel(pos);
        }
    }

    public void onEventMainThread(ItemDeleteEvent event) {
        // The event's from tag picks the page, matching the fromSource each ReadingListAdapter
        // sets; other tags are ignored.
        if (TextUtils.equals(event.from, FootVideoTagEvent.From_Read_collect)) {
            if (collectPage != null) {
                collectPage.deleteOneItemById(event.item.item_id);
            }
        } else if (TextUtils.equals(event.from, FootVideoTagEvent.From_Read_history)) {
            if (historyPage != null) {
                historyPage.deleteOneItemById(event.item.item_id);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the current page is paused here; updatePageState handles the other page on each tab
        // switch.
        if (currentTab == TAB_COLLECT) {
            if (collectPage != null) {
                collectPage.onPause();
            }
        } else {
            if (historyPage != null) {
                historyPage.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume with the history tab, this block is skipped: the page selection
        // reported during init has already resumed the history page, and the ad view is not
        // reported. On the collect tab and on every later resume, the current page resumes.
        if (firstResume && currentTab == TAB_HISTORY) {
            firstResume = false;
        } else {
            firstResume = false;
            if (currentTab == TAB_COLLECT) {
                if (collectPage != null) {
                    collectPage.onResume();
                }
            } else {
                if (historyPage != null) {
                    historyPage.onResume();
                }
            }

            // Repeats the ad view report from loadAd on each qualifying resume, whether or not an
            // ad was loaded.
            adLayout.tongjiView(0, AppConstants.main_screenHeight);
        }
    }
}
