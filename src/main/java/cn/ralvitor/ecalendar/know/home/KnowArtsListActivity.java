/*
 * Shows a paged list of articles for one category taken from the intent, with pull-to-refresh and
 * loading more when the user scrolls to the end. onCreate reads the extras, builds the views in
 * init, registers callbacks in initPresenter and then requests page 1. KnowArtsListUnit reports
 * through a CommentCallback: first-page success, empty, failure and start are forwarded through
 * the handler to handlerMessage, which replaces or appends to items and rebinds through
 * refreshAdapter, while later-page empty and failure results are handled directly in the callback.
 * The loading flag, pageIndex and totalPage are shared state that decide whether another request
 * may start. tongjiView gives ETADMapCache the list and the visible band under the title bar, both
 * when scrolling stops and once after the first refresh.
 */
package cn.ralvitor.ecalendar.know.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.know2.KnowArtsListUnit;
import cn.ralvitor.ecalendar.know.adapter.SectionArticleAdapter;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

/**
 * 知识定阅 分类下的文章列表展示
 */
public class KnowArtsListActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    /**
     * Intent extra keys read in onCreate; if the category id is missing, catId stays -1 and
     * onCreate calls close().
     */
    public static final String STR_CAT_ID = "cat_id";
    public static final String STR_CAT_NAME = "cat_name";
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String EXTRA_KNOW_ENTRY_POS = "EXTRA_KNOW_ENTRY_POS";
    private Activity activity;
    private ETIconButtonTextView backButton;
    private TextView titleView;
    private PullToRefreshRelativeLayout refreshLayout;
    private ETListView listView;
    private LoadingView loadingView;
    LoadingViewBottom bottomLoading;
    private LinearLayout emptyView;
    private TextView emptyText;
    SectionArticleAdapter adapter;
    private KnowArtsListUnit artsListPresenter;
    /**
     * Set to true by loadArts and cleared by every callback except onStart; while it is true,
     * pull-to-refresh and load-more are ignored.
     */
    boolean loading = false;
    /**
     * One past the last visible row position, counting the 1px header, so it runs one ahead of
     * item indices. With 20 items (header at row 0, items at rows 1 to 20), seeing row 19 gives
     * 20, which already meets the load-more test against the adapter count of 20.
     */
    int lastVisibleIndex = 0;
    /**
     * Callback results are posted to this handler, which delivers them to handlerMessage.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Message codes used in handlerMessage; for MSG_FAIL, obj is 1 for an empty first page and 0
     * for a failed one.
     */
    private final int MSG_REFRESH = 1;
    private final int MSG_LOAD_MORE = 2;
    private final int MSG_FAIL = 3;
    private final int MSG_START = 4;
    /**
     * The last page reported by the server, which is 0 before any load; load-more asks for
     * pageIndex + 1 while it is below totalPage.
     */
    int pageIndex = 0;
    int totalPage = 0;
    private boolean statsReported = false;//是否已统计广告

    long catId = -1;//分类ID
    private String catName = "";//分类名

    /**
     * Used when EXTRA_FROM is absent, and passed on to the adapter.
     */
    private int from = 5;
    private int knowEntryPos = -1; // 入口位置


    /**
     * The list handed to the adapter through setData; a refresh replaces its contents, a load-more
     * appends to it, and an empty first page clears it.
     */
    private ArrayList<ArticleBean> items = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init() {
        setTheme((RelativeLayout) findViewById(R.id.rl_root));
        backButton = (ETIconButtonTextView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(KnowArtsListActivity.this);

        titleView = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(catName)) {
            titleView.setText(catName);
        }

        refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.rl_refresh);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                // A pull is ignored while any request is still in flight.
                if (loading)
                    return;
                // A pull always reloads from page 1, with pullForRefresh set to true.
                loadArts(1, catId, true);
            }

            @Override
            public void onPageNoChanged() {

            }
        });

        listView = (ETListView) findViewById(R.id.lv_content);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_contanier);
        emptyView.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        loadingView = (LoadingView) findViewById(R.id.loding_view);
        // The footer progress stays hidden until a load-more starts or a response shows that more
        // pages remain.
        bottomLoading = new LoadingViewBottom(activity);
        bottomLoading.controlProgressVisibility(View.GONE);
        listView.addFooterView(bottomLoading);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Only acts once scrolling has stopped; it asks for the next page when no request
                // is running, the end of the list is in view, and more pages remain.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!loading && adapter != null && lastVisibleIndex >= adapter.getCount() &&
                            pageIndex < totalPage) {
                        bottomLoading.controlProgressVisibility(View.VISIBLE);
                        loadArts(pageIndex + 1, catId, false);
                    }
                    tongjiView();
                }
            }
        });

        // Switches the list to a software layer on API 11 up to, but not including, API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The 1px header and the footer are added before refreshAdapter first calls setAdapter,
        // because older ListView versions require that order.
        TextView text = new TextView(activity);
        text.setHeight(1);
        listView.addHeaderView(text);
        refreshLayout.setListView(listView);
    }

    /*
     *  拉列表数据
     */
    void loadArts(int pageIndex, long catId, boolean pullForRefresh) {
        // Set before the request so that scroll and pull handlers cannot start a second request.
        loading = true;
        artsListPresenter.getArtsListData(activity, pageIndex, catId, pullForRefresh);
    }

    private void initPresenter() {
        artsListPresenter = new KnowArtsListUnit();
        // First-page callbacks go to handlerMessage, where success replaces items; later-page
        // success appends, while later-page empty or failure only adjusts the paging state and the
        // footer.
        artsListPresenter.setMultiListener(new BaseDataTask.CommentCallback() {
            @Override
            public void onTaskCancel() {
                // After a cancel, the empty view is shown only if nothing has been loaded so far.
                loading = false;
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                if (items.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFirstReturnNull(Object param) {
                loading = false;
                // 1 marks an empty first page, as opposed to 0 for a failure, so handlerMessage
                // can choose which text to show.
                handler.obtainMessage(MSG_FAIL, 1).sendToTarget();
            }

            @Override
            public void onFirstSuccess(Object param) {
                loading = false;
                KnowArtsListBean data = (KnowArtsListBean) param;
                handler.obtainMessage(MSG_REFRESH, data).sendToTarget();

            }

            @Override
            public void onOtherReturnNull(Object param) {
                loading = false;
                // An empty later page still updates the paging numbers, so the footer hides once
                // the last page is reached.
                KnowArtsListBean data = (KnowArtsListBean) param;
                if (data != null && data.data != null) {
                    pageIndex = data.data.page_index;
                    totalPage = data.data.total_page;
                }
                bottomLoading.controlProgressVisibility(pageIndex < totalPage ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onOtherFail(Object param) {
                loading = false;
                bottomLoading.controlProgressVisibility(View.GONE);
            }

            @Override
            public void onFirstFail(Object param) {
                loading = false;
                handler.obtainMessage(MSG_FAIL, 0).sendToTarget();
            }

            @Override
            public void onOtherSuccess(Object param) {
                loading = false;
                KnowArtsListBean data = (KnowArtsListBean) param;
                handler.obtainMessage(MSG_LOAD_MORE, data).sendToTarget();
            }

            @Override
            public void onPullFail(Object param) {
                loading = false;
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
            }

            @Override
            public void onStart(Object param) {
                // Start is sent through the handler so that the loading view is shown in
                // handlerMessage.
                handler.sendEmptyMessage(MSG_START);
            }
        });
    }

    /**
     * The first call creates the adapter with the category, source and entry position and attaches
     * it to the list; later calls reuse it, pass the same items list again and notify it of the
     * change.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new SectionArticleAdapter(activity, catId, from, knowEntryPos);
            adapter.setData(items);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                KnowArtsListBean data = (KnowArtsListBean) msg.obj;
                // items is cleared before data is checked, so a null payload leaves an empty list.
                items.clear();
                if (data != null) {
                    pageIndex = data.data.page_index;
                    totalPage = data.data.total_page;
                    // The footer stays visible only while pages remain, e.g. page 2 of 5 shows it
                    // and page 5 of 5 hides it.
                    bottomLoading.controlProgressVisibility(pageIndex < totalPage ? View.VISIBLE : View.GONE);
                    if (data.data.content.size() > 0) {
                        items.addAll(data.data.content);
                    }
                }
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                refreshAdapter();
                // Only the first successful refresh in this activity schedules the delayed
                // tongjiView call, 500 ms later.
                if (!statsReported) {
                    statsReported = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tongjiView();
                        }
                    }, 500);
                }

                break;
            case MSG_LOAD_MORE:
                KnowArtsListBean moreList = (KnowArtsListBean) msg.obj;
                if (moreList != null) {
                    pageIndex = moreList.data.page_index;
                    totalPage = moreList.data.total_page;
                    if (moreList.data.content.size() > 0) {
                        items.addAll(moreList.data.content);
                    }
                    refreshAdapter();
                }
                // Runs even when the payload is null, using the paging numbers from earlier.
                bottomLoading.controlProgressVisibility(pageIndex < totalPage ? View.VISIBLE : View.GONE);
                break;
            case MSG_FAIL:
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                // obj is the boxed int sent by onFirstReturnNull or onFirstFail.
                int flag = (int) msg.obj;
                // On an empty result, paging is reset to 0/0 so load-more cannot start, and the
                // list is cleared; on a failure, the current items are kept and only the error
                // text is shown.
                if (flag == 1) {
                    items.clear();
                    pageIndex = 0;
                    totalPage = 0;
                    refreshAdapter();
                    emptyText.setText(R.string.knowdetail_bottom_no);
                } else {
                    emptyText.setText(R.string.knowdetail_network_error_tiptitle);
                }

                bottomLoading.controlProgressVisibility(View.GONE);
                break;
            case MSG_START:
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        } else if (v == emptyView) {
            // Tapping the empty view retries page 1 as a normal load rather than a pull.
            loadArts(1, catId, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.cn_know_home_arts_list_activity);
        catId = getIntent().getLongExtra(STR_CAT_ID, -1);
        if (catId == -1) {
            close();
        }
        catName = getIntent().getStringExtra(STR_CAT_NAME);
        from = getIntent().getIntExtra(EXTRA_FROM, 5);
        knowEntryPos = getIntent().getIntExtra(EXTRA_KNOW_ENTRY_POS, -1);
        // This order matters: loadArts needs the presenter from initPresenter, and the callbacks
        // use the views built in init.
        init();
        initPresenter();
        loadArts(1, catId, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through close() and is consumed, so the default back handling does not
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The band runs from below the status bar and the 46dp title bar down to the screen height;
     * any exception is printed and swallowed.
     */
    public void tongjiView() {
        try {
            int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
