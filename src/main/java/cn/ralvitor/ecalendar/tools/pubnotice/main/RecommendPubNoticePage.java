/*
 * Shows the recommended notices as a PubNoticeCardView header inside a pull-to-refresh ListView.
 * loadRecommendations calls getDailyData. A successful callback of any type except 3 stores the
 * sections and posts MSG_DATA, which hands them to the header view, while type 3 only schedules a
 * delayed tongjiView. A failure posts MSG_ERROR, which shows the empty layout only when nothing
 * has loaded yet. setIsNoticeChange marks a reload for the next onSelect(true) while the page is
 * hidden.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.NoticeListAdapter;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;

import java.util.ArrayList;

/**
 * Recommended notices page
 */
public class RecommendPubNoticePage extends BasePubNoticePage {
    private View rootView;

    private ListView listView;
    private NoticeListAdapter topicAdapter;
    private PubNoticeCardView headerView;
    private ArrayList<TaskSection> recommendations = new ArrayList<>();
    private LoadingView loadingView;
    private RelativeLayout emptyLayout;

    private boolean loaded = false;

    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new PullToRefreshRelativeLayout.PullRefreshListener() {

        @Override
        public void onPullToResfresh() {
            loadRecommendations();
        }

        @Override
        public void onPageNoChanged() {
        }
    };

    public RecommendPubNoticePage(Activity activity) {
        super(activity);
        initViews();
    }

    private boolean loading = false;
    /**
     * Set by setIsNoticeChange while hidden and cleared by onSelect(true) before it reloads.
     */
    private boolean pendingReload = false;

    private void loadRecommendations() {
        // Requests made while one is running are dropped; the flag is cleared at the end of the
        // callback.
        if (loading)
            return;
        loading = true;
        dataManager.getDailyData(new PublicNoticeApi.RecommendCallback() {
            @Override
            public void getRecommendData(boolean success, ArrayList<TaskSection> list, int type) {

                if (success) {
                    // A successful type-3 result leaves recommendations untouched; any other type
                    // replaces them.
                    if (type != 3) {
                        recommendations = list;
                        handler.sendEmptyMessage(MSG_DATA);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_ERROR);
                }
                // The type-3 tongjiView pass is scheduled whether or not the call succeeded.
                if (type == 3) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tongjiView();
                        }
                    }, 500);
                }
                loading = false;
            }
        });
    }


    private final int MSG_DATA = 100;
    private final int MSG_ERROR = 101;

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (activity == null || activity.isFinishing())
                return;
            switch (msg.what) {
                case MSG_DATA:
                    loaded = true;
                    listView.setVisibility(View.VISIBLE);
                    // The whole section list goes to the header card view, not to topicAdapter.
                    headerView.setData(recommendations);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    break;
                case MSG_ERROR:
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    // Once data has been shown, an error only closes the refresh and hides the
                    // loading view.
                    if (!loaded) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    private void initViews() {

        rootView = LayoutInflater.from(activity).inflate(R.layout.recommend_notice_layout, null);
        listView = rootView.findViewById(R.id.funtion_listview);
        loadingView = rootView.findViewById(R.id.loadingview);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        TextView textView = new TextView(activity);
        textView.setHeight(1);
        // The one-pixel row and the card view are both added as headers before setAdapter.
        listView.addHeaderView(textView);
        headerView = new PubNoticeCardView(activity);
        listView.addHeaderView(headerView.getRoot());
        topicAdapter = new NoticeListAdapter(activity);
        listView.setAdapter(topicAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                switch (state) {
                    case SCROLL_STATE_IDLE:
                        tongjiView();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        refreshLayout = rootView.findViewById(R.id.pull_root_view);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setListView(listView);
        loadRecommendations();
    }


    public ListView getListView() {
        return listView;
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onSelect(boolean selected) {
        super.onSelect(selected);
        // Any deferred reload starts before the page_view event and the delayed tongjiView.
        if (selected && pendingReload) {
            pendingReload = false;
            loadRecommendations();
        }
        if (selected) {
            TongjiHelper.eventTongji("page_view", -1L, 24, 0, "", "");
            if (loaded)
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tongjiView();
                    }
                }, 500);
        }
    }

    public void setBannerParentView(ViewGroup parentView) {
        // Passes this page's ListView along with the given parent.
        headerView.setBannerParentView(parentView, listView);
    }

    public void setIsNoticeChange() {
        // When the page is already selected the call does nothing; the reload waits for the next
        // onSelect(true).
        if (!selected) {
            pendingReload = true;
        }

    }

    public void tongjiView() {
        // Work is delegated to the card header, and the null check covers calls made before
        // initViews assigns it.
        if (headerView != null) {
            headerView.tongjiView();
        }
    }
}
