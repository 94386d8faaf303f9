/*
 * Shows a paged, pull-to-refresh list for one circle: a header card with banners, top items and
 * topics, then entries, with a full-screen loading/empty/error view and a footer spinner. Requests
 * go through the gallery helper, and its callbacks come in two groups. First-page results replace
 * detailBean and the header. Later-page results copy the paging fields and append entries to
 * detailBean's list. Stopping the scroll near the end requests the next page, guarded by
 * isLoadingMore. Like and comment events from the event bus patch matching rows in place, and
 * exposure statistics run after the first load, on each idle scroll and on later resumes.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.bean.net.LifeCycleDetailBean;
import cn.ralvitor.ecalendar.model.event.CircleLikeEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.gallery.LifeTimeGalleryHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class LifeTimeGalleryCycleActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    Activity activity;
    private ETIconButtonTextView backButton;
    private TextView titleView;
    PullToRefreshRelativeLayout refreshLayout;
    ETBaseListView listView;
    LoadingView loadingView;
    LoadingViewBottom bottomLoading;
    LifeTimeMainAdapter adapter;
    LifeCycleCardView headerView;
    ImageView backToTopButton;
    /**
     * Set by the scroll listener; lastVisibleItem is firstVisibleItem plus the visible count, so
     * it is one past the last visible position, header views included.
     */
    int firstVisibleItem;
    int lastVisibleItem;
    
    private LifeTimeGalleryHelper galleryModel;
    /**
     * Holds the paging state (nowPage, hasNext, timestamp) and the accumulated entry list. It
     * starts non-null, so a scroll check before any response reads its default hasNext. First-page
     * callbacks replace it, and later-page callbacks mutate it.
     */
    LifeCycleDetailBean detailBean = new LifeCycleDetailBean();
    /**
     * Makes the delayed exposure report after a first-page success run at most once per activity
     * instance.
     */
    boolean hasReportedView = false;
    /**
     * Set just before a load-more request and cleared by every later-page callback (success, null,
     * fail, cancel), so repeated idle scrolls cannot stack requests for the same page.
     */
    boolean isLoadingMore = false;
    WeakMessageHandler handler = new WeakMessageHandler(this);
    
    /**
     * getStringExtra returns null when the extra is absent, so this can become null despite the
     * empty default.
     */
    String circleId = "";
    private String circleName = "";
    private int comeFrom = FROM_TIME_GALLERY;
    
    public static final String COME_FROM_STR = "come_from";
    public static final int FROM_TIME_GALLERY = 0;
    public static final int FROM_LIFE_CYCLE = 1;
    
    /**
     * The first onResume skips the delayed exposure report, because that first report is posted
     * from onFirstSuccess once data exists.
     */
    private boolean firstResume = true;

    @Override
    protected boolean isNeedUseTimeStatistics() {
        return true;
    }
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifetime_gallery);
        activity = this;
        circleId = getIntent().getStringExtra("circle_id");
        circleName = getIntent().getStringExtra("circle_name");
        comeFrom = getIntent().getIntExtra(COME_FROM_STR, FROM_TIME_GALLERY);
        EventBus.getDefault().register(this);
        // Must run before init(), which calls requestGallery right away; galleryModel would still
        // be null otherwise.
        setupGalleryListener();
        init();
        // The id is parsed only for the usage-time statistics. "123" gives 123, while a
        // non-numeric or missing id throws NumberFormatException, is caught, and leaves 0.
        int circleIdint = 0;
        try {
            circleIdint = Integer.valueOf(circleId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        String value = "circle_exit";
        setUseTimeStatisticsParams(value, circleIdint, 28, 0, "", "", "");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A return statistic is sent only when the launcher set isFromHome. Defaults are md 1 and
        // c_id -1, and null or empty pos/args become "".
        if (getIntent().getBooleanExtra("isFromHome", false)) {
            int md = getIntent().getIntExtra("md", 1);
            int c_id = getIntent().getIntExtra("c_id", -1);
            String pos = getIntent().getStringExtra("pos");
            String args = getIntent().getStringExtra("args");
            TongjiHelper.eventTongji("return", c_id, md, 0,
                    TextUtils.isEmpty(pos) ? "" : pos, TextUtils.isEmpty(args) ? "" : args);
        }
    }
    
    private void init() {
        RelativeLayout root = (RelativeLayout) findViewById(R.id.rl_root);
        setTheme(root);
        backButton = (ETIconButtonTextView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_text_view);
        refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.lifetime_gallery_root);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {

            @Override
            public void onPullToResfresh() {
                // A pull always restarts at page 1 with timestamp 0; the first-page callbacks then
                // replace detailBean, dropping any appended pages.
                requestGallery(1, 0L, true);
            }

            @Override
            public void onPageNoChanged() {
            }
        });
        listView = (ETBaseListView) findViewById(R.id.main_list);
        refreshLayout.setListView(listView);
        
        // A 1-pixel view is added as the first header, ahead of the card. Both headers count in
        // the positions that onScroll reports.
        TextView tv = new TextView(this);
        tv.setHeight(1);
        listView.addHeaderView(tv);
        
        headerView = new LifeCycleCardView(this);
        headerView.setParentView(listView);
        listView.addHeaderView(headerView.getRootView());
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LifeTimeGalleryCycleActivity.this.firstVisibleItem = firstVisibleItem;
                lastVisibleItem = firstVisibleItem + visibleItemCount;
                // Index 5 counts the two headers, so the button appears once about four entries
                // have scrolled above the top.
                if (LifeTimeGalleryCycleActivity.this.firstVisibleItem > 5) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The check runs only when scrolling stops. lastVisibleItem counts header
                    // positions, while adapter.getCount() comes from the entry adapter itself.
                    if (lastVisibleItem >= adapter.getCount() ) { 
                        if (detailBean.hasNext == 1 && !isLoadingMore) {//执行加载更多动作
                            isLoadingMore = true;
                            // Passes back the page number and timestamp returned with the previous
                            // page, and continues only while the server reported hasNext == 1.
                            requestGallery(detailBean.nowPage + 1, detailBean.timestamp, false);
                        }
                    }
                    // Exposure statistics are reported on every idle stop, whether or not a page
                    // was requested.
                    tongjiView();
                }
            }
        });
        bottomLoading = new LoadingViewBottom(this);
        listView.addFooterView(bottomLoading);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
            @Override
            public void startLoading() {
                // This is the retry path from the error view: it shows the spinner and reloads
                // page 1 as a normal load, not a pull.
                loadingView.showLoading();
                requestGallery(1, 0L, false);
            }
        });
        backToTopButton = (ImageView) findViewById(R.id.iv_back_to_top);
        backToTopButton.setOnClickListener(this);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(titleView, this);
        // Initial load; its result arrives in the first-page callbacks.
        requestGallery(1, 0L, false);
        updateTitle();
    }
    
    void requestGallery(int pageNum, long timestamp, boolean isPull) {
        galleryModel.getTimeGalleryList(this, circleId, pageNum, timestamp, isPull);
    }
    
    private void setupGalleryListener() {
        galleryModel = new LifeTimeGalleryHelper();
        galleryModel.setMultiListener(new BaseDataTask.CommentCallback() {
            
            @Override
            public void onTaskCancel() {
                isLoadingMore = false;
            }
            
            @Override
            public void onStart(Object obj) {
            }
            
            @Override
            public void onPullFail(Object obj) {
                // A failed pull only closes the refresh indicator; the rows already shown stay as
                // they were.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.onRefreshComplete();
                }
            }
            
            @Override
            public void onOtherSuccess(Object obj) {
                isLoadingMore = false;
                // Only the paging fields are copied and the new entries appended. The header and
                // the list object stay the same, and the whole accumulated list is handed to the
                // adapter again.
                LifeCycleDetailBean afterData = (LifeCycleDetailBean) obj;
                detailBean.nowPage = afterData.nowPage;
                detailBean.hasNext = afterData.hasNext;
                detailBean.timestamp = afterData.timestamp;
                detailBean.timeMainBgBeanList.addAll(afterData.timeMainBgBeanList);
                refreshList(detailBean.timeMainBgBeanList);
                // The footer spinner stays visible only while more pages exist.
                bottomLoading.controlProgressVisibility(detailBean.hasNext == 1 ? View.VISIBLE : View.GONE);
            }
            
            @Override
            public void onOtherReturnNull(Object obj) {
                isLoadingMore = false;
                LifeCycleDetailBean afterData = (LifeCycleDetailBean) obj;
                // detailBean can be null here if onFirstReturnNull stored a null object.
                if (detailBean != null) {
                    detailBean.nowPage = afterData.nowPage;
                    detailBean.hasNext = afterData.hasNext;
                    detailBean.timestamp = afterData.timestamp;
                    detailBean.timeMainBgBeanList.addAll(afterData.timeMainBgBeanList);
                    refreshList(detailBean.timeMainBgBeanList);
                    bottomLoading.controlProgressVisibility(detailBean.hasNext == 1 ? View.VISIBLE : View.GONE);
                }
            }
            
            @Override
            public void onOtherFail(Object obj) {
                isLoadingMore = false;
                CommonUtils.Toast(activity, getString(R.string.no_response));
            }
            
            @Override
            public void onFirstSuccess(Object obj) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.onRefreshComplete();
                }
                // The whole bean is replaced, including the header data and the paging state.
                detailBean = (LifeCycleDetailBean) obj;
                if (detailBean != null) {
                    headerView.setData(detailBean.banners, detailBean.topDatas, detailBean.topicList, circleId);
                    refreshList(detailBean.timeMainBgBeanList);
                    bottomLoading.controlProgressVisibility(detailBean.hasNext == 1 ? View.VISIBLE : View.GONE);
                    if (!hasReportedView) {
                        hasReportedView = true;
                        // The report is posted through the weak handler and runs 500 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tongjiView();
                            }
                        }, 500);
                    }
                }
            }
            
            @Override
            public void onFirstReturnNull(Object obj) {
                // The null-return object is still stored. An empty entry list sends refreshList to
                // the empty view, and the header is left unchanged.
                detailBean = (LifeCycleDetailBean) obj;
                if (detailBean != null) {
                    refreshList(detailBean.timeMainBgBeanList);
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.onRefreshComplete();
                }
            }
            
            @Override
            public void onFirstFail(Object obj) {
                CommonUtils.Toast(activity, getString(R.string.no_response));
                // If rows are already shown, for example when a pull fails, they stay visible.
                // Otherwise the error view with its retry click is shown.
                if (adapter != null && adapter.getCount() > 0) {
                    listView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.showError();
                    listView.setVisibility(View.GONE);
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.onRefreshComplete();
                }
            }
        });
    }
    
    /**
     * A non-empty list dismisses the loading view and creates the adapter lazily on first use, or
     * else updates it. An empty list hides the list, shows the empty state and hides the footer
     * spinner. Callers pass detailBean's own list, so the adapter receives the same growing
     * ArrayList each time.
     */
    void refreshList(ArrayList<LifeTimeMainBgBean> beans) {
        if (beans.size() > 0) {
            loadingView.dismiss();
            if (adapter == null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("circle_id", circleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter = new LifeTimeMainAdapter(this);
                adapter.setData(beans);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
            } else {
                adapter.setData(beans);
                adapter.notifyDataSetChanged();
            }
        } else {
            listView.setVisibility(View.GONE);
            loadingView.showEmpty();
            bottomLoading.controlProgressVisibility(View.GONE);
        }
    }
    
    private void updateTitle() {
        // The title falls back to the string resource when circle_name is missing or empty.
        if (!TextUtils.isEmpty(circleName)) {
            titleView.setText(circleName);
        } else {
            titleView.setText(getResources().getString(R.string.lifetime_title));
        }
    }
    
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
        case 0:
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        } else if (v == backToTopButton) {
            // setSelectionFromTop(0, 0) is used from Lollipop onward and setSelection(0) below.
            // The button is hidden at once, and onScroll decides again on the next scroll.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                listView.setSelectionFromTop(0, 0);
            } else {
                listView.setSelection(0);
            }
            backToTopButton.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Finds the first row whose id, turned into a string, equals event.id, updates it and stops.
     * Nothing happens before the adapter exists or while it has no rows.
     */
    public void onEventMainThread(CircleLikeEvent event) {
        if (adapter == null || adapter.getData().size() <= 0) {
            return;
        }
        boolean isRefreshList = false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            LifeTimeMainBgBean data = adapter.getData().get(i);
            String id = "" + data.id;
            if (TextUtils.equals(id, event.id)) {
                // -1: like state changed, 0: comment added, 1: comment deleted
                if (event.commentFlag == -1) {
                    // A like applies only when the row is not yet liked, so a repeated event is
                    // not counted twice. For example, like 3 with is_like 0 becomes like 4 with
                    // is_like 1.
                    if (event.isZan) {
                        if (data.is_like == 0) {
                            data.is_like = 1;
                            data.like++;
                            isRefreshList = true;
                        }
                    } else {
                        if (data.is_like == 1) {
                            data.is_like = 0;
                            // Unliking never takes the count below zero.
                            if (data.like >= 1) {
                                data.like--;
                            }
                            isRefreshList = true;
                        }
                    }
                } else {
                    // Any commentFlag other than 0 or 1 changes no count but still refreshes the
                    // list.
                    if (event.commentFlag == 0) {
                        data.comments++;
                    } else if (event.commentFlag == 1) {
                        if (data.comments >= 1) {
                            data.comments--;
                        }
                    }
                    isRefreshList = true;
                }
                
                if (isRefreshList) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // A page_view statistic with the circle id as JSON text is sent on every resume, including
        // the first.
        JSONObject data = new JSONObject();
        try {
            data.put("circle_id", circleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TongjiHelper.eventTongji("page_view", 
                -31L, 
                7, 0, "", data + "");
        if (firstResume) {
            firstResume = false;
            return;
        }
        // Later resumes, such as returning from another screen, report exposure again after 500
        // ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tongjiView();
            }
        }, 500);
    }
    
    public void tongjiView() {
        try {
            // The visible band starts below the status bar and a 46 dp title bar and ends at the
            // stored screen height. For example, a 48 px status bar with dip2px giving 138 px for
            // 46 dp yields a top of 186.
            int statusBarHeight = CommonUtils.getStatusBarHeight(activity);
            int top = statusBarHeight + CommonUtils.dip2px(activity, 46.0F);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
