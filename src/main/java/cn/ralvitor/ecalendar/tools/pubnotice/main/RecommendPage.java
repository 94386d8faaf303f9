/*
 * Recommend page of the notice screen: a pull-to-refresh list whose header is a
 * RecommendHeaderView and whose rows come from PublicNoticeAdapter. The constructor builds the
 * views and starts the first load. requestData sets loading before asking the manager and ignores
 * calls while the flag is set. A refresh asked for while the page is hidden waits until
 * setUserVisible(true). That call also logs a page view and, when bannerReady is set, posts a
 * delayed PageLoadRunnable.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pubnotice.PublicNoticeAdapter;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;

import java.util.ArrayList;

public class RecommendPage extends BasePage {

    private View rootView;

    ListView listView;
    LoadingView loadingView;
    RelativeLayout emptyView;

    private PublicNoticeAdapter adapter;
    RecommendHeaderView headerView;

    ArrayList<TaskSection> items = new ArrayList<>();
    /**
     * Checked by setUserVisible before it posts PageLoadRunnable.
     */
    boolean bannerReady = false;
    /**
     * Records a refresh asked for while the page was hidden.
     */
    private boolean refreshPending = false;

    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new PageRefreshListener(this);
    boolean loading = false;

    private final int requestCodeFirst = 100;
    private final int requestCodeSecond = 101;

    Handler handler = new PageHandler(this);

    public RecommendPage(Activity activity) {
        super(activity);
        initViews();
    }

    final void requestData() {
        if (loading) {
            return;
        }
        loading = true;
        // NoticeCallback receives the result of the load and holds this page.
        this.manager.loadNoticeList(new NoticeCallback(this));
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend, null);

        listView = (ListView) rootView.findViewById(R.id.listView);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.rl_empty);

        // A 1-pixel TextView is added as the first header, so the recommend header comes second
        // among the list's headers.
        TextView placeHolder = new TextView(activity);
        placeHolder.setHeight(1);
        listView.addHeaderView(placeHolder);

        headerView = new RecommendHeaderView(activity);
        listView.addHeaderView(headerView.getView());

        adapter = new PublicNoticeAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new PageScrollListener(this));

        refreshLayout = (PullToRefreshRelativeLayout) rootView.findViewById(R.id.pull_to_refresh_layout);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setListView(listView);

        // Loading starts during construction, before the page is first shown.
        requestData();
    }

    public void reportView() {
        RecommendHeaderView headerView = this.headerView;
        if (headerView != null) {
            headerView.reportView();
        }
    }

    /**
     * Only remembers the request while the page is hidden; when it is visible the call does
     * nothing.
     */
    public void markPendingRefresh() {
        if (!userVisible) {
            refreshPending = true;
        }
    }

    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        // The pending refresh is started first, then the page view is logged.
        if(visible && refreshPending){
            refreshPending = false;
            requestData();
        }
        if (visible) {
            TongjiHelper.eventTongji("page_view", -1L, 24, 0, "", "");
            if (bannerReady) {
                // PageLoadRunnable runs on this page's handler after 500 ms.
                handler.postDelayed(new PageLoadRunnable(this), 500L);
            }
        }
    }

    public View getView() {
        return rootView;
    }

    public void attachToGroup(ViewGroup parentContainer) {
        // Hands the outer container and this page's list view to the header's banner.
        headerView.attachBanner(parentContainer, listView);
    }

}
