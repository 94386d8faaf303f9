/*
 * Shows a topic's articles in a paged InnerListView. updateDetails sends the first page to
 * uiHandler, and handlerMessage then resets the list, sets the page counters and footer, sizes a
 * filler row and refreshes the adapter. Later pages come from TopicSectionsNetUnit through
 * loadSections. TopicScrollListener triggers them and TopicLoadCallback reports them, and both
 * share this class's package fields: loading, the page counters, the visible range, footerView,
 * adapter and uiHandler. onCreate builds the whole view tree, so the list and loader exist before
 * any page is requested.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowTopicSectionsBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.view.hvp.InnerListBinder;
import cn.ralvitor.ecalendar.common.view.hvp.InnerListController;
import cn.ralvitor.ecalendar.common.view.hvp.InnerListView;
import cn.ralvitor.ecalendar.common.view.hvp.OuterScroller;
import cn.ralvitor.ecalendar.know.TopicSectionsNetUnit;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

public class TopicDetailFragment extends Fragment implements View.OnClickListener, InnerListBinder, MessageListener {
    protected Activity activity;
    protected View rootView;
    protected InnerListView listView;
    /**
     * Footer spinner; it is shown while totalPage exceeds pageIndex and hidden otherwise or after
     * a failed load.
     */
    LoadingViewBottom footerView;
    private View emptyView;
    private LinearLayout emptyLayout;
    /**
     * Collects every page loaded so far; only a details message clears it.
     */
    private ArrayList<ArticleBean> articles = new ArrayList<>();
    /**
     * Stays -1 when the fragment has no arguments; otherwise readArguments sets it.
     */
    private long itemId = -1;
    private TopicSectionsNetUnit dataLoader;
    public TopicArticleAdapter adapter;
    /**
     * True from loadSections until TopicLoadCallback reports a cancel, a later failure, an empty
     * result or success; the scroll listener skips requests while it is set.
     */
    boolean loading = false;
    /**
     * Message codes for uiHandler: handlerMessage handles msgDetails and msgSections, and
     * TopicLoadCallback sends the literal 3, so msgSections must stay 3.
     */
    private final int msgDetails = 1;
    private final int msgReserved = 2;
    private final int msgSections = 3;
    /**
     * Page counters reported by the server; another page exists while totalPage > pageIndex.
     */
    int pageIndex;
    int totalPage;
    /**
     * Written by the scroll listener; lastVisibleItem is first plus visible count, one past the
     * last visible position.
     */
    int firstVisibleItem;
    int lastVisibleItem;
    /**
     * Outer scroller and index for InnerListView: setBinder stores them and initListView applies
     * them, so a binder set before onCreate is kept.
     */
    protected OuterScroller listBinding;
    protected int mIndex;
    private int statusBarHeight = 0;
    /**
     * Delivers messages to handlerMessage and runs the delayed height updates.
     */
    WeakMessageHandler uiHandler = new WeakMessageHandler(this);
    /**
     * The latest details; updateEmptyState reads its trade.buy_status.
     */
    private KnowArtsItemDetailsBean detailsBean;

    public TopicDetailFragment() {
    }

    /**
     * Sizes the filler row so the list fills the screen: it subtracts the status bar, 126 dp, 120
     * dp per article and, unless buy_status is 1, another 53 dp from main_screenHeight. With a
     * status bar of 24, dip2px at 1:1 and two articles, that is 24+126+240+53 = 443, which leaves
     * 1477 of a 1920 screen.
     */
    private void updateEmptyState() {
        boolean needPay = detailsBean != null && detailsBean.data != null && detailsBean.data.trade != null && detailsBean.data.trade.buy_status == 1;
        int topH = statusBarHeight + CommonUtils.dip2px(activity, 126.0F) + CommonUtils.dip2px(activity, 120.0F) * articles.size();
        if (!needPay) {
            topH += CommonUtils.dip2px(activity, 53.0F);
        }
        int restH = AppConstants.main_screenHeight - topH;
        if (restH > 0) {
            emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, restH));
            // With no articles the filler is white and shows the no-sections message; with
            // articles it is transparent.
            if (articles.size() <= 0) {
                emptyView.setBackgroundColor(getResources().getColor(R.color.white));
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyView.setBackgroundColor(getResources().getColor(R.color.trans));
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // With no room left the filler collapses to zero height.
            emptyLayout.setVisibility(View.GONE);
            emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        }
    }

    /**
     * The adapter is created once and captures itemId, so readArguments must run first; later
     * calls only pass the list and notify.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new TopicArticleAdapter(activity, itemId);
            adapter.setArticles(articles);
            listView.setAdapter(adapter);
        } else {
            adapter.setArticles(articles);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages arriving while the fragment is not added (removed or detached) are dropped.
        if (!isAdded()) {
            return;
        }
        switch (msg.what) {
            case msgDetails: {
                // Details reset the list to the first page, so pages loaded earlier are discarded.
                articles.clear();
                KnowArtsItemDetailsBean bean = (KnowArtsItemDetailsBean) msg.obj;
                if (bean != null && bean.data != null) {
                    detailsBean = bean;
                    // Precondition: bean.data.arts is non-null whenever bean.data is.
                    totalPage = bean.data.arts.total_page;
                    pageIndex = bean.data.arts.page_index;
                    // Example: totalPage 3 with pageIndex 1 keeps the footer, while 3 and 3 hide
                    // it.
                    footerView.controlProgressVisibility(totalPage <= pageIndex ? View.GONE : View.VISIBLE);
                    if (bean.data != null && bean.data.arts.content.size() > 0) {
                        articles.addAll(bean.data.arts.content);
                    }
                }
                updateEmptyState();
                refreshAdapter();
                // Runs again half a second later, after the list has laid out the new rows.
                uiHandler.postDelayed(new PostLayoutRunnable(this), 500);
            }
            break;
            case msgSections: {
                KnowTopicSectionsBean bean = (KnowTopicSectionsBean) msg.obj;
                if (bean != null && bean.data != null) {
                    totalPage = bean.data.total_page;
                    pageIndex = bean.data.page_index;
                    footerView.controlProgressVisibility(totalPage <= pageIndex ? View.GONE : View.VISIBLE);
                    if (bean.data != null && bean.data.content.size() > 0) {
                        // Later pages append to the articles already loaded.
                        articles.addAll(bean.data.content);
                    }
                }
                // Runs even for a null bean, resizing the filler from the current list.
                updateEmptyState();
                refreshAdapter();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Built here and not in onCreateView, so the same view tree and list state outlive view
        // recreation.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_know_topic_detail, null);
        statusBarHeight = CommonUtils.getStatusBarHeight(activity.getApplicationContext());
        // Order matters: arguments come before initListView, whose refreshAdapter builds the
        // adapter with itemId, and the loader comes after, ahead of any loadSections.
        readArguments();
        initListView();
        initDataLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept root may still be attached to an earlier container, and adding a view that has
        // a parent throws IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initDataLoader() {
        dataLoader = new TopicSectionsNetUnit();
        dataLoader.setListener(new TopicLoadCallback(this));
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // getLong gives 0 when the key is missing.
            itemId = args.getLong("item_id");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns null until initListView has run.
     */
    public InnerListController getListController() {
        return listView;
    }

    protected void initListView() {
        listView = (InnerListView) rootView.findViewById(R.id.listView);
        listView.setBinder(listBinding, mIndex);
        listView.setOnScrollListener(new TopicScrollListener(this));
        footerView = new LoadingViewBottom(activity);
        footerView.controlProgressVisibility(View.GONE);
        // The footer is added before the adapter is set, which older platform versions require.
        listView.addFooterView(footerView);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.view_know_topic_no_sections, null);
        // Starts at zero height; updateEmptyState sets the real height once data arrives.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        emptyLayout = (LinearLayout) emptyView.findViewById(R.id.ll_no_sections);
        emptyLayout.setVisibility(View.GONE);
        // The empty offset is the screen height minus 94 dp and the status bar.
        int top = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 94.0F) - CommonUtils.getStatusBarHeight(activity);
        if (getListController() != null) {
            getListController().setCustomEmptyView(emptyView);
            getListController().setEmptyOffset(top, 0);
        }
        // Attaches an adapter over the still-empty list.
        refreshAdapter();
    }

    protected void updateListHeight() {
        try {
            // The top space is the status bar plus 86 dp; the list and screen height go to
            // ETADMapCache, and any exception is printed.
            int topSpace = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 86.0F);
            int height = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, topSpace, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * readArguments reads the id stored here in onCreate.
     */
    public static TopicDetailFragment newInstance(long itemId) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle args = new Bundle();
        args.putLong("item_id", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the bean now, but the list changes only when uiHandler handles the message, which
     * handlerMessage drops if the fragment is not added.
     */
    public void updateDetails(KnowArtsItemDetailsBean newDetailsBean) {
        detailsBean = newDetailsBean;
        uiHandler.obtainMessage(msgDetails, newDetailsBean).sendToTarget();
    }

    /**
     * Sets loading before the request goes out; TopicLoadCallback clears it.
     */
    void loadSections(int page) {
        loading = true;
        dataLoader.loadSections(activity, page, itemId);
    }

    /**
     * Reapplies only when the binder or index changes, and forwards them to the list once it
     * exists.
     */
    @Override
    public void setBinder(OuterScroller binder, int index) {
        if (binder != listBinding || index != mIndex) {
            listBinding = binder;
            mIndex = index;
            if (getListController() != null) {
                getListController().setBinder(listBinding, mIndex);
            }
        }
    }

    /**
     * updateListHeight runs through ReloadLayoutRunnable after a half-second delay.
     */
    public void refreshLater() {
       uiHandler.postDelayed(new ReloadLayoutRunnable(this), 500);
    }
}
