/*
 * Shows the comments for one night-radio post: a hot-comment block above paginated newest
 * comments, under an optional motto header, with reply, praise, report and delete actions.
 * initData sends a hot request (type 4) and the first newest page (type 1). Both arrive through
 * loadComments, which passes successful pages to parseCommentPage. The fields page, hasMore and
 * loadingComments control paging of newest comments, and refreshPending makes the first page
 * parsed after a reload clear the list. Loading and empty header views are swapped on the ListView
 * as results arrive. A successful publish bumps the title count and reloads, and publishes and
 * deletions are posted as CommentEvent on EventBus.
 */
package cn.ralvitor.ecalendar.night;

import com.android.volley.VolleyError;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.bean.net.CommentMore;
import cn.ralvitor.ecalendar.bean.net.CommentTitleHot;
import cn.ralvitor.ecalendar.bean.net.CommentTitleNew;
import cn.ralvitor.ecalendar.bean.net.CommentType;
import cn.ralvitor.ecalendar.model.event.CommentEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CommentMenuPopup;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.life.LifeHotCommentsActivity;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NightDiscussActivity extends EFragmentActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private static final String TAG = "NightDiscussActivity";

    public static final int REQUEST_CODE_COMMENT = 1000;
    /**
     * Request code for the publish screen; only this code triggers the refresh in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PUBLISH_COMMENT = 2000;
    private final int firstPage = 1;
    private final int pageSize = 4;
    private String postId;
    ListView listView;
    CommentAdapter commentAdapter;
    LoadingView loadingView;
    private WebView mottoWebView;
    /**
     * Next page of newest comments to request. parseCommentPage advances it and reloadComments
     * resets it.
     */
    int page = 1;
    /**
     * False once the last newest page has been parsed, which blocks further paging.
     */
    private boolean hasMore = true;
    private String motto;
    private ViewGroup titleBar;
    private TextView titleView;
    private View closeButton;
    TextView publishButton;
    View emptyHeaderView;
    private View mottoHeaderView;
    /**
     * Shown in the title and incremented locally after a successful publish.
     */
    private long commentCount;
    /**
     * Set by reloadComments so that the first page parsed afterwards clears the existing list
     * before adding its own items.
     */
    private boolean refreshPending = false;
    /**
     * True while a newest-comments request is outstanding. addNewComments clears it on both
     * success and error.
     */
    private boolean loadingComments;
    /**
     * Records that the loading header has been taken off the list, so the error path knows it must
     * add it back before showing the error.
     */
    boolean commentsLoaded = false;

    /**
     * The item travels as a parcelable extra under "night_radio_data", which onCreate reads back.
     */
    public static void startDiscussActivity(Context context, RadioItemBean radioItem) {
        Intent intent = new Intent(context, NightDiscussActivity.class);
        intent.putExtra("night_radio_data", radioItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_discuss_activity);
        // Read before bindViews because the header heights there depend on whether motto is set.
        // Without an item, postId stays null.
        RadioItemBean radioItem = getIntent().getParcelableExtra("night_radio_data");
        if (radioItem != null) {
            postId = String.valueOf(radioItem.post_id);
            commentCount = radioItem.comment_count;
            motto = radioItem.motto;
        }
        bindViews();
        bindClickListeners();
        setupLoadingView();
        initData();
    }

    private void setupLoadingView() {
        loadingView.showLoading();
        // Tapping the loading view, for example in its error state, restarts both requests.
        loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
            @Override
            public void startLoading() {
                reloadComments();
            }
        });
    }

    private void initData() {

        // With a translucent status bar, the title bar is made taller by the status bar height so
        // its content sits below the status bar.
        if (isTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            int titleHeight = getResources().getDimensionPixelSize(R.dimen.night_title_bar_height);
            layoutParams.height = titleHeight + CommonUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(layoutParams);
        }
        setThemeOnly(titleBar);

        updateTitle();
        // A random line from the motto array becomes the publish button's prompt text.
        String[] mottoArray = getResources().getStringArray(R.array.night_motto);
        Random mRandom = new Random();
        int position = mRandom.nextInt(mottoArray.length);
        publishButton.setText(mottoArray[position]);
        // The motto header is added before the loading header, so it stays above it in the list.
        setupMottoView();
        if (loadingView != null) {
            listView.addHeaderView(loadingView);
            loadingView.showLoading();
        }
        commentAdapter = new CommentAdapter();
        commentAdapter.setClickMoreListener(itemClickListener);
        listView.setAdapter(commentAdapter);
        // Hot comments (type 4) and the first newest page (type 1) are requested together, and
        // their responses may arrive in either order.
        loadComments(postId, firstPage, 4);
        loadMoreComments(postId, page, 1);
    }

    private void updateTitle() {
        String title = getString(R.string.publish_title_comment);
        if (commentCount != 0) {
            // For example, with 12 comments the title becomes the base title followed by "(12)".
            title = String.format("%s(%s)", title, commentCount);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        // Tapping the empty-list placeholder acts like the publish button.
        emptyHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishButton.performClick();
            }
        });
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    private void bindViews() {
        publishButton = (TextView) findViewById(R.id.publish_button);
        titleView = (TextView) findViewById(R.id.tvTitle);
        listView = (ListView) findViewById(R.id.listView_v_2);
        titleBar = (ViewGroup) findViewById(R.id.title_bar);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        //空的headerview，高度为估算值：有motto时按motto区域，否则按屏幕高度
        AbsListView.LayoutParams layoutParams;
        // Placeholder height is 220dp under a motto; otherwise it is the screen height minus
        // 100dp.
        if (!TextUtils.isEmpty(motto)) {
            layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 220.0F));
        } else {
            layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppConstants.main_screenHeight - CommonUtils.dip2px(this, 100.0F));
        }
        emptyHeaderView = View.inflate(this, R.layout.night_discuss_activity_2, null);
        emptyHeaderView.setLayoutParams(layoutParams);
        // The loading header is a new view that shares the same layout params object as the empty
        // header, so both have the same height.
        loadingView = new LoadingView(this, null);
        loadingView.setLayoutParams(layoutParams);
        findViewById(R.id.btn_share_v).setVisibility(View.GONE);
        closeButton = findViewById(R.id.ib_back);
    }

    private void setupMottoView() {
        if (!TextUtils.isEmpty(motto)) {
            mottoHeaderView = View.inflate(this, R.layout.night_discuss_activity_3, null);
            FrameLayout mottoContainer = (FrameLayout) mottoHeaderView.findViewById(R.id.fl_content);
            // The WebView is created in code and kept in mottoWebView so that prepareDestroy can
            // detach and destroy it.
            mottoWebView = new WebView(this);
            mottoWebView.setMinimumHeight(CommonUtils.dip2px(this, 80));
            mottoWebView.setVerticalScrollBarEnabled(false);
            mottoWebView.setHorizontalScrollBarEnabled(false);
            mottoContainer.addView(mottoWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Transparency is applied once the page has finished, after the content has rendered.
            mottoWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    setMottoWebViewTransparent();
                }
            });
            // The motto is rendered as HTML with an empty base URL.
            mottoWebView.loadDataWithBaseURL("", motto, "text/html", "UTF-8", null);
            listView.addHeaderView(mottoHeaderView);
        }
    }

    void setMottoWebViewTransparent() {
        if (mottoWebView == null) {
            return;
        }
        mottoWebView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
        // The background drawable can be null, so its alpha is cleared only when it exists.
        if (null != mottoWebView.getBackground()) {
            mottoWebView.getBackground().setAlpha(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                close();
                break;
            case R.id.publish_button:
                openPublish(false, null);
                break;
            case R.id.view_04e3:
                publishButton.performClick();
                break;
            default:
                break;
        }
    }

    private void loadComments(String postId, int page, final int type) {

        NightRadioManager.getDiscussList(postId, type, page, TAG, new HttpRequestHelper.StringResponseListener() {

            @Override
            public void onResponse(String response) {
                // Responses that arrive after the activity has started finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.optInt("status");
                    // Only status 1000 counts as success. Any other status, or a JSON parse error,
                    // is handled like a network error through onErrorResponse(null).
                    if (status == 1000) {
                        if (loadingView != null) {
                            // The first successful response of either type removes the loading
                            // header.
                            loadingView.dismiss();
                            listView.removeHeaderView(loadingView);
                            commentsLoaded = true;
                        }
                        parseCommentPage(json, type);
                    } else {
                        onErrorResponse(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(null);
                }
            }

            @Override
            public void onAsyncResponse(String response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed newest-comments request still goes through addNewComments, so
                // loadingComments is reset and a later scroll can retry.
                if (type == 1) {

                    addNewComments(null, 0);
                }

                // The error view is shown only on the first page while nothing is listed. The
                // loading header is re-added only if an earlier success removed it, because
                // otherwise it is still in the list.
                if (NightDiscussActivity.this.page == 1
                        && NightDiscussActivity.this.commentAdapter.getCount() == 0
                        && NightDiscussActivity.this.loadingView != null) {

                    NightDiscussActivity.this.listView.removeHeaderView(NightDiscussActivity.this.emptyHeaderView);
                    if (NightDiscussActivity.this.commentsLoaded) {
                        NightDiscussActivity.this.listView.addHeaderView(NightDiscussActivity.this.loadingView);
                    }
                    NightDiscussActivity.this.loadingView.showError();
                }
            }
        });
    }

    private void loadMoreComments(String postId, int page, int type) {
        // Skipped once the last page is reached or while a newest request is running. Only type 1
        // loads pass through this check.
        if (hasMore && !loadingComments) {
            loadingComments = true;
            loadComments(postId, page, type);
        }
    }

    void parseCommentPage(JSONObject json, int type) throws JSONException {
        // Cleared by the first page parsed after a reload, whichever type arrives first, so the
        // later response appends to the cleared list instead of wiping it.
        if (refreshPending) {
            refreshPending = false;
            commentAdapter.clearData();
            commentAdapter.notifyDataSetChanged();
        }
        JSONArray jsonArray = json.optJSONArray("data");
        int total = json.optInt("total");
        // The page number defaults to 1 when the response omits it.
        int currentPage = json.optInt("page", 1);
        int size = jsonArray != null ? jsonArray.length() : 0;
        ArrayList<CommentType> list = new ArrayList<CommentType>();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            CommentBean commentBean = new CommentBean();
            commentBean.jsonToBean(jsonObject);
            list.add(commentBean);
        }
        if (type == 1) {

            // total is compared with the page just loaded, before the increment. With total 3,
            // loading pages 1 and 2 leaves hasMore true and loading page 3 sets it false; page
            // advances in every case.
            hasMore = page++ != total;
            addNewComments(list, currentPage);
        } else if (type == 4) {
            // Hot comments do not page here. A "more" row is added when total exceeds the current
            // page, and tapping it opens the full hot list.
            boolean hasMore = total > currentPage;
            addHotComments(list, hasMore);
        }
        // Both placeholders are removed, then the empty header is added back only if the adapter
        // is still empty.
        listView.removeHeaderView(emptyHeaderView);
        listView.removeHeaderView(loadingView);
        commentsLoaded = true;
        if (commentAdapter.getCount() == 0) {
            listView.addHeaderView(emptyHeaderView);
        }
    }

    private void addHotComments(ArrayList<CommentType> list, boolean hasMore) {
        if (list != null && list.size() > 0) {
            // The hot title goes first and the whole block is inserted at index 0, so hot comments
            // stay above newest comments whichever response arrived first.
            list.add(0, new CommentTitleHot());
            if (hasMore) {
                list.add(new CommentMore());
            }
            commentAdapter.addListData(0, list);
            commentAdapter.notifyDataSetChanged();
        }
    }

    void addNewComments(ArrayList<CommentType> list, int currentPage) {
        // Reset even for a null or empty list, so paging can resume after errors and empty pages.
        loadingComments = false;
        if (list != null && list.size() > 0) {
            //第一页添加最新评论标题
            if (currentPage == firstPage) {
                commentAdapter.addData(new CommentTitleNew());
            }
            commentAdapter.addListData(list);
            commentAdapter.notifyDataSetChanged();
        }
    }

    void reloadComments() {
        // Tagged requests are cancelled first so that stale responses cannot append to the list
        // that refreshPending is about to clear.
        HttpRequestHelper.cancelRequest(TAG, this);
        refreshPending = true;
        page = firstPage;
        hasMore = true;
        // loadingComments must be cleared here, or loadMoreComments would skip the new first-page
        // request.
        loadingComments = false;
        loadComments(postId, firstPage, 4);
        loadMoreComments(postId, firstPage, 1);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The row's tag holds its adapter position as a string. A missing or non-numeric
                // tag, or an item that is not a CommentBean, throws, is caught below, and the
                // click does nothing.
                int position = Integer.valueOf(v.getTag().toString());
                final CommentBean commentBean = (CommentBean) commentAdapter.getItem(position);
                switch (v.getId()) {
                    case R.id.layout_praise:
                        //点赞
                        togglePraise(commentBean, position);
                        break;
                    case R.id.iv_comment:
                        // 菜单
                        CommentMenuPopup mMenuPopup = new CommentMenuPopup(NightDiscussActivity.this, itemMenuListener);
                        // is_my_commont == 1 tells the popup that the comment belongs to the
                        // current user.
                        mMenuPopup.setIsMyComment(commentBean.is_my_commont == 1);
                        mMenuPopup.show(v, position);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    CommentMenuPopup.ItemClickListener itemMenuListener = new CommentMenuPopup.ItemClickListener() {
        @Override
        public void onItemClickListener(final int position, int clickType) {
            final CommentBean commentBean = (CommentBean) commentAdapter.getItem(position);
            // clickType 0 reports the comment, 1 deletes it after a confirmation dialog, and other
            // values do nothing.
            if (clickType == 0) {
                //举报
                reportComment(commentBean);
            } else if (clickType == 1) {
                //删除自己的评论
                MessageDialog deleteDialog = new MessageDialog(NightDiscussActivity.this);
                deleteDialog.setMessage(R.string.comment_delete_confirm);
                deleteDialog.setPositiveButton(R.string.dialog_btn_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete(commentBean);
                    }
                });
                deleteDialog.setNegativeButton(R.string.dialog_btn_cancel, null);
                deleteDialog.show();
            }
        }
    };

    void reportComment(CommentBean commentBean) {
        // The returned status is mapped to a toast message below; a network error shows the
        // failure toast.
        NightRadioManager.doJubaoComment(commentBean.id,
                6,
                TAG,
                new HttpRequestHelper.GsonResponseListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommonUtils.Toast(getApplicationContext(), R.string.night_comment_failed);
                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        String message;
                        // Statuses 1000, 1005 and 4010 each have their own message, and every
                        // other status shows the generic failure text.
                        switch (response.status) {
                            case 1000:
                                message = getString(R.string.night_comment_done);
                                break;
                            case 1005:
                                message = getString(R.string.night_comment_deleted);
                                break;
                            case 4010:
                                message = getString(R.string.night_comment_forbidden);
                                break;
                            default:
                                message = getString(R.string.night_comment_failed);
                                break;
                        }
                        CommonUtils.Toast(getApplicationContext(), message);
                    }
                });
    }

    void togglePraise(final CommentBean comment, final int position) {
        // has_praised == 0 means this call adds a praise; otherwise it removes one.
        final boolean liked = comment.has_praised == 0;
        NightRadioManager.praiseOrUnpraiseOneComment(comment.id, liked, TAG, new HttpRequestHelper.GsonResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                CommonUtils.Toast(getApplicationContext(), R.string.night_load_failed);
            }

            @Override
            public void onResponse(BaseResponse response) {
                super.onResponse(response);
                if (response.status != 1000) {
                    CommonUtils.Toast(getApplicationContext(), R.string.night_load_failed);
                    return;
                }
                // Local state changes only after status 1000, so flag and count follow the
                // server's answer. For example, praise_num 5 becomes 6 on a praise and 4 on an
                // unpraise.
                if (liked) {
                    comment.has_praised = 1;
                    comment.praise_num += 1;
                } else {
                    comment.has_praised = 0;
                    comment.praise_num -= 1;
                }
                // Only the visible row is rebound instead of notifying the whole adapter.
                notifyItemChanged(position);
            }
        });
    }

    void delete(final CommentBean commentBean) {
        NightRadioManager.doDeleteOneComment(commentBean.id, TAG, new HttpRequestHelper.GsonResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                CommonUtils.Toast(getApplicationContext(), R.string.comment_delete_failed);
            }

            @Override
            public void onResponse(BaseResponse response) {
                super.onResponse(response);
                if (response.status != 1000) {
                    CommonUtils.Toast(getApplicationContext(), R.string.comment_delete_failed);
                    return;
                }
                if (commentAdapter != null) {
                    // The comment leaves the list only after the server confirms the deletion, and
                    // CommentEvent(false) is then posted on EventBus.
                    commentAdapter.removeData(commentBean);
                    commentAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new CommentEvent(false));
            }
        });
    }

    public void notifyItemChanged(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();

        int headerViewCount = listView.getHeaderViewsCount();
        // Adapter positions exclude headers, so the header count is added before comparing with
        // visible list positions. Rows off screen are skipped and are rebound when scrolled into
        // view.
        if (position + headerViewCount >= first && position + headerViewCount <= last) {
            if (commentAdapter != null) {
                // Example: with 2 headers, first visible list position 1 and adapter position 3,
                // the list position is 5 and the child index is 2 + 3 - 1 = 4. getView then
                // rebinds that existing child in place.
                View itemView = listView.getChildAt(headerViewCount + position - first);
                commentAdapter.getView(position, itemView, listView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult resultCode：" + resultCode);
        // Only a successful publish is handled: the title count grows by one, the list reloads,
        // and CommentEvent(true) is posted.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PUBLISH_COMMENT) {
                commentCount += 1;
                updateTitle();
                reloadComments();
                EventBus.getDefault().post(new CommentEvent(true));
            }
        }
    }

    private void openPublish(boolean isReply, CommentBean commentBean) {
        // If the user is not logged in, the login screen opens instead with a comment prompt.
        if (LoginStatus.isUserLoginSuccess(this)) {
            Intent intent = new Intent(getApplicationContext(), LifePublishActivity.class);
            intent.putExtra("flag", 3);
            intent.putExtra("post_id", postId);
            intent.putExtra("from", 2);
            if (isReply && commentBean != null) {
                // A reply passes the target comment's id both as the reply target and as the base
                // comment id.
                intent.putExtra("reply_to_comment_id", "" + commentBean.id);
                intent.putExtra("reply_to_nick", commentBean.user_nick);
                intent.putExtra("base_comment_id", "" + commentBean.id);
            }
            // Started for a result so that onActivityResult can refresh after publishing.
            startActivityForResult(intent, REQUEST_CODE_PUBLISH_COMMENT);
        } else {
            RegistAndLoginActivity.openLoginActivity(this, getResources().getString(R.string.login_to_comment));
        }
    }

    private void openHotComments(String id) {
        Intent hotComments = new Intent(this, LifeHotCommentsActivity.class);
        hotComments.putExtra("tid", id);
        startActivity(hotComments);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // The position just past the last visible row equals headers plus adapter items
                // only when the list's last row is on screen. For example, first visible 3 with 7
                // children gives 10, which matches 2 headers plus 8 items, so the next newest page
                // is requested.
                int lastPos = view.getFirstVisiblePosition() + view.getChildCount();
                int headerViewCount = commentAdapter != null ? listView.getHeaderViewsCount() : 0;
                int totalPos = commentAdapter != null ? commentAdapter.getCount() + headerViewCount : 0;
                if (lastPos == totalPos)
                    loadMoreComments(postId, page, 1);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }


    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        // Requests are cancelled by tag so that no callback runs against the destroyed activity.
        HttpRequestHelper.cancelRequest(TAG, this);
        try {
            if (mottoWebView != null) {
                // The WebView is detached from its parent before it is destroyed. Any exception
                // during teardown is only printed.
                ViewGroup webViewParent = (ViewGroup) mottoWebView.getParent();
                webViewParent.removeView(mottoWebView);
                mottoWebView.stopLoading();
                mottoWebView.setWebChromeClient(null);
                mottoWebView.setWebViewClient(null);
                mottoWebView.destroy();
                mottoWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is a list position that counts header rows, so the item and its view type come
        // from the list's own adapter rather than from commentAdapter.
        Adapter adapter = parent.getAdapter();
        if (adapter == null)
            return;
        int type = adapter.getItemViewType(position);
        // View type 3 is a comment row and opens a reply to it; type 2 opens the hot-comments
        // screen for this post.
        if (type == 3) {
            Object commentItem = adapter.getItem(position);
            if (commentItem instanceof CommentBean) {
                openPublish(true, (CommentBean) commentItem);
            }
        } else if (type == 2) {
            openHotComments(postId);
        }
    }
}
