/*
 * Builds a recommendation feed inside a pull-to-refresh list: a banner and a scrolling info bar
 * sit in a list header, and below them come rows from the recommendation payload, then a section
 * title and paged articles. Two loaders feed it: rcmdLoader fetches the whole payload and rebinds
 * everything through bindRecommendData, while presenter fetches article pages that appendArticles
 * adds to articleItems. Every data change ends in rebuildDisplayList, which merges headerItems and
 * articleItems into displayItems, and refreshAdapter, which hands that list to the adapter and
 * switches the load-more and publish footers. onCreate builds the views before the loaders and
 * headers, and setData must come before onCreate for the first bind to show data.
 */
package cn.ralvitor.ecalendar.know.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleModuleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArticleRecommendBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdBaseBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdRootBean;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.know.adapter.RcmdAdSection;
import cn.ralvitor.ecalendar.know.adapter.InfoBarView;
import cn.ralvitor.ecalendar.know.adapter.KnowRcmdAdapter;
import cn.ralvitor.ecalendar.know.adapter.PublishEntryView;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.know2.KnowArtsListUnit;
import cn.ralvitor.ecalendar.know2.KnowHomeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 整合推荐流的分类Fragment：
 * - 顶部信息条（InfoBarView）
 * - Banner（RcmdAdSection）
 * - “今日热点/动态模块/专题/文章”按条插入
 * - 文章使用 KnowRcmdAdapter 渲染
 * 其余（刷新、加载更多、曝光统计）继续复用父类 KnowCategoryFragment 的工具与成员。
 */
public class KnowRcmdCategoryFragment extends KnowCategoryFragment implements RcmdAdSection.OnAdDataChangedListener, MessageListener {
    /**
     * Routes delayed messages back to handlerMessage; message 10010 is posted 500 ms after a first
     * bind or first article page to run tongJiView once the list has laid out.
     */
    final WeakMessageHandler messageHandler = new WeakMessageHandler(this);

    // UI 组合层
    private RcmdAdSection adView;
    private InfoBarView infoBarView;

    // 适配器
    private KnowRcmdAdapter categoryAdapter;

    /**
     * Title shown on the type-3 row above the articles; taken from the payload's sections entry
     * and kept from the last payload that had one.
     */
    private String sectionName = "";

    // 专用于推荐数据的加载器
    private KnowHomeUnit rcmdLoader;
    /**
     * Recommendation payload that bindRecommendData reads; set by setData before creation or by
     * rcmdLoader on success.
     */
    KnowArticleRecommendBean recommendBean;

    /**
     * Rows built from the payload (today hot and modules) that always come first in displayItems.
     */
    ArrayList<KnowRcmdBaseBean> headerItems = new ArrayList<>();
    /**
     * Type-4 article rows, replaced by a first page or a new payload and appended to by later
     * pages.
     */
    ArrayList<KnowRcmdBaseBean> articleItems = new ArrayList<>();
    /**
     * Merged list the adapter renders; the same instance is passed on every refresh and is rebuilt
     * in place.
     */
    ArrayList<KnowRcmdBaseBean> displayItems = new ArrayList<>();

    /**
     * Publish entry footer, shown only once no more article pages remain.
     */
    private PublishEntryView footerAdView;

    /**
     * Inflates the layout and wires pull-to-refresh, retry and scroll-to-load-more; must run
     * before initData, which adds headers and footers to listView.
     */
    private void init() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_know_category, null);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        listView = contentView.findViewById(R.id.listView);
        loadingView = contentView.findViewById(R.id.loadingview);
        refreshLayout.setTextColorType(0);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                // A pull during any load is ignored so two requests don't overlap; the pull still
                // finishes only when a loader callback calls onRefreshComplete.
                if (loading)
                    return;
                rcmdLoader.fromNetwork(true);
                adView.refreshADData();
            }

            @Override
            public void onPageNoChanged() {

            }
        });
        loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
            @Override
            public void startLoading() {
                rcmdLoader.fromNetwork(false);
                adView.refreshADData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // from is the count of rows up to the last visible one, so it reaches getCount
                    // plus the header count only when the footer area is on screen. totalPage
                    // holds the current page and pageIndex the page count, so with page 2 of 5 the
                    // check passes and page 3 is requested for the current catId.
                    if (!loading && categoryAdapter != null && from >= categoryAdapter.getCount() + listView.getHeaderViewsCount() && totalPage < pageIndex) {
                        bottomLoading.controlProgressVisibility(View.VISIBLE);
                        presenter.getArtsListData(getActivity(), totalPage + 1, catId, false);
                    }
                    // Runs on every idle scroll, whether or not a page was requested.
                    tongJiView();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                from = firstVisibleItem + visibleItemCount;
            }
        });
        // Links the refresh layout to listView so it can tell when the list is at its top.
        refreshLayout.setListView(listView);
    }
    /**
     * Adds the header and footer views, then creates the adapter and binds whatever payload
     * setData stored; needs init to have set listView and loadingView.
     */
    private void initData() {
        // One-pixel header placed ahead of the banner group.
        TextView topPend = new TextView(getActivity());
        topPend.setHeight(1);
        listView.addHeaderView(topPend);
        LinearLayout headGroup = new LinearLayout(getActivity());
        headGroup.setOrientation(LinearLayout.VERTICAL);
        // AbsListView layout params because the group is a direct child of the list.
        headGroup.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // banner
        adView = new RcmdAdSection(getActivity(), this);
        adView.setParentView(parentView, listView);
        headGroup.addView(adView.getRoot());

        // info bar
        infoBarView = new InfoBarView(getActivity());
        // Hidden until bindRecommendData finds info bar entries.
        infoBarView.getRoot().setVisibility(View.GONE);
        headGroup.addView(infoBarView.getRoot());

        listView.addHeaderView(headGroup);
        // 加载更多
        bottomLoading = new LoadingViewBottom(getActivity());
        bottomLoading.controlProgressVisibility(View.GONE);
        // Load-more progress footer, hidden until refreshAdapter finds more pages to fetch.
        listView.addFooterView(bottomLoading);

        footerAdView = new PublishEntryView(getActivity());
        footerAdView.setViewVisiable(false);
        listView.addFooterView(footerAdView.getRoot());
        // Bottom spacer, added last so it stays below the other footers.
        View footerPend = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pend_30dp, listView, false);
        listView.addFooterView(footerPend);
        // 初始化适配器
        refreshAdapter();
        // 绑定推荐数据
        bindRecommendData(false);
    }

    /**
     * Shows the empty state only when the banner and info bar are both not visible and no rows
     * exist; called after each payload result and each ad data change.
     */
    void showEmptyIfNeeded() {
        if (adView.getRoot().getVisibility() != View.VISIBLE && infoBarView.getRoot().getVisibility() != View.VISIBLE && displayItems.size() <= 0)
            loadingView.showEmpty();
    }

    public static KnowRcmdCategoryFragment newInstance() {
        return new KnowRcmdCategoryFragment();
    }

    /**
     * 分页文章列表的加载器，加载结果追加到文章条目后刷新列表
     */
    private void initArtsLoader() {
        presenter = new KnowArtsListUnit();
        presenter.setMultiListener(new BaseDataTask.CommentCallback() {
            @Override
            public void onTaskCancel() {
            }

            @Override
            public void onStart(Object mData) {
                loading = true;
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFirstSuccess(Object mData) {
                loading = false;
                loadingView.dismiss();
                // refreshLayout is null-checked here but not in the other callbacks, which use it
                // directly.
                if (refreshLayout != null)
                    refreshLayout.onRefreshComplete();
                KnowArtsListBean bean = (KnowArtsListBean) mData;
                if (bean != null && bean.data != null) {
                    // The field names cross over: pageIndex receives the page count and totalPage
                    // the current page, which is the pairing the load-more checks compare.
                    pageIndex = bean.data.total_page;
                    totalPage = bean.data.page_index;
                    // An empty first page leaves the earlier articles in place instead of clearing
                    // them.
                    if (bean.data.content != null && bean.data.content.size() > 0)
                        appendArticles(bean.data.content, true);
                    rebuildDisplayList();
                    refreshAdapter();
                    // Schedules tongJiView for the new first page after the list has settled.
                    messageHandler.sendEmptyMessageDelayed(10010, 500);
                } else {
                    // A missing body is handled as a failure, so only spinners are reset.
                    onFirstFail(null);
                }
            }

            @Override
            public void onFirstFail(Object errMsg) {
                loading = false;
                loadingView.dismiss();
                if (refreshLayout != null)
                    refreshLayout.onRefreshComplete();
            }

            @Override
            public void onFirstReturnNull(Object mData) {
                loading = false;
                loadingView.dismiss();
                if (refreshLayout.isRefreshing()) refreshLayout.onRefreshComplete();
                // Both counters go to zero, so refreshAdapter sees no more pages and shows the
                // publish footer; header rows are kept.
                totalPage = 0;
                pageIndex = 0;
                articleItems.clear();
                rebuildDisplayList();
                refreshAdapter();
            }

            @Override
            public void onOtherSuccess(Object mData) {
                loading = false;
                loadingView.dismiss();
                if (refreshLayout != null)
                    refreshLayout.onRefreshComplete();
                KnowArtsListBean bean = (KnowArtsListBean) mData;
                if (bean != null && bean.data != null) {
                    pageIndex = bean.data.total_page;
                    totalPage = bean.data.page_index;
                    if (bean.data.content != null && bean.data.content.size() > 0)
                        appendArticles(bean.data.content, false);
                    rebuildDisplayList();
                    refreshAdapter();
                }
            }

            @Override
            public void onOtherFail(Object errMsg) {
                loading = false;
                loadingView.dismiss();
                if (refreshLayout.isRefreshing()) refreshLayout.onRefreshComplete();
                // Hides the load-more progress so a later idle scroll can try the same page again.
                bottomLoading.controlProgressVisibility(View.GONE);
            }

            @Override
            public void onOtherReturnNull(Object mData) {
                loading = false;
                loadingView.dismiss();
                if (refreshLayout.isRefreshing()) refreshLayout.onRefreshComplete();
                bottomLoading.controlProgressVisibility(View.GONE);
            }

            @Override
            public void onPullFail(Object errMsg) {
                loading = false;
                loadingView.dismiss();
                if (refreshLayout.isRefreshing()) refreshLayout.onRefreshComplete();
            }
        });
    }

    /**
     * Loader for the whole recommendation payload; a success rebinds headers, section and first
     * article page together.
     */
    private void initRcmdLoader() {
        rcmdLoader = new KnowHomeUnit(getActivity());
        rcmdLoader.setListener(new BaseDataTask.DataCallback() {
            @Override
            public void onTaskCancel() {
            }

            @Override
            public void onStart(Object params) {
                loading = true;
            }

            @Override
            public void onSuccess(Object data) {
                loading = false;
                loadingView.dismiss();
                if (refreshLayout.isRefreshing()) refreshLayout.onRefreshComplete();
                KnowRcmdRootBean bean = (KnowRcmdRootBean) data;
                // Replaces the stored payload; bindRecommendData(true) then skips the delayed
                // stats message that the local bind posts.
                recommendBean = bean.data;
                bindRecommendData(true);
                showEmptyIfNeeded();
            }

            @Override
            public void onFail(Object errMsg) {
                loading = false;
                // The loading view is not dismissed here; it switches to the empty state only when
                // banner, info bar and rows are all absent.
                showEmptyIfNeeded();
            }

            @Override
            public void onPullFail(Object errMsg) {
                loading = false;
                if (refreshLayout.isRefreshing()) refreshLayout.onRefreshComplete();
            }


            @Override
            public void onReturnNull(Object mData) {
                loading = false;
                if (refreshLayout.isRefreshing()) refreshLayout.onRefreshComplete();
                totalPage = 0;
                pageIndex = 0;
                // All three lists are cleared directly instead of rebuilding, so the adapter gets
                // an empty displayItems and the zero counters hide the load-more footer.
                headerItems.clear();
                articleItems.clear();
                displayItems.clear();
                refreshAdapter();
                showEmptyIfNeeded();
            }
        });
    }

    /**
     * Wraps each article as a type-4 row; with replace true the old articles go first, so an empty
     * list with replace true empties the article rows.
     */
    void appendArticles(List<ArticleBean> list, boolean replace) {
        if(replace) {
            articleItems.clear();
        }
        if (list.size() > 0) {
            for(int i=0;i<list.size();i++) {
                KnowRcmdBaseBean bean = new KnowRcmdBaseBean();
                bean.lineType = 4;
                bean.object = list.get(i);
                articleItems.add(bean);
            }
        }
    }

    /**
     * Orders rows as header rows, then one type-3 title row holding sectionName, then articles;
     * the title is added only when there are articles, so with 2 header rows and 10 articles
     * displayItems holds 13 entries.
     */
    void rebuildDisplayList() {
        displayItems.clear();
        if (headerItems.size()>0) {
            displayItems.addAll(headerItems);
        }
        if (articleItems.size()>0) {
            KnowRcmdBaseBean bean = new KnowRcmdBaseBean();
            bean.lineType = 3;
            bean.object = sectionName;
            displayItems.add(bean);
            displayItems.addAll(articleItems);
        }
    }


    /**
     * Rebuilds header rows and the first article page from recommendBean; both lists are cleared
     * first, so a null payload leaves only an empty feed. isFromNet false means the bind came from
     * data set before creation, which schedules the stats message.
     */
    void bindRecommendData(boolean isFromNet) {
        headerItems.clear();
        articleItems.clear();
        if (recommendBean != null) {
            // info bar
            if (recommendBean.scroll_info_bars != null && recommendBean.scroll_info_bars.size()>0) {
                infoBarView.getRoot().setVisibility(View.VISIBLE);
                infoBarView.setDataToView(recommendBean.scroll_info_bars);
            } else {
                infoBarView.getRoot().setVisibility(View.GONE);
            }
            if (recommendBean.today_hot != null) {
                KnowRcmdBaseBean bean = new KnowRcmdBaseBean();
                bean.lineType = 1;
                bean.object = recommendBean.today_hot;
                headerItems.add(bean);
            }
            // 动态资讯模块
            if (recommendBean.modules != null && recommendBean.modules.size() > 0)  {
                for(int i=0;i<recommendBean.modules.size();i++) {
                    KnowRcmdBaseBean bean = new KnowRcmdBaseBean();
                    ArticleModuleBean modifyFeedBean = recommendBean.modules.get(i);
                    // Layout 101 maps to row type 5, 102 to type 2 and any other value to type 6.
                    if(modifyFeedBean.layout == 101) {
                        bean.lineType = 5;
                    } else if(modifyFeedBean.layout == 102) {
                        bean.lineType = 2;
                    } else {
                        bean.lineType = 6;
                    }
                    // One-based position of the module in the payload, so the first module gets 1.
                    modifyFeedBean.tongji_index = i+1;
                    bean.object = modifyFeedBean;
                    headerItems.add(bean);
                }
            }
            if (recommendBean.sections != null) {
                ArticleModuleBean sections = recommendBean.sections;
                sectionName = sections.name;
                // catId set here is what later load-more requests pass to presenter.
                catId = sections.cat_id;
                if (sections.arts != null) {
                    if (sections.arts.content != null)
                        appendArticles(sections.arts.content,true);
                    // Same crossed assignment as the article callbacks: page count into pageIndex,
                    // current page into totalPage.
                    pageIndex = sections.arts.total_page;
                    totalPage = sections.arts.page_index;
                }
            }
        }
        rebuildDisplayList();
        refreshAdapter();
        if (!isFromNet) {
            messageHandler.sendEmptyMessageDelayed(10010, 500);
        }
    }

    /**
     * Creates the adapter on first use and attaches it after initData has added the headers and
     * footers; later calls only notify. When totalPage is below pageIndex the load-more progress
     * shows and the publish footer hides, otherwise the reverse.
     */
    void refreshAdapter() {
        if (categoryAdapter == null) {
            categoryAdapter = new KnowRcmdAdapter(getActivity());
            categoryAdapter.setUiCategories(displayItems);
            listView.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.setUiCategories(displayItems);
            categoryAdapter.notifyDataSetChanged();
        }
        if (totalPage < pageIndex) {
            bottomLoading.controlProgressVisibility(View.VISIBLE);
            // footerAdView is checked because the load callbacks can call this method before
            // initData creates the footer.
            if(footerAdView != null) {
                footerAdView.setViewVisiable(false);
            }
        } else {
            bottomLoading.controlProgressVisibility(View.GONE);
            if(footerAdView != null) {
                footerAdView.setViewVisiable(true);
            }
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10010:
                tongJiView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdDataChanged(List<AdDex24Bean> mBannerList, List<AdDex24Bean> floatAdList) {
        // A banner that loads or disappears can change whether the empty state applies.
        showEmptyIfNeeded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initArtsLoader();
        initRcmdLoader();
        initData();
    }

    @Override
    public void onOutPause() {
        super.onOutPause();
        if (infoBarView != null) {
            // Stops info bar scrolling while the page is hidden; startScroll in onOutResume
            // restarts it.
            infoBarView.stopScroll();
        }
    }

    @Override
    public void onOutResume() {
        super.onOutResume();
        if (infoBarView != null) {
            infoBarView.startScroll();
        }
    }

    public void onThemeColorChanged() {
        // Re-renders rows so they pick up the new theme colour, and re-themes the publish footer
        // button.
        if (categoryAdapter != null) categoryAdapter.notifyDataSetChanged();
        if (footerAdView != null) footerAdView.setButtonTheme();
    }


    /**
     * Only stores the payload; it is shown when initData binds it or on the next bindRecommendData
     * call, so calling it after creation changes nothing on screen.
     */
    public void setData(KnowArticleRecommendBean recommendBean) {
        this.recommendBean = recommendBean;
    }
}
