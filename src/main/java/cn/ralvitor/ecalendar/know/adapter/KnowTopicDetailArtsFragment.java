/*
 * Shows a topic's articles in an InnerListView that scrolls inside an outer scroller. The first
 * page arrives through setDetailData, and later pages come from KnowTopicSectionsUnit when the
 * list settles with its last rows visible. Both results are posted to the handler and applied in
 * handlerMessage, which updates paging state, fills articles, resizes the header that pads short
 * lists to screen height and refreshes the adapter. All views are built in onCreate, and
 * onCreateView returns that same rootView each time. The loading flag keeps page requests to one
 * at a time.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowTopicSectionsBean;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.view.hvp.InnerListView;
import cn.ralvitor.ecalendar.common.view.hvp.OuterScroller;
import cn.ralvitor.ecalendar.common.view.hvp.InnerScroller;
import cn.ralvitor.ecalendar.common.view.hvp.ScrollerOwner;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.know2.KnowTopicSectionsUnit;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;

public class KnowTopicDetailArtsFragment extends Fragment implements View.OnClickListener,ScrollerOwner, MessageListener {
    private Activity activity;
    private View rootView;
    protected InnerListView listView;
    private WeakMessageHandler handler;
    private LoadingViewBottom loadingView;
    public KnowArticleListAdapter adapter;
    /**
     * Set by loadSections and cleared by the cancel, other-fail, other-null and other-success
     * callbacks. While it is set, idle scrolls start no new request.
     */
    private boolean loading;
    /**
     * lastVisibleItem is one past the last visible list position, counting header and footer rows.
     */
    private int firstVisibleItem, lastVisibleItem;
    private long itemId = -1;
    /**
     * Another page exists while totalPage > pageIndex. Both values are overwritten by every detail
     * or sections response.
     */
    private int totalPage, pageIndex;

    //几种消息类型
    private final int MSG_DETAIL = 1;
    private final int MSG_RESERVED = 2;
    private final int MSG_SECTIONS = 3;
    private KnowArtsItemDetailsBean detailBean;
    private KnowTopicSectionsUnit sectionsLoader;
    private ArrayList<ArticleBean> articles = new ArrayList<>();
    private LinearLayout emptyView;
    private View headerView;
    private int statusBarHeight = 0;

    /**
     * outerScroller
     * InnerListView.register2Outer方法中使用
     */
    protected OuterScroller outerScroller;
    /**
     * outerScroller的index
     * InnerListView.register2Outer方法中使用
     */
    protected int outerScrollerIndex;

    /**
     * The handler exists from construction, so setDetailData can post to it even before onCreate
     * has built the views.
     */
    public KnowTopicDetailArtsFragment() {
        super();
        handler = new WeakMessageHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Inflated with no parent so that onCreateView can hand the same view to each new
        // container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_know_topic_detail_n, null);
        statusBarHeight = CommonUtils.getStatusBarHeight(activity.getApplicationContext());
        // readArguments must run before init, because init's refreshAdapter builds the adapter
        // with itemId. initListener then creates sectionsLoader, which only loadSections uses.
        readArguments();
        init();
        initListener();
    }

    private void loadSections(int pageIndex){
        loading = true;
        sectionsLoader.getTopicSections(activity, pageIndex, itemId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view may have only one parent, so it is detached from its old container before being
        // returned again. Adding it while still attached would throw IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getLong yields 0 when the key is absent, so itemId stays -1 only when there are no
            // arguments at all.
            itemId = arguments.getLong("item_id");
        }
    }

    /**
     * Keeping itemId in the arguments bundle lets the fragment read it back after the framework
     * recreates it.
     */
    public static KnowTopicDetailArtsFragment newInstance(long itemId) {
        KnowTopicDetailArtsFragment fragment = new KnowTopicDetailArtsFragment();
        Bundle args = new Bundle();
        args.putLong("item_id", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListener() {
        sectionsLoader = new KnowTopicSectionsUnit();
        // Only the cancel and Other* callbacks change state; the First* callbacks are left empty.
        sectionsLoader.setMultiListener(new BaseDataTask.CommentCallback() {
            @Override
            public void onStart(Object data) {

            }

            @Override
            public void onTaskCancel() {
                loading = false;
            }

            @Override
            public void onFirstFail(Object data) {

            }

            @Override
            public void onPullFail(Object data) {

            }

            @Override
            public void onOtherFail(Object data) {
                loading = false;
                loadingView.controlProgressVisibility(View.GONE);
            }

            @Override
            public void onFirstReturnNull(Object data) {

            }

            @Override
            public void onOtherReturnNull(Object data) {
                loading = false;
                // An empty result still updates paging, so the footer spinner hides once the last
                // page is reached; nothing is appended.
                KnowTopicSectionsBean bean = (KnowTopicSectionsBean) data;
                if(bean != null && bean.data != null) {
                    totalPage = bean.data.total_page;
                    pageIndex = bean.data.page_index;
                    loadingView.controlProgressVisibility(totalPage > pageIndex ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFirstSuccess(Object data) {

            }

            @Override
            public void onOtherSuccess(Object data) {
                loading = false;
                KnowTopicSectionsBean bean = (KnowTopicSectionsBean) data;
                // The result is applied in handlerMessage under MSG_SECTIONS, the same path that
                // detail data takes.
                handler.obtainMessage(MSG_SECTIONS, bean).sendToTarget();
            }
        });
    }

    private void updateLayout() {
        boolean showBuyLayout = detailBean != null
                && detailBean.data.trade != null && detailBean.data.trade.buy_status == 1;
        int categoryHeight = CommonUtils.dip2px(activity, 120);
        // Estimates the height the rest of the screen already uses: the status bar, 126 dp of
        // fixed content, 120 dp per article, and 53 dp more when buy_status is not 1. If dip2px
        // doubles its input, a 50 px status bar with 2 articles and no purchase gives 50 + 252 +
        // 480 + 106 = 888 px.
        int otherHeight = statusBarHeight + CommonUtils.dip2px(activity, 126) + articles.size() * categoryHeight;
        if(!showBuyLayout){
            otherHeight += CommonUtils.dip2px(activity, 53);
        }
        //列表内容不足一屏时，用空布局填满剩余高度
        if (AppConstants.main_screenHeight > otherHeight) {
            // The header takes the leftover height, 1920 - 888 = 1032 px on a 1920 px screen in
            // the example above. It turns white and shows the empty view only when there are no
            // articles.
            headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppConstants.main_screenHeight - otherHeight));
            if (articles.size() <= 0) {
                headerView.setBackgroundColor(getResources().getColor(R.color.white));
                emptyView.setVisibility(View.VISIBLE);
            } else {
                headerView.setBackgroundColor(getResources().getColor(R.color.transparent));
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // The list already fills the screen, so the header collapses to zero height.
            emptyView.setVisibility(View.GONE);
            headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        }
    }

    private void refreshAdapter() {
        // The adapter is created once; later calls only swap in the list and notify.
        if (adapter == null) {
            adapter = new KnowArticleListAdapter(activity, itemId);
            adapter.setData(articles);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(articles);
            adapter.notifyDataSetChanged();
        }
    }

    public void setDetailData(KnowArtsItemDetailsBean bean) {
        // Also stored at once, so updateLayout sees the trade state even before the posted message
        // is handled.
        this.detailBean = bean;
        handler.obtainMessage(MSG_DETAIL, bean).sendToTarget();
    }

    public void delayTongjiView() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tongjiView();
            }
        }, 500);
    }

    @Override
    public void setOuterScroller(OuterScroller outerScroller, int index) {
        if(this.outerScroller == outerScroller && index == outerScrollerIndex){
            //外部滑动监听及index没变化 直接return
            return;
        }
        this.outerScroller = outerScroller;
        this.outerScrollerIndex = index;
        // Before onCreate the list does not exist yet; in that case init registers the stored
        // scroller and index.
        if(getInnerScroller() != null) {
            getInnerScroller().register2Outer(outerScroller, outerScrollerIndex);
        }
    }

    @Override
    public InnerScroller getInnerScroller() {
        return listView;
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages that arrive while the fragment is not added (removed or detached) are dropped.
        if (!isAdded())
            return;
        switch (msg.what) {
            case MSG_DETAIL:
                // Detail data restarts the list from its first page, so earlier articles are
                // dropped, while MSG_SECTIONS appends instead.
                articles.clear();
                KnowArtsItemDetailsBean detailBean = (KnowArtsItemDetailsBean) msg.obj;
                if (detailBean != null) {
                    this.detailBean = detailBean;
                    totalPage = detailBean.data.arts.total_page;
                    pageIndex = detailBean.data.arts.page_index;
                    // The footer spinner stays visible only while more pages remain; for example,
                    // it is hidden at page 3 of 3.
                    loadingView.controlProgressVisibility(totalPage > pageIndex ? View.VISIBLE : View.GONE);
                    if(detailBean.data != null && detailBean.data.arts.content.size() > 0) {
                        articles.addAll(detailBean.data.arts.content);
                    }
                }
                updateLayout();
                refreshAdapter();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tongjiView();
                    }
                }, 500);
                break;
            case MSG_SECTIONS:
                KnowTopicSectionsBean sectionsBean = (KnowTopicSectionsBean) msg.obj;
                if (sectionsBean != null) {
                    totalPage = sectionsBean.data.total_page;
                    pageIndex = sectionsBean.data.page_index;
                    loadingView.controlProgressVisibility(totalPage > pageIndex ? View.VISIBLE : View.GONE);
                    if(sectionsBean.data != null && sectionsBean.data.content.size() > 0) {
                        articles.addAll(sectionsBean.data.content);
                    }
                }
                updateLayout();
                refreshAdapter();
                break;
            case MSG_RESERVED:
                break;
            default:
                break;
        }
    }

    protected void init() {
        listView = (InnerListView) rootView.findViewById(R.id.listView);
        listView.register2Outer(outerScroller, outerScrollerIndex);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Triggers when the last article row is on screen. With 1 header and 10
                    // articles, rows 4 to 10 visible give lastVisibleItem 11, which reaches 10 +
                    // 1, so page pageIndex + 1 is requested.
                    if (!loading && adapter != null && lastVisibleItem >= adapter.getCount() + listView.getHeaderViewsCount()  && totalPage > pageIndex) {
                        loadingView.controlProgressVisibility(View.VISIBLE);
                        loadSections(pageIndex + 1);
                    }
                    // Runs every time scrolling stops, whether or not a page was requested.
                    tongjiView();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                KnowTopicDetailArtsFragment.this.firstVisibleItem = firstVisibleItem;
                KnowTopicDetailArtsFragment.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });
        loadingView = new LoadingViewBottom(activity);
        // The footer spinner stays hidden until a page request, or a response with pages left,
        // shows it.
        loadingView.controlProgressVisibility(View.GONE);
        listView.addFooterView(loadingView);
        headerView = LayoutInflater.from(activity).inflate(R.layout.know_topic_detail_arts_fragment, null);
        // The header starts at zero height; updateLayout sizes it once data arrives.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        emptyView = (LinearLayout) headerView.findViewById(R.id.emptyView_v);
        emptyView.setVisibility(View.GONE);
        //这里是获取屏幕高度减去 顶部标题栏高度
        int emptyHeight = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 94) - CommonUtils.getStatusBarHeight(activity);
        if(getInnerScroller() != null){
            getInnerScroller().setCustomEmptyView(headerView);
            getInnerScroller().setCustomEmptyViewHeight(emptyHeight, 0);
        }
        // Builds the adapter over the still-empty list, so the scroll listener's adapter check
        // passes from the start.
        refreshAdapter();
    }

    protected void tongjiView() {
        try {
            // The band passed on runs from the status bar plus 86 dp down to the screen height.
            // Any exception is printed and swallowed.
            int topCritical = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 42 + 44);
            int bottomCritical = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, topCritical, bottomCritical);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
