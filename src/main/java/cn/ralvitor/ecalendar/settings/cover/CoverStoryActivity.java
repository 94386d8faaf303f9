/*
 * Shows a paged carousel of cover stories. init sizes a narrow ViewPager, and onCreate then asks
 * CoverStoryDataManager for page 1 on a worker thread. The shared dataCallback turns each response
 * into a message for CoverHandler, which fills coverStories on the main thread and resets the
 * adapter. Selecting the last loaded page schedules the next page while currentPage is below
 * totalCount and the loading flag is clear. Each page change refreshes the date and title strip
 * through showCover and, after a delay, calls tongjiView; both the back key and the back button go
 * through close().
 */
package cn.ralvitor.ecalendar.settings.cover;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class CoverStoryActivity extends EFragmentActivity implements View.OnClickListener {
    private Activity activity;
    private LinearLayout emptyLayout;
    private LoadingView loadingView;
    private ViewPager viewPager;
    private LinearLayout contentLayout;
    private TextView dateText;
    private TextView titleText;
    private ETIconButtonTextView backButton;
    private ETIconButtonTextView shareButton;
    /**
     * Set while a page load is pending and read by onPageSelected, so reaching the last page again
     * during a load does not start a second append; dataCallback clears it on both success and
     * failure.
     */
    private boolean loading = false;
    private CoverStoryDataManager dataManager;
    /**
     * Created on the activity's thread, so messages sent from the loader thread are handled where
     * the views may be touched.
     */
    private CoverHandler handler = new CoverHandler();
    private final int MSG_REFRESH = 1;
    private final int MSG_APPEND = 2;
    private final int MSG_FAILED = 3;
    private final int MSG_SHOW_LOADING = 4;
    /**
     * Both come from the last successful response; totalCount is compared with page numbers, so it
     * acts as the number of pages.
     */
    private int currentPage = 0;
    private int totalCount = 0;

    /**
     * Backing list shared by the adapter, the handler and the click and page listeners; only
     * CoverHandler changes it.
     */
    private ArrayList<CoverStoryBean> coverStories = new ArrayList<>();
    private CoverStoryAdapter adapter;
    private boolean tongjiSent = false;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init() {
        setThemeAttr((RelativeLayout) findViewById(R.id.ll_root));
        backButton = (ETIconButtonTextView) findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The cover is 9:16, fitted into the width left after 56dp of padding on each side and the
        // height left after 164dp plus the status bar. With a 1080x2160 screen, a 72px status bar
        // and 3px per dp: width 1080-336=744 and height 744*16/9=1322, which is under
        // 2160-492-72=1596, so 744x1322 stands. Had the height limit been 1036, the cover would be
        // 1036 tall and 1036*9/16=582 wide. CoverStoryItemView repeats this calculation, so change
        // both together.
        int pagePadding = CommonUtils.dip2px(activity, 56) * 2;
        int containerWidth = AppConstants.main_screenWidth - pagePadding;
        int containerHeight = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 164) - CommonUtils.getStatusBarHeight(activity);
        int coverWidth = containerWidth;
        int coverHeight = containerWidth * 16 / 9;
        if (coverHeight > containerHeight) {
            coverHeight = containerHeight;
            coverWidth = coverHeight * 9 / 16;
        }
        ((LinearLayout.LayoutParams) viewPager.getLayoutParams()).width = coverWidth + CommonUtils.dip2px(activity, 20);
        adapter = new CoverStoryAdapter();
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(0);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pos) {
            }

            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                int listSize = coverStories.size();
                if (pos >= listSize) {
                    return;
                }


                CoverStoryBean coverStoryBean = coverStories.get(pos);
                showCover(coverStoryBean);

                // Passes true only while the first page is selected.
                setIsGestureViewEnable(pos > 0 ? false : true);

                // The last loaded item is reached and more pages remain. loading is set before
                // posting, so other selections during the 500ms delay do not queue a second load.
                if (pos >= (listSize - 1) && currentPage < totalCount && !loading) {
                    loading = true;
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            loadPage(currentPage + 1, true);
                        }
                    }, 500);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tongjiView();
                    }
                }, 200);
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        // Touches anywhere in the content area are forwarded to the pager, so swipes outside its
        // narrow bounds still turn pages.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        dateText = (TextView) findViewById(R.id.txt_date);
        titleText = (TextView) findViewById(R.id.txt_title);
        CommonUtils.setViewSelectorBg(titleText, 0, getResources().getColor(R.color.color_10ffffff),
                getResources().getColor(R.color.color_10ffffff), getResources().getColor(R.color.color_10ffffff), getResources().getColor(R.color.color_10ffffff),
                CommonUtils.dip2px(activity, 18));
        shareButton = (ETIconButtonTextView) findViewById(R.id.bt_share);
        shareButton.setOnClickListener(this);
    }

    /**
     * The data manager gets its reply as a returned string, so it runs on a new thread and reports
     * back through dataCallback. The loading indicator is shown only for the first load that is
     * not an append.
     */
    private void loadPage(final int page, final boolean isAppend) {
        new Thread() {
            public void run() {
                loading = true;
                if (page == 1 && !isAppend) {
                    handler.sendEmptyMessage(MSG_SHOW_LOADING);
                }

                dataManager.getCoverStoryData(dataCallback, page, isAppend);
            }
        }.start();
    }

    /**
     * Scales and fades pages by their offset from the centre: position 0 is full size and opaque,
     * while positions of ±1 and beyond get 0.86 scale and 0.8 alpha.
     */
    class ScalePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) { //屏幕左边，做特殊处理
                ViewHelper.setScaleX(page, 0.86f);
                ViewHelper.setScaleY(page, 0.86f);
                ViewHelper.setAlpha(page, 0.8f);
            } else if (position <= 1) { // [-1，1]

                // Linear between those ends: at position 0.5, scale is 0.5*0.14+0.86=0.93 and
                // alpha is 0.8+0.5*0.2=0.9. Side pages are shifted toward the centre by twice the
                // scale, in pixels.
                float scale = (1 - Math.abs(position)) * (1 - 0.86f) + 0.86f;
                ViewHelper.setScaleX(page, scale);

                if (position > 0) {
                    ViewHelper.setTranslationX(page, -scale * 2);
                } else if (position < 0) {
                    ViewHelper.setTranslationX(page, scale * 2);
                }
                ViewHelper.setScaleY(page, scale);
                ViewHelper.setAlpha(page, 0.8f + (1 - Math.abs(position)) * (1 - 0.8f));
            } else { // (1,+Infinity]
                ViewHelper.setScaleX(page, 0.86f);
                ViewHelper.setScaleY(page, 0.86f);
                ViewHelper.setAlpha(page, 0.8f);
            }
        }
    }

    public class CoverStoryAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return coverStories != null ? coverStories.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position >= coverStories.size()) {
                return container; //防止越界
            }
            CoverStoryItemView itemView = new CoverStoryItemView(activity);
            itemView.setData(coverStories.get(position));
            // -1 for both sizes is MATCH_PARENT, so each item fills its pager page.
            container.addView(itemView, -1, -1);
            return itemView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as gone makes the pager drop and rebuild all pages when the
            // data changes, rather than keep views for old positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Shows the title prefixed by time_txt and the date as year.month taken from display_time;
     * Calendar.MONTH counts from zero, hence the +1.
     */
    private void showCover(CoverStoryBean coverStoryBean) {
        dateText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(coverStoryBean.time_txt + " " + coverStoryBean.title);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(coverStoryBean.display_time);
        dateText.setText(c.get(Calendar.YEAR) + "." + CommonUtils.intTo2String(c.get(Calendar.MONTH) + 1));
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            close();
        } else if (view == shareButton) {
            // Checks that the pager index is still inside the list, which fails while the list is
            // empty.
            if (coverStories != null && coverStories.size() > viewPager.getCurrentItem()) {
                CoverStoryBean coverStoryBean = coverStories.get(viewPager.getCurrentItem());
                if (coverStoryBean != null) {
                    dataManager.shareOneCover(activity, coverStoryBean);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_cover_story);

        // init runs first so that the views the handler updates exist before the load can report
        // back.
        init();
        dataManager = new CoverStoryDataManager(activity);
        loadPage(1, false);
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed loads, view reports and queued messages so they do not run against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page view is recorded on every resume; the delayed tongjiView below runs only on the
        // first resume.
        TongjiHelper.eventTongji("page_view", -407L, 15, 0, "", "");

        if (!tongjiSent) {
            tongjiSent = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tongjiView();
                }
            }, 500);
        }
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }

    private class CoverHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replaces the whole list, and setAdapter rebuilds the pages from it. An empty
                // result shows the empty layout and hides the date and title.
                case MSG_REFRESH:
                    loadingView.setVisibility(View.GONE);
                    CoverStoryResponse response = (CoverStoryResponse) msg.obj;
                    coverStories.clear();
                    if (response.coverStoryBeans != null && response.coverStoryBeans.size() > 0) {
                        coverStories.addAll(response.coverStoryBeans);
                    }
                    if (coverStories != null && coverStories.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        viewPager.setAdapter(adapter);
                        if (coverStories.size() > viewPager.getCurrentItem()) {
                            CoverStoryBean coverStoryBean = coverStories.get(viewPager.getCurrentItem());
                            showCover(coverStoryBean);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        dateText.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                        viewPager.setAdapter(adapter);
                    }
                    break;
                // Appends a later page. setAdapter moves the pager back to item 0, so the current
                // index is saved first and restored when it is still in range.
                case MSG_APPEND:
                    CoverStoryResponse appendResponse = (CoverStoryResponse) msg.obj;
                    if (appendResponse.coverStoryBeans != null && appendResponse.coverStoryBeans.size() > 0) {
                        coverStories.addAll(appendResponse.coverStoryBeans);
                        int index = viewPager.getCurrentItem();
                        viewPager.setAdapter(adapter);
                        if (index < coverStories.size()) {
                            viewPager.setCurrentItem(index);
                        }
                        if (coverStories.size() > viewPager.getCurrentItem()) {
                            CoverStoryBean coverStoryBean = coverStories.get(viewPager.getCurrentItem());
                            showCover(coverStoryBean);
                        }
                    }
                    break;
                case MSG_FAILED:
                    // The error toast shows only when arg1 is not 1000; dataCallback.failed sets
                    // -1, so its failures do show it. Stories already loaded stay visible after a
                    // failed load.
                    if (msg.arg1 != 1000) {
                        CommonUtils.Toast(activity, activity.getResources().getString(R.string.getDataWrong));
                    }

                    loadingView.setVisibility(View.GONE);
                    if (coverStories != null && coverStories.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        dateText.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                    }
                    break;
                case MSG_SHOW_LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * Runs on the loader thread. Only status 1000 counts as success; a response page above 1 is
     * appended and anything else replaces the list. The data manager can report a cached page 1
     * before the network result, so this may run twice for one load, and each run clears loading.
     */
    private RemindCallback dataCallback = new RemindCallback() {

        @Override
        public void successed(Object obj) {
            CoverStoryResponse response = (CoverStoryResponse) obj;
            if (response != null && response.status == 1000) {
                totalCount = response.total;
                currentPage = response.page;
                handler.obtainMessage(currentPage > 1 ? MSG_APPEND : MSG_REFRESH, response).sendToTarget();
            } else {
                failed();
            }
            loading = false;
        }

        @Override
        public void failed() {
            loading = false;
            Message msg = handler.obtainMessage();
            msg.what = MSG_FAILED;
            msg.arg1 = -1;
            handler.sendMessage(msg);
        }
    };

    /**
     * Hands the content layout and the vertical band from the status bar down to the screen height
     * to ETADMapCache; any exception is printed and ignored.
     */
    public void tongjiView() {
        try {
            int topPosition = CommonUtils.getStatusBarHeight(this);
            int bottomPosition = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(contentLayout, topPosition, bottomPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
