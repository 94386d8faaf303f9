/*
 * Shows the users who praised one wish as a paged list, under a header card with the wish's
 * details. onCreate reads the wish id from the intent, then loads the detail and the first page on
 * worker threads. Their callbacks only post messages to PraiseHandler, which runs on the main
 * thread and alone updates praiseUsers, lastTime, hasMore, lastReadTime and the adapter. lastTime
 * is the paging cursor: 0 asks for the first page, and each page stores the server's cursor for
 * the next request. A request for the next page starts when an idle scroll reaches the end. Pull
 * to refresh resets the cursor and reloads both requests, and isLoading keeps list requests from
 * overlapping.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;

import java.util.ArrayList;

public class WishingPraiseRecordActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * 心愿id参数字符
     */
    public static final String WISH_ID_STR = "wishID";
    /**
     * Same object as this, set in onCreate; used as the Context for views, toasts and the adapter.
     */
    private Activity activity;

    private ETIconButtonTextView backButton;
    private TextView shareButton;
    private PullToRefreshRelativeLayout refreshLayout;
    private ETListView listView;
    private LoadingViewBottom bottomLoadingView;
    private LoadingView loadingView;

    /**
     * True from the start of a list request until its callback runs; pull to refresh and the
     * scroll listener check it so they do not start a second list request.
     */
    private boolean isLoading = false;
    private int firstVisibleItem = 0;
    /**
     * Position one past the lowest visible row, counting the header rows, as reported by onScroll.
     */
    private int lastVisibleItem = 0; //最近的可见数目

    private WishingPraiseRecordActivity.PraiseHandler handler = new WishingPraiseRecordActivity.PraiseHandler();
    /**
     * Message codes for PraiseHandler; they are final with constant initializers, which lets the
     * switch use them as case labels.
     */
    private final int refreshCode = 1;
    private final int loadMoreCode = 2;
    private final int failedCode = 3;
    private final int loadingCode = 4;
    private final int detailCode = 5;
    private final int detailFailedCode = 6;

    private WishingRequester wishManager;

    /**
     * -1 means the intent carried no id; onCreate then closes the screen instead of loading.
     */
    private long wishId = -1; //心愿ID
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds last_time from the previous
     * page. The list callback also reads it to tell a first page from a later one.
     */
    private long lastTime = 0;
    private boolean hasMore = false;

    private WishingCardHolder headerView;
    private WishingAdapter2 adapter;
    private ArrayList<WishingPraiseUser> praiseUsers = new ArrayList<>();
    /**
     * Passed to the adapter with every data update.
     */
    private long lastReadTime; //最后阅读时间
    /**
     * Stays empty until the wish detail arrives; refreshAdapter hands the current value to the
     * adapter.
     */
    private String contentModel = "";

    /**
     * A null result or a status other than 1000 is treated as a failure. Because pull to refresh
     * sets lastTime to 0 before requesting, a refresh result is routed to refreshCode and a later
     * page to loadMoreCode.
     */
    private RemindCallback callback = new RemindCallback() {
        @Override
        public void successed(Object obj) {
            WishingPraiseListResult result = (WishingPraiseListResult) obj;
            if (result == null || result.status != 1000) {
                failed();
                return;
            }
            handler.obtainMessage((lastTime == 0) ? refreshCode : loadMoreCode, result).sendToTarget();
            isLoading = false;
        }

        @Override
        public void failed() {
            isLoading = false;
            handler.sendEmptyMessage(failedCode);
        }
    };

    /**
     * silent is true for pull to refresh, whose own indicator shows progress; the full-screen
     * loading view appears only for a non-silent first page.
     */
    private void loadPraiseList(final long lastTime, final long wishId, final boolean silent) {
        // Set before the thread starts so the scroll listener and pull to refresh do not start a
        // second request; the callback clears it.
        isLoading = true;
        new Thread() {
            @Override
            public void run() {
                if (lastTime == 0 && !silent) {
                    handler.sendEmptyMessage(loadingCode);
                }
                wishManager.getWishPraiseListData(callback, lastTime, wishId);
            }
        }.start();
    }


    /**
     * Not guarded by isLoading; its result reaches the handler as detailCode, carrying the bean
     * for the header card.
     */
    private void loadWishDetail(final long wishId) {
        new Thread() {
            @Override
            public void run() {
                wishManager.getWishDetailData(new RemindCallback() {
                    @Override
                    public void failed() {
                        handler.sendEmptyMessage(detailFailedCode);
                    }

                    @Override
                    public void successed(Object obj) {
                        handler.obtainMessage(detailCode, obj).sendToTarget();
                    }

                }, wishId);
            }
        }.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and list state and
     * views change only on that thread.
     */
    @SuppressLint("HandlerLeak") private class PraiseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case refreshCode://下拉刷新
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }

                WishingPraiseListResult result = (WishingPraiseListResult) msg.obj;
                // A refresh replaces the whole list instead of appending.
                praiseUsers.clear();
                if (result != null) {
                    lastReadTime = result.last_read_time; //最后阅读时间
                    // With a page_size of 20, a page of 20 sets hasMore and a page of 15 clears
                    // it; if exactly 20 remained, the next request returns none and clears it
                    // then.
                    hasMore = result.wishingPraiseUserBeans.size() >= result.page_size;//返回条数达到每页条数时认为还有更多数据
                    lastTime = result.last_time;
                    if (result.wishingPraiseUserBeans != null && result.wishingPraiseUserBeans.size() > 0) {
                        praiseUsers.addAll(result.wishingPraiseUserBeans);
                    }
                }
                // The footer count check adds the bottom loading view only once, however many
                // refreshes report more data.
                if (hasMore && listView.getFooterViewsCount() < 1) {
                    listView.addFooterView(bottomLoadingView);
                }
                bottomLoadingView.controlProgressVisibility(hasMore ? View.VISIBLE : View.GONE);
                loadingView.setVisibility(View.GONE);
                refreshAdapter();
                break;
            case loadMoreCode://加载更多
                WishingPraiseListResult moreResult = (WishingPraiseListResult) msg.obj;
                if (moreResult != null) {
                    // Same rule as for a refresh; the adapter is only refreshed when the page
                    // brought new users.
                    hasMore = moreResult.wishingPraiseUserBeans.size() < moreResult.page_size ? false : true;//返回条数达到每页条数时认为还有更多数据
                    lastTime = moreResult.last_time;
                    if (moreResult.wishingPraiseUserBeans != null && moreResult.wishingPraiseUserBeans.size() > 0) {
                        praiseUsers.addAll(moreResult.wishingPraiseUserBeans);
                        refreshAdapter();
                    }
                }
                bottomLoadingView.controlProgressVisibility(hasMore ? View.VISIBLE : View.GONE);
                break;
            case failedCode://获取失败
                // Only a first-page failure shows a toast. A failed next page leaves hasMore as it
                // was, so scrolling to the end again retries.
                if (lastTime == 0) {//第一次加载失败
                    CommonUtils.Toast(activity, activity.getResources().getString(R.string.str_network_failed2));
                }

                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                loadingView.setVisibility(View.GONE);
                bottomLoadingView.controlProgressVisibility(View.GONE);
                refreshAdapter();
                break;
            case loadingCode://显示加载中
                loadingView.setVisibility(View.VISIBLE);
                break;
            case detailCode://获取详情
                WishingDetailBean wishingDetailBean = (WishingDetailBean) msg.obj;
                if (wishingDetailBean != null) {
                    // The header card keeps this bean; the share button later reads the wish from
                    // it.
                    headerView.setData(wishingDetailBean);
                    if (wishingDetailBean.wishingBean != null) {
                        contentModel = wishingDetailBean.wishingBean.content_model;
                        if (adapter != null) {
                            // If the adapter does not exist yet, refreshAdapter passes
                            // contentModel when it creates it.
                            adapter.setContentModel(contentModel);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 刷新或加载更多后更新列表
     */
    private void refreshAdapter() {
        // The adapter is created on the first list result, after init has added the header rows,
        // and later results reuse it with notifyDataSetChanged.
        if (adapter == null) {
            adapter = new WishingAdapter2(activity);
            adapter.setData(praiseUsers, lastReadTime, wishId, contentModel);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(praiseUsers, lastReadTime, wishId, contentModel);
            adapter.notifyDataSetChanged();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB) private void init() {
        setThemeAttr((RelativeLayout) findViewById(R.id.main));
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        shareButton = (TextView) findViewById(R.id.tv_share);
        shareButton.setOnClickListener(this);
        refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setTextColorType(1);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                // A pull made while a list request is running loads nothing and just closes the
                // pull indicator.
                if (isLoading) {
                    refreshLayout.onRefreshComplete();
                    return;
                }
                loadWishDetail(wishId);
                lastTime = 0;
                loadPraiseList(lastTime, wishId, true);
            }

            @Override
            public void onPageNoChanged() {

            }
        });
        listView = (ETListView) findViewById(R.id.listView);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // Becomes the list footer only once a result reports more data; its progress shows while a
        // next page loads.
        bottomLoadingView = new LoadingViewBottom(activity);
        bottomLoadingView.controlProgressVisibility(View.GONE);
        bottomLoadingView.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
                firstVisibleItem = firstVisible;
                lastVisibleItem = firstVisible + visibleCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //当停止滑动且可见的item大于adapter的item时
                if (scrollState == SCROLL_STATE_IDLE && adapter != null && lastVisibleItem
                        >= adapter.getCount() && hasMore && !isLoading) {
                    bottomLoadingView.controlProgressVisibility(View.VISIBLE);
                    loadPraiseList(lastTime, wishId, false);
                }
            }
        });
        // API 11～17 使用软件绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A one-pixel first header row placed above the wish card.
        TextView topLine = new TextView(activity);
        topLine.setHeight(1);
        listView.addHeaderView(topLine);

        if (headerView == null) {
            headerView = new WishingCardHolder(activity);
            listView.addHeaderView(headerView.getRoot());
        }

        refreshLayout.setListView(listView);
    }

    @Override public void onClick(View view) {
        if(view == backButton){
            close();
        }else if(view == shareButton){
            // Share does nothing until the detail has loaded into the header card.
            if (headerView != null) {
                WishingBean wishingBean = headerView.getWishingBean();
                if (wishingBean != null) {
                    wishManager.shareOneWishing(activity, wishingBean, 1);
                }
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wishing_praise_record_act);
        init();
        // Created after init; the listeners set up there only reach wishManager after user
        // actions.
        wishManager = new WishingRequester(activity);
        wishId = getIntent().getLongExtra(WISH_ID_STR, -1);
        if (wishId != -1) {
            loadWishDetail(wishId);
            // Sets the cursor to 0 so the callback routes the result as a first page.
            lastTime = 0;
            loadPraiseList(lastTime, wishId, false);
        } else {
            CommonUtils.Toast(activity, "数据错误！");
            close();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back closes the screen through close() and consumes the key.
            close();
            return true;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onResume() {
        super.onResume();
        // Reports a page view event each time the screen resumes.
        TongjiHelper.eventTongji("page_view", -7L, 5, 0, "", "");
    }

    @Override protected void prepareDestroy() {
        super.prepareDestroy();
    }
}
