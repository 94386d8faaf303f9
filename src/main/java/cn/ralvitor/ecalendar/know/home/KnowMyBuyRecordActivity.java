/*
 * Shows the signed-in user's purchased articles in a paged list with pull-to-refresh. onCreate
 * builds the views, installs a KnowMyBuyRecordUnit callback, and then either requests page 1 or
 * shows a login prompt. Success and failure callbacks for the first page post to a
 * WeakMessageHandler, and handlerMessage updates articles, pageIndex, totalPage and the adapter.
 * Some other callbacks change views directly. When the list goes idle at its bottom, the next page
 * is requested until pageIndex reaches totalPage. EventBus events re-theme the title bar, reload
 * or show the login prompt when the user status changes, and mark a commented article as no longer
 * commentable.
 */
package cn.ralvitor.ecalendar.know.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowMyBuyRecordBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.model.event.CommentEvent2;
import cn.ralvitor.ecalendar.know.adapter.ArticleListAdapter;
import cn.ralvitor.ecalendar.know2.KnowMyBuyRecordUnit;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.model.event.BgChangedEvent;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.wallet.WalletActivity;

import java.util.ArrayList;

public class KnowMyBuyRecordActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    private Activity hostActivity;
    private RelativeLayout titleBar;
    private ETIconButtonTextView btnBack;
    private Button btnWallet;
    private ETListView listView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private TextView loginText;
    private LoadingView loadingView;
    private LoadingViewBottom footerLoading;
    private KnowMyBuyRecordUnit recordLoader;
    private PullToRefreshRelativeLayout refreshLayout;
    private ArticleListAdapter recordAdapter;
    /**
     * Set true by loadMyBuyRecord and cleared by every loader callback except onStart. It keeps
     * pull-to-refresh and scroll paging from starting a second request while one is outstanding.
     */
    private boolean isLoading = false;
    /**
     * Holds firstVisibleItem + visibleItemCount from onScroll. Its positions include the one-pixel
     * header. With 10 articles at positions 1 to 10, the bottom check against getCount() of 10
     * passes once the visible positions reach 9.
     */
    private int lastVisiblePos = 0;
    /**
     * Runs loader results on handlerMessage, using the what codes below.
     */
    private WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    private final int MSG_FIRST_SUCCESS = 0x01;
    private final int MSG_OTHER_SUCCESS = 0x02;
    /**
     * For a failure, msg.obj carries an Integer: 0 means the request failed and 1 means the result
     * was empty.
     */
    private final int MSG_LOAD_FAIL = 0x03;
    private final int MSG_LOAD_START = 0x04;
    /**
     * pageIndex and totalPage are copied from server results. Paging continues only while
     * pageIndex < totalPage, so both at 0 stops it.
     */
    private int pageIndex = 0;
    private int totalPage = 0;
    /**
     * Makes the delayed tongjiView after a first-page success run only once per activity instance.
     */
    private boolean hasTracked = false;
    /**
     * The same list is handed to the adapter through setData. It is cleared on a first-page
     * success and on an empty result, and appended to on later pages.
     */
    private ArrayList<ArticleBean> articles = new ArrayList<>();

    /**
     * Looks up the views and attaches listeners. It must run before initDataLoader and before any
     * load, because the callbacks use these fields.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init() {
        titleBar = findViewById(R.id.rlyt_title);
        setTheme(titleBar);
        btnBack = (ETIconButtonTextView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnWallet = (Button) findViewById(R.id.btn_wallet);
        btnWallet.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPageNoChanged() {
            }
            @Override
            public void onPullToResfresh() {
                // A pull during an outstanding request is ignored. Otherwise page 1 is requested
                // with isClean true, unlike the false used by the initial and retry loads.
                if (isLoading) {
                    return;
                }
                loadMyBuyRecord(1, true);
            }
        });
        listView = (ETListView) findViewById(R.id.list_view);
        emptyLayout = findViewById(R.id.lly_empty);
        emptyLayout.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.tv_empty_hint);
        loginText = (TextView) findViewById(R.id.tv_login);
        CommonUtils.setViewSelector(loginText, 4);
        loginText.setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The footer spinner is added before any adapter exists and stays hidden until a result
        // shows that more pages remain.
        footerLoading = new LoadingViewBottom(hostActivity);
        footerLoading.controlProgressVisibility(View.GONE);
        listView.addFooterView(footerLoading);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    // The next page is requested only when all of these hold: not loading, an
                    // adapter exists, the bottom is reached, and pages remain. For example,
                    // pageIndex 2 with totalPage 3 requests page 3.
                    if (!isLoading && recordAdapter != null && lastVisiblePos >= recordAdapter.getCount() && pageIndex < totalPage) {
                        footerLoading.controlProgressVisibility(View.VISIBLE);
                        loadMyBuyRecord(pageIndex + 1, false);
                    }
                    // Runs on every transition to idle, whether or not a page was requested.
                    tongjiView();
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisiblePos = firstVisibleItem + visibleItemCount;
            }
        });
        // The software layer applies only to API levels 11 through 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // This one-pixel header shifts every adapter row down by one position, which
        // lastVisiblePos includes.
        TextView textView = new TextView(hostActivity);
        textView.setHeight(1);
        listView.addHeaderView(textView);
        refreshLayout.setListView(listView);
    }

    /**
     * The parameter shadows the field. The pageIndex field changes only when a result arrives, not
     * when the request is sent.
     */
    private void loadMyBuyRecord(int pageIndex, boolean isClean) {
        isLoading = true;
        recordLoader.getMyBuyRecord(hostActivity, pageIndex, isClean);
    }

    /**
     * "First" successes end by replacing the list in handlerMessage, and "Other" successes end by
     * appending to it.
     */
    private void initDataLoader() {
        recordLoader = new KnowMyBuyRecordUnit();
        recordLoader.setMultiListener(new BaseDataTask.CommentCallback() {
            @Override
            public void onFirstSuccess(Object o) {
                isLoading = false;
                KnowMyBuyRecordBean result = (KnowMyBuyRecordBean) o;
                // The result is posted to the handler, so changes to the list and views happen in
                // handlerMessage.
                messageHandler.obtainMessage(MSG_FIRST_SUCCESS, result).sendToTarget();
            }
            @Override
            public void onFirstFail(Object o) {
                isLoading = false;
                messageHandler.obtainMessage(MSG_LOAD_FAIL, 0).sendToTarget();
            }
            @Override
            public void onFirstReturnNull(Object o) {
                isLoading = false;
                messageHandler.obtainMessage(MSG_LOAD_FAIL, 1).sendToTarget();
            }
            @Override
            public void onOtherSuccess(Object o) {
                isLoading = false;
                KnowMyBuyRecordBean result = (KnowMyBuyRecordBean) o;
                messageHandler.obtainMessage(MSG_OTHER_SUCCESS, result).sendToTarget();
            }
            @Override
            public void onOtherFail(Object o) {
                isLoading = false;
                // pageIndex is left unchanged, so the next idle scroll at the bottom requests the
                // same page again.
                footerLoading.controlProgressVisibility(View.GONE);
            }
            @Override
            public void onOtherReturnNull(Object o) {
                isLoading = false;
                KnowMyBuyRecordBean result = (KnowMyBuyRecordBean) o;
                // Paging is updated only when the result and its data are present. The footer then
                // follows the values. For example, page_index 3 with total_page 3 hides it.
                if (result != null && result.data != null) {
                    pageIndex = result.data.page_index;
                    totalPage = result.data.total_page;
                }
                footerLoading.controlProgressVisibility(pageIndex >= totalPage ? View.GONE : View.VISIBLE);
            }
            @Override
            public void onStart(Object o) {
                // Only shows the loading view; it does not change isLoading.
                messageHandler.sendEmptyMessage(MSG_LOAD_START);
            }
            @Override
            public void onPullFail(Object o) {
                isLoading = false;
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
            }
            @Override
            public void onTaskCancel() {
                isLoading = false;
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                loadingView.setVisibility(View.GONE);
                if (articles.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    loginText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The adapter is created lazily on the first result. Later calls hand it the same list again
     * and notify it.
     */
    private void refreshAdapter() {
        if (recordAdapter == null) {
            recordAdapter = new ArticleListAdapter(hostActivity);
            recordAdapter.setData(articles);
            listView.setAdapter(recordAdapter);
        } else {
            recordAdapter.setData(articles);
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void showLoginPrompt() {
        emptyLayout.setVisibility(View.VISIBLE);
        loginText.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.know_my_buy_record_login_prompt);
        // Pulling is disabled while logged out and re-enabled by a status-0 UserStatusEvent.
        refreshLayout.setIsCanPullToRefresh(false);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_FIRST_SUCCESS:
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                KnowMyBuyRecordBean result = (KnowMyBuyRecordBean) msg.obj;
                // The list is cleared before the result is read. A null result therefore leaves an
                // empty list while the empty layout is still hidden.
                articles.clear();
                if (result != null) {
                    pageIndex = result.data.page_index;
                    totalPage = result.data.total_page;
                    // For example, page_index 1 with total_page 1 hides the footer, and 1 of 4
                    // shows it.
                    footerLoading.controlProgressVisibility(pageIndex >= totalPage ? View.GONE : View.VISIBLE);
                    if (result.data.content.size() > 0) {
                        articles.addAll(result.data.content);
                    }
                }
                loadingView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                refreshAdapter();
                // The first success schedules tongjiView 500 ms later, once only, presumably after
                // the new rows have been laid out.
                if (!hasTracked) {
                    hasTracked = true;
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tongjiView();
                        }
                    }, 500);
                }
                break;
            case MSG_OTHER_SUCCESS:
                KnowMyBuyRecordBean nextPageResult = (KnowMyBuyRecordBean) msg.obj;
                if (nextPageResult != null) {
                    pageIndex = nextPageResult.data.page_index;
                    totalPage = nextPageResult.data.total_page;
                    if (nextPageResult.data.content.size() > 0) {
                        articles.addAll(nextPageResult.data.content);
                    }
                    refreshAdapter();
                }
                // This is evaluated even when the result is null, using the previous paging
                // values.
                footerLoading.controlProgressVisibility(pageIndex >= totalPage ? View.GONE : View.VISIBLE);
                break;
            case MSG_LOAD_FAIL:
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                loadingView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                loginText.setVisibility(View.GONE);
                int type = (int) msg.obj;
                // An empty result (1) resets paging, clears the list and shows the no-record text.
                // A failure (0) keeps the current articles in the adapter and shows the retry
                // text.
                if (type == 1) {
                    articles.clear();
                    pageIndex = 0;
                    totalPage = 0;
                    refreshAdapter();
                    emptyText.setText(R.string.know_my_buy_record_no_record);
                } else {
                    emptyText.setText(R.string.loading_error_retry);
                }
                footerLoading.controlProgressVisibility(View.GONE);
                break;
            case MSG_LOAD_START:
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            close();
        } else if (v == btnWallet) {
            Intent intent = new Intent(hostActivity, WalletActivity.class);
            startActivity(intent);
        } else if (v == emptyLayout) {
            // A tap on the empty area retries page 1 only when logged in. Logged-out users go
            // through loginText instead.
            if (LoginStatus.isUserLoginSuccess(hostActivity)) {
                loadMyBuyRecord(1, false);
            }
        } else if (v == loginText) {
            RegistAndLoginActivity.openLoginActivity(hostActivity, "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(R.layout.activity_know_my_buy_record);
        // Registered before any event-driven reload can be needed, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        init();
        initDataLoader();
        if (LoginStatus.isUserLoginSuccess(hostActivity)) {
            loadMyBuyRecord(1, false);
        } else {
            showLoginPrompt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes ETADMapCache the visible band of the list. It runs from the status-bar height plus 46
     * dp down to the stored screen height. For example, a 72 px status bar plus 46 dp at density 3
     * (138 px) gives a top of 210. Any exception is printed and swallowed.
     */
    public void tongjiView() {
        try {
            int titleHeight = CommonUtils.getStatusBarHeight(hostActivity)
                    + CommonUtils.dip2px(hostActivity, 46);
            int visiableBottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, titleHeight, visiableBottom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies the title bar theme and the login link selector after a background change.
     */
    public void onEvent(final BgChangedEvent event) {
        if (event != null) {
            setTheme(titleBar);
            CommonUtils.setViewSelector(loginText, 4);
        }
    }

    public void onEventMainThread(UserStatusEvent event) {
        // Status 0 re-enables pulling and reloads page 1. Status 1 shows the login prompt. Any
        // other status is ignored.
        if (event.status == 0) {
            emptyLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
            refreshLayout.setIsCanPullToRefresh(true);
            loadMyBuyRecord(1, false);
        } else if (event.status == 1) {
            showLoginPrompt();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to close(), like the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(CommentEvent2 event) {
        if (event != null) {
            // Only the first article whose id equals event.itemId is updated. The adapter is then
            // notified even when none matched.
            for (ArticleBean bean : articles) {
                if (bean != null && bean.id == event.itemId) {
                    //重置为不能评论。
                    bean.can_comment = 0;
                    break;
                }
            }
            if (recordAdapter != null) {
                recordAdapter.notifyDataSetChanged();
            }
        }
    }
}
