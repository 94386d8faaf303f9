/*
 * Shows two rank pages for one notice in a ViewPager with a tab indicator; the first tab is
 * labelled "日榜" and the second "总榜". The notice id and a type arrive in the intent: type 0 opens
 * the second tab, and any other value opens the first. Each page is a PublicNoticeRankView,
 * created the first time the pager asks for it and then kept for the life of the activity.
 * Selecting a page records it in currentPage and enables the gesture view only on the first tab.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import cn.ralvitor.ecalendar.life.R;

public class PublicNoticeAllRankActivity extends EFragmentActivity implements View.OnClickListener {
    private TabPageIndicator tabIndicator;
    /**
     * Titles are indexed by pager position, so their order must match dayTabIndex and
     * totalTabIndex.
     */
    private String[] tabTitles = new String[]{"日榜", "总榜"};
    private final int dayTabIndex = 0;
    private final int totalTabIndex = 1;
    private int currentPage;
    private ViewPager viewPager;
    private Activity activity;
    /**
     * Defaults to -1 when the intent carries no id.
     */
    private long noticeId;
    private int type;
    private PublicNoticeRankView totalRankView;
    private PublicNoticeRankView dayRankView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_notice_all_rank);
        activity = this;
        Intent intent = getIntent();
        noticeId = intent.getLongExtra("id", -1);
        type = intent.getIntExtra("type", 0);
        // For example, type 0 gives currentPage 1, the total tab, and type 1 gives 0, the day tab.
        currentPage = type == 0 ? 1 : 0;
        init();
    }

    private void init() {
        RelativeLayout mainLayout = findViewById(R.id.rlRoot);
        setTheme(mainLayout);
        findViewById(R.id.Button_back).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setIndicatorWidthSelfAdaption(true);
        tabIndicator.setUnSelectColor(getResources().getColor(R.color.radio_title_normal), getResources().getColor(R.color.transparent));
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        RankPagerAdapter adapter = new RankPagerAdapter();
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);
        // Set after the adapter, indicator and listener are attached, so the starting tab taken
        // from the intent is the one shown.
        tabIndicator.setCurrentItem(currentPage);

        CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.Button_back), this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tvTitle), this);
    }

    private class RankPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == dayTabIndex) {
                if (dayRankView == null) {
                    dayRankView = new PublicNoticeRankView(activity, 1, noticeId);
                }
                view = dayRankView.getRoot();
            } else if (position == totalTabIndex) {
                if (totalRankView == null) {
                    totalRankView = new PublicNoticeRankView(activity, 0, noticeId);
                }
                view = totalRankView.getRoot();
            }
            // destroyItem removes nothing, so a page the pager asks for again may still be
            // attached. If addView throws, the view is removed from this container and added once
            // more.
            try {
                container.addView(view);
            } catch (Exception e) {
                container.removeView(view);
                container.addView(view);
            }
            return view;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            setIsGestureViewEnable(currentPage == 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.Button_back) {
            close();
        }
    }


}
