/*
 * Shows the paged comment list for one item inside a list that scrolls together with an outer
 * scroller. onCreate reads the item id, builds the list with a comment-bar header, a loading
 * footer and a custom empty view, then requests the first page. Each request goes through
 * commentService. Its callbacks clear isLoading and post a message to messageHandler, and
 * handlerMessage then rewrites commentList, currentPage and totalPages and refreshes the adapter.
 * Scrolling idle onto the footer requests the next page. The header is filled only once both
 * setDetailData and onCreate have run, which dataReady tracks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentItemBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentResultBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.view.hvp.InnerListView;
import cn.ralvitor.ecalendar.common.view.hvp.InnerScroller;
import cn.ralvitor.ecalendar.common.view.hvp.OuterScroller;
import cn.ralvitor.ecalendar.common.view.hvp.ScrollerOwner;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.know2.KnowCommentUnit;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowTopicDetailCommentFragment extends Fragment
        implements View.OnClickListener, ScrollerOwner, MessageListener {
    protected Activity activity;
    protected OuterScroller outerScroller;
    public CommentListAdapter adapter;
    protected int outerScrollerOffset;
    protected InnerListView listView;
    protected View rootView;
    private CommentBarView commentHeadView;
    private ArrayList<KnowCommentItemBean> commentList = new ArrayList<>();
    /**
     * Stays -1 when the fragment was created without an arguments bundle.
     */
    private long itemId = -1;
    private boolean isLoading = false;
    /**
     * Starts at 1 so the request from onCreate asks for the first page; the handler later
     * overwrites it with the page index the server reports.
     */
    private int currentPage = 1;
    private int totalPages;
    private LoadingViewBottom loadingBottom;
    private View emptyView;
    private LinearLayout retryLayout;
    private TextView emptyTextView;
    private LoadingView loadingView;
    /**
     * Updated on every scroll; only lastVisibleItem is read, by the idle-scroll paging check.
     */
    private int firstVisibleItem;
    /**
     * One past the last visible row position, for example first 15 with 7 visible gives 22.
     */
    private int lastVisibleItem;
    private KnowCommentUnit commentService;
    /**
     * Message codes for handlerMessage: typeFirstPage carries a full result, typeOtherPage carries
     * 0 for failure or 1 for an empty result, and typeLoadMore carries a page to append.
     */
    private final int typeFirstPage = 1;
    private final int typeOtherPage = 2;
    private final int typeLoadMore = 3;
    private KnowArtsItemDetailsBean detailBean;
    private int statusBarHeight = 0;
    /**
     * Set at the end of onCreate, after the header view exists, so updateDetailHead can run.
     */
    private boolean dataReady = false;

    private WeakMessageHandler messageHandler = new WeakMessageHandler(this);

    /**
     * The argument is a page number: onCreate passes currentPage (1), retry and refreshCommentView
     * pass 1, and the scroll listener passes currentPage + 1. isLoading blocks further
     * scroll-triggered loads until a callback other than onPullFail or onStart clears it.
     */
    private void loadComments(final int loadType) {
        isLoading = true;
        commentService.getComments(activity, loadType, itemId, new BaseDataTask.CommentCallback() {

            @Override
            public void onFirstFail(Object tag) {
                isLoading = false;
                // 0 tells handlerMessage to keep the current comments and only hide the loading
                // indicators.
                messageHandler.obtainMessage(typeOtherPage, 0).sendToTarget();
            }

            @Override
            public void onFirstReturnNull(Object tag) {
                isLoading = false;
                // 1 tells handlerMessage to empty the list and reset paging.
                messageHandler.obtainMessage(typeOtherPage, 1).sendToTarget();
            }

            @Override
            public void onFirstSuccess(Object tag) {
                isLoading = false;
                KnowCommentResultBean result = (KnowCommentResultBean) tag;

                messageHandler.obtainMessage(typeFirstPage, result).sendToTarget();
            }

            @Override
            public void onOtherFail(Object tag) {
                isLoading = false;
                loadingBottom.controlProgressVisibility(View.GONE);
            }

            @Override
            public void onOtherReturnNull(Object tag) {
                isLoading = false;
                KnowCommentResultBean result = (KnowCommentResultBean) tag;
                // This path updates paging directly instead of posting a message; for example
                // total_page 3 with page_index 3 hides the footer.
                if (result != null && result.data != null) {
                    totalPages = result.data.total_page;
                    currentPage = result.data.page_index;
                    loadingBottom.controlProgressVisibility(totalPages > currentPage ? View.VISIBLE : View.GONE);

                }
            }

            @Override
            public void onOtherSuccess(Object tag) {
                isLoading = false;
                KnowCommentResultBean result = (KnowCommentResultBean) tag;

                messageHandler.obtainMessage(typeLoadMore, result).sendToTarget();

            }

            @Override
            public void onPullFail(Object tag) {
            }

            @Override
            public void onStart(Object tag) {
            }

            @Override
            public void onTaskCancel() {
                isLoading = false;
            }


        });

    }

    /**
     * The "item_id" key must match the one readArguments reads.
     */
    public static KnowTopicDetailCommentFragment newInstance(long id) {
        KnowTopicDetailCommentFragment fragment = new KnowTopicDetailCommentFragment();
        Bundle args = new Bundle();
        args.putLong("item_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemId = bundle.getLong("item_id");
        }
    }

    /**
     * The retry layout is shown only when no comments are held, whether after a failure, an empty
     * result or deleting the last comment.
     */
    private void updateEmptyView() {
        if (commentList.size() <= 0) {
            retryLayout.setVisibility(View.VISIBLE);
        } else {
            retryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from both setDetailData and onCreate; only the second of the two calls does any work. A
     * null trade is treated as buy_status 0.
     */
    private void updateDetailHead() {
        if (detailBean != null && dataReady) {
            commentHeadView.setVisibility(detailBean.data.can_comment,
                    detailBean.data.trade != null ? detailBean.data.trade.buy_status : 0);
            commentHeadView.setItemId(detailBean.data.id);

            JSONObject object = new JSONObject();
            try {
                object.put("topic_id", detailBean.data.id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // -204 and the topic id JSON are handed to the header unchanged.
            commentHeadView.setTongjiData(-204, object.toString());

            if (getInnerScroller() != null) {
                // The empty view height is the screen height less 147 dp and the status bar, less
                // 45 dp when the comment bar is visible, plus 53 dp when buy_status is 1. Example
                // at density 3 with a 1920 px screen and a 72 px status bar: 1920 - 441 - 72 =
                // 1407, then - 135 = 1272, then + 159 = 1431.
                int totalHeight = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 147)
                        - CommonUtils.getStatusBarHeight(activity);
                if (commentHeadView.getCommentVisible() == View.VISIBLE) {
                    totalHeight -= CommonUtils.dip2px(activity, 45);
                }
                if (detailBean != null && detailBean.data.trade != null && detailBean.data.trade.buy_status == 1) {
                    totalHeight += CommonUtils.dip2px(activity, 53);
                }
                getInnerScroller().setCustomEmptyViewHeight(totalHeight, 0);
            }
        }
    }

    /**
     * The adapter is created once, on the first call from init, with the itemId already read.
     * Later calls hand it the same commentList and notify it.
     */
    private void refreshList() {
        if (adapter == null) {

            adapter = new CommentListAdapter(activity, itemId);
            adapter.setDataChangeCallBack(new CommentListAdapter.CommentChangeListener() {

                // When the adapter reports that every comment was deleted, the retry layout is
                // shown again.
                @Override
                public void onDeleteAllComment() {
                    updateEmptyView();
                }

                @Override
                public void deleteOneComment(int position, int shouldDeleteInPage) {

                }
            });
            adapter.setData(commentList);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(commentList);
            adapter.notifyDataSetChanged();
        }
    }

    public void delayTongjiView() {
        messageHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                tongjiView();
            }
        }, 500);
    }

    @Override
    public InnerScroller getInnerScroller() {
        return listView;
    }

    @Override
    public void handlerMessage(Message msg) {
        // Late replies that arrive after the fragment is detached are dropped here.
        if (isDetached())
            return;
        switch (msg.what) {
            case typeFirstPage:
                loadingView.dismiss();
                // A first-page result replaces the list instead of appending, so retry and refresh
                // do not duplicate comments.
                commentList.clear();
                KnowCommentResultBean allResult = (KnowCommentResultBean) msg.obj;
                if (allResult != null && allResult.data != null) {
                    totalPages = allResult.data.total_page;
                    currentPage = allResult.data.page_index;
                    loadingBottom.controlProgressVisibility(totalPages > currentPage ? View.VISIBLE : View.GONE);
                    if (allResult.data != null && allResult.data.content.size() > 0)
                        commentList.addAll(allResult.data.content);
                }
                updateEmptyView();
                refreshList();
                // Reports visible ad layouts 500 ms after the list was refreshed.
                messageHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        tongjiView();
                    }
                }, 500);
                break;
            case typeOtherPage:
                loadingView.dismiss();
                // An empty result (1) resets both counters to 0, so totalPages > currentPage is
                // false and scrolling cannot request more. A failure (0) keeps what is already
                // shown.
                if (((Integer) msg.obj).intValue() == 1) {
                    commentList.clear();
                    currentPage = 0;
                    totalPages = 0;
                    refreshList();
                }
                updateEmptyView();
                loadingBottom.controlProgressVisibility(View.GONE);
                break;
            case typeLoadMore:
                // A load-more result is appended, and paging follows the returned page index.
                KnowCommentResultBean moreResult = (KnowCommentResultBean) msg.obj;
                if (moreResult != null && moreResult.data != null) {
                    totalPages = moreResult.data.total_page;
                    currentPage = moreResult.data.page_index;
                    loadingBottom.controlProgressVisibility(totalPages > currentPage ? View.VISIBLE : View.GONE);

                    if (moreResult.data != null && moreResult.data.content.size() > 0)
                        commentList.addAll(moreResult.data.content);
                }
                updateEmptyView();
                refreshList();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after rootView is inflated and before loadComments, because the callbacks and the
     * handler use loadingBottom, loadingView and retryLayout. Registration uses whatever outer
     * scroller is set at this point; setOuterScroller registers again later.
     */
    protected void init() {
        listView = (InnerListView) rootView.findViewById(R.id.list);
        listView.register2Outer(outerScroller, outerScrollerOffset);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalItemCount) {
                firstVisibleItem = first;
                lastVisibleItem = first + visibleCount;

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The footer counts as reached when lastVisibleItem is at least the adapter count
                // plus the header count. Example: 20 comments and 1 header give 21, so first 15
                // with 7 visible (22) triggers a load of currentPage + 1 if more pages exist.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!isLoading && adapter != null
                            && lastVisibleItem >= adapter.getCount() + listView.getHeaderViewsCount()
                            && totalPages > currentPage) {
                        loadingBottom.controlProgressVisibility(View.VISIBLE);
                        loadComments(currentPage + 1);
                    }

                    // Ad exposure is checked on every idle scroll, whether or not a page was
                    // requested.
                    tongjiView();
                }
            }

        });
        commentHeadView = new CommentBarView(activity);
        commentHeadView.setVisibility(View.VISIBLE);
        // The header and footer are added here, before refreshList sets the adapter.
        listView.addHeaderView(commentHeadView.getRootView());
        loadingBottom = new LoadingViewBottom(activity);
        loadingBottom.controlProgressVisibility(View.GONE);
        listView.addFooterView(loadingBottom);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.know_comment_empty_view, null);


        RelativeLayout layout = (RelativeLayout) emptyView.findViewById(R.id.view_empty);

        // Same base height as in updateDetailHead, without the comment-bar and purchase
        // adjustments.
        int totalHeight = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 147)
                - CommonUtils.getStatusBarHeight(activity);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.height = totalHeight;

        retryLayout = (LinearLayout) emptyView.findViewById(R.id.retry_layout);
        retryLayout.setOnClickListener(this);
        emptyTextView = (TextView) emptyView.findViewById(R.id.text);
        loadingView = (LoadingView) emptyView.findViewById(R.id.loadingView);
        // The spinner stays visible until a first-page or failure message dismisses it.
        loadingView.showLoading();

        if (getInnerScroller() != null) {
            getInnerScroller().setCustomEmptyView(emptyView);
            getInnerScroller().setCustomEmptyViewHeight(totalHeight, 0);
        }
        // Creates the adapter over the still-empty commentList.
        refreshList();
    }


    @Override
    public void onClick(View v) {
        // Retrying restarts from page 1, and the first-page handler replaces the list.
        if (v == retryLayout) {
            isLoading = true;
            retryLayout.setVisibility(View.GONE);
            loadingView.showLoading();
            loadComments(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view is built here rather than in onCreateView, so it outlives view recreation and
        // keeps its list state.
        rootView = inflater.inflate(R.layout.view_listview, null);
        statusBarHeight = CommonUtils.getStatusBarHeight(activity.getApplicationContext());
        // readArguments must precede init, because init creates the adapter with itemId.
        // commentService must exist before loadComments.
        readArguments();
        init();
        commentService = new KnowCommentUnit();
        loadComments(currentPage);
        dataReady = true;
        updateDetailHead();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same rootView is returned every time, so it is detached from any previous parent
        // first; Android throws if a view that already has a parent is added again.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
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

    /**
     * Reloads from page 1; the first-page handler replaces the existing list.
     */
    public void refreshCommentView() {
        commentHeadView.setVisibility(View.VISIBLE, 1);
        loadComments(1);
    }

    public void setDetailData(KnowArtsItemDetailsBean bean) {
        detailBean = bean;
        updateDetailHead();
    }

    /**
     * 添加跟随外部
     */
    @Override
    public void setOuterScroller(OuterScroller mView, int offset) {
        // Re-registering is skipped when neither the scroller nor the offset changed.
        if (mView == outerScroller && offset == outerScrollerOffset)
            return;
        outerScroller = mView;
        outerScrollerOffset = offset;
        if (getInnerScroller() != null) {
            getInnerScroller().register2Outer(outerScroller, outerScrollerOffset);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void tongjiView() {
        try {
            // The band passed for ad exposure runs from below the status bar plus 86 dp down to
            // the full screen height.
            int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 86f);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
