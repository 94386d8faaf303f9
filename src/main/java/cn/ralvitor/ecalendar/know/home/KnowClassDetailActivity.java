/*
 * Shows one knowledge item in full: a web page body, an optional audio or video player, a purchase
 * bar, recommended items and a paged comment list. onCreate reads an item id or a JSON list of
 * sections from the intent, builds the views in init and asks detailsLoader for the item. The
 * loaded item comes back through EventBus as an ArtsDetailsEvent, which sets detailsBean and calls
 * setDataToView and the first comment load. Background callbacks post messages to uiHandler, and
 * handlerMessage applies them to views. The player itself is the shared
 * KnowMediaService.mediaPlayerManager; sectionType decides whether it shows and whether a
 * TextureView surface is bound.
 */
package cn.ralvitor.ecalendar.know.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.TongjiData;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentItemBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentResultBean;
import cn.ralvitor.ecalendar.bean.gson.know.TransSectionsBean;
import cn.ralvitor.ecalendar.bean.gson.know.TransSectionsDataBean;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.model.event.ArtsDetailsEvent;
import cn.ralvitor.ecalendar.model.event.CommentEvent2;
import cn.ralvitor.ecalendar.model.event.MediaStateEvent;
import cn.ralvitor.ecalendar.model.event.PlayErrorEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.know.adapter.ArticleItemView;
import cn.ralvitor.ecalendar.know.adapter.CommentBarView;
import cn.ralvitor.ecalendar.know.adapter.CommentListAdapter;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayerListener;
import cn.ralvitor.ecalendar.life.video.VideoViewHolder;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.know2.KnowArtsDetailsUnit;
import cn.ralvitor.ecalendar.know2.KnowCommentUnit;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.wallet.PayDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own message target for uiHandler (handlerMessage), its own click listener for every
 * control (onClick) and the scroll listener of the header's ObservableScrollView, which fades the
 * title bar.
 */
public class KnowClassDetailActivity extends EFragmentActivity implements MessageListener, View.OnClickListener, ObservableScrollView.ObservableScrollListener {
    private ProgressBar bufferProgressTop, bufferProgressBottom;
    private View sectionDivider, commentDivider, fullscreenVideoView;
    private ImageView fullscreenIcon, playButton, playButtonBottom, prevButton, nextButton, retryIcon;
    private SeekBar seekBar, bottomSeekBar;
    private TextView priceView, originalPriceView, buyLabelView, currentTimeView, durationView, titleTextView, currentTimeBottomView, durationBottomView, tryTipView, moreRecommendView, retryButton;
    private RelativeLayout titleBarLayout, tryTipLayout;
    private MyListView listView;
    public CommentListAdapter adapter;
    private boolean textureViewSupported, hasPrevSection, hasNextSection;
    private ObservableScrollView scrollView;
    private LoadingView loadingView;
    private RelativeLayout contentLayout;
    private LinearLayout buyButton, recommendTopList, recommendListContainer, emptyStateLayout;
    private ETIconButtonTextView backButton, shareButton;
    private ETWebView detailWebView;
    private CommentBarView bottomInteractionBar;
    private FrameLayout videoContainer, fullscreenContainer, buyLayout;
    private TextureView videoTextureView;
    private ETNetworkImageView coverImage;
    /**
     * webViewHeight is -1 until the web page reports a height below maxWebHeight; a second such
     * report is what fixes the WebView height. maxWebHeight is two thirds of the screen height.
     * mediaDurationMs is the item's media_time in seconds times 1000.
     */
    private int webViewHeight = -1, maxWebHeight, sectionType, mediaDurationMs, playedPosition;
    private RelativeLayout titleBar;
    private LinearLayout bottomControls, commentContainer, commentEmptyView;
    private RelativeLayout topControls;
    private KnowArtsDetailsUnit detailsLoader;
    private KnowArtsItemDetailsBean detailsBean;
    private KnowCommentUnit commentsLoader;
    private WeakMessageHandler uiHandler;
    private PayDialog payDialog;
    private MessageDialog mobileDataDialog;
    /**
     * mediaUrl starts empty so the equals checks against the player's current tag work before any
     * item has loaded.
     */
    private String mediaUrl = "", detailBannerUrl;
    /**
     * -1 is the getLongExtra default, so -1 marks an id the intent did not carry;
     * buildTongjiParams and the buy report leave out topic_id in that case.
     */
    private long itemId = -1, topicId = -1, catId = -1;
    private Activity context;
    /**
     * When this JSON is non-empty the page works through sectionList, and the current entry is
     * KnowMediaService.getCurrentIndex() rather than a local index.
     */
    private String transSectionsJson = "";
    private ETADLayout recommendAdLayout;
    /**
     * Filled once in onCreate from the parsed section JSON; the prev and next buttons and every
     * reload index into it with KnowMediaService.getCurrentIndex().
     */
    private ArrayList<TransSectionsDataBean> sectionList = new ArrayList<>();
    /**
     * resumePosition is the video position saved in onPause and sought to in onMediaPrepared;
     * playStartPosition is where the current play span began, in ms, and is the start of each play
     * report.
     */
    private int resumePosition, playStartPosition;
    /**
     * controlsVisible tracks the top and bottom player bars so the hide timer and tap toggles
     * agree; videoTryAvailable is set only for video items with a trial; isResumed gates the
     * fullscreen switch in onEvent(VideoViewHolder).
     */
    private boolean controlsVisible = true, videoTryAvailable = false, isResumed;
    /**
     * Filled by setDataToView only when the item has a share link; the share button does nothing
     * while shareLink is empty.
     */
    private String shareLink = "", shareTitle = "", shareSubtitle = "", shareCover = "";
    private Surface videoSurface;
    private ETIconButtonTextView fullscreenButton;
    public static final String STR_ITEM_ID = "item_id";
    public static final String STR_TOPIC_ID = "topic_id";
    public static final String STR_CAT_ID = "cat_id";
    public static final String STR_CONTENT = "str_content";
    /**
     * What codes uiHandler carries from callbacks and timers to handlerMessage: web height script,
     * progress tick, hiding the try tip, hiding the player bars, detail failure and the
     * recommendation result.
     */
    private final int msgWebLoaded = 100, msgUpdateProgress = 101, msgHideTopControls = 102, msgHideBottomControls = 103,
            msgDetailsSuccess = 1, msgDetailsFailed = 2, msgRecommendSuccess = 104, msgRecommendFail = 105;
    /**
     * Where the video container sat before going fullscreen, saved in the landscape branch of
     * onEvent(VideoViewHolder) and used to put it back at the same child index with the same
     * layout params.
     */
    private ViewGroup originalParent;
    private ViewGroup.LayoutParams originalLayoutParams;
    private int originalIndex;

    /**
     * Comment paging state. commentsLoading blocks a second request while one runs; currentPage
     * and totalPages come from the server, and another page is requested only while totalPages is
     * greater than currentPage.
     */
    private boolean commentsLoading = false;
    private int currentPage = 1, totalPages;
    private final int msgCommentsFirst = 3, msgCommentsRefreshFail = 4, msgCommentsMore = 5;
    private LoadingViewBottom loadMoreFooter;
    private ArrayList<KnowCommentItemBean> commentList = new ArrayList<>();

    /**
     * Written by the list's onScroll; lastVisibleItem is an exclusive end, first visible position
     * plus visible count.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    /**
     * Scroll range in px for the title bar fade in onScrollChanged: below scrollThresholdTop the
     * bar stays transparent, then alpha rises over scrollFadeDistance.
     */
    private int scrollThresholdTop;
    private int scrollFadeDistance;

    /**
     * Binds every view, listener and layout tweak. It needs context to be set already, because the
     * header inflater and the footer use it, and it must run after setContentView because it looks
     * views up in the content view. It ends by giving the list an adapter over the still-empty
     * comment list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // 初始化滚动阈值
        scrollThresholdTop = CommonUtils.dip2px(this, 60.0F);  // 滚动多少开始渐变
        scrollFadeDistance = CommonUtils.dip2px(this, 120.0F); // 渐变过程的距离
        // Fullscreen video is the only case that turns to landscape, in onEvent(VideoViewHolder);
        // every other state stays portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers the onEvent and onEventMainThread methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // TextureView needs API 14, so below it no texture view is bound and video items are later
        // played as type 1 without a surface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textureViewSupported = true;
        } else {
            textureViewSupported = false;
        }
        maxWebHeight = AppConstants.main_screenHeight * 2 / 3;
        uiHandler = new WeakMessageHandler(this);
        contentLayout = (RelativeLayout) findViewById(R.id.rl);
        listView = (MyListView) findViewById(R.id.listView);
        // Requests the next comment page when scrolling stops near the end. With one header and 20
        // comments the threshold is 21, which lastVisibleItem reaches as soon as comment row 20 is
        // on screen.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // A page request is already running; its callback clears the flag.
                    if (commentsLoading) return;
                    if (adapter != null && lastVisibleItem >= adapter.getCount() + listView.getHeaderViewsCount() && totalPages > currentPage) {
                        loadMoreFooter.controlProgressVisibility(View.VISIBLE);
                        loadComments(currentPage + 1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstItem, int visibleItemCount, int totalItemCount) {
                firstVisibleItem = firstItem;
                lastVisibleItem = firstItem + visibleItemCount;
            }
        });
        // The whole detail page, including the web body, recommendations, comment bar and comment
        // headings, is a single list header, so comments scroll directly beneath it.
        View head = LayoutInflater.from(context).inflate(R.layout.view_knowledge4_class_detail_head, null);
        scrollView = (ObservableScrollView) head.findViewById(com.kwad.sdk.R.id.scrollView);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        detailWebView = (ETWebView) head.findViewById(R.id.detail_web_webview);
        recommendTopList = (LinearLayout) head.findViewById(R.id.recommend_top_list);
        recommendListContainer = (LinearLayout) head.findViewById(R.id.recommend_list_container);
        recommendAdLayout = (ETADLayout) head.findViewById(R.id.et_ad_layout);
        moreRecommendView = (TextView) head.findViewById(R.id.more_recommend);
        moreRecommendView.setOnClickListener(this);
        // The comment bar is built in code and placed into this frame inside the header.
        FrameLayout bottomBar = (FrameLayout) head.findViewById(R.id.bottom_fl);
        sectionDivider = head.findViewById(R.id.section_divider);
        commentDivider = head.findViewById(R.id.comment_divider);
        bottomInteractionBar = new CommentBarView(this);
        bottomBar.addView(bottomInteractionBar.getRootView());
        commentContainer = (LinearLayout) head.findViewById(R.id.comment_container);
        commentEmptyView = (LinearLayout) head.findViewById(R.id.comment_empty);
        // Header first, then the footer, whose spinner stays hidden until a comment result says
        // more pages exist.
        listView.addHeaderView(head);
        loadMoreFooter = new LoadingViewBottom(context);
        loadMoreFooter.controlProgressVisibility(View.GONE);
        listView.addFooterView(loadMoreFooter);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        backButton = (ETIconButtonTextView) findViewById(R.id.iv_back);
        buyLayout = (FrameLayout) findViewById(R.id.fl_buy_label);
        buyButton = (LinearLayout) findViewById(R.id.iv_buy);
        priceView = (TextView) findViewById(R.id.tv_price);
        buyLabelView = (TextView) findViewById(R.id.tv_buy_label);
        originalPriceView = (TextView) findViewById(R.id.tv_original_price);
        // OR-ing the flag keeps the paint's existing flags and adds a strike-through for the
        // original price.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        bottomControls = (LinearLayout) findViewById(R.id.bottom_controls);
        topControls = (RelativeLayout) findViewById(R.id.top_controls);
        fullscreenContainer = (FrameLayout) findViewById(R.id.fullscreen_container);
        fullscreenButton = (ETIconButtonTextView) findViewById(R.id.fullscreen_button);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        currentTimeBottomView = (TextView) findViewById(R.id.tv_current_time);
        durationBottomView = (TextView) findViewById(R.id.tv_duration);
        playButtonBottom = (ImageView) findViewById(R.id.iv_play);
        bottomSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        fullscreenIcon = (ImageView) findViewById(R.id.iv_fullscreen);
        emptyStateLayout = (LinearLayout) findViewById(R.id.ll_empty);
        retryIcon = (ImageView) findViewById(R.id.iv_retry);
        retryButton = (TextView) findViewById(R.id.tv_retry);
        initPlayerViews();

        // When the root view extends under the status bar, the title bar grows by the status bar
        // height (status bar plus 46dp) and its inner layout is pushed down by the same amount.
        if (isNeedSetRootViewProperty) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth, CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 46.0F));
            titleBar.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.topMargin = CommonUtils.getStatusBarHeight(context);
            titleBarLayout.setLayoutParams(params1);
        }

        if (getBackgoundImage() == 1) {
            setThemeOnly(titleBar);
        } else {
            titleBar.setBackgroundColor(AppConstants.theme_IconColor);
        }
        setupWebView();
        scrollView.setScrollViewListener(this);
        prevButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        playButtonBottom.setOnClickListener(this);
        fullscreenIcon.setOnClickListener(this);
        retryIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        // Both seek bars share the same kind of listeners; the touch listener swallows touches
        // while nothing plays, so the bar can't be dragged then.
        bottomSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener());
        bottomSeekBar.setOnTouchListener(new PlayerTouchListener());
        // The fullscreen title layout shows only while the video is in landscape.
        titleBarLayout.setVisibility(View.GONE);
        shareButton = (ETIconButtonTextView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
        // First call: creates the adapter and attaches it to the list, with the comment list still
        // empty.
        refreshCommentAdapter();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case msgWebLoaded:
                // Runs the height script inside the page; its webh: link comes back through
                // shouldOverrideUrlLoading.
                if (detailWebView != null)
                    detailWebView.loadUrl(heightReportScript);
                break;
            case msgUpdateProgress:
                updatePlayProgress();
                break;
            case msgHideTopControls:
                if (tryTipView.getVisibility() == View.VISIBLE) {
                    tryTipView.setVisibility(View.GONE);
                    tryTipLayout.setVisibility(View.GONE);
                }
                break;
            case msgHideBottomControls:
                if (controlsVisible) {
                    controlsVisible = false;
                    topControls.setVisibility(View.GONE);
                    bottomControls.setVisibility(View.GONE);
                }
                break;
            // Shows the empty state only when no item was ever loaded, so a failed reload keeps
            // the page already on screen.
            case msgDetailsFailed:
                loadingView.setVisibility(View.GONE);
                if (detailsBean == null) {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                }
                break;
            case msgRecommendSuccess:
                KnowArtsListBean listBean = (KnowArtsListBean) msg.obj;
                // An empty or missing list hides the recommendation block; this case returns
                // rather than breaking, which ends the method the same way.
                if (listBean == null || listBean.data.content.size() <= 0) {
                    recommendTopList.setVisibility(View.GONE);
                    return;
                }
                recommendTopList.setVisibility(View.VISIBLE);
                recommendList = listBean.data.content;
                // Over three items there are more pages of three to rotate through, so the more
                // button and its ad event data are set up.
                if (recommendList.size() > 3) {
                    moreRecommendView.setVisibility(View.VISIBLE);
                    recommendAdLayout.setAdEventData(-306L, 27, 0);
                } else {
                    moreRecommendView.setVisibility(View.GONE);
                }
                showRecommendItems();
                break;
            case msgRecommendFail:
                recommendTopList.setVisibility(View.GONE);
                break;

            // First page replaces the list. Example: total_page 3 and page_index 1 leave the
            // footer spinner visible because more pages remain.
            case msgCommentsFirst:
                commentContainer.setVisibility(View.VISIBLE);
                loadingView.dismiss();
                commentList.clear();
                KnowCommentResultBean bean = (KnowCommentResultBean) msg.obj;
                if (bean != null) {
                    totalPages = bean.data.total_page;
                    currentPage = bean.data.page_index;
                    loadMoreFooter.controlProgressVisibility(totalPages <= currentPage ? View.GONE : View.VISIBLE);
                    if (bean.data != null && bean.data.content.size() > 0) {
                        commentList.addAll(bean.data.content);
                    }
                }
                updateCommentEmptyView();
                refreshCommentAdapter();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);

                break;
            case msgCommentsRefreshFail:
                commentContainer.setVisibility(View.VISIBLE);
                loadingView.dismiss();
                // An obj of 1 comes from onFirstReturnNull and clears the list and both page
                // counters; an obj of 0 comes from onFirstFail and keeps what was shown.
                if ((Integer) msg.obj == 1) {
                    commentList.clear();
                    currentPage = 0;
                    totalPages = 0;
                    refreshCommentAdapter();
                }
                updateCommentEmptyView();
                loadMoreFooter.controlProgressVisibility(View.GONE);
                break;
            // A later page is appended to the list; page counters are taken from the server result
            // so the footer and the scroll trigger follow them.
            case msgCommentsMore:
                KnowCommentResultBean bean2 = (KnowCommentResultBean) msg.obj;

                if (bean2 != null) {
                    totalPages = bean2.data.total_page;
                    currentPage = bean2.data.page_index;
                    loadMoreFooter.controlProgressVisibility(totalPages <= currentPage ? View.GONE : View.VISIBLE);
                    if (bean2.data != null && bean2.data.content.size() > 0) {
                        commentList.addAll(bean2.data.content);
                    }
                }
                updateCommentEmptyView();
                refreshCommentAdapter();

                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        } else if (v == buyButton) {
            // The click report is sent before the login check, and only for a paid item; any
            // exception here is only printed.
            try {
                if (detailsBean.data.trade.price > 0) {
                    TongjiHelper.eventTongji("click", -301L, 27, 0, "", buildTongjiParams());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Buying needs a logged-in user; otherwise the login screen opens with a hint and
            // nothing else happens.
            if (!LoginStatus.isUserLoginSuccess(context)) {
                RegistAndLoginActivity.openLoginActivity(context, getResources().getString(R.string.login_tip_16));
                return;
            }
            if (detailsBean == null || detailsBean.data.trade == null || detailsBean.data.content == null) return;
            // Only a paid item opens the payment dialog, which is created once and reused. The
            // pay_success data carries topic_id when known, item_id and price.
            if (detailsBean.data.trade.price > 0) {
                if (payDialog == null) {
                    payDialog = new PayDialog(context);
                }
                JSONObject reportJsonObject = new JSONObject();
                try {
                    if (topicId != -1) {
                        reportJsonObject.put("topic_id", topicId);
                    }
                    reportJsonObject.put("item_id", detailsBean.data.id);
                    reportJsonObject.put("price", detailsBean.data.trade.price);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                TongjiData tongjiData = new TongjiData();
                tongjiData.event_type = "pay_success";
                tongjiData.c_id = -303;
                tongjiData.md = 27;
                tongjiData.args = reportJsonObject.toString();
                payDialog.setData(detailsBean.data.content.title, detailsBean.data.trade.trade_id, detailsBean.data.trade.price + "");
                payDialog.setTongJiData(27, -302, buildTongjiParams());
                payDialog.setPaySuccessTongjiData(tongjiData);
                payDialog.show();
            }
        } else if (v == playButton || v == playButtonBottom) {
            if (KnowMediaService.mediaPlayerManager == null) return;
            int playerStatus = KnowMediaService.mediaPlayerManager.getCurrentStatus();
            // The player holds some other media or none, so this item must be loaded. A locked
            // item (buy_status 0) plays only when can_try is 1. Off WIFI, the mobile data dialog
            // asks first unless it was accepted earlier in this process.
            if (!KnowMediaService.mediaPlayerManager.getCurrentTag().equals(mediaUrl)) {
                if (detailsBean != null && detailsBean.data.trade.buy_status == 0) {
                    if (detailsBean.data.can_try != 1) return;
                }
                if (!CommonUtils.getNetworkKind(context).equals("WIFI") && !KnowHomeFragment.is4gShowDialog) {
                    showMobileDataDialog();
                } else {
                    KnowMediaService.mediaPlayerManager.setOnETMediaPlayerListener(new PlayerEventListener());
                    KnowMediaService.mediaPlayerManager.setMediaFrom(0);
                    // Video items pass videoSurface so frames go to the texture view; audio passes
                    // null.
                    KnowMediaService.mediaPlayerManager.setDataSource(mediaUrl, sectionType == 2 ? videoSurface : null);
                }
            } else {
                // Same media already in the player: play and pause toggle by status, while
                // preparing or loading only show the spinners.
                if (playerStatus == ETMediaPlayer.PREPARE) {
                    bufferProgressTop.setVisibility(View.VISIBLE);
                    bufferProgressBottom.setVisibility(View.VISIBLE);
                } else if (playerStatus == ETMediaPlayer.PLAY) {
                    KnowMediaService.mediaPlayerManager.pause();
                } else if (playerStatus == ETMediaPlayer.PAUSE) {
                    if (sectionType == 2) {
                        coverImage.setVisibility(View.GONE);
                    }
                    KnowMediaService.mediaPlayerManager.start();
                } else if (playerStatus == ETMediaPlayer.LOADING) {
                    bufferProgressTop.setVisibility(View.VISIBLE);
                    bufferProgressBottom.setVisibility(View.VISIBLE);
                }
            }
        } else if (v == tryTipLayout) {
            if (!textureViewSupported) return;
            if (KnowMediaService.mediaPlayerManager == null) return;
            if (!KnowMediaService.mediaPlayerManager.isPlayState()) return;
            VideoViewHolder playHolder = new VideoViewHolder();
            playHolder.videoView = videoContainer;
            if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 0) {
                playHolder.orientation = 1;
                KnowMediaService.mediaPlayerManager.setCurrentOrientation(1);
            } else if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 1) {
                playHolder.orientation = 0;
                KnowMediaService.mediaPlayerManager.setCurrentOrientation(0);
            }
            EventBus.getDefault().post(playHolder);
            // The bars hide 5000 ms after switching.
            uiHandler.sendEmptyMessageDelayed(msgHideBottomControls, 5000);
        } else if (v == nextButton) {
            // hasNextSection is true only when the next list entry exists and has the same
            // section_type, as set in setDataToView.
            if (!hasNextSection) return;
            if (KnowMediaService.mediaPlayerManager != null) {
                // The running span is reported before reset clears the player's position.
                reportPlayProgress(false);
                KnowMediaService.mediaPlayerManager.reset();
            }
            // The shared index moves first, so loadArtsItemDetails and later reports use the new
            // section; an index out of range falls into the catch.
            int currIndex = KnowMediaService.getCurrentIndex() + 1;
            KnowMediaService.setCurrentIndex(currIndex);
            try {
                loadArtsItemDetails(sectionList.get(currIndex).id, false);
                TongjiHelper.eventTongji("page_view", -3L, 27, 0, "", buildTongjiParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == prevButton) {
            if (!hasPrevSection) return;
            if (KnowMediaService.mediaPlayerManager != null) {
                reportPlayProgress(false);
                KnowMediaService.mediaPlayerManager.reset();
            }
            int currIndex = KnowMediaService.getCurrentIndex() - 1;
            KnowMediaService.setCurrentIndex(currIndex);
            try {
                loadArtsItemDetails(sectionList.get(currIndex).id, false);
                TongjiHelper.eventTongji("page_view", -3L, 27, 0, "", buildTongjiParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == fullscreenButton || v == fullscreenIcon) {
            if (KnowMediaService.mediaPlayerManager == null) return;
            VideoViewHolder holder = new VideoViewHolder();
            holder.videoView = videoContainer;
            if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 0) {
                holder.orientation = 1;
                KnowMediaService.mediaPlayerManager.setCurrentOrientation(1);
            } else if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 1) {
                holder.orientation = 0;
                KnowMediaService.mediaPlayerManager.setCurrentOrientation(0);
            }
            EventBus.getDefault().post(holder);
        } else if (v == retryIcon || v == retryButton) {
            if (sectionList.size() > 0) {
                loadArtsItemDetails(sectionList.get(KnowMediaService.getCurrentIndex()).id, false);
            } else {
                loadArtsItemDetails(itemId, false);
            }
        } else if (v == coverImage) {
            if (KnowMediaService.mediaPlayerManager == null) return;
            // Taps on the cover only toggle the bars in landscape (orientation 1); showing them
            // restarts the 5000 ms hide timer.
            if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 1) {
                if (controlsVisible) {
                    uiHandler.removeMessages(msgHideBottomControls);
                    controlsVisible = false;
                    topControls.setVisibility(View.GONE);
                    bottomControls.setVisibility(View.GONE);
                } else {
                    controlsVisible = true;
                    topControls.setVisibility(View.VISIBLE);
                    bottomControls.setVisibility(View.VISIBLE);
                    uiHandler.removeMessages(msgHideBottomControls);
                    uiHandler.sendEmptyMessageDelayed(msgHideBottomControls, 5000);
                }
            }
        } else if (v == videoTextureView) {
            if (KnowMediaService.mediaPlayerManager == null) return;
            // In portrait a tap toggles the try tip, but only when the video has a trial; in
            // landscape it toggles the player bars.
            if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 0) {
                if (videoTryAvailable) {
                    if (tryTipView.getVisibility() == View.VISIBLE) {
                        uiHandler.removeMessages(msgHideTopControls);
                        tryTipView.setVisibility(View.GONE);
                        tryTipLayout.setVisibility(View.GONE);
                    } else {
                        tryTipView.setVisibility(View.VISIBLE);
                        tryTipLayout.setVisibility(View.VISIBLE);
                        uiHandler.removeMessages(msgHideTopControls);
                        uiHandler.sendEmptyMessageDelayed(msgHideTopControls, 5000);
                    }
                }
            } else if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 1) {
                if (controlsVisible) {
                    uiHandler.removeMessages(msgHideBottomControls);
                    controlsVisible = false;
                    topControls.setVisibility(View.GONE);
                    bottomControls.setVisibility(View.GONE);
                } else {
                    controlsVisible = true;
                    topControls.setVisibility(View.VISIBLE);
                    bottomControls.setVisibility(View.VISIBLE);
                    uiHandler.removeMessages(msgHideBottomControls);
                    uiHandler.sendEmptyMessageDelayed(msgHideBottomControls, 5000);
                }
            }
        } else if (v == shareButton) {
            // shareLink is set only by setDataToView for items with a share link.
            if (!TextUtils.isEmpty(shareLink)) {
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setShareContent(shareTitle, shareSubtitle, shareCover, shareLink);
                shareDialog.show();
                TongjiHelper.eventTongji("click", -305L, 27, 0, "", buildTongjiParams());
            }
        } else if (v == moreRecommendView) {
            // Shows the next three recommendations and reports the click.
            showRecommendItems();
            recommendAdLayout.tongjiClick();
        }
    }

    /**
     * Builds the JSON for report events: topic_id when known, and item_id from the current section
     * in list mode or from itemId otherwise. An exception part way, such as a bad index, returns
     * whatever was put before it.
     */
    private String buildTongjiParams() {
        JSONObject object = new JSONObject();
        try {
            if (topicId != -1) {
                object.put("topic_id", topicId);
            }
            if (!TextUtils.isEmpty(transSectionsJson)) {
                int currIndex = KnowMediaService.getCurrentIndex();
                object.put("item_id", sectionList.get(currIndex).id);
            } else if (itemId != -1) {
                object.put("item_id", itemId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Minutes and seconds, with hours from one hour on: 125,000 ms prints 02:05, 3,725,000 ms
     * prints 1:02:05.
     */
    private String formatTime(long timeMs) {
        // Below 3,600,000 ms the pattern has no hour field, so an hour or more needs the H:mm:ss
        // form.
        SimpleDateFormat sdf = new SimpleDateFormat(timeMs >= 3600000 ? "H:mm:ss" : "mm:ss");
        // The duration is formatted as a date counted from the epoch, so UTC keeps the local
        // offset from being added; 0 ms prints 00:00.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(timeMs));
    }

    /**
     * itemId is updated before the request because onEventMainThread(ArtsDetailsEvent) drops any
     * result whose id differs, so only the latest requested item is shown.
     */
    private void loadArtsItemDetails(long itemId, boolean isRefresh) {
        this.itemId = itemId;
        detailsLoader.getArtsItemDetailsData(context, itemId, topicId, isRefresh);
    }

    /**
     * recommendList is replaced on each success; recommendRenderStart is where the next block of
     * three starts; recommendLoading blocks overlapping requests.
     */
    private ArrayList<ArticleBean> recommendList;
    private int recommendRenderStart = 0;
    private boolean recommendLoading = false;

    private void loadRecommendItems() {
        // No category id means nothing to recommend. It is called only for free items, from the
        // details onSuccess.
        if (catId <= 0 || recommendLoading) return;
        detailsLoader.getArtsRcmdItemData(context, catId, new BaseDataTask.HintCallback() {
            @Override
            public void onTaskCancel() {
                recommendLoading = false;
            }

            @Override
            public void onSuccess(Object result) {
                recommendLoading = false;
                KnowArtsListBean bean = (KnowArtsListBean) result;
                // The result goes through uiHandler so the view work happens in handlerMessage.
                uiHandler.obtainMessage(msgRecommendSuccess, bean).sendToTarget();
            }

            @Override
            public void onStart(Object object) {
                recommendLoading = true;
            }

            @Override
            public void onFail(Object object) {
                recommendLoading = false;
                uiHandler.sendEmptyMessage(msgRecommendFail);
            }
        });
    }

    /**
     * Loads one comment page; page 1 results arrive as first callbacks and later pages as other
     * callbacks. Every terminal callback clears commentsLoading, which was set here before the
     * request.
     */
    private void loadComments(int pageIndex) {
        commentsLoading = true;
        commentsLoader.getComments(context, pageIndex, itemId, new BaseDataTask.CommentCallback() {
            @Override
            public void onTaskCancel() {
                commentsLoading = false;
            }

            @Override
            public void onPullFail(Object object) {

            }

            @Override
            public void onFirstSuccess(Object object) {
                commentsLoading = false;
                KnowCommentResultBean bean = (KnowCommentResultBean) object;
                // First page success: the list is replaced in handlerMessage.
                uiHandler.obtainMessage(msgCommentsFirst, bean).sendToTarget();
            }

            @Override
            public void onStart(Object object) {
            }

            @Override
            public void onFirstFail(Object object) {
                commentsLoading = false;
                // Integer 0 tells handlerMessage to keep the current list.
                uiHandler.obtainMessage(msgCommentsRefreshFail, Integer.valueOf(0)).sendToTarget();
            }

            @Override
            public void onFirstReturnNull(Object object) {
                commentsLoading = false;
                // Integer 1 tells handlerMessage to clear the list and zero the page counters.
                uiHandler.obtainMessage(msgCommentsRefreshFail, Integer.valueOf(1)).sendToTarget();
            }

            @Override
            public void onOtherSuccess(Object object) {
                commentsLoading = false;
                KnowCommentResultBean bean = (KnowCommentResultBean) object;
                uiHandler.obtainMessage(msgCommentsMore, bean).sendToTarget();
            }

            @Override
            public void onOtherFail(Object object) {
                commentsLoading = false;
                // A failed later page only hides the footer spinner; the list and page counters
                // stay as they are.
                loadMoreFooter.controlProgressVisibility(View.GONE);

            }

            @Override
            public void onOtherReturnNull(Object object) {
                commentsLoading = false;
                KnowCommentResultBean bean = (KnowCommentResultBean) object;
                // An empty later page still updates the page counters, so scrolling stops asking
                // once the server reports the last page.
                if (bean != null && bean.data != null) {
                    totalPages = bean.data.total_page;
                    currentPage = bean.data.page_index;
                    loadMoreFooter.controlProgressVisibility(totalPages <= currentPage ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void updateCommentEmptyView() {
        if (commentList.size() <= 0) {
            commentEmptyView.setVisibility(View.VISIBLE);
        } else {
            commentEmptyView.setVisibility(View.GONE);
        }
    }

    // 每次展示三条推荐，列表到底后从头补足三条
    private void showRecommendItems() {
        recommendListContainer.removeAllViews();
        // Shows at most three items from recommendRenderStart. With 7 items, calls show 0-2, 3-5,
        // then item 6 alone.
        int n = Math.min(recommendList.size(), recommendRenderStart + 3);
        for (int i = recommendRenderStart; i < n; i++) {
            ArticleItemView itemView = new ArticleItemView(KnowClassDetailActivity.this, 8);
            itemView.setDataToView(recommendList.get(i), i, n, "");
            recommendListContainer.addView(itemView.getRoot());
        }
        recommendRenderStart = n;
        // At the end of the list the block is filled from the start. With 7 items the third call
        // has one row, so it adds items 0 and 1 and sets the start to 2; the next call shows 2-4.
        if (recommendRenderStart >= recommendList.size()) {
            recommendRenderStart = 0;
            int viewCount = recommendListContainer.getChildCount();
            if (viewCount < 3) {
                for (int i = recommendRenderStart; i < 3 - viewCount && i < recommendList.size(); i++) {
                    ArticleItemView itemView = new ArticleItemView(KnowClassDetailActivity.this, 8);
                    itemView.setDataToView(recommendList.get(i), i, n, "");
                    recommendListContainer.addView(itemView.getRoot());
                }
                recommendRenderStart = 3 - viewCount;
            }
        }

        // Reports the rows as viewed 500 ms after they are added.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tongjiRcmdView(false);
            }
        }, 500);
    }

    // 通过模拟点击 webh: 链接把网页高度回传给 shouldOverrideUrlLoading
    private String heightReportScript = "javascript:var a=document.createElement('a');" +
            "a.href='webh:'+document.body.scrollHeight;" +
            "setTimeout(function() {var e = document.createEvent('MouseEvents');e.initEvent('click', true, true);a.dispatchEvent(e);}, 100);";

    /**
     * Hooks link handling and page load into the height measuring. Every URL is handled here and
     * true is returned, so the WebView never follows a link by itself.
     */
    private void setupWebView() {
        try {
            detailWebView.setIsNeedLoadRemoveAdJs(this, true);
            detailWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // An empty URL is dropped.
                    if (TextUtils.isEmpty(url))
                        return true;
                    if (url.startsWith("webh:")) {
                        try {
                            if (detailWebView == null)
                                return true;
                            // The script sends document.body.scrollHeight in CSS pixels, which is
                            // scaled as dp to device px; a non-numeric value throws into the empty
                            // catch and is ignored.
                            int h = Integer.valueOf(url.trim().replace("webh:", ""));
                            h = CommonUtils.dip2px(context, h);

                            // A short page is measured twice. The first report only records h and
                            // runs the script again after 500 ms; the second report sets the
                            // height. Example with maxWebHeight 1600: 800 then 800 fixes the
                            // height at 800.
                            if (h < maxWebHeight) {
                                if (webViewHeight == -1) {
                                    if (uiHandler.hasMessages(msgWebLoaded)) {
                                        uiHandler.removeMessages(msgWebLoaded);
                                    }
                                    uiHandler.sendEmptyMessageDelayed(msgWebLoaded, 500);
                                } else {
                                    // A second reading under 150 px falls back to the full
                                    // maxWebHeight.
                                    if (h < 150) {
                                        h = maxWebHeight;
                                    }
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) detailWebView.getLayoutParams();

                                    lp.height = h;
                                    detailWebView.setLayoutParams(lp);
                                    detailWebView.requestLayout();
                                }
                                webViewHeight = h;
                            } else {
                                // A page as tall as maxWebHeight or taller clears the stored
                                // reading. If it grew more than 30 px past a fixed height, the
                                // view returns to WRAP_CONTENT.
                                if (webViewHeight != -1) {
                                    if (h > webViewHeight + 30) {
                                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) detailWebView.getLayoutParams();
                                        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                        detailWebView.setLayoutParams(lp);
                                        detailWebView.requestLayout();
                                    }
                                }
                                webViewHeight = -1;

                            }
                        } catch (Exception e) {
                        }
                        return true;
                    }
                    // Links the user tapped open in WebViewActivity unless CommonUtils treats them
                    // as special; any other navigation loads in place in this view.
                    if (detailWebView.hasTouchWebViewLink) {
                        if (!CommonUtils.checkIfSpecialUrl(context, url)) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("webUrl", url);
                            context.startActivity(intent);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (detailWebView != null) {
                        if (uiHandler.hasMessages(msgWebLoaded)) {
                            uiHandler.removeMessages(msgWebLoaded);
                        }
                        uiHandler.sendEmptyMessage(msgWebLoaded);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Of the adapter's callbacks, only deleting all comments changes anything here: it re-checks
     * the empty view.
     */
    CommentListAdapter.CommentChangeListener listener = new CommentListAdapter.CommentChangeListener() {

        @Override
        public void onDeleteAllComment() {
            updateCommentEmptyView();
        }

        @Override
        public void deleteOneComment(int layer, int floors) {

        }
    };

    /**
     * The adapter is created once. Later calls pass the same commentList object and notify,
     * because handlerMessage changes that list in place.
     */
    private void refreshCommentAdapter() {
        if (adapter == null) {
            adapter = new CommentListAdapter(context, 0L);
            adapter.setDataChangeCallBack(listener);
            adapter.setData(commentList);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(commentList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog is built on first use and kept. Confirming sets the static is4gShowDialog flag,
     * so later plays in this process start off WIFI without asking; it then starts the media as
     * the play button does.
     */
    private void showMobileDataDialog() {
        if (mobileDataDialog == null) {
            mobileDataDialog = new MessageDialog(context);
            mobileDataDialog.setTitle(R.string.tishi);
            mobileDataDialog.setMessage(R.string.use_mobile_data_play);
            mobileDataDialog.setPositiveButton(context.getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (KnowMediaService.mediaPlayerManager == null) return;
                    KnowHomeFragment.is4gShowDialog = true;
                    KnowMediaService.mediaPlayerManager.setOnETMediaPlayerListener(new PlayerEventListener());
                    KnowMediaService.mediaPlayerManager.setMediaFrom(0);
                    KnowMediaService.mediaPlayerManager.setDataSource(mediaUrl, sectionType == 2 ? videoSurface : null);
                }
            });
            mobileDataDialog.setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mobileDataDialog.dismiss();
                }
            });
        }
        mobileDataDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        itemId = getIntent().getLongExtra(STR_ITEM_ID, -1);
        topicId = getIntent().getLongExtra(STR_TOPIC_ID, -1);
        catId = getIntent().getLongExtra(STR_CAT_ID, -1);
        transSectionsJson = getIntent().getStringExtra(STR_CONTENT);
        // Without an item id or a section list there is nothing to load, so close() is called.
        if (itemId == -1 && TextUtils.isEmpty(transSectionsJson)) {
            close();
        }
        setContentView(R.layout.view_knowledge4_activity_detail);
        initEmptyHook();
        init();
        commentsLoader = new KnowCommentUnit();
        initDetailsRequest();
        if (!TextUtils.isEmpty(transSectionsJson)) {
            TransSectionsBean sectionsBean = TransSectionsBean.fromJson(transSectionsJson);
            if (sectionsBean != null) {
                int position = sectionsBean.current_position;
                sectionList.addAll(sectionsBean.dataList);
                try {
                    // A bad current_position throws into the catch, and no details are requested.
                    itemId = sectionList.get(position).id;
                    loadArtsItemDetails(itemId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The service gets the sections or the single id before it is started.
            KnowMediaService.setMediaData(sectionsBean, -1, topicId);
        } else if (itemId != -1) {
            loadArtsItemDetails(itemId, false);
            KnowMediaService.setMediaData(null, itemId, topicId);
        }
        // Stays true until onDestroy.
        KnowMediaService.isOnDetailActivity = true;
        startService(new Intent(this, KnowMediaService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sectionType == 2) {
            isResumed = false;
            if (KnowMediaService.mediaPlayerManager != null) {
                reportPlayProgress(false);
                resumePosition = KnowMediaService.mediaPlayerManager.getCurrentTime();
                KnowMediaService.mediaPlayerManager.reset();
            }
        }
    }

    @Override
    protected void onDestroy() {
        KnowMediaService.isOnDetailActivity = false;
        EventBus.getDefault().unregister(this);
        uiHandler.removeMessages(msgUpdateProgress);
        if (KnowMediaService.mediaPlayerManager != null) {
            KnowMediaService.mediaPlayerManager.setOnETMediaPlayerListener(null);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            if (detailWebView != null) {
                ((ViewGroup) detailWebView.getParent()).removeView(detailWebView);
                detailWebView.stopLoading();
                detailWebView.setWebChromeClient(null);
                detailWebView.setWebViewClient(null);
                detailWebView.destroy();
                detailWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed lets onEvent(VideoViewHolder) move the video view again.
        isResumed = true;
        TongjiHelper.eventTongji("page_view", -3L, 27, 0, "", buildTongjiParams());
        // Sets the parameters used for the exit time report.
        setUseTimeStatisticsParams("exit", -3, 27, 0, "", buildTongjiParams(), "");
    }

    @Override
    protected boolean isNeedUseTimeStatistics() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initPlayerViews() {
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        // Without TextureView support videoTextureView stays null and no surface is ever made.
        if (textureViewSupported) {
            videoTextureView = (TextureView) findViewById(R.id.texture_view);
            videoTextureView.setOnClickListener(this);
            videoTextureView.setSurfaceTextureListener(new VideoSurfaceListener());
        }
        bufferProgressTop = (ProgressBar) findViewById(R.id.pb_buffering);
        bufferProgressBottom = (ProgressBar) findViewById(R.id.pb_buffering_bottom);
        coverImage = (ETNetworkImageView) findViewById(R.id.iv_image);
        tryTipView = (TextView) findViewById(R.id.tv_try_tip);
        tryTipLayout = (RelativeLayout) findViewById(R.id.rl_try_tip);
        currentTimeView = (TextView) findViewById(R.id.tv_time);
        durationView = (TextView) findViewById(R.id.tv_duration_top);
        playButton = (ImageView) findViewById(R.id.iv_play_top);
        prevButton = (ImageView) findViewById(R.id.iv_prev);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        RelativeLayout durationContainer = (RelativeLayout) findViewById(R.id.duration_container);
        seekBar = (SeekBar) findViewById(R.id.sb_progress);
        int seekBarPaddingLr = CommonUtils.dip2px(context, 2.0F);
        // Negative side padding of 2dp widens the top seek bar's track by that much on each side.
        seekBar.setPadding(-seekBarPaddingLr, 0, -seekBarPaddingLr, 0);

        int videoHeight = AppConstants.main_screenWidth * 9 / 16;
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        containerParams.height = videoHeight;
        durationContainer.setPadding(0, videoHeight - CommonUtils.dip2px(context, 11.0F), 0, 0);

        playButton.setOnClickListener(this);
        tryTipLayout.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener());
        seekBar.setOnTouchListener(new PlayerTouchListener());
    }

    private void initDetailsRequest() {
        // Connects the details request to the page. onSuccess doesn't touch views; it posts an
        // ArtsDetailsEvent on EventBus, which onEventMainThread(ArtsDetailsEvent) turns into the
        // page. Null and failed results both become msgDetailsFailed.
        detailsLoader = new KnowArtsDetailsUnit();
        detailsLoader.setMultiListener(new BaseDataTask.DataCallback() {
            @Override
            public void onTaskCancel() {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
                uiHandler.obtainMessage(msgDetailsSuccess, Integer.valueOf(0)).sendToTarget();
                KnowArtsItemDetailsBean bean = (KnowArtsItemDetailsBean) result;
                if (bean != null) {
                    ArtsDetailsEvent event = new ArtsDetailsEvent();
                    event.detailsBean = bean;
                    EventBus.getDefault().post(event);
                    // Recommendations load only for free items, price 0 or less.
                    if (bean.data.trade.price <= 0) {
                        loadRecommendItems();
                    }
                }
            }

            @Override
            public void onStart(Object object) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReturnNull(Object result) {
                uiHandler.obtainMessage(msgDetailsFailed, Integer.valueOf(1)).sendToTarget();
            }

            @Override
            public void onPullFail(Object object) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Object object) {
                uiHandler.obtainMessage(msgDetailsFailed, Integer.valueOf(0)).sendToTarget();
            }
        });
    }

    /**
     * Returns the player UI to its idle look: the three timers are cancelled, the cover shows,
     * both times read 00:00, both bars are empty and the play icons return. Errors are only
     * printed.
     */
    private void resetPlayerUi() {
        try {
            uiHandler.removeMessages(msgUpdateProgress);
            uiHandler.removeMessages(msgHideBottomControls);
            uiHandler.removeMessages(msgHideTopControls);
            coverImage.setVisibility(View.VISIBLE);
            currentTimeView.setText(formatTime(0));
            currentTimeBottomView.setText(formatTime(0));
            bufferProgressTop.setVisibility(View.GONE);
            bufferProgressBottom.setVisibility(View.GONE);
            setProgressBar(0, 0);
            playButton.setImageResource(R.drawable.video_home_play_yes);
            playButtonBottom.setImageResource(R.drawable.video_press_play);
            // For a video with a trial the try tip shows again.
            if (videoTryAvailable) {
                tryTipView.setVisibility(View.VISIBLE);
                tryTipLayout.setVisibility(View.VISIBLE);
            }
            if (!controlsVisible) {
                controlsVisible = true;
                topControls.setVisibility(View.VISIBLE);
                bottomControls.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one play report for the span from playStartPosition to now, in whole seconds. Example:
     * start 30,500 ms, now 95,900 ms and a 300,000 ms duration give s_t 30, e_t 95, p_t 65 and t_t
     * 300. Any exception, such as a missing player, is only printed.
     */
    private void reportPlayProgress(boolean isFinish) {
        try {
            int status = KnowMediaService.mediaPlayerManager.getCurrentStatus();
            // When not finishing, a player that is idle or paused isn't reported here.
            if (!isFinish && (status == ETMediaPlayer.NONE || status == ETMediaPlayer.PAUSE)) {
                return;
            }
            playedPosition = KnowMediaService.mediaPlayerManager.getCurrentTime();
            JSONObject reportJsonObject = new JSONObject();
            if (topicId != -1) {
                reportJsonObject.put("topic_id", topicId);
            }
            int start = playStartPosition / 1000;
            int end = playedPosition / 1000;
            int played = end - start;
            // Nothing is sent when no whole second was played or the duration is unknown.
            if (played <= 0) return;
            int total = KnowMediaService.mediaPlayerManager.getDuration() / 1000;
            if (total <= 0) return;
            reportJsonObject.put("p_t", played + "");
            reportJsonObject.put("s_t", start + "");
            reportJsonObject.put("e_t", end + "");
            reportJsonObject.put("t_t", total + "");
            // try is 1 while the item is unbought.
            if (detailsBean.data.trade.buy_status == 0) {
                reportJsonObject.put("try", "1");
            } else {
                reportJsonObject.put("try", "0");
            }
            // The event id is the current section's id in list mode, otherwise itemId, cast to
            // int.
            TongjiHelper.eventTongji("play", (int) (sectionList.size() > 0 ? sectionList.get(KnowMediaService.getCurrentIndex()).id : itemId), 27, 0, "", reportJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void updateVideoTransform() {
        try {
            int videoWidth = KnowMediaService.mediaPlayerManager.getCurrentWidth();
            int videoHeight = KnowMediaService.mediaPlayerManager.getCurrentHeight();
            int viewWidth, viewHeight;
            // Portrait uses the 16:9 box at the top; landscape uses the screen with width and
            // height swapped.
            if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 0) {
                viewWidth = AppConstants.main_screenWidth;
                viewHeight = viewWidth * 9 / 16;
            } else {
                viewWidth = AppConstants.main_screenHeight;
                viewHeight = AppConstants.main_screenWidth;
            }

            float ratioWidth = viewWidth * 1f / videoWidth;
            float ratioHeight = viewHeight * 1f / videoHeight;

            Matrix matrix = new Matrix();
            matrix.preTranslate((viewWidth - videoWidth) / 2, (viewHeight - videoHeight) / 2);
            matrix.preScale(videoWidth * 1f / viewWidth, videoHeight * 1f / viewHeight);
            if (ratioWidth >= ratioHeight) {
                matrix.postScale(ratioHeight, ratioHeight, viewWidth / 2, viewHeight / 2);
            } else {
                matrix.postScale(ratioWidth, ratioWidth, viewWidth / 2, viewHeight / 2);
            }
            videoTextureView.setTransform(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates both time labels and both seek bars, then runs again after 200 ms until
     * msgUpdateProgress is removed. Example: 45,000 ms of 180,000 ms sets progress 25.
     */
    private void updatePlayProgress() {
        try {
            if (KnowMediaService.mediaPlayerManager == null) return;
            int currentProgress = KnowMediaService.mediaPlayerManager.getCurrentTime();
            currentTimeView.setText(formatTime(currentProgress));
            currentTimeBottomView.setText(formatTime(currentProgress));
            // With no known duration only the time text changes, which also avoids dividing by
            // zero.
            if (mediaDurationMs != 0) {
                setProgressBar(currentProgress * 100 / mediaDurationMs, KnowMediaService.mediaPlayerManager.getCachePercent());
            }
            uiHandler.sendEmptyMessageDelayed(msgUpdateProgress, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the video container between its place in the page and fullscreenContainer. EventBus
     * calls it on the posting thread, which is the main thread for the clicks and back key that
     * post it. Only video sections take part, and only while resumed. The portrait branch needs
     * the parent saved by an earlier landscape switch.
     */
    public void onEvent(VideoViewHolder event) {
        try {
            if (sectionType != 2) return;
            // Stored before the checks, so onKeyDown can see that a fullscreen view exists.
            fullscreenVideoView = event.videoView;
            if (fullscreenVideoView == null) return;
            if (!isResumed) return;
            if (event.orientation == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setIsGestureViewEnable(true);
                fullscreenContainer.removeView(fullscreenVideoView);
                titleBarLayout.setVisibility(View.GONE);

                // Put back at its old index with its old layout params; the page scrolls to the
                // top 800 ms later.
                originalParent.addView(fullscreenVideoView, originalIndex, originalLayoutParams);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                    }
                }, 800);
                controlsVisible = true;
                topControls.setVisibility(View.VISIBLE);
                bottomControls.setVisibility(View.VISIBLE);
                uiHandler.removeMessages(msgHideBottomControls);
            } else if (event.orientation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setIsGestureViewEnable(false);
                // The parent, params and index are saved before removal, because removal changes
                // the index.
                originalParent = (ViewGroup) fullscreenVideoView.getParent();
                originalLayoutParams = fullscreenVideoView.getLayoutParams();
                originalIndex = originalParent.indexOfChild(fullscreenVideoView);
                originalParent.removeView(fullscreenVideoView);

                titleBarLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // Index 0 puts the video below the other children of the fullscreen container.
                fullscreenContainer.addView(fullscreenVideoView, 0, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loaded item. A result for an id other than the one last requested is dropped.
     * Without TextureView a video item is turned into type 1 so it plays without a surface.
     * Comments start again at page 1.
     */
    public void onEventMainThread(ArtsDetailsEvent event) {
        if (event == null || event.detailsBean == null) return;
        if (event.detailsBean.data.id != itemId) return;
        detailsBean = event.detailsBean;
        if (!textureViewSupported) {
            if (detailsBean.data.section_type == 2) {
                detailsBean.data.section_type = 1;
            }
        }
        loadingView.setVisibility(View.GONE);
        emptyStateLayout.setVisibility(View.GONE);
        setDataToView();
        loadComments(1);
    }

    /**
     * Follows player status changes for media this page started; events whose from is not 0 belong
     * to another screen and are skipped.
     */
    public void onEventMainThread(MediaStateEvent event) {
        if (KnowMediaService.mediaPlayerManager == null) return;
        if (event.from != 0) return;
        int status = KnowMediaService.mediaPlayerManager.getCurrentStatus();
        // Only PREPARE and PLAY keep the screen on and record where counting of played time starts.
        // Every other status clears the flag.
        if (status == ETMediaPlayer.PREPARE || status == ETMediaPlayer.PLAY) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (sectionType == 1) {
                // 音频的情况下，获取的当前时间，开始播放的位置
                playStartPosition = KnowMediaService.mediaPlayerManager.getCurrentTime();
            } else {
                // For video, a saved pause position marks where the span starts; otherwise the
                // player's current time does.
                if (resumePosition == 0) {
                    playStartPosition = KnowMediaService.mediaPlayerManager.getCurrentTime();
                } else {
                    playStartPosition = resumePosition;
                }
            }
            playButton.setImageResource(R.drawable.video_pause);
            playButtonBottom.setImageResource(R.drawable.video_press_pause);
            // While preparing, the spinners show; in portrait a video trial also schedules the try
            // tip to hide after 5000 ms.
            if (status == ETMediaPlayer.PREPARE) {
                bufferProgressTop.setVisibility(View.VISIBLE);
                bufferProgressBottom.setVisibility(View.VISIBLE);
                if (videoTryAvailable)
                    if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 0) {
                        uiHandler.sendEmptyMessageDelayed(msgHideTopControls, 5000);
                    }
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // NONE returns the player UI to its initial state. Any other non-playing status is
            // treated as the end of a play span and reported as finished.
            if (status == ETMediaPlayer.NONE) {
                resetPlayerUi();
            } else {
                reportPlayProgress(true);
                playButton.setImageResource(R.drawable.video_home_play_yes);
                playButtonBottom.setImageResource(R.drawable.video_press_play);
            }
        }
    }

    /**
     * A play error hides the buy bar and reloads the current item, which runs setDataToView again
     * and shows the buy bar if it is still needed. It runs on the posting thread.
     */
    public void onEvent(PlayErrorEvent event) {
        if (event == null) return;
        buyLayout.setVisibility(View.GONE);
        CommonUtils.Toast(context, context.getResources().getString(R.string.play_error_tip));
        try {
            if (sectionList.size() > 0) {
                loadArtsItemDetails(sectionList.get(KnowMediaService.getCurrentIndex()).id, false);
            } else {
                loadArtsItemDetails(itemId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new comment event reloads page 1; with no player section the comment divider hides.
     */
    public void onEventMainThread(CommentEvent2 event) {
        if (event == null) return;
        bottomInteractionBar.setVisibility(0, 1);
        if (sectionType == 0) {
            commentDivider.setVisibility(View.GONE);
        }
        loadComments(1);
    }

    /**
     * A user status of 0 reloads the current item so purchase state and the buy bar follow it.
     */
    public void onEventMainThread(UserStatusEvent event) {
        if (event.status == 0) {
            buyLayout.setVisibility(View.GONE);
            try {
                if (sectionList.size() > 0) {
                    loadArtsItemDetails(sectionList.get(KnowMediaService.getCurrentIndex()).id, false);
                } else {
                    loadArtsItemDetails(itemId, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both values are clamped to 0..100 and written to both seek bars, so the top and bottom bars
     * always match; for example 130 becomes 100.
     */
    public void setProgressBar(int progress, int percent) {
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;
        if (percent < 0) percent = 0;
        if (percent > 100) percent = 100;
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(percent);
        bottomSeekBar.setProgress(progress);
        bottomSeekBar.setSecondaryProgress(percent);
    }

    /**
     * Fills every view from detailsBean.data and then starts or resumes playback. Trial and resume
     * state are cleared first, so nothing is carried over from the previous item. Any exception
     * ends the method and is only printed.
     */
    public void setDataToView() {
        try {
            videoTryAvailable = false;
            resumePosition = 0;
            ArticleBean bean = detailsBean.data;

            bottomInteractionBar.setVisibility(bean.can_comment, bean.trade.buy_status);
            bottomInteractionBar.setItemId(bean.id);
            JSONObject commentTongjiObject = new JSONObject();
            try {
                commentTongjiObject.put("item_id", bean.id);
                if (topicId != -1) {
                    commentTongjiObject.put("topic_id", topicId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bottomInteractionBar.setTongjiData(-304, commentTongjiObject.toString());
            bottomInteractionBar.tongji();

            // 标题
            titleTextView.setText(bean.content.title);
            detailWebView.loadUrl(bean.content.detail_url);

            // sectionType is set here and read by nearly every player path in this class.
            sectionType = bean.section_type;
            if (bean.can_comment == 0 && sectionType == 0) {
                commentDivider.setVisibility(View.GONE);
            } else {
                commentDivider.setVisibility(View.VISIBLE);
            }

            int maxDuration = 0;
            // Only sections with a player read media fields; mediaDurationMs is in ms and
            // maxDuration stays in seconds.
            if (sectionType != 0) {
                mediaUrl = bean.content.media_url;
                detailBannerUrl = bean.content.detail_banner_url;
                mediaDurationMs = bean.content.media_time * 1000;
                maxDuration = bean.content.media_try_time;
            }

            // With no player the content starts below an opaque 46dp title bar. Otherwise it
            // starts at the top under a transparent bar, which onScrollChanged fades in.
            if (sectionType == 0) {
                RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.topMargin = isNeedSetRootViewProperty ? (CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 46.0F)) : CommonUtils.dip2px(context, 46.0F);
                contentLayout.setLayoutParams(contentLayoutParams);
                titleBar.getBackground().setAlpha(255);
            } else {
                RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.topMargin = isNeedSetRootViewProperty ? (CommonUtils.getStatusBarHeight(context)) : 0;
                contentLayout.setLayoutParams(contentLayoutParams);
                titleBar.getBackground().setAlpha(0);
            }
            sectionDivider.setVisibility(sectionType == 0 ? View.GONE : View.VISIBLE);
            // The player shows for audio and video sections only.
            int playerVisibility = sectionType == 0 ? View.GONE : View.VISIBLE;
            videoContainer.setVisibility(playerVisibility);
            topControls.setVisibility(playerVisibility);
            bottomControls.setVisibility(playerVisibility);
            findViewById(R.id.duration_container).setVisibility(playerVisibility);
            tryTipLayout.setVisibility(sectionType == 2 ? View.VISIBLE : View.GONE);
            // The share title is the item title, plus "|" and the author's nick when there is one.
            if (!TextUtils.isEmpty(bean.sharelink)) {
                shareButton.setVisibility(View.VISIBLE);
                shareLink = bean.sharelink;
                shareTitle = "";
                if (bean.content != null) {
                    shareTitle += bean.content.title;
                    shareCover = bean.content.cover;
                    shareSubtitle = bean.content.subtitle;
                }
                if (bean.author != null && !TextUtils.isEmpty(bean.author.nick)) {
                    shareTitle += "|" + bean.author.nick;
                }
                TongjiHelper.eventTongji("view", -305L, 27, 0, "", commentTongjiObject.toString());
            } else {
                shareButton.setVisibility(View.GONE);
            }
            // Unbought items show the price, and the original price as well when trade_status is 2
            // and it is above 0. Bought items hide the try tip and the buy bar.
            if (bean.trade != null && bean.trade.buy_status == 0) {
                if (bean.trade.price > 0) {
                    buyLayout.setVisibility(View.VISIBLE);
                    buyLabelView.setText(topicId != -1 ? R.string.class_buy : R.string.buy);
                    priceView.setText("¥" + bean.trade.price);
                    originalPriceView.setVisibility(View.GONE);
                    if (bean.trade.trade_status == 2 && bean.trade.origin_price > 0) {
                        originalPriceView.setVisibility(View.VISIBLE);
                        originalPriceView.setText("原价：¥" + bean.trade.origin_price);
                    }
                    TongjiHelper.eventTongji("view", -301L, 27, 0, "", buildTongjiParams());
                } else {
                    buyLayout.setVisibility(View.GONE);
                }
                if (sectionType == 1) {
                    if (bean.can_try == 1) {
                        // Trial text below 120 s shows seconds; above that it shows minutes,
                        // rounded down at 30 s or less and up past that. Example: 150 s gives 2,
                        // 151 s gives 3.
                        if (maxDuration < 120) {
                            tryTipView.setText(getString(R.string.select_play_title, maxDuration));
                        } else {
                            int minute = maxDuration / 60;
                            int second = maxDuration - 60 * minute;
                            if (second <= 30) {
                                tryTipView.setText(getString(R.string.select_play_second, minute));
                            } else {
                                tryTipView.setText(getString(R.string.select_play_second, minute + 1));
                            }
                        }
                    } else {
                        tryTipView.setText(R.string.play_tip_2);
                    }
                } else if (sectionType == 2) {
                    if (bean.can_try == 1) {
                        videoTryAvailable = true;
                        if (maxDuration < 120) {
                            tryTipView.setText(getString(R.string.select_play_title_video, maxDuration));
                        } else {
                            int minute = maxDuration / 60;
                            int second = maxDuration - 60 * minute;
                            if (second <= 30) {
                                tryTipView.setText(getString(R.string.select_play_second_video, minute));
                            } else {
                                tryTipView.setText(getString(R.string.select_play_second_video, minute + 1));
                            }
                        }
                    } else {
                        tryTipView.setText(R.string.play_tip_2_video);
                    }
                }
            } else {
                tryTipView.setVisibility(View.GONE);
                buyLayout.setVisibility(View.GONE);
            }
            // Prev and next work only toward a neighbour of the same section_type, so moving never
            // changes between audio and video; without a list both are off.
            if (sectionList.size() > 0) {
                int prevIdx = KnowMediaService.getCurrentIndex() - 1;
                if (prevIdx < sectionList.size() && prevIdx >= 0) {
                    if (sectionList.get(prevIdx).section_type == sectionType) {
                        hasPrevSection = true;
                        prevButton.setImageResource(R.drawable.video_home_previous_yes);
                    } else {
                        hasPrevSection = false;
                        prevButton.setImageResource(R.drawable.video_home_previous_no);
                    }
                } else {
                    hasPrevSection = false;
                    prevButton.setImageResource(R.drawable.video_home_previous_no);
                }
                int nextIdx = KnowMediaService.getCurrentIndex() + 1;
                if (nextIdx < sectionList.size() && nextIdx >= 0) {
                    if (sectionList.get(nextIdx).section_type == sectionType) {
                        hasNextSection = true;
                        nextButton.setImageResource(R.drawable.video_home_next_yes);
                    } else {
                        hasNextSection = false;
                        nextButton.setImageResource(R.drawable.video_home_next_no);
                    }
                } else {
                    hasNextSection = false;
                    nextButton.setImageResource(R.drawable.video_home_next_no);
                }
            } else {
                hasPrevSection = false;
                hasNextSection = false;
                prevButton.setImageResource(R.drawable.video_home_previous_no);
                nextButton.setImageResource(R.drawable.video_home_next_no);
            }
            durationView.setText(formatTime(mediaDurationMs));
            durationBottomView.setText(formatTime(mediaDurationMs));
            coverImage.setImageUrl(detailBannerUrl, -1);
            // The UI is reset before the player is checked, so the branches below only need to set
            // what differs from idle.
            resetPlayerUi();
            if (KnowMediaService.mediaPlayerManager != null) {
                // The player already holds this item's media; for audio the page joins it, taking
                // over the listener and the progress loop and showing play or pause to match.
                if (KnowMediaService.mediaPlayerManager.getCurrentTag().equals(mediaUrl)) {
                    if (sectionType == 1) {
                        int currentStatus = KnowMediaService.mediaPlayerManager.getCurrentStatus();
                        if (currentStatus == ETMediaPlayer.PLAY) {
                            uiHandler.removeMessages(msgUpdateProgress);
                            uiHandler.sendEmptyMessage(msgUpdateProgress);
                            KnowMediaService.mediaPlayerManager.setOnETMediaPlayerListener(new PlayerEventListener());
                            KnowMediaService.mediaPlayerManager.setMediaFrom(0);
                            playButton.setImageResource(R.drawable.video_pause);
                            playButtonBottom.setImageResource(R.drawable.video_press_pause);
                        } else if (currentStatus == ETMediaPlayer.PAUSE) {
                            uiHandler.removeMessages(msgUpdateProgress);
                            uiHandler.sendEmptyMessage(msgUpdateProgress);
                            KnowMediaService.mediaPlayerManager.setOnETMediaPlayerListener(new PlayerEventListener());
                            KnowMediaService.mediaPlayerManager.setMediaFrom(0);
                            playButton.setImageResource(R.drawable.video_home_play_yes);
                            playButtonBottom.setImageResource(R.drawable.video_press_play);
                        } else if (currentStatus == ETMediaPlayer.LOADING) {
                            bufferProgressTop.setVisibility(View.VISIBLE);
                            bufferProgressBottom.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Otherwise a player section starts by itself on WIFI, if bought or if a trial
                    // is allowed, with auto start turned on.
                    if (sectionType != 0 && CommonUtils.getNetworkKind(context).equals("WIFI")) {
                        if (detailsBean.data.trade.buy_status == 0) {
                            if (detailsBean.data.can_try != 1) return;
                        }

                        KnowMediaService.mediaPlayerManager.setOnETMediaPlayerListener(new PlayerEventListener());
                        KnowMediaService.mediaPlayerManager.setAutoStart(true);
                        KnowMediaService.mediaPlayerManager.setMediaFrom(0);
                        KnowMediaService.mediaPlayerManager.setDataSource(mediaUrl, sectionType == 2 ? videoSurface : null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (videoSurface != null) {
                videoSurface.release();
            }
            videoSurface = new Surface(surface);
            if (KnowMediaService.mediaPlayerManager != null) {
                if (sectionType == 2) {
                    KnowMediaService.mediaPlayerManager.setSurface(videoSurface);
                    updateVideoTransform();
                } else {
                    KnowMediaService.mediaPlayerManager.setSurface(null);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    private class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // An unbought item without a trial can't be sought: both bars are forced back to 0.
            if (detailsBean != null && detailsBean.data.trade.buy_status == 0) {
                if (detailsBean.data.can_try != 1) {
                    setProgressBar(0, 0);
                    return;
                }
            }
            if (fromUser && KnowMediaService.mediaPlayerManager != null) {
                // Converts the percent to ms. Example: 40 of 300,000 ms seeks to 120,000 ms.
                int newSeek = progress * mediaDurationMs / 100;
                if (newSeek >= 0 && newSeek <= KnowMediaService.mediaPlayerManager.getDuration()) {
                    KnowMediaService.mediaPlayerManager.seekTo(newSeek);
                } else {
                    if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 0) {
                        if (videoTryAvailable && tryTipView.getVisibility() == View.GONE) {
                            tryTipView.setVisibility(View.VISIBLE);
                            tryTipLayout.setVisibility(View.VISIBLE);
                            uiHandler.removeMessages(msgHideTopControls);
                            uiHandler.sendEmptyMessageDelayed(msgHideTopControls, 5000);
                        }
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class PlayerTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (KnowMediaService.mediaPlayerManager != null) {
                // Consumes the touch unless something is playing, so the seek bars can only be
                // dragged during playback.
                return !KnowMediaService.mediaPlayerManager.isPlayState();
            }
            return false;
        }
    }

    /**
     * Receives callbacks from the shared player for media this page started; onDestroy clears it.
     */
    private class PlayerEventListener implements ETMediaPlayerListener {
        @Override
        public void onMediaBufferingEnd() {
            bufferProgressTop.setVisibility(View.GONE);
            bufferProgressBottom.setVisibility(View.GONE);
        }

        @Override
        public void onMediaBufferingStart() {
            bufferProgressTop.setVisibility(View.VISIBLE);
            bufferProgressBottom.setVisibility(View.VISIBLE);
        }

        @Override
        public void onMediaCompletion() {
            if (KnowMediaService.mediaPlayerManager != null) {
                // A completed play is reported as finished before reset. Audio with no next
                // section of the same type then sends a broadcast.
                reportPlayProgress(true);
                KnowMediaService.mediaPlayerManager.reset();
                if (sectionType == 1 && !hasNextSection) {
                    BroadcastUtils.sendBroadcastFor8(getApplicationContext(), "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.KNOWMEDIA.CANCLE");
                }
            }
        }

        @Override
        public void onMediaError() {
            if (KnowMediaService.mediaPlayerManager != null) {
                // An error reports the span as unfinished, then resets.
                reportPlayProgress(false);
                KnowMediaService.mediaPlayerManager.reset();
            }
        }

        @Override
        public void onMediaPrepared() {
            if (KnowMediaService.mediaPlayerManager != null) {
                KnowMediaService.mediaPlayerManager.start();
                // A saved pause position is sought to once and then cleared, so later prepares
                // start from the beginning.
                if (resumePosition != 0) {
                    KnowMediaService.mediaPlayerManager.seekTo(resumePosition);
                    resumePosition = 0;
                }
                uiHandler.removeMessages(msgUpdateProgress);
                uiHandler.sendEmptyMessage(msgUpdateProgress);
                bufferProgressTop.setVisibility(View.GONE);
                bufferProgressBottom.setVisibility(View.GONE);

                // For video, frame size is known now, so the cover hides and the transform fits
                // the frame.
                if (sectionType == 2) {
                    coverImage.setVisibility(View.GONE);
                    updateVideoTransform();
                }
            }
        }

        @Override
        public void onMediaSeekToComplete() {
        }
    }

    /**
     * Reports which ad layouts are inside the band from below the title bar (status bar plus 46dp)
     * to the screen height. Scroll stops include the top recommendation block too.
     */
    public void tongjiRcmdView(boolean isScroll) {
        try {
            int h = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 46.0F);
            int b = AppConstants.main_screenHeight;

            ETADMapCache.viewAllETADLayouts(recommendListContainer, h, b);
            if (isScroll)
                ETADMapCache.viewAllETADLayouts(recommendTopList, h, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (sectionType != 2) {
                    close();
                    return true;
                }
                if (KnowMediaService.mediaPlayerManager == null) {
                    close();
                    return true;
                }
                if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 1) {
                    if (fullscreenVideoView == null) {
                        close();
                        return true;
                    }
                    VideoViewHolder holder2 = new VideoViewHolder();
                    holder2.videoView = videoContainer;
                    holder2.orientation = 0;
                    KnowMediaService.mediaPlayerManager.setCurrentOrientation(0);
                    EventBus.getDefault().post(holder2);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
        if (KnowMediaService.mediaPlayerManager.getCurrentOrientation() == 1) {
            titleBar.getBackground().setAlpha(0);
        } else {
            if (sectionType == 0) {
                titleBar.getBackground().setAlpha(255);
            } else {
                if (y <= scrollThresholdTop) {
                    titleBar.getBackground().setAlpha(0);
                } else {
                    int alpha = (int) (255.0f / scrollFadeDistance * (y - scrollThresholdTop)) + 50;
                    titleBar.getBackground().setAlpha(alpha <= 255 ? alpha : 255);
                }
            }

        }
    }

    @Override
    public void onScrollStop(boolean t, int y) {
        bottomInteractionBar.tongji();
        tongjiRcmdView(true);
    }

    /**
     * Empty; onCreate calls it between setContentView and init.
     */
    private void initEmptyHook() {
    }
}
