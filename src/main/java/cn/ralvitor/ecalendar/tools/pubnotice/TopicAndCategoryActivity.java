/*
 * Lists the notices of one category, fetched page by page through PublicNoticeApi and shown with
 * NoticeListAdapter. The first page shows a loading view. Each later page is requested when the
 * list comes to rest with the footer in view and the last response allows more. Results come back
 * through a Handler that switches between the list, empty and loading views, and a loading flag
 * allows only one request in flight. A NoticeChangeEvent that arrives while the screen is paused
 * triggers a reload from page 1 on resume; the lifecycle methods log page views and returns and
 * may start the main screen on close.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicAndCategoryActivity extends EFragmentActivity implements View.OnClickListener {
    private String title;
    private long categoryId;
    private int adItemId;
    private int mdCode;
    private String tongjiPos = "";
    private String tongjiArgs = "";
    private String tongjiContentModel = "";
    private TextView titleView;
    private long topicId;
    private boolean fromLoadingView;
    ListView listView;
    int lastVisibleItem;
    private Activity activity;
    ArrayList<ChallengeTask> dataList = new ArrayList<>();
    private PublicNoticeApi noticeApi;
    NoticeListAdapter adapter;
    /**
     * One-based page number. It is raised before the next page is requested and lowered again if
     * that request fails.
     */
    int page = 1;
    LoadingViewBottom footerLoading;
    /**
     * State reported by the last successful load. A value of 1 allows further pages and also shows
     * the footer progress.
     */
    int listState;
    /**
     * Becomes true on the first successful load, so later failures leave the list in place instead
     * of showing the empty view.
     */
    boolean dataLoaded = false;
    LoadingView loadingView;
    private boolean resumed = false;
    private boolean pendingRefresh = false;
    private int tongjiType;
    RelativeLayout emptyView;
    /**
     * True from the start of a request until its callback, so scrolling or tapping retry cannot
     * start a second request.
     */
    boolean loading = false;

    private final int MSG_DATA_LOADED = 100;
    private final int MSG_EMPTY = 101;
    private final int MSG_LOADING = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_and_category_activity);
        title = getIntent().getStringExtra("title");
        categoryId = getIntent().getLongExtra("categoryId", -1);
        adItemId = getIntent().getIntExtra("ad_item_id", -1);
        mdCode = getIntent().getIntExtra("md", 0);
        tongjiPos = getIntent().getStringExtra("pos");
        tongjiArgs = getIntent().getStringExtra("args");
        tongjiContentModel = getIntent().getStringExtra("c_m");
        topicId = getIntent().getLongExtra("topic_id", -1);
        // A positive topic id uses tracking type -2, otherwise -4. The same value goes to the
        // adapter and to the page-view event.
        if (topicId > 0) {
            tongjiType = -2;
        } else {
            tongjiType = -4;
        }
        fromLoadingView = getIntent().getBooleanExtra("fromLoadingView", false);
        noticeApi = PublicNoticeApi.getInstance(activity);
        init();
        // Registered here and unregistered in onDestroy; events arrive at onEvent.
        de.greenrobot.event.EventBus.getDefault().register(this);
        setIsNeedGestureView4SpecialActivity();
    }

    private void init() {
        LinearLayout mTopLayout = findViewById(R.id.llRoot);
        setTheme(mTopLayout);
        findViewById(R.id.Button_back).setOnClickListener(this);
        titleView = findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        listView = findViewById(R.id.listView);
        loadingView = findViewById(R.id.Loading);
        emptyView = findViewById(R.id.rl_empty);
        emptyView.setOnClickListener(this);
        adapter = new NoticeListAdapter(activity);
        adapter.setTongjiData(categoryId, topicId, tongjiType);
        listView.setAdapter(adapter);
        footerLoading = new LoadingViewBottom(activity);
        // The footer progress starts hidden and is shown only while listState is 1.
        footerLoading.controlProgressVisibility(View.GONE);
        listView.addFooterView(footerLoading);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // lastVisibleItem counts the footer, so it exceeds the data size only when the
                    // footer is on screen. For example, with 20 items, first visible row 15 and 6
                    // visible rows including the footer, 15 + 6 = 21 > 20.
                    if (lastVisibleItem > dataList.size() && listState == 1 && !loading) {
                        page++;
                        loadData();
                    }
                    tongjiView();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });
        loadData();

        CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.Button_back), this);
        CommonUtils.setNavTitleColor(titleView, this);
    }

    void tongjiView() {
        // The band used for view tracking runs from below the status bar plus a 48 dp title bar
        // down to the screen height. At density 3 with a 72 px status bar, the top edge is 72 +
        // 144 = 216 px.
        int topHeight = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 48.0F);
        int bottomHeight = AppConstants.main_screenHeight;
        ETADMapCache.viewAllETADLayouts(listView, topHeight, bottomHeight);
    }

    /**
     * Returns at once while a request is running, and shows the loading view only for page 1.
     */
    void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        if (page == 1) {
            handler.sendEmptyMessage(MSG_LOADING);
        }
        noticeApi.getRemindsInOneCategoty(categoryId, page, new PublicNoticeApi.RemindListCallback() {
            @Override
            public void getRemindList(boolean result, ArrayList<ChallengeTask> dataList, int state, int page) {
                if (result) {
                    // Here page is the value the callback reports. The first page replaces the
                    // list and schedules a tracking pass half a second later.
                    if (page == 1) {
                        TopicAndCategoryActivity.this.dataList.clear();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tongjiView();
                            }
                        }, 500);
                    }
                    // The handler receives the activity's own list, which the adapter then keeps.
                    TopicAndCategoryActivity.this.dataList.addAll(dataList);
                    listState = state;
                    handler.obtainMessage(MSG_DATA_LOADED, TopicAndCategoryActivity.this.dataList).sendToTarget();
                } else {
                    handler.sendEmptyMessage(MSG_EMPTY);
                    // The failure call always reports page 1, so the field is checked.
                    if (TopicAndCategoryActivity.this.page > 1) {
                        TopicAndCategoryActivity.this.page--;
                    }
                }
                loading = false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_back:
                close();
                break;
            // Tapping the empty view retries with the current page number.
            case R.id.rl_empty:
                loadData();
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EMPTY:
                    // The empty view is shown only if nothing has loaded yet; a failed later page
                    // leaves the list visible.
                    if (!dataLoaded) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
                case MSG_LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case MSG_DATA_LOADED:
                    ArrayList<ChallengeTask> dataList = (ArrayList<ChallengeTask>) msg.obj;
                    dataLoaded = true;
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    adapter.setDataList(dataList);
                    footerLoading.controlProgressVisibility(listState == 1 ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // The return event is logged only when the screen was opened with a positive ad item id.
        if (adItemId > 0) {
            TongjiHelper.eventTongji("return", adItemId, mdCode, 0, tongjiPos, tongjiArgs, tongjiContentModel);
        }
    }

    /**
     * Only records the change while the screen is not resumed; an event that arrives while resumed
     * is not acted on here.
     */
    public void onEvent(NoticeChangeEvent event) {
        if (!resumed) {
            pendingRefresh = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Reloads from page 1 once, however many events arrived while the screen was away.
        if (pendingRefresh) {
            pendingRefresh = false;
            page = 1;
            loadData();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category_id", categoryId);
            if (topicId > 0) {
                jsonObject.put("topic_id", topicId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A page view is logged on every resume, with the tracking type, module 24 and the
        // category and topic arguments.
        TongjiHelper.eventTongji("page_view", tongjiType, 24, 0, "", "" + jsonObject);
    }


    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        // When this activity sits at position 0 of the app's activity stack, a main screen is
        // started before it closes: ECalendar normally, or MainActivity when the screen was opened
        // from the loading view.
        int position = myApplicationManager.getTopActivityPosition();
        if (position == 0) {
            Intent i;
            if (!fromLoadingView) {
                i = new Intent(TopicAndCategoryActivity.this, ECalendar.class);
            } else {
                i = new Intent(TopicAndCategoryActivity.this, MainActivity.class);
            }
            startActivity(i);
        }
    }

}
