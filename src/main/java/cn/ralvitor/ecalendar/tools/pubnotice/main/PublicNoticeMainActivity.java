/*
 * Hosts three public-notice pages (recommended, category, mine) in a ViewPager with a tab
 * indicator and marks only the current page as selected. Pages are plain objects created once in
 * initPages, and the adapter hands their root views to the pager; onPageSelected, onResume and
 * onPause call each page's onSelect so only the visible page is active while the activity is in
 * front. The activity is registered on EventBus from onCreate to onDestroy and forwards notice
 * changes and sync results to the pages. Leaving by the back key or back button goes through
 * close(), and prepareDestroy may start a home activity.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.model.event.SyncCompleteEvent;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NoticeHelper;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.life.R;

public class PublicNoticeMainActivity extends EFragmentActivity implements View.OnClickListener {

    /**
     * Tab indices, also used as adapter positions and as indices into tabTitles.
     */
    public static final int POS_RECOMMEND = 0, POS_CATEGORY = 1, POS_MINE = 2;
    private ViewPager viewPager;
    private RecommendPubNoticePage recommendPage;
    private PubNoticeTopicPage categoryPage;
    private MinePubNoticePage minePage;
    private TabPageIndicator tabIndicator;
    // 是否是从LoadingView来的
    private boolean fromLoadingView = false;
    private Activity mActivity;
    /**
     * Index of the visible tab, read from the cur_position extra and updated by
     * pageChangeListener; onResume and selectCurrentPage compare it with the POS constants.
     */
    int currentPosition = 0;
    private String[] tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_notice_main_activity);
        mActivity = this;
        // Paired with the unregister in onDestroy; events arrive through the two onEvent methods.
        EventBus.getDefault().register(this);
        fromLoadingView = getIntent().getBooleanExtra("fromLoadingView", false);
        currentPosition = getIntent().getIntExtra("cur_position", POS_RECOMMEND);
        init();
        setIsNeedGestureView4SpecialActivity();
    }

    private void init() {
        RelativeLayout root_layout = (RelativeLayout) findViewById(R.id.rl_root);
        setTheme(root_layout);
        tabTitles = getResources().getStringArray(R.array.hair_tab_title);
        findViewById(R.id.btn_back).setOnClickListener(this);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tabindicator);
        tabIndicator.setIndicatorWidthSelfAdaption(true);
        tabIndicator.setUnSelectColor(getResources().getColor(R.color.text_color_black_2), getResources().getColor(R.color.text_color_black_3));
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        // Pages must exist before the adapter is set, because instantiateItem yields a null view
        // for a missing page; viewPager is found first since the recommend page takes it as its
        // banner parent.
        initPages();
        PublicNoticePagerAdapter adapter = new PublicNoticePagerAdapter();
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);
        // Jumps to the requested tab without animation once the indicator is bound to the pager.
        tabIndicator.setCurrentItem(currentPosition, false);
        CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.btn_back), this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
    }

    private void initPages() {
        if (recommendPage == null) {
            recommendPage = new RecommendPubNoticePage(mActivity);
            recommendPage.setBannerParentView(viewPager);
        }
        if (categoryPage == null) {
            categoryPage = new PubNoticeTopicPage(mActivity);
        }
        if (minePage == null) {
            minePage = new MinePubNoticePage(mActivity);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        NoticeHelper.postGradeEvent(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        // Pushed launches, and cases where getTopActivityPosition is not 0, close without starting
        // anything; otherwise ECalendar opens, or MainActivity when the screen was reached from
        // the loading view.
        if (!isIntentFromPush && myApplicationManager.getTopActivityPosition() == 0) {
            Intent intent;
            if (!fromLoadingView) {
                intent = new Intent(PublicNoticeMainActivity.this, ECalendar.class);
            } else {
                intent = new Intent(PublicNoticeMainActivity.this, MainActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every page is deselected while paused; onResume reselects only the page at
        // currentPosition.
        if (recommendPage != null) {
            recommendPage.onSelect(false);
        }
        if (categoryPage != null) {
            categoryPage.onSelect(false);
        }
        if (minePage != null) {
            minePage.onSelect(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recommendPage != null) {
            recommendPage.onSelect(currentPosition == POS_RECOMMEND);
        }
        if (categoryPage != null) {
            categoryPage.onSelect(currentPosition == POS_CATEGORY);
        }
        if (minePage != null) {
            minePage.onSelect(currentPosition == POS_MINE);
        }
    }

    public void onEvent(NoticeChangeEvent noticeChangeEvent) {
        if (recommendPage != null) {
            // Only the recommend and mine pages get the notice-change flag; the category page does
            // not.
            recommendPage.setIsNoticeChange();
        }
        if (minePage != null) {
            minePage.setIsNoticeChange();
        }
    }

    public void onEvent(SyncCompleteEvent syncCompleteEvent) {
        if (minePage != null) {
            // SyncCompleteEvent arrives here from NoticeSyncManager.doSync on the main thread, and
            // only the mine page consumes it.
            minePage.synCompleteChange(syncCompleteEvent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and routed through close(), the same path as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class PublicNoticePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = null;
            if (position == POS_RECOMMEND) {
                if (recommendPage != null) {
                    v = recommendPage.getRoot();
                }
            } else if (position == POS_CATEGORY) {
                if (categoryPage != null) {
                    v = categoryPage.getRoot();
                }
            } else if (position == POS_MINE) {
                if (minePage != null) {
                    v = minePage.getRoot();
                }
            }
            // Because destroyItem never removes views, a page can still be attached when
            // instantiated again; addView then throws and the view is removed and added back.
            try {
                container.addView(v);
            } catch (Exception e) {
                container.removeView(v);
                container.addView(v);
            }
            return v;
        }

        /**
         * Left empty so the three page views stay in the container across swipes instead of being
         * rebuilt.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page's root view itself as the key.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles comes from R.array.hair_tab_title and needs at least three entries for the
            // three pages getCount reports.
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The gesture view is enabled only on the recommend tab, position 0.
            setIsGestureViewEnable(currentPosition == 0);
            selectCurrentPage();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Same selection rule as onResume, run on every page change.
     */
    void selectCurrentPage() {
        if (recommendPage != null) {
            recommendPage.onSelect(currentPosition == POS_RECOMMEND);
        }
        if (categoryPage != null) {
            categoryPage.onSelect(currentPosition == POS_CATEGORY);
        }
        if (minePage != null) {
            minePage.onSelect(currentPosition == POS_MINE);
        }
    }
}
