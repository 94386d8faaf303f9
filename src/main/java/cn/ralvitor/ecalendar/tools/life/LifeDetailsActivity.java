/*
 * Shows one post's detail screen. The post is fetched either by one combined request (loadDetail)
 * or by a static and a dynamic request run side by side, then drawn as plain text with images, an
 * HTML body in a WebView, an external page or a video, all inside the header of a ListView whose
 * rows are the comments. Worker threads fill detailBean or build result lists and send codes to
 * messageHandler, which changes views on the main thread. Like, praise, collect, delete, report
 * and publish actions work the same way, and changes reach other screens as EventBus events.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.life.R;
import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.DetailsBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.LifeMoreReadBean;
import cn.ralvitor.ecalendar.bean.NoteBookMediaBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.model.event.AdRefreshEvent;
import cn.ralvitor.ecalendar.model.event.CircleLikeEvent;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;
import cn.ralvitor.ecalendar.model.event.NovelCancelEvent;
import cn.ralvitor.ecalendar.model.event.PraiseStatusEvent;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.CommentMenuPopup;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.PreferenceKeys;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.common.customviews.KeyboardListenRelativeLayout;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.life.video.ETMediaView;
import cn.ralvitor.ecalendar.life.video.MediaPlayerManager;
import cn.ralvitor.ecalendar.life.video.VideoViewHolder;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.NoticeHelper;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.sign.CreditTaskManager;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.tools.life.avatar.AvatarView;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.read.CollectSuccessDialog;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.eloader.image.ETImageView;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Most state sits in instance fields shared between worker threads and the handler. onCreate must
 * read the intent extras and hintArray before calling Init, because Init uses them to pick the
 * load path and the input hint. Public onEvent methods receive EventBus events once onCreate has
 * registered the instance. prepareDestroy unregisters it.
 */
public class LifeDetailsActivity extends EFragmentActivity {
    /**
     * Static, so it is shared by every instance. onResume sets it to this screen's adItemId.
     * onEvent(AdRefreshEvent) compares it with adItemId when an event carries ad_item_id -1, so it
     * holds the item id of whichever detail screen resumed last.
     */
    public static int data_item_id = -1;
    /**
     * Static flag. It is set from the "hasAdded" extra in onCreate or from an AdRefreshEvent (true
     * when event.id > 0), and onDestroy resets it to false. When true, the external URL is loaded
     * with "?alert=1" appended, both in setDataToView and in message 103. Because it is static,
     * one instance's onDestroy clears it for any other open instance.
     */
    public static boolean hasAdded;

    private LinearLayout alertsLayout;
    private LoadingViewBottom bottomLoadingView;
    /**
     * Recomputed on each comment-icon tap as 46dp plus the current height of the hot-comment
     * container. It is the y offset used to pin the first comment row, so that row ends up just
     * below that container.
     */
    int topOffset;
    private CommentActionManager commentService;
    private ViewGroup fullscreenParent;
    /**
     * Read from the "ad_item_id" extra, default 0. setDataToView raises it to 1 for RTEXT and
     * EXT_URL posts when it is 0 or below. That makes the dislike layout visible, hides the liker
     * avatars and enables checkCollectStatus. setCollectVisibility still hides the collect button
     * at 1, because it needs a value above 1.
     */
    int adItemId;
    private LinearLayout commentContainer;
    /**
     * The next three fields are filled when a VideoViewHolder event with orientation 1 moves the
     * player into fullscreenContainer. They let orientation 0, or the back key, reinsert the view
     * into the same parent at the same child index with its old layout params.
     */
    private int fullscreenIndex;
    private CommentListView replyListView;
    private ViewGroup.LayoutParams fullscreenLayoutParams;
    Context context;
    private View fullscreenMediaView;
    private Activity activity;
    private ETIconButtonTextView backButton;
    private TextView sendButton;
    EditText commentInput;
    private LinearLayout mediaContainer;
    private ETIconButtonTextView shareButton;
    private ETMediaView videoView;
    /**
     * The list adapter shows commentList. The whole post is added as the single header view and
     * bottomLoadingView as the footer. Positions therefore run header, comments, footer, and every
     * position from the framework must be shifted by getHeaderViewsCount before it indexes
     * commentList.
     */
    MyListView listView;
    private ETNetworkImageView videoAvatar;
    private LoadingView loadingView;
    private TextView videoAuthorName;
    View headerView;
    /**
     * currentPage and totalPages stay 0 until the first normal-order (order 1) comment response
     * arrives. The scroll listener asks for currentPage + 1 only while currentPage < totalPages,
     * so no extra page is requested before that first response.
     */
    int currentPage;
    private TextView videoTitle;
    int totalPages;
    private FrameLayout fullscreenContainer;
    private RelativeLayout commentSection;
    private LinearLayout emptyCommentView;
    private LinearLayout expandLayout;
    private LinearLayout expandButton;
    private CommentAdapter commentAdapter;
    private RelativeLayout titleLayout;
    private TextView userNickView;
    SyncSettings accountManager;
    /**
     * resumeStartTime is stamped in onResume. onPause adds the time since then to stayDuration, so
     * stayDuration sums only foreground time across several pause/resume cycles. onDestroy reports
     * it under "t".
     */
    private long resumeStartTime;
    private TextView timeView;
    CommentMenuPopup commentPopup;
    private long stayDuration;
    private TextView likeCountView;
    private ShareDialog shareDialog;
    TextView commentCountView;
    private LinearLayout shareLinkLayout;
    private TextView addressView;
    private ETNetworkImageView shareImageView;
    private TextView expandText;
    /**
     * Loaded from resources in onCreate before Init runs. Init and every later reset pick a random
     * entry with new Random().nextInt(length). An empty array would make nextInt throw.
     */
    private String[] hintArray;
    private ImageView shareVideoIcon;
    private ImageView expandIcon;
    private TextView shareTitleText;
    private ETIconTextView commentIcon;
    private TextView shareDescText;
    private ETIconTextView shareIcon;
    View commentInputPanel;
    private ETIconTextView likeIcon;
    private TopicAndUrlTextView contentText;
    private ETNetworkImageView avatarView;
    private ImageView genderIcon;
    private ImageView daRenIcon;
    /**
     * Two thirds of the screen height, set in onCreate. It is the minimum height of the web
     * container, and the dividing line the webh: handler uses between a short page and a tall one.
     */
    private int minWebHeight;
    private GifImageView vipIcon;
    /**
     * Screen height times a fraction from preferences. A web body taller than this is clipped to
     * it and an expand bar is shown. The scroll listener also marks hasScrolledPastHeader once the
     * header's top has moved by at least this much. A value of 0 skips the clip, because that
     * branch requires maxCollapseHeight > 0.
     */
    int maxCollapseHeight;
    private LinearLayout authorLayout;
    private LinearLayout attentionLayout;
    private TextView authorNameView;
    private LinearLayout imageContainer;
    private TextView replyHintView;
    private TextView extUrlView;
    private LinearLayout webContainer;
    KeyboardListenRelativeLayout keyboardLayout;
    private LinearLayout calendarLayout;
    private TextView yearMonthView;
    CreditTaskManager taskManager;
    private long collId;
    private TextView dayView;
    private TextView zodiacView;
    private RelativeLayout retryLayout;
    private TextView weekView;
    private TextView errorTextView;
    private TextView lunarDateView;
    private LinearLayout bottomBar;
    private TextView calendarEventView;
    private ImageView bottomShadow;
    private LinearLayout likeButtonLayout;
    private LinearLayout zanListLayout;
    private LinearLayout relatedContainer;
    private LinearLayout dislikeLayout;
    private LifeMoreReadView relatedView;
    private RelativeLayout webMaskLayout;
    private TextView likeText;
    private ETIconButtonTextView collectButton;
    private ETIconTextView praiseIcon;
    private ETWebView webView;

    /**
     * Codes that worker threads, listeners and delayed tasks send to messageHandler. All must stay
     * distinct from each other and from the literal 103, which onEvent(AdRefreshEvent) sends and
     * the handler matches as a bare case.
     */
    private final int MSG_DETAIL_LOADED = 1, MSG_REPLY_RESULT = 2, MSG_COMMENTS_REFRESHED = 3,
            MSG_COMMENTS_APPENDED = 4, MSG_REFRESH_DATA = 5, MSG_TOAST = 6, MSG_THREAD_DELETED = 7,
            MSG_COMMENT_DELETED = 8, MSG_LOAD_FAILED = 9, MSG_NOTIFY_DATA = 10, MSG_LOAD_ERROR = 11,
            MSG_RELATED_LOADED = 12, MSG_COLLECT_DONE = 13;

    private final int MSG_CREDIT_TOAST = 101, MSG_LOAD_WEB_JS = 102, MSG_SUB_COMMENTS_UPDATE = 104,
            MSG_ZAN_UPDATE = 105, MSG_COLLECT_ADD = 106, MSG_COLLECT_FAIL = 107;

    private int statusBarHeight = 0;
    /**
     * Read from the "tid" extra and replaced by "" when absent. It is parsed as a number in
     * onCreate (int, with NumberFormatException caught), in onDestroy (int) and in
     * MSG_SUB_COMMENTS_UPDATE (long), so those paths expect a numeric string.
     */
    String postId = null;
    private String objString = null;
    private boolean isForbidden = false;
    private int statMd = 7;
    private int isAnchor = 0;
    private String statPos = "";
    private String statArgs = "";
    private String statCm = "";
    private boolean showSoftKeyboard = false;
    /**
     * Starts as an empty bean and is filled in place by the parse methods on worker threads. Most
     * view code reads it on the main thread, so fields stay at their defaults until a load
     * succeeds.
     */
    DetailsBean detailBean = new DetailsBean();
    ArrayList<CommentBean> commentList = new ArrayList<>();
    /**
     * Starts true so the scroll listener requests no further page until the first comment load
     * finishes. loadComments sets it true when its thread starts and false when the thread ends,
     * whatever the outcome.
     */
    boolean isLoadingComments = true;
    int firstVisibleItem = 0;
    int lastVisibleItem = 0;
    private String intentTitle = "";
    private String shareContent = "";
    /**
     * True unless the intent carries "is_feedback". Only while it is true does the first
     * MSG_DETAIL_LOADED load both comment lists. When the extra is present but 0, isFeedback is
     * false as well, so neither that path nor Init loads comments at startup.
     */
    private boolean isFirstLoad = true;
    private boolean isFeedback = false;
    /**
     * Set on the main thread before toggleLike starts its worker and cleared when the worker ends.
     * A second tap during a request returns at once instead of sending another like or unlike.
     */
    private boolean isPraising = false;
    private boolean isPublishing = false;
    private String replyToUserId = "";
    /**
     * A snapshot of like, unlike, comment and collect counts, filled on each MSG_REFRESH_DATA and
     * set to status 2 after the post is deleted. prepareDestroy posts it on the bus only when
     * status is non-zero and thread_id is positive, so other screens learn of changes made here.
     */
    private PraiseStatusEvent statusEvent = new PraiseStatusEvent();
    /**
     * Becomes true once the header has scrolled by maxCollapseHeight or more. From then on webh:
     * height reports are ignored, so the web body is no longer resized while the user reads below
     * it.
     */
    boolean hasScrolledPastHeader = false;
    private boolean isActive = false;
    private boolean isLoadingWeb = false;
    private boolean contentLoaded = false;
    ArrayList<LifeMoreReadBean> moreReadList = new ArrayList<>();
    private boolean fromLifeList = false;
    private String widgetIdAndTime = "";
    private boolean fromWeatherWidget = false;
    private boolean webViewPaused = false;
    /**
     * The hot-order comments (order 4), shown through replyListView inside commentContainer.
     * commentList holds the normal-order pages. A comment can appear in both lists, and praise,
     * delete and sub-comment changes are copied across by id.
     */
    ArrayList<CommentBean> replyComments = new ArrayList<>();
    private boolean hasMoreComments = false;
    /**
     * The order types used with loadComments. Order 1 pages into commentList and sets
     * currentPage/totalPages. Order 4 fills replyComments and sets hasMoreComments. The calls pass
     * the literals 1 and 4.
     */
    private final int COMMENT_ORDER_NORMAL = 1;
    private final int COMMENT_ORDER_HOT = 4;
    private boolean isVideoSupported = false;
    private boolean isPageResumed = false;
    private boolean isFullScreen = false;
    /**
     * Set by a UserStatusEvent. The next onResume clears it and reloads the detail and both
     * comment lists once.
     */
    private boolean needRefreshOnResume = false;
    private boolean fromLifeCircle = false;
    /**
     * isCircleCard, cardContent and cardStartTime are filled by MSG_DETAIL_LOADED when circle_id
     * is "27", before setDataToView runs. That method then shows the calendar card instead of the
     * post body.
     */
    private boolean isCircleCard = false;
    private String cardContent = "";
    private long cardStartTime = 0L;
    /**
     * Set by the static loader before it sends its message. The dynamic loader runs in parallel
     * and sends MSG_ZAN_UPDATE only if this is already true. If the dynamic data arrives first,
     * the likers still appear, because setDataToView calls refreshLikeState on the same
     * detailBean.
     */
    private boolean staticDetailLoaded = false;
    /**
     * The first onResume skips the delayed tongjiView because MSG_DETAIL_LOADED schedules one
     * itself. Later resumes schedule it after 500 ms.
     */
    private boolean firstResume = true;
    /**
     * Starts from the "isPlayVideo" extra. parseDetailByType can only switch it from false to true
     * from detailBean.video_tag, never back.
     */
    private boolean hasVideoTag = false;
    private boolean fromFunnyCard = false;
    private String transDislikeTags = "";
    private int headlineCategoryId = -1;
    private String userKey = "";
    private int rcmdTagType = 0;
    private String contactScheme = "";

    /**
     * Each image view's tag is its index, set in setDataToView. The click opens ImageViewer with
     * every image path and that index. A missing or non-numeric tag throws and is only printed.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int position = Integer.valueOf(view.getTag().toString());
                Intent intent = new Intent(LifeDetailsActivity.this, ImageViewer.class);
                intent.putExtra("pic_paths", detailBean.images);
                intent.putExtra("position", position);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Built during field initialization, which runs while the platform constructs the activity on
     * the main thread. Its no-argument Handler therefore runs its messages and posted tasks on the
     * main looper, and every worker thread here sends results through it to touch views.
     */
    MessageHandler messageHandler = new MessageHandler();
    /**
     * Set after a successful saveAsNote. A second attempt on the same screen instance only shows a
     * toast.
     */
    private boolean savedNote = false;

    /**
     * One listener shared by many views, dispatching on identity comparison with the fields. A
     * view not matched by any branch, such as daRenIcon or attentionLayout, does nothing here.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onClick(View v) {
            // When getTopActivityPosition returns 0, MainActivity is started before close(), the
            // same rule onKeyDown applies to the back key.
            if (v == backButton) {
                if (myApplicationManager.getTopActivityPosition() > 0) {
                    close();
                } else {
                    Intent intent = new Intent(LifeDetailsActivity.this, MainActivity.class);
                    startActivity(intent);
                    close();
                }
            } else if (v == commentInputPanel) {
                hideCommentInput();
            } else if (v == shareButton) {
                showShareDialog("", true);
                TongjiHelper.eventTongji("click", -201L, statMd, 0, "", "");
            } else if (v == sendButton) {
                // Trimmed text is sent with the current replyToUserId. The input is cleared and
                // gets a new random hint first. The panel closes whether the text was empty or
                // not.
                String content = commentInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    commentInput.setText("");
                    commentInput.setHint(hintArray[new Random().nextInt(hintArray.length)]);
                    publishComment(LifeDetailsActivity.this, content, "" + detailBean.tid, replyToUserId);
                } else {
                    CommonUtils.Toast(context, getResources().getString(R.string.life_comment_empty));
                }
                hideCommentInput();
            } else if (v == likeIcon || v == likeCountView) {
                toggleLike();
            } else if (v == commentIcon || v == commentCountView) {
                // topOffset is recomputed on each tap. The two distance branches give the same
                // value, header height + location[1] - 112dp - container height, since loc is
                // |location[1]|. Example at density 3: header 3000 px, top at -500, container 400
                // → 3000 - 500 - 336 - 400 = 1764 px.
                topOffset = CommonUtils.dip2px(context, 46.0F) + commentContainer.getHeight();
                int[] location = new int[2];
                headerView.getLocationOnScreen(location);
                int loc = Math.abs(location[1]);
                int distance;
                if (location[1] > 0) {
                    distance = headerView.getHeight() + loc - CommonUtils.dip2px(context, 112.0F)
                            - commentContainer.getHeight();
                } else {
                    distance = headerView.getHeight() - loc - CommonUtils.dip2px(context, 112.0F)
                            - commentContainer.getHeight();
                }
                // Integer division: 1764 / 1000 = 1, 1 * 150 = 150, and the max with 500 gives
                // 500. Any distance below 4000 gives at most 3 * 150 = 450, so every smooth scroll
                // here takes 500 ms.
                int time = Math.max(Math.abs(distance) / 1000 * 150, 500);
                if (time < 200) {
                    time = 200;
                }
                // At 4000 px or more the list jumps straight to the first comment. Otherwise it
                // scrolls smoothly, and the delayed setSelectionFromTop then pins the first
                // comment row, position getHeaderViewsCount(), at topOffset to correct any drift
                // in the scroll.
                if (Math.abs(distance) >= 4000) {
                    listView.setSelectionFromTop(listView.getHeaderViewsCount(), topOffset);
                } else {
                    listView.smoothScrollBy(distance, time);
                    messageHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            listView.setSelectionFromTop(listView.getHeaderViewsCount(), topOffset);
                        }
                    }, time);
                }
                FeedTracker.postDetail_tongji(LifeDetailsActivity.this, "comment", "click2comment");
            } else if (v == shareIcon) {
                showShareDialog("", false);
                TongjiHelper.eventTongji("click", -202L, statMd, 0, "", "");
            } else if (v == replyHintView || v == emptyCommentView) {
                // Signed-in users get LifePublishActivity with flag 3 and the post id. share_link,
                // ad item, category and user key are added only when present. The result returns
                // to onActivityResult under REQUEST_CODE_PUBLISH. Other users are sent to the
                // login screen with a prompt string.
                if (LoginStatus.isUserLoginSuccess(context)) {
                    Intent intent = new Intent(getApplicationContext(), LifePublishActivity.class);
                    intent.putExtra("Show_Fishpool", isExtUrl());
                    intent.putExtra("flag", 3);
                    intent.putExtra("post_id", postId);
                    if (detailBean != null && "EXT_URL".equalsIgnoreCase(detailBean.type)
                            && !TextUtils.isEmpty(detailBean.share_link)) {
                        intent.putExtra("share_link", detailBean.share_link);
                    }
                    if (adItemId > 0) {
                        intent.putExtra("ad_item_id", adItemId);
                    }
                    if (headlineCategoryId > 0) {
                        intent.putExtra("headline_category_id", headlineCategoryId);
                    }
                    if (!TextUtils.isEmpty(userKey)) {
                        intent.putExtra("userKey", userKey);
                    }
                    startActivityForResult(intent, REQUEST_CODE_PUBLISH);
                } else {
                    Activity loginActivity = LifeDetailsActivity.this;
                    RegistAndLoginActivity.openLoginActivity(loginActivity,
                            loginActivity.getResources().getString(R.string.login_to_comment));
                }
            } else if (v == collectButton) {
                toggleCollect();
            } else if (v == likeButtonLayout) {
                // Re-enters this listener as if likeIcon were tapped, which reaches toggleLike.
                onClick(likeIcon);
            } else if (v == shareLinkLayout) {
                // When checkIfSpecialUrl returns false the link opens in WebViewActivity. When it
                // returns true nothing more happens here. Any exception is swallowed.
                try {
                    if (!TextUtils.isEmpty(detailBean.shareJsonBean.link)) {
                        if (!CommonUtils.checkIfSpecialUrl(LifeDetailsActivity.this, detailBean.shareJsonBean.link)) {
                            Intent intent = new Intent(LifeDetailsActivity.this, WebViewActivity.class);
                            intent.putExtra("webUrl", detailBean.shareJsonBean.link);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
            } else if (v == zanListLayout) {
                // The liker row shows a hint when nobody has liked the post yet. Only in that
                // state does a tap on the row toggle the like.
                if (detailBean.zanList.size() <= 0) {
                    toggleLike();
                }
            } else if (v == retryLayout) {
                retryLayout.setVisibility(View.GONE);
                loadingView.showLoading();
                if (fromLifeCircle) {
                    loadDetail(postId, 0);
                } else {
                    loadStaticDetail(postId);
                    loadDynamicDetail(postId);
                }
            } else if (v == dislikeLayout) {
                LifeDislikeDialog lifeDislikeDialog = new LifeDislikeDialog(LifeDetailsActivity.this);
                lifeDislikeDialog.setTagItems(transDislikeTags, adItemId);
                lifeDislikeDialog.show();
            } else if (v == expandLayout) {
                expandLayout.setVisibility(View.GONE);
                webMaskLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                webView.setLayoutParams(params);
                webView.requestLayout();
            }
        }
    };

    /**
     * Views inside comment rows carry their row index as tag. The popup is created once and
     * reused. Its callback reads commentList at the position it passes back, so the index is
     * resolved when the menu item is chosen. itemType 0 reports the comment, and 1 asks for
     * confirmation and then deletes it.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                int id = v.getId();
                if (id == R.id.iv_comment) {
                    final int p = Integer.valueOf(v.getTag().toString());
                    if (commentPopup == null) {
                        commentPopup = new CommentMenuPopup(LifeDetailsActivity.this,
                                new CommentMenuPopup.ItemClickListener() {

                            @Override
                            public void onItemClickListener(final int position, int itemType) {
                                if (itemType == 0) {
                                    reportCommentById("" + commentList.get(position).id);
                                } else if (itemType == 1) {
                                    MessageDialog dialog = new MessageDialog(LifeDetailsActivity.this);
                                    dialog.setMessage(R.string.comment_delete_confirm);
                                    dialog.setPositiveButton(R.string.dialog_btn_delete, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            doDeleteComment(commentList.get(position).id, position);
                                        }
                                    });
                                    dialog.setNegativeButton(R.string.dialog_btn_cancel, null);
                                    dialog.show();
                                }
                            }
                        });
                    }
                    // Tells the popup whether the comment at the tapped index is the user's own
                    // before showing it anchored to the tapped view.
                    commentPopup.setIsMyComment(commentList.get(p).is_my_commont == 1);
                    commentPopup.show(v, p);
                } else if (id == R.id.layout_praise) {
                    int position = Integer.valueOf(v.getTag().toString());
                    praiseCommentItem(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 网页通过 webh: 链接回传内容高度
    private String jsHeightScript = "javascript:var a=document.createElement('a');a.href='webh:'+document.body.scrollHeight;setTimeout(function() {var e = document.createEvent('MouseEvents');e.initEvent('click', true, true);a.dispatchEvent(e);}, 100);";
    /**
     * -1 means no short height is pending. The webh: handler stores a short height here after its
     * first report, so a second short report can be applied, and resets it to -1 once a height at
     * or above minWebHeight arrives.
     */
    private int lastWebHeight = -1;

    /**
     * Success only bumps num_share locally and sends a share_success tracking event for ad items.
     * onResume also calls onShareSuccess when OutShareHelper reports a finished share, because
     * that path does not reach this listener by itself.
     */
    private ShareDialog.ShareListener shareListener = new ShareDialog.ShareListener() {
        @Override
        public void onShareSuccess() {
            detailBean.num_share++;
            if (adItemId > 0) {
                TongjiHelper.eventTongji("share_success", adItemId, statMd, 0, statPos, "", statCm);
            }
        }

        @Override
        public void onShareCancel() {
        }

        @Override
        public void onShareFailed() {
        }
    };

    /**
     * Passed to LifePublishActivity, to each comment row and to the hot list view.
     * onActivityResult acts only on RESULT_OK with this code.
     */
    private final int REQUEST_CODE_PUBLISH = 1000;

    /**
     * Attached to rows of the normal list. It removes the sub-comment from the hot-list entry with
     * the same parent id, stopping at the first match, and redraws the hot list. The hot list's
     * own listener, set in MSG_SUB_COMMENTS_UPDATE, does the reverse for commentList.
     */
    private CommentItemView.OnDeleteSubCommentListener subCommentListener = new CommentItemView.OnDeleteSubCommentListener() {

        @Override
        public void onDeleteOneSubComment(int fatherId, int subId) {
            if (replyComments != null && replyComments.size() > 0) {
                for (int i = 0; i < replyComments.size(); i++) {
                    CommentBean c = replyComments.get(i);
                    if (c.id == fatherId) {
                        for (int j = 0; j < c.subList.size(); j++) {
                            if (c.subList.get(j).id == subId) {
                                c.subList.remove(j);
                                messageHandler.sendEmptyMessage(MSG_SUB_COMMENTS_UPDATE);
                                return;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Looks up the views, inflates the header, wires the listeners and adapter, then starts the
     * first load. Loading begins only after the adapter is set, so a quick handler message finds
     * every view it touches already assigned.
     */
    private void Init() {
        backButton = findViewById(R.id.button1);
        backButton.setOnClickListener(clickListener);

        shareButton = findViewById(R.id.btn_more);
        shareButton.setOnClickListener(clickListener);
        shareButton.setVisibility(View.GONE);

        authorLayout = findViewById(R.id.ll_nav_title);
        authorNameView = findViewById(R.id.tvNavTitle);
        extUrlView = findViewById(R.id.tv_nav_title_url);

        commentInputPanel = findViewById(R.id.v_forkeyboard);
        commentInputPanel.setOnClickListener(clickListener);

        collectButton = findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(clickListener);
        setCollectVisibility(View.GONE);

        titleLayout = findViewById(R.id.rl1);
        // When the base class asks for it, the title bar is sized to the status bar height plus
        // 46dp.
        if (isNeedSetRootViewProperty) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth,
                    statusBarHeight + CommonUtils.dip2px(context, 46.0F));
            titleLayout.setLayoutParams(p);
        }
        RelativeLayout bodyLayout = findViewById(R.id.rlRoot);
        RelativeLayout actionBarLayout = findViewById(R.id.rl_root_nochange);
        // Devices whose model name starts with the literal prefix, on API 11 or later, get a
        // software layer for the body.
        String phoneBrand = Build.MODEL;
        if (!TextUtils.isEmpty(phoneBrand) && phoneBrand.toLowerCase().startsWith("mi 2")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            bodyLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The inline player is sized 16:9 from the screen width. For example, 1080 * 9 / 16 = 607
        // px with integer division.
        if (isVideoSupported) {
            fullscreenContainer = findViewById(R.id.flFullScreen);
            fullscreenContainer.setVisibility(View.GONE);
            videoView = findViewById(R.id.media_view);
            videoView.setVisibility(View.GONE);
            int width = AppConstants.main_screenWidth;
            int height = width * 9 / 16;
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);
            videoView.setLayoutParams(p);
        }

        setThemeAttr(actionBarLayout);
        setThemeOnly(bodyLayout);
        listView = findViewById(R.id.listView1);
        // Pull-to-refresh is switched off. The up/down listener only sends a swipe tracking event,
        // orient 4 when type is 0 and 3 otherwise.
        listView.setOnRefreshListener(null);
        listView.setOnUpDownScrollListener(new ETBaseListView.UpDownScrollListener() {
            @Override
            public void onUpDownScroll(int type) {
                JSONObject args = new JSONObject();
                try {
                    args.put("path", "cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity");
                    args.put("orient", type == 0 ? 4 : 3);
                    args.put("components", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MLog.d("peacock---->args:" + args);
                PeacockManager.getInstance(LifeDetailsActivity.this, AppConstants.exitPageDir)
                        .onEvent(LifeDetailsActivity.this, "scr-swipe", args);
            }
        });
        retryLayout = findViewById(R.id.rl_no_data);
        retryLayout.setOnClickListener(clickListener);
        errorTextView = findViewById(R.id.tv_nodata);
        bottomBar = findViewById(R.id.action_bottom);
        bottomShadow = findViewById(R.id.imageView_line_title);

        replyHintView = findViewById(R.id.tv_comment);
        replyHintView.setOnClickListener(clickListener);

        // On collapse the input loses focus and its panel hides. The input row itself stays
        // visible for feedback posts, which setDataToView opens with the row shown.
        keyboardLayout = findViewById(R.id.rl_comment_input);
        keyboardLayout.setFocusable(true);
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.OnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // -2 表示键盘收起
                if (state == -2) {
                    commentInput.clearFocus();
                    if (detailBean.is_feedback == 0) {
                        keyboardLayout.setVisibility(View.GONE);
                    }
                    commentInputPanel.setVisibility(View.GONE);
                }
            }
        });

        loadingView = findViewById(R.id.loadingView1);

        sendButton = findViewById(R.id.button_reply);
        sendButton.setOnClickListener(clickListener);
        commentInput = findViewById(R.id.editText1);
        commentInput.setHint(hintArray[new Random().nextInt(hintArray.length)]);
        // Inflated without a parent and added as the list header below. It stays INVISIBLE until
        // setDataToView shows it, so the empty layout is not seen during loading.
        headerView = getLayoutInflater().inflate(R.layout.life_details_activity_2, null);
        mediaContainer = headerView.findViewById(R.id.media_container_v);
        videoAvatar = headerView.findViewById(R.id.video_avatar);
        videoAuthorName = headerView.findViewById(R.id.video_author_name);
        videoTitle = headerView.findViewById(R.id.video_title);
        mediaContainer.setVisibility(View.GONE);

        userNickView = headerView.findViewById(R.id.user_nick_view);
        addressView = headerView.findViewById(R.id.address_view);
        contentText = headerView.findViewById(R.id.textViewDesc);
        timeView = headerView.findViewById(R.id.time_view);
        avatarView = headerView.findViewById(R.id.imageView2);
        avatarView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);

        genderIcon = headerView.findViewById(R.id.gender_icon);
        imageContainer = headerView.findViewById(R.id.image_container_v);
        webContainer = headerView.findViewById(R.id.web_container);
        expandLayout = headerView.findViewById(R.id.expand_layout);
        expandButton = headerView.findViewById(R.id.expand_button);
        expandText = headerView.findViewById(R.id.expand_text);
        expandIcon = headerView.findViewById(R.id.expand_icon_v);
        expandLayout.setOnClickListener(clickListener);
        // Border and fill colors are the theme icon color at alpha 127 and 30, with a 1dp stroke
        // and 22dp corners.
        CommonUtils.setViewSelectorBg(expandButton, CommonUtils.dip2px(context, 1.0F),
                CommonUtils.getColorAlpha(127, AppConstants.theme_IconColor),
                CommonUtils.getColorAlpha(127, AppConstants.theme_IconColor),
                CommonUtils.getColorAlpha(30, AppConstants.theme_IconColor),
                CommonUtils.getColorAlpha(30, AppConstants.theme_IconColor), CommonUtils.dip2px(context, 22.0F));

        expandText.setTextColor(AppConstants.theme_TextColor);
        expandIcon.setImageBitmap(CommonUtils.getColorBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.life_detail_expand), AppConstants.theme_IconColor));

        calendarLayout = headerView.findViewById(R.id.calendar_layout_v);
        yearMonthView = headerView.findViewById(R.id.year_month_view);
        dayView = headerView.findViewById(R.id.tvDate);
        zodiacView = headerView.findViewById(R.id.zodiac_view);
        weekView = headerView.findViewById(R.id.week_view);
        lunarDateView = headerView.findViewById(R.id.tv_nongli);
        calendarEventView = headerView.findViewById(R.id.calendar_event_view);

        likeButtonLayout = headerView.findViewById(R.id.like_button_layout);
        CommonUtils.setViewSelectorBg(likeButtonLayout, CommonUtils.dip2px(this, 1.0F),
                context.getResources().getColor(R.color.comment_item_bg), context.getResources().getColor(R.color.comment_item_bg),
                context.getResources().getColor(R.color.transparent), context.getResources().getColor(R.color.comment_item_border),
                CommonUtils.dip2px(context, 35.0F));
        likeButtonLayout.setOnClickListener(clickListener);
        zanListLayout = headerView.findViewById(R.id.zan_list_layout);
        zanListLayout.setOnClickListener(clickListener);
        dislikeLayout = headerView.findViewById(R.id.dislike_layout);
        CommonUtils.setViewSelectorBg(dislikeLayout, CommonUtils.dip2px(this, 1.0F),
                context.getResources().getColor(R.color.comment_item_bg), context.getResources().getColor(R.color.comment_item_bg),
                context.getResources().getColor(R.color.transparent), context.getResources().getColor(R.color.comment_item_border),
                CommonUtils.dip2px(context, 35.0F));
        dislikeLayout.setOnClickListener(clickListener);
        likeText = headerView.findViewById(R.id.like_text);
        praiseIcon = headerView.findViewById(R.id.praise_icon);
        webMaskLayout = headerView.findViewById(R.id.web_mask_layout);
        relatedContainer = headerView.findViewById(R.id.related_container);
        commentSection = headerView.findViewById(R.id.comment_section);

        emptyCommentView = headerView.findViewById(R.id.empty_comment_view);
        emptyCommentView.setOnClickListener(clickListener);
        attentionLayout = headerView.findViewById(R.id.linearLayout_title);
        attentionLayout.setOnClickListener(clickListener);

        commentIcon = findViewById(R.id.ettv_coment);
        likeIcon = findViewById(R.id.ettv_zan);
        shareIcon = findViewById(R.id.ettv_share);
        likeCountView = findViewById(R.id.tv_zan);
        commentCountView = findViewById(R.id.tv_comment_num);
        CommonUtils.setViewSelectorBg(commentCountView, CommonUtils.dip2px(this, 1.0F),
                getResources().getColor(com.kwad.sdk.R.color.white), getResources().getColor(com.kwad.sdk.R.color.white),
                AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(this, 50.0F));
        CommonUtils.setViewSelectorBg(likeCountView, CommonUtils.dip2px(this, 1.0F),
                getResources().getColor(com.kwad.sdk.R.color.white), getResources().getColor(com.kwad.sdk.R.color.white),
                AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(this, 50.0F));
        commentIcon.setOnClickListener(clickListener);
        likeIcon.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);
        likeCountView.setOnClickListener(clickListener);
        commentCountView.setOnClickListener(clickListener);

        alertsLayout = headerView.findViewById(R.id.alerts_layout);
        commentContainer = headerView.findViewById(R.id.ll_hot_comment);
        daRenIcon = headerView.findViewById(R.id.da_ren_icon);
        daRenIcon.setOnClickListener(clickListener);
        vipIcon = headerView.findViewById(R.id.vip_icon);
        shareLinkLayout = headerView.findViewById(R.id.ll_inner_share);
        shareLinkLayout.setOnClickListener(clickListener);
        shareImageView = headerView.findViewById(R.id.iv_inner_share_img);
        shareVideoIcon = headerView.findViewById(R.id.share_video_icon);
        shareTitleText = headerView.findViewById(R.id.tv_inner_share_title);
        shareDescText = headerView.findViewById(R.id.tv_inner_share_desc);

        headerView.setVisibility(View.INVISIBLE);
        // The footer spinner starts hidden. The comment handlers show it only while currentPage <
        // totalPages.
        bottomLoadingView = new LoadingViewBottom(context);
        bottomLoadingView.setBackgroundResource(R.drawable.ad_image_loading);
        bottomLoadingView.controlProgressVisibility(View.GONE);
        listView.addHeaderView(headerView);
        listView.addFooterView(bottomLoadingView);
        // lastVisibleItem counts adapter positions including the header, so it can be compared
        // directly with the comment count.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LifeDetailsActivity.this.firstVisibleItem = firstVisibleItem;
                lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (headerView != null && Math.abs(headerView.getTop()) >= maxCollapseHeight) {
                    hasScrolledPastHeader = true;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    tongjiView();
                    // Example: first 5 and visible 8 give 13, which is at least 12 comments, so
                    // page currentPage + 1 is requested. The isLoadingComments check stops a
                    // second request while one is running.
                    if (lastVisibleItem >= commentList.size() && currentPage < totalPages && !isLoadingComments) {
                        loadComments(postId, currentPage + 1, 1);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header sits before the comments, so its count is subtracted. The footer maps
                // to index == size and is ignored by the bounds check, as is the header.
                position = position - listView.getHeaderViewsCount();
                if (position >= 0 && position < commentList.size()) {
                    if (LoginStatus.isUserLoginSuccess(context)) {
                        CommentBean comment = commentList.get(position);
                        Intent intent = new Intent(getApplicationContext(), LifePublishActivity.class);
                        intent.putExtra("Show_Fishpool", isExtUrl());
                        intent.putExtra("flag", 3);
                        intent.putExtra("post_id", postId);
                        intent.putExtra("reply_to_comment_id", "" + comment.id);
                        intent.putExtra("reply_to_nick", comment.user_nick);
                        intent.putExtra("base_comment_id", "" + comment.id);
                        // External-link posts also forward share_link, category, ad item and user
                        // key to the publish screen, so the reply is tied to that link.
                        if (isExtUrl() && !TextUtils.isEmpty(detailBean.share_link)) {
                            intent.putExtra("share_link", detailBean.share_link);
                            intent.putExtra("major_tag_id", headlineCategoryId);
                            intent.putExtra("ad_item_id", adItemId);
                            if (!TextUtils.isEmpty(userKey)) {
                                intent.putExtra("userKey", userKey);
                            }
                        }
                        startActivityForResult(intent, REQUEST_CODE_PUBLISH);
                    } else {
                        Activity loginActivity = LifeDetailsActivity.this;
                        RegistAndLoginActivity.openLoginActivity(loginActivity,
                                loginActivity.getResources().getString(R.string.login_to_comment));
                    }
                }
            }
        });

        // Delete on an already empty input drops the reply target and picks a new hint. Returning
        // false lets the EditText still handle the key.
        commentInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && TextUtils.isEmpty(commentInput.getText().toString())) {
                    replyToUserId = "";
                    commentInput.setHint(hintArray[new Random().nextInt(hintArray.length)]);
                }
                return false;
            }
        });

        commentAdapter = new CommentAdapter();
        listView.setAdapter(commentAdapter);
        // Posts from the life circle that arrived with their JSON are parsed here on the main
        // thread and drawn through the same message as a network load. Without JSON they use the
        // single combined request. Other posts fetch the static and dynamic parts in parallel.
        if (fromLifeCircle) {
            if (!TextUtils.isEmpty(objString)) {
                parseDetailJson(objString);
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_DETAIL_LOADED;
                messageHandler.sendMessage(msg);
            } else {
                loadDetail(postId, 0);
            }
        } else {
            loadStaticDetail(postId);
            loadDynamicDetail(postId);
        }
        // For feedback screens isFirstLoad is already false, so MSG_DETAIL_LOADED does not load
        // comments. The normal-order list is requested here instead.
        if (isFeedback) {
            loadComments(postId, 1, 1);
        }
        // Opens straight into the comment input when asked: the input row is shown, the list moves
        // to position 2 and the keyboard opens.
        if (showSoftKeyboard) {
            keyboardLayout.setVisibility(View.VISIBLE);
            listView.setSelection(2);
            showCommentInputPanel();
        }
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavIconColor(shareButton, this);
    }

    /**
     * The button first shows the state the post will have after the toggle. The worker then picks
     * the add or cancel URL from the still unchanged isCollect. Example: isCollect 0 → button type
     * 14 at once, request ADD_COLLECT_ITEM. Status 1000 flips isCollect in MSG_COLLECT_ADD. Any
     * failure sends MSG_COLLECT_FAIL, which redraws from the unchanged flag.
     */
    private void toggleCollect() {
        DetailsBean bean = detailBean;
        if (bean == null) {
            return;
        }
        collectButton.setButtonType(bean.isCollect != 0 ? 3 : 14);
        Executors.newCachedThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                Hashtable<String, String> ht = new Hashtable<>();
                NetworkUtils.addParameter4Request(context, ht);
                // The signature is computed from the table as it stands, so every parameter must
                // be added before this line to be included.
                ht.put("app_sign", CommonUtils.getTheAppSign(ht));

                JSONObject objR = new JSONObject();
                try {
                    objR.put("type", "post");
                    objR.put("value", "" + adItemId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = detailBean.isCollect == 0 ? ApiUrls.ADD_COLLECT_ITEM : ApiUrls.CANCEL_COLLECT_ITEM;
                String result = NetworkUtils.getInstance().doPostAsString(url, ht, "" + objR);
                MLog.d("result:" + result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        if (new JSONObject(result).optInt("status") == 1000) {
                            messageHandler.sendEmptyMessage(MSG_COLLECT_ADD);
                        } else {
                            messageHandler.sendEmptyMessage(MSG_COLLECT_FAIL);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        messageHandler.sendEmptyMessage(MSG_COLLECT_FAIL);
                    }
                } else {
                    messageHandler.sendEmptyMessage(MSG_COLLECT_FAIL);
                }
            }
        });
    }

    /**
     * Called from saveAsNote when the post is not collected. On status 1000 it sends
     * MSG_COLLECT_DONE, which marks the post collected, redraws the button and refreshes the
     * counts. Every failure is only printed.
     */
    private void sendCollectStats() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("acctk", accountManager.getAcctk());
                    obj.put("up", "ANDROID");
                    obj.put("device", accountManager.getloginDeviceNumber());
                    // The token is the account JSON (access token, platform, device number) run
                    // through CodecUtil. devId is the MD5 of three stored device identifiers
                    // joined together. The same pattern is repeated by the other signed requests
                    // here.
                    String auth_token = CodecUtil.encode(obj.toString().getBytes());
                    String devId = CommonUtils.getMD5((myPreferences.getUserImei() + myPreferences.getUserMac()
                            + myPreferences.getUserImsi()).getBytes());
                    String local_svc_version = "" + context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", "" + System.currentTimeMillis());
                    ht.put("devid", devId);
                    ht.put("local_svc_version", local_svc_version);
                    ht.put("auth_token", auth_token);
                    ht.put("uid", accountManager.getUID());
                    ht.put("post_id", postId);
                    ht.put("locale", "zh_CN");
                    ht.put("vercode", "" + new AppInfo(context.getApplicationContext()).getVersionCode());
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));
                    String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_COLLECT_STATS, ht);
                    if (!TextUtils.isEmpty(result) && new JSONObject(result).optInt("status") == 1000) {
                        messageHandler.obtainMessage(MSG_COLLECT_DONE).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Passes whether the post is a feedback post. Only a non-empty response with status 1000
     * counts as success and sends MSG_THREAD_DELETED, which closes the screen. Anything else,
     * including an exception, shows the delete-failed toast.
     */
    void doDeleteThread() {
        new Thread() {
            @Override
            public void run() {
                boolean isSuccess = false;
                try {
                    String result = DiscoveryHelper.getInstance().doDeleteThread(context,
                            "" + detailBean.tid, detailBean.is_feedback == 1);
                    if (!TextUtils.isEmpty(result) && new JSONObject(result).optInt("status", 0) == 1000) {
                        isSuccess = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = messageHandler.obtainMessage();
                if (isSuccess) {
                    msg.what = MSG_THREAD_DELETED;
                } else {
                    msg.what = MSG_TOAST;
                    msg.obj = context.getString(R.string.comment_delete_failed);
                }
                messageHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * MSG_COMMENT_DELETED removes the comment with id cid from commentList. On the bus,
     * commentFlag 1 marks a deletion; onActivityResult posts 0 after a new reply.
     */
    void doDeleteComment(int cid, final int position) {
        commentService.doDeleteOneComment(context, cid, new CommentActionManager.OnDeleteResultListener() {

            @Override
            public void onGetDeleteResult(boolean isSuccess) {
                Message msg = messageHandler.obtainMessage();
                if (isSuccess) {
                    msg.what = MSG_COMMENT_DELETED;
                    msg.arg1 = cid;
                    messageHandler.sendMessage(msg);
                    detailBean.num_comment--;
                    messageHandler.sendEmptyMessage(MSG_REFRESH_DATA);
                    CircleLikeEvent zan = new CircleLikeEvent();
                    zan.commentFlag = 1;
                    zan.id = postId;
                    EventBus.getDefault().post(zan);
                } else {
                    msg.what = MSG_TOAST;
                    msg.obj = context.getString(R.string.comment_delete_failed);
                    messageHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The status picks one of four toast strings for 1000, 1005, 4010 and any other value. An
     * empty response or an exception leaves status 0 and gives the failure text.
     */
    void reportThread() {
        new Thread() {
            @Override
            public void run() {
                int status = 0;
                try {
                    String result = DiscoveryHelper.getInstance().doJubao(context, "" + detailBean.tid, 6);
                    if (!TextUtils.isEmpty(result)) {
                        status = new JSONObject(result).optInt("status", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_TOAST;
                switch (status) {
                    case 1000:
                        msg.obj = context.getString(R.string.night_comment_done);
                        break;
                    case 1005:
                        msg.obj = context.getString(R.string.night_comment_deleted);
                        break;
                    case 4010:
                        msg.obj = context.getString(R.string.night_comment_forbidden);
                        break;
                    default:
                        msg.obj = context.getString(R.string.night_comment_failed);
                        break;
                }
                messageHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Whatever string the manager returns is shown as a toast unchanged.
     */
    void reportCommentById(String cid) {
        commentService.doJubaoComment(context, cid, new CommentActionManager.OnJubaoResultListener() {

            @Override
            public void onGetJubaoResult(String resultStr) {
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_TOAST;
                msg.obj = resultStr;
                messageHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Runs only while isActive (true from onResume until onDestroy) and when the task manager
     * still wants the read task. A credit gain sets the static ifFinishReadTask and shows its
     * toast 3 s later. The upload time is stored only for status 1000.
     */
    private void uploadReadTask() {
        if (isActive && taskManager.getIsNeedUploadTask("ZHWNL_READ")) {
            taskManager.upLoadTask("ZHWNL_READ", new CreditTaskManager.UploadTaskCallback() {

                @Override
                public void onFinish(String result, boolean isSuccess) {
                    if (isSuccess) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                String title = data.optString("task_name");
                                int credits = data.optInt("credits");
                                if (credits > 0) {
                                    // arg1 carries the credits and obj the task name.
                                    // MSG_CREDIT_TOAST joins them as name + middle string +
                                    // credits + unit string.
                                    Message message = messageHandler.obtainMessage(MSG_CREDIT_TOAST, credits, credits,
                                            title);
                                    messageHandler.sendMessageDelayed(message, 3000L);
                                    CreditTaskManager.ifFinishReadTask = true;
                                }
                            }
                            if (jsonObject.optInt("status") == 1000) {
                                taskManager.setTaskUploadTimeStamp("ZHWNL_READ", System.currentTimeMillis());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, postId);
        }
    }

    /**
     * The same flow as uploadReadTask for the share task, but the credit toast is sent at once and
     * an empty extra argument is passed.
     */
    private void onShareSuccessRefresh() {
        if (taskManager.getIsNeedUploadTask("ZHWNL_SHARE")) {
            taskManager.upLoadTask("ZHWNL_SHARE", new CreditTaskManager.UploadTaskCallback() {

                @Override
                public void onFinish(String result, boolean isSuccess) {
                    MLog.e(PreferenceKeys.credit_task_relative, "分享-->" + isSuccess);
                    if (isSuccess) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                int credits = data.optInt("credits");
                                String title = data.optString("task_name");
                                if (credits > 0) {
                                    messageHandler.obtainMessage(MSG_CREDIT_TOAST, credits, credits, title)
                                            .sendToTarget();
                                }
                            }
                            if (jsonObject.optInt("status") == 1000) {
                                taskManager.setTaskUploadTimeStamp("ZHWNL_SHARE", System.currentTimeMillis());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "");
        }
    }

    /**
     * Optimistic: the bean and views change before the request. Example: is_liked 0, num_like 5,
     * is_unliked 1, num_unlike 2 becomes 1, 6, 0, 1. A failed like restores 0, 5, 1, 2 from
     * tempUnlike. A failed unlike sets the like back and adds 1. Both outcomes end with
     * MSG_REFRESH_DATA.
     */
    private void toggleLike() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            CommonUtils.Toast(context, context.getString(R.string.network_error_toast));
            return;
        }
        if (isPraising) {
            return;
        }
        isPraising = true;
        new Thread() {
            @Override
            public void run() {
                boolean isLike = detailBean.is_liked == 0;
                int tempUnlike = detailBean.is_unliked;
                if (isLike) {
                    detailBean.is_liked = 1;
                    detailBean.num_like++;
                    if (detailBean.is_unliked == 1) {
                        detailBean.is_unliked = 0;
                        detailBean.num_unlike--;
                    }
                } else {
                    detailBean.is_liked = 0;
                    detailBean.num_like--;
                }
                // The redraw is posted to the main thread, so the new state shows while the
                // request is still running. Its exceptions are only printed.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (detailBean == null) {
                            return;
                        }
                        try {
                            refreshLikeState();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                boolean isSuccess;
                try {
                    String result = DiscoveryHelper.getInstance().praiseOrUnpraiseOneThread(context,
                            "" + detailBean.tid, userKey, isLike, adItemId, true);
                    isSuccess = !TextUtils.isEmpty(result) && new JSONObject(result).optInt("status", 0) == 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                    isSuccess = false;
                }
                if (isSuccess) {
                    messageHandler.sendEmptyMessage(MSG_REFRESH_DATA);
                } else {
                    if (isLike) {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = MSG_TOAST;
                        msg.obj = context.getString(R.string.night_load_failed);
                        messageHandler.sendMessage(msg);
                        detailBean.is_liked = 0;
                        detailBean.num_like--;
                        if (tempUnlike == 1) {
                            detailBean.is_unliked = 1;
                            detailBean.num_unlike++;
                        }
                    } else {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = MSG_TOAST;
                        msg.obj = context.getString(R.string.comment_too_fast);
                        messageHandler.sendMessage(msg);
                        detailBean.is_liked = 1;
                        detailBean.num_like++;
                    }
                    messageHandler.sendEmptyMessage(MSG_REFRESH_DATA);
                }
                isPraising = false;
            }
        }.start();
    }

    /**
     * position is the row index read from the tapped view. On success the comment and its copy in
     * replyComments with the same id get the same change, and both lists are redrawn. On failure
     * the toast depends on the direction: the load-failed text for a praise, the too-fast text for
     * a cancel.
     */
    void praiseCommentItem(int position) {
        final CommentBean comment = commentList.get(position);
        commentService.doZanOrCancelZan(context, comment, new CommentActionManager.OnPraiseResultListener() {

            @Override
            public void onGetPraiseOrUnpraiseResult(boolean isOK, boolean isPraise) {
                if (isOK) {
                    if (isPraise) {
                        comment.has_praised = 1;
                        comment.praise_num++;
                    } else {
                        comment.has_praised = 0;
                        comment.praise_num--;
                    }
                    messageHandler.sendEmptyMessage(MSG_NOTIFY_DATA);
                    if (replyComments != null && replyComments.size() > 0) {
                        for (int i = 0; i < replyComments.size(); i++) {
                            CommentBean c = replyComments.get(i);
                            if (c.id == comment.id) {
                                if (isPraise) {
                                    c.has_praised = 1;
                                    c.praise_num++;
                                } else {
                                    c.has_praised = 0;
                                    c.praise_num--;
                                }
                                messageHandler.sendEmptyMessage(MSG_SUB_COMMENTS_UPDATE);
                                return;
                            }
                        }
                    }
                } else if (isPraise) {
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_TOAST;
                    msg.obj = context.getString(R.string.night_load_failed);
                    messageHandler.sendMessage(msg);
                } else {
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_TOAST;
                    msg.obj = context.getString(R.string.comment_too_fast);
                    messageHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * A signed request for the changing fields. parseDetailByType(1) merges them into detailBean.
     * MSG_ZAN_UPDATE is sent only when the static part has already loaded. A null or unparsable
     * response throws inside the try, leaves status 0 and sends nothing.
     */
    private void loadDynamicDetail(final String tid) {
        new Thread() {
            @Override
            public void run() {
                int status = 0;
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("acctk", accountManager.getAcctk());
                    obj.put("up", "ANDROID");
                    obj.put("device", accountManager.getloginDeviceNumber());
                    String auth_token = CodecUtil.encode(obj.toString().getBytes());
                    String devId = CommonUtils.getMD5((myPreferences.getUserImei() + myPreferences.getUserMac()
                            + myPreferences.getUserImsi()).getBytes());
                    String local_svc_version = "" + context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", "" + System.currentTimeMillis());
                    ht.put("devid", devId);
                    ht.put("local_svc_version", local_svc_version);
                    ht.put("auth_token", auth_token);
                    ht.put("uid", accountManager.getUID());
                    ht.put("post_id", tid);
                    ht.put("locale", "zh_CN");
                    ht.put("vercode", "" + new AppInfo(getApplicationContext()).getVersionCode());
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));

                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DETAIL_CDN_DYNAMIC, ht);
                    JSONObject newAllObject = new JSONObject(result);
                    status = newAllObject.optInt("status", 0);
                    MLog.d("details desc=" + newAllObject.optString("desc"));
                    if (status == 1000) {
                        JSONObject dataObj = newAllObject.optJSONObject("data");
                        if (dataObj != null) {
                            parseDetailByType(1, dataObj.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (status == 1000 && staticDetailLoaded) {
                    messageHandler.sendEmptyMessage(MSG_ZAN_UPDATE);
                }
            }
        }.start();
    }

    /**
     * An unsigned request with only the id. 4010 → MSG_LOAD_FAILED without payload, keeping the
     * retry tap. 1000 → flag set, then MSG_DETAIL_LOADED. Any other status, including 0 after an
     * exception, → MSG_LOAD_ERROR, which shows the retry layer only if no content was drawn yet.
     */
    private void loadStaticDetail(final String tid) {
        new Thread() {
            @Override
            public void run() {
                int status = 0;
                try {
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("id", tid);
                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DETAIL_CDN_STATIC, ht);
                    JSONObject newAllObject = new JSONObject(result);
                    status = newAllObject.optInt("status", 0);
                    if (status == 1000) {
                        JSONObject dataObj = newAllObject.optJSONObject("data");
                        if (dataObj != null) {
                            parseDetailByType(0, dataObj.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (status == 4010) {
                    staticDetailLoaded = false;
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_LOAD_FAILED;
                    messageHandler.sendMessage(msg);
                } else if (status == 1000) {
                    staticDetailLoaded = true;
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_DETAIL_LOADED;
                    messageHandler.sendMessage(msg);
                } else {
                    staticDetailLoaded = false;
                    messageHandler.sendEmptyMessage(MSG_LOAD_ERROR);
                }
            }
        }.start();
    }

    /**
     * Builds the page on the worker and hands it over in msg.obj, so commentList changes only on
     * the main thread. Order 1 also sets currentPage and totalPages from the response.
     */
    void loadComments(final String postId, final int page, final int order) {
        new Thread() {
            @Override
            public void run() {
                ArrayList<CommentBean> tempCommentList = new ArrayList<>();
                try {
                    isLoadingComments = true;
                    JSONObject obj = new JSONObject();
                    obj.put("acctk", accountManager.getAcctk());
                    obj.put("up", "ANDROID");
                    obj.put("device", accountManager.getloginDeviceNumber());
                    String auth_token = CodecUtil.encode(obj.toString().getBytes());
                    String devId = CommonUtils.getMD5((myPreferences.getUserImei() + myPreferences.getUserMac()
                            + myPreferences.getUserImsi()).getBytes());
                    String local_svc_version = "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", "" + System.currentTimeMillis());
                    ht.put("auth_token", auth_token);
                    ht.put("uid", accountManager.getUID());
                    ht.put("devid", devId);
                    ht.put("local_svc_version", local_svc_version);
                    ht.put("post_id", postId);
                    ht.put("order_type", "" + order);
                    ht.put("page", "" + page);
                    ht.put("locale", "zh_CN");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));

                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_COMMENT_LIST, ht);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("status") == 1000) {
                        if (order == 1) {
                            currentPage = jsonObject.optInt("page", 1);
                            totalPages = jsonObject.optInt("total", 1);
                        } else if (order == 4) {
                            // Example: total 3 and page 1 give true, so the hot list offers its
                            // more button.
                            hasMoreComments = jsonObject.optInt("total", 1) > jsonObject.optInt("page", 1);
                        }
                        JSONArray commentArray = jsonObject.optJSONArray("data");
                        // A missing data array counts as zero comments instead of throwing.
                        int length = commentArray != null ? commentArray.length() : 0;
                        for (int i = 0; i < length; i++) {
                            JSONObject commentObject = commentArray.getJSONObject(i);
                            CommentBean bean = new CommentBean();
                            bean.jsonToBean(commentObject);
                            tempCommentList.add(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (order == 1) {
                    // Page 1 replaces the list and later pages are appended. A failed request for
                    // page 1 replaces the list with an empty one.
                    if (page < 2) {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = MSG_COMMENTS_REFRESHED;
                        msg.obj = tempCommentList;
                        messageHandler.sendMessage(msg);
                    } else {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = MSG_COMMENTS_APPENDED;
                        msg.obj = tempCommentList;
                        messageHandler.sendMessage(msg);
                    }
                } else if (order == 4 && tempCommentList.size() > 0) {
                    replyComments = tempCommentList;
                    messageHandler.sendEmptyMessage(MSG_SUB_COMMENTS_UPDATE);
                }
                isLoadingComments = false;
            }
        }.start();
    }

    /**
     * Creates the web view once and adds it to webContainer at full width. Later calls return at
     * once, so a reload reuses the same view and clients. The container keeps at least
     * minWebHeight until a height report lowers it.
     */
    private void initWebView() {
        if (webView == null) {
            try {
                webView = new ETWebView(this);
                webView.setIsNeedReceive(true);
                webContainer.setMinimumHeight(minWebHeight);
                webView.setIsNeedLoadRemoveAdJs(this, true);
                webContainer.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Unless the user has touched a link in the page, each finished load
                        // schedules the height script. Pending copies are removed first, so only
                        // one is queued.
                        if (webView != null && !webView.hasTouchWebViewLink) {
                            if (messageHandler.hasMessages(MSG_LOAD_WEB_JS)) {
                                messageHandler.removeMessages(MSG_LOAD_WEB_JS);
                            }
                            messageHandler.sendEmptyMessage(MSG_LOAD_WEB_JS);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // The Integer payload makes
                        // MSG_LOAD_FAILED show its alternate text and removes the retry tap.
                        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == 404) {
                            messageHandler.obtainMessage(MSG_LOAD_FAILED, Integer.valueOf(1)).sendToTarget();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains("zhwnl://tools/share")) {
                                // The text after the first '=' becomes the share type. For example
                                // a share link ending in "=wx" shares directly with "wx", and a
                                // link with no '=' opens the dialog.
                                String type = url.contains("=")
                                        ? TextUtils.substring(url, TextUtils.indexOf(url, "=") + 1, url.length()) : "";
                                showShareDialog(type, false);
                                return true;
                            }
                            // The reported value is read as dp and converted to px. Example at
                            // density 3 with minWebHeight 1280 and maxCollapseHeight 960: webh:300
                            // gives 900, which is short, so the script reruns in 500 ms and
                            // lastWebHeight becomes 900. A next report of webh:320 gives 960, and
                            // the height is fixed at 960 px.
                            if (url.startsWith("webh:")) {
                                MLog.d("theHeight url:" + url);
                                try {
                                    if (!hasScrolledPastHeader) {
                                        int webHeight = Integer.valueOf(url.trim().replace("webh:", ""));
                                        int height = CommonUtils.dip2px(context, webHeight);
                                        MLog.d("theHeight:" + height);
                                        expandLayout.setVisibility(View.GONE);
                                        webMaskLayout.setVisibility(View.VISIBLE);
                                        if (height < minWebHeight) {
                                            if (lastWebHeight == -1) {
                                                if (messageHandler.hasMessages(MSG_LOAD_WEB_JS)) {
                                                    messageHandler.removeMessages(MSG_LOAD_WEB_JS);
                                                }
                                                messageHandler.sendEmptyMessageDelayed(MSG_LOAD_WEB_JS, 500L);
                                            } else {
                                                // A second short report below 150 px falls back to
                                                // minWebHeight.
                                                if (height < 150) {
                                                    height = minWebHeight;
                                                }
                                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                params.height = height;
                                                webView.setLayoutParams(params);
                                                webContainer.setMinimumHeight(height);
                                                webView.requestLayout();
                                            }
                                            lastWebHeight = height;
                                        } else {
                                            // Example: webh:800 gives 2400 px, above 960, so the
                                            // view is clipped to 960 with the expand bar shown. A
                                            // tall report within that limit but more than 30 px
                                            // above a stored short height instead goes to
                                            // WRAP_CONTENT with half the height as minimum.
                                            if (height > maxCollapseHeight && maxCollapseHeight > 0) {
                                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                params.height = maxCollapseHeight;
                                                webView.setLayoutParams(params);
                                                webContainer.setMinimumHeight(maxCollapseHeight);
                                                webView.requestLayout();
                                                expandLayout.setVisibility(View.VISIBLE);
                                                webMaskLayout.setVisibility(View.GONE);
                                            } else if (lastWebHeight != -1 && height > lastWebHeight + 30) {
                                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                                webView.setLayoutParams(params);
                                                webView.setMinimumHeight(height / 2);
                                                webView.requestLayout();
                                            }
                                            lastWebHeight = -1;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                return true;
                            }
                            if (url.startsWith(CommonUtils.WEB_LIZHI_SHARE)) {
                                if (CommonUtils.checkAndJumpToThreadDetails(LifeDetailsActivity.this, url, adItemId)) {
                                    return true;
                                }
                            }
                            // setDataToView resets hasTouchWebViewLink before each load. Once it
                            // is true, links open in WebViewActivity unless checkIfSpecialUrl
                            // handles them, and an "adddata" link on an ad item is tracked first.
                            if (webView.hasTouchWebViewLink) {
                                if (url.startsWith("zhwnl://main/adddata") && adItemId > 0) {
                                    TongjiHelper.eventTongji("remind", adItemId, 1, 0, "", "");
                                }
                                if (!CommonUtils.checkIfSpecialUrl(LifeDetailsActivity.this, url)) {
                                    Intent intent = new Intent(LifeDetailsActivity.this, WebViewActivity.class);
                                    intent.putExtra("webUrl", url);
                                    startActivity(intent);
                                }
                                return true;
                            }
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // At 80% progress or more the spinner hides. Below that it shows only
                        // while an external page load has set isLoadingWeb.
                        if (newProgress >= 80) {
                            loadingView.setVisibility(View.GONE);
                        } else if (isLoadingWeb) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses groups, each with its own item list. Items whose action_type is "gdt" are dropped
     * when CommonUtils.isBlockLoadAds() is true. A result is sent only for a non-empty array, so
     * an empty answer leaves the current related section as it is.
     */
    private void loadRelated() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("acctk", accountManager.getAcctk());
                    obj.put("up", "ANDROID");
                    obj.put("device", accountManager.getloginDeviceNumber());
                    String auth_token = CodecUtil.encode(obj.toString().getBytes());
                    String devId = CommonUtils.getMD5((myPreferences.getUserImei() + myPreferences.getUserMac()
                            + myPreferences.getUserImsi()).getBytes());
                    String local_svc_version = "" + context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", "" + System.currentTimeMillis());
                    ht.put("devid", devId);
                    ht.put("local_svc_version", local_svc_version);
                    ht.put("auth_token", auth_token);
                    ht.put("uid", accountManager.getUID());
                    // A zero item id is sent as an empty string rather than "0".
                    if (adItemId != 0) {
                        ht.put("item_id", "" + adItemId);
                    } else {
                        ht.put("item_id", "");
                    }
                    ht.put("post_id", postId);
                    ht.put("channel", AppInfo.getChannel(ApplicationManager.ctx));
                    ht.put("platform", "ANDROID");
                    ht.put("locale", "zh_CN");
                    ht.put("vercode", "" + new AppInfo(context.getApplicationContext()).getVersionCode());
                    ht.put("os_version", "" + CommonUtils.getOSVersion());
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));

                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_GET_RELATED, ht);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("status") == 1000) {
                                JSONArray nativeArray = jsonObject.optJSONArray("data");
                                final ArrayList<LifeMoreReadBean> relatedList = new ArrayList<>();
                                if (nativeArray != null && nativeArray.length() > 0) {
                                    for (int i = 0; i < nativeArray.length(); i++) {
                                        JSONObject object = nativeArray.optJSONObject(i);
                                        LifeMoreReadBean bean = new LifeMoreReadBean();
                                        bean.isHaveMore = object.optInt("hasMore", 0) == 1;
                                        bean.mold_id = object.optInt("mold_id");
                                        bean.mold_name = object.optString("mold_name");
                                        JSONArray nativeItemArray = object.optJSONArray("list");
                                        if (nativeItemArray != null && nativeItemArray.length() > 0) {
                                            for (int j = 0; j < nativeItemArray.length(); j++) {
                                                JSONObject itemObj = nativeItemArray.optJSONObject(j);
                                                Life_ItemBean mItemBean = new Life_ItemBean();
                                                mItemBean.parseFromJson(itemObj);
                                                if (mItemBean.action_type.equals("gdt")) {
                                                    if (!CommonUtils.isBlockLoadAds()) {
                                                        bean.dataList.add(mItemBean);
                                                    }
                                                } else {
                                                    bean.dataList.add(mItemBean);
                                                }
                                            }
                                        }
                                        relatedList.add(bean);
                                    }
                                    messageHandler.obtainMessage(MSG_RELATED_LOADED, relatedList).sendToTarget();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The combined request for life-circle posts. flag 0 redraws everything through
     * MSG_DETAIL_LOADED. flag 1, used by MSG_REFRESH_DATA, only redraws likes and counts through
     * MSG_ZAN_UPDATE. Status handling matches loadStaticDetail, except that no static flag is
     * kept.
     */
    private void loadDetail(final String tid, final int flag) {
        new Thread() {
            @Override
            public void run() {
                int status = 0;
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("acctk", accountManager.getAcctk());
                    obj.put("up", "ANDROID");
                    obj.put("device", accountManager.getloginDeviceNumber());
                    String auth_token = CodecUtil.encode(obj.toString().getBytes());
                    String devId = CommonUtils.getMD5((myPreferences.getUserImei() + myPreferences.getUserMac()
                            + myPreferences.getUserImsi()).getBytes());
                    String local_svc_version = "" + context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", "" + System.currentTimeMillis());
                    ht.put("devid", devId);
                    ht.put("local_svc_version", local_svc_version);
                    ht.put("auth_token", auth_token);
                    ht.put("uid", accountManager.getUID());
                    ht.put("post_id", tid);
                    ht.put("locale", "zh_CN");
                    ht.put("vercode", "" + new AppInfo(getApplicationContext()).getVersionCode());
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));

                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_DETAILS, ht);
                    JSONObject newAllObject = new JSONObject(result);
                    status = newAllObject.optInt("status", 0);
                    MLog.d("details desc=" + newAllObject.optString("desc"));
                    if (status == 1000) {
                        JSONObject dataObj = newAllObject.optJSONObject("data");
                        if (dataObj != null) {
                            parseDetailJson(dataObj.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (status == 4010) {
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_LOAD_FAILED;
                    messageHandler.sendMessage(msg);
                } else if (status == 1000) {
                    if (flag == 0) {
                        Message message = messageHandler.obtainMessage();
                        message.what = MSG_DETAIL_LOADED;
                        messageHandler.sendMessage(message);
                    } else {
                        messageHandler.sendEmptyMessage(MSG_ZAN_UPDATE);
                    }
                } else {
                    messageHandler.sendEmptyMessage(MSG_LOAD_ERROR);
                }
            }
        }.start();
    }

    private void hideCommentInput() {
        CommonUtils.hideKeyBord(commentInput);
        commentInputPanel.setVisibility(View.GONE);
    }

    /**
     * type 0 is the static part and 1 the dynamic part, as passed by the two loaders. Both merge
     * into the same bean, and shareContent is copied after each merge.
     */
    private void parseDetailByType(int type, String objString) {
        if (detailBean == null) {
            detailBean = new DetailsBean();
        }
        detailBean.parserTheResult(type, objString);
        shareContent = detailBean.share_content;
        if (!hasVideoTag) {
            hasVideoTag = detailBean.video_tag;
        }
    }

    private void parseDetailJson(String objString) {
        if (detailBean == null) {
            detailBean = new DetailsBean();
        }
        detailBean.parserTheResult(objString);
        shareContent = detailBean.share_content;
    }

    /**
     * Example: a 1080 px screen at density 3 gives (1080 - 300) / 120 = 6 avatars. Wider screens
     * are capped at 7.
     */
    private int getZanListCount() {
        int avatorWidth = CommonUtils.dip2px(context, 40.0F);
        return Math.min(7, (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 100.0F)) / avatorWidth);
    }

    /**
     * The isPublishing check and set run on the worker thread. On status 1000 it sends
     * MSG_REPLY_RESULT 1000, bumps num_comment, refreshes and shows any credit toast, then
     * returns. Every other path sends the status, 0 for an empty response or exception, and clears
     * the flag.
     */
    private void publishComment(final Context context, final String content, final String circleID,
                                final String mReplyToUserId) {
        new Thread() {
            @Override
            public void run() {
                int result = 0;
                try {
                    if (isPublishing) {
                        return;
                    }
                    isPublishing = true;
                    String resultR = DiscoveryHelper.getInstance().puslishOneComment(context, content,
                            circleID, mReplyToUserId, "");
                    if (!TextUtils.isEmpty(resultR)) {
                        JSONObject json = new JSONObject(resultR);
                        result = json.optInt("status");
                        if (result == 1000) {
                            Message msg = messageHandler.obtainMessage();
                            msg.what = MSG_REPLY_RESULT;
                            msg.arg1 = 1000;
                            messageHandler.sendMessage(msg);
                            detailBean.num_comment++;
                            messageHandler.sendEmptyMessage(MSG_REFRESH_DATA);
                            isPublishing = false;
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                String title = data.optString("task_name");
                                int credits = data.optInt("credits");
                                if (credits > 0) {
                                    messageHandler.obtainMessage(MSG_CREDIT_TOAST, credits, credits, title).sendToTarget();
                                }
                            }
                            return;
                        }
                    } else {
                        result = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_REPLY_RESULT;
                msg.arg1 = result;
                messageHandler.sendMessage(msg);
                isPublishing = false;
            }
        }.start();
    }

    /**
     * Rebuilds the liker row from scratch on each call. Ad items hide it. A count below 1 hides
     * the badge and, for non-ad posts, adds the empty hint. The like icon, praise icon and label
     * colors and glyphs follow is_liked.
     */
    private void refreshLikeState() {
        if (adItemId > 0) {
            zanListLayout.setVisibility(View.GONE);
        } else {
            zanListLayout.setVisibility(View.VISIBLE);
            zanListLayout.removeAllViews();
        }

        if (detailBean.num_like < 1) {
            likeCountView.setVisibility(View.GONE);
            likeText.setText("赞");
            if (adItemId <= 0) {
                addEmptyZanHint();
            }
        } else {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText(FormatUtils.formatNumberCh(detailBean.num_like));
            likeText.setText(FormatUtils.formatNumberCh(detailBean.num_like) + "赞");
            if (adItemId <= 0) {
                if (detailBean.zanList.size() > 0) {
                    // Each avatar is 30dp wide with 5dp margins on both sides, 40dp in all, which
                    // matches the 40dp unit getZanListCount divides by.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(CommonUtils.dip2px(context, 30.0F),
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    p.setMargins(CommonUtils.dip2px(context, 5.0F), 0, CommonUtils.dip2px(context, 5.0F), 0);
                    int count = getZanListCount();
                    int ct = detailBean.zanList.size();
                    // Never shows more avatars than there are likers. The "more" image is added
                    // after them whenever the list is non-empty.
                    if (count > ct) {
                        count = ct;
                    }
                    for (int i = 0; i < count; i++) {
                        AvatarView zanAvatar = new AvatarView(this);
                        zanAvatar.setImageUrl(detailBean.zanList.get(i).avatar);
                        zanAvatar.getRoot().setLayoutParams(p);
                        zanListLayout.addView(zanAvatar.getRoot());
                    }
                    ImageView more = new ImageView(context);
                    more.setLayoutParams(p);
                    more.setImageResource(R.drawable.life_detail_more);
                    more.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            JSONObject args = new JSONObject();
                            try {
                                args.put("host_id", postId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            TongjiHelper.eventTongji("click", -1203L, 7, 0, "", args.toString());
                            if (detailBean.zanList.size() > 0) {
                                Intent intent = new Intent(LifeDetailsActivity.this, ZanListActivity.class);
                                intent.putExtra("postId", detailBean.tid);
                                startActivity(intent);
                            } else {
                                toggleLike();
                            }
                        }
                    });
                    zanListLayout.addView(more);
                } else {
                    addEmptyZanHint();
                }
            }
        }

        if (detailBean.num_comment < 1) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(FormatUtils.formatNumberCh(detailBean.num_comment));
        }
        likeIcon.setTextColor(detailBean.is_liked == 0 ? ContextCompat.getColor(this, R.color.note_loading_footer_text)
                : AppConstants.theme_TextColor);
        likeIcon.setText(detailBean.is_liked == 0 ? "\ue609" : "\ue611");
        praiseIcon.setTextColor(detailBean.is_liked == 0 ? getResources().getColor(R.color.radio_title_normal)
                : AppConstants.theme_TextColor);
        praiseIcon.setText(detailBean.is_liked != 0 ? "\ue611" : "\ue609");
        likeText.setTextColor(detailBean.is_liked == 0 ? getResources().getColor(R.color.radio_title_normal)
                : AppConstants.theme_TextColor);
        updateCommentVisibility();
    }

    /**
     * Own post → delete and save as note. Ad item → report and other share. Otherwise report and
     * save as note. A null detailBean passes null items.
     */
    private void initShareMore() {
        // 1 举报, 2 删除, 3 保存到记事, 10 其他分享
        int[] items = detailBean != null
                ? detailBean.is_my_post == 1 ? new int[]{2, 3} : adItemId > 0 ? new int[]{1, 10} : new int[]{1, 3}
                : null;
        shareDialog.initShareMore(items, new ShareListeners.ItemClickListener() {
            @Override
            public void onItemClick(View v, int type) {
                if (type == 1) {
                    reportThread();
                } else if (type == 2) {
                    MessageDialog dialog = new MessageDialog(LifeDetailsActivity.this);
                    dialog.setMessage(R.string.post_delete_confirm);
                    dialog.setPositiveButton(R.string.dialog_btn_delete, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            doDeleteThread();
                        }
                    });
                    dialog.setNegativeButton(R.string.dialog_btn_cancel, null);
                    dialog.show();
                } else if (type == 3) {
                    saveAsNote();
                } else if (type == 10) {
                    ShareDialog.shareUtils.doShare("other_share_type");
                }
            }
        });
    }

    /**
     * Skipped when adItemId is 0. isCollect 0 maps to button type 3 and any other value to 14.
     * MSG_COLLECT_FAIL relies on this to undo the optimistic button set by toggleCollect.
     */
    private void refreshCollectState() {
        DetailsBean bean = detailBean;
        if (bean != null && adItemId != 0) {
            collectButton.setButtonType(bean.isCollect == 0 ? 3 : 14);
        }
    }

    /**
     * The comment section is only ever made visible here, never hidden. The empty-comment prompt
     * follows whether commentList has rows.
     */
    private void updateCommentVisibility() {
        if (detailBean.num_comment > 0) {
            commentSection.setVisibility(View.VISIBLE);
        }
        emptyCommentView.setVisibility(commentList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The related view is created once and re-added after the container is cleared. Calendar cards
     * and an empty list hide the section.
     */
    private void refreshRelated() {
        if (isCircleCard) {
            relatedContainer.setVisibility(View.GONE);
        } else if (moreReadList.size() == 0) {
            relatedContainer.setVisibility(View.GONE);
        } else {
            relatedContainer.setVisibility(View.VISIBLE);
            relatedContainer.removeAllViews();
            if (relatedView == null) {
                relatedView = new LifeMoreReadView(this, fromLifeCircle);
            }
            relatedView.setData(moreReadList, postId, adItemId);
            relatedContainer.addView(relatedView.getRoot(), new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds a note record stamped with the current time (both start and n fields), with the post
     * HTML as title, plus the link for EXT_URL and the images for PHOTO. It adds the city and
     * today's cached weather, inserts the record and refreshes the app. If the post is not
     * collected, it then reports collect stats, which can mark it collected.
     */
    void saveAsNote() {
        if (savedNote) {
            CommonUtils.Toast(context, "您已保存，无需重复操作");
            return;
        }
        EcalendarTableNoteBook bean = new EcalendarTableNoteBook();
        bean.flag = 5;
        bean.isSyn = 0;
        // The intent title comes first, then the post title, then an empty string.
        bean.note = TextUtils.isEmpty(intentTitle) ? (TextUtils.isEmpty(detailBean.title) ? "" : detailBean.title)
                : intentTitle;
        if (detailBean.type.equals("EXT_URL")) {
            bean.title = "<div jallalor-format='full'>" + detailBean.content + "</br><a href=\"" + detailBean.ext_url
                    + "\">" + detailBean.ext_url + "</a></div>";
        } else {
            bean.title = "<div jallalor-format='full'>" + detailBean.content + "</div>";
        }
        bean.isRing = 0;
        Calendar calendar = Calendar.getInstance();
        bean.isNormal = 1;
        bean.syear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added.
        bean.smonth = calendar.get(Calendar.MONTH) + 1;
        bean.sdate = calendar.get(Calendar.DAY_OF_MONTH);
        bean.shour = calendar.get(Calendar.HOUR_OF_DAY);
        bean.sminute = calendar.get(Calendar.MINUTE);
        bean.nyear = bean.syear;
        bean.nmonth = bean.smonth;
        bean.ndate = bean.sdate;
        bean.nhour = bean.shour;
        bean.nminute = bean.sminute;
        bean.advance = 0L;
        bean.time = calendar.getTimeInMillis();
        bean.catId = -1;
        bean.update_time = System.currentTimeMillis();
        if (detailBean.type.equals("PHOTO") && detailBean.images != null) {
            if (bean.picList == null) {
                bean.picList = new ArrayList<>();
            }
            for (String path : detailBean.images) {
                NoteBookMediaBean pic = new NoteBookMediaBean();
                pic.path = path;
                pic.action = "A";
                bean.picList.add(pic);
            }
        }

        bean.city = myPreferences.getCityName();
        try {
            String cityKey = myPreferences.getCityKey();
            if (!TextUtils.isEmpty(cityKey)) {
                WeathersBean weather = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
                // Only a today position inside the weather list is used. A missing cache entry
                // throws and is printed, leaving the weather fields unset.
                int pos = weather.getTodayPosition();
                if (pos > -1 && pos < weather.weatherList.size()) {
                    WeatherBean mWeather = weather.weatherList.get(pos);
                    boolean isDay = CommonUtils.checkIsDateOrNight(mWeather);
                    bean.temph = mWeather.high;
                    bean.templ = mWeather.low;
                    bean.weather = isDay ? mWeather.daytype : mWeather.nighttype;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.data = bean.beanToJsonString();
        int id = (int) CalendarDataManager.open(context).insertOneDataToEcalendarTableData(bean);
        RefreshManager.getInstance(context).refreshAppBothForegroudBackground(id, bean.flag, bean.lineType,
                bean.sub_catid);
        savedNote = true;
        CommonUtils.Toast(context, "已保存到记事");
        if (detailBean.isCollect == 0) {
            sendCollectStats();
        }
    }

    /**
     * Reads the local collect table, which MSG_COLLECT_ADD keeps in step, not the server.
     */
    private void checkCollectStatus() {
        if (CalendarDataManager.open(context).getOneCollectData("post", "" + adItemId)) {
            detailBean.isCollect = 1;
        } else {
            detailBean.isCollect = 0;
        }
    }

    /**
     * Needs adItemId above 1. The value 1 that setDataToView forces on RTEXT and EXT_URL posts
     * therefore keeps the button hidden.
     */
    private void setCollectVisibility(int visibility) {
        if (adItemId > 1) {
            collectButton.setVisibility(visibility);
        } else {
            collectButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the author nick in the title bar unless it is empty or the screen came from a funny
     * card. ext_url is shown unless it is empty or starts with the fixed prefix in the code.
     */
    private void showAuthorInfo() {
        if (!TextUtils.isEmpty(detailBean.user_nick) && !fromFunnyCard) {
            authorLayout.setVisibility(View.VISIBLE);
            authorNameView.setText(detailBean.user_nick);
            if (!TextUtils.isEmpty(detailBean.ext_url) && !detailBean.ext_url.startsWith("http://life.example")) {
                extUrlView.setVisibility(View.VISIBLE);
                extUrlView.setText(detailBean.ext_url);
            } else {
                extUrlView.setVisibility(View.GONE);
            }
        } else {
            authorLayout.setVisibility(View.GONE);
        }
    }

    private void showCommentInputPanel() {
        CommonUtils.showKeyBord(commentInput);
        commentInputPanel.setVisibility(View.VISIBLE);
    }

    private void addEmptyZanHint() {
        TextView hintText = new TextView(this);
        hintText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        hintText.setTextColor(getResources().getColor(R.color.theme_ad_help_bg));
        hintText.setTextSize(14.0F);
        hintText.setText(R.string.life_no_like);
        zanListLayout.addView(hintText);
    }

    private String getShareLink() {
        if (detailBean != null && "EXT_URL".equalsIgnoreCase(detailBean.type)) {
            return detailBean.share_link;
        }
        return "";
    }

    /**
     * Draws the header from detailBean. Calendar card, RTEXT HTML, EXT_URL (video or web page) and
     * other types (text and images) each set their own views. Dislike, likes, collect state,
     * feedback input, alerts and the forbidden state then apply to all of them.
     */
    private void setDataToView() {
        isLoadingWeb = false;
        headerView.setVisibility(View.VISIBLE);
        avatarView.setImageUrl(detailBean.user_icon, R.drawable.contact_avatar_default);
        int sex = detailBean.sex;
        // 1 and 0 pick the two gender drawables. Any other value hides the icon.
        if (sex == 1) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.drawable.gender_male);
        } else if (sex == 0) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.drawable.gender_female);
        } else {
            genderIcon.setVisibility(View.GONE);
        }
        userNickView.setText(detailBean.user_nick);
        if (detailBean.is_show_time == 1) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(detailBean.time);
        } else {
            timeView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(detailBean.display_address)) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(detailBean.display_address);
        }
        daRenIcon.setVisibility(detailBean.isDaRen ? View.VISIBLE : View.GONE);
        vipIcon.setVisibility(detailBean.isVip ? View.VISIBLE : View.GONE);
        if (!isFeedback && detailBean.is_feedback == 0) {
            webMaskLayout.setVisibility(View.VISIBLE);
        } else {
            webMaskLayout.setVisibility(View.GONE);
        }
        if (detailBean.shareJsonBean != null) {
            shareLinkLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.shareJsonBean.image)) {
                shareImageView.setImageUrl(detailBean.shareJsonBean.image, R.drawable.ad_image_loading);
            } else {
                shareImageView.setImageResource(R.drawable.life_share_default);
            }
            shareVideoIcon.setVisibility(detailBean.shareJsonBean.has_video ? View.VISIBLE : View.GONE);
            shareTitleText.setText(detailBean.shareJsonBean.title);
            if (!TextUtils.isEmpty(detailBean.shareJsonBean.desc)) {
                shareTitleText.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
                shareTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                shareTitleText.setMaxLines(1);
                shareDescText.setVisibility(View.VISIBLE);
                shareDescText.setText(detailBean.shareJsonBean.desc);
            } else {
                shareTitleText.setTextColor(getResources().getColor(R.color.week_title_text));
                shareTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                shareTitleText.setMaxLines(2);
                shareDescText.setVisibility(View.GONE);
            }
        } else {
            shareLinkLayout.setVisibility(View.GONE);
        }
        // Shows the date of cardStartTime, or today when it is 0. In the lunar array, entries 1
        // and 2 index the month and day name arrays from 1, entry 6 equal to 1 adds the leap
        // prefix, entry 0 feeds AnimalsYear and entry 3 feeds cyclicalm.
        if (isCircleCard) {
            loadingView.setVisibility(View.GONE);
            attentionLayout.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            webContainer.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.GONE);
            relatedContainer.setVisibility(View.GONE);
            webMaskLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            if (cardStartTime > 0L) {
                calendar.setTimeInMillis(cardStartTime);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            yearMonthView.setText(CommonUtils.intTo2String(year) + "." + CommonUtils.intTo2String(month));
            dayView.setText(CommonUtils.intTo2String(day));
            weekView.setText(CommonUtils.getWeek(year, month, day, 1));
            CnNongLiManager nongLiManager = new CnNongLiManager();
            long[] lunar = nongLiManager.calGongliToNongli(year, month, day);
            String lunarText = new StringBuilder().append(lunar[6] == 1L ? context.getString(R.string.leap_prefix) : "")
                    .append(CnNongLiManager.lunarMonth[(int) lunar[1] - 1])
                    .append(CnNongLiManager.lunarDate[(int) lunar[2] - 1]).toString();
            String animal = nongLiManager.AnimalsYear((int) lunar[0]);
            String yearText = nongLiManager.cyclicalm((int) lunar[3]) + animal + context.getString(R.string.date_year_suffix);
            zodiacView.setText(yearText);
            lunarDateView.setText(lunarText);
            if (!TextUtils.isEmpty(cardContent)) {
                calendarEventView.setText(cardContent);
            }
        } else if (detailBean.type.equals("RTEXT")) {
            if (adItemId <= 0) {
                adItemId = 1;
            }
            // With attention_status -1 the attention row and time hide, and the author moves to
            // the title bar after 300 ms.
            if (detailBean.attention_status == -1) {
                attentionLayout.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAuthorInfo();
                    }
                }, 300L);
            } else {
                attentionLayout.setVisibility(View.VISIBLE);
            }
            contentText.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            webContainer.setVisibility(View.VISIBLE);
            initWebView();
            // The touch state is reset before loading, so onPageFinished schedules the height
            // script and navigations load in place until the user touches a link.
            webView.hasTouchWebViewLink = false;
            webView.isTouchDown = false;
            webView.resetJSCount();
            // The wrapper adds a device-width viewport and limits images to the page width. The
            // script replaces br_col[0] on each pass: the collection is live, so each replaced
            // element drops out and the next one moves to index 0. After len passes every br has
            // become a 4px div.
            StringBuffer html = new StringBuffer().append("<html><head>")
                    .append("<meta name=\"viewport\" content=\"initial-scale=1.0,width=device-width\" />")
                    .append("<style>img{max-width:100%;height:auto !important;}</style>").append("</head><body>")
                    .append(detailBean.content)
                    .append("<script>\n        var old = window.onload;\n        window.onload = function() {\n            var br_col = document.getElementsByTagName('br');\n            for (var i = 0, len = br_col.length; i < len; i++) {\n                br_col[0].outerHTML = '<div class=\"br\" style=\"height:4px;\"></div>';\n            }\n            old && old();\n        }\n    </script>")
                    .append("</body></html>");
            webView.loadDataWithBaseURL("", html.toString(), "text/html", "UTF-8", null);
            loadingView.setVisibility(View.GONE);
        } else if (detailBean.type.equals("EXT_URL")) {
            if (adItemId <= 0) {
                adItemId = 1;
            }
            timeView.setVisibility(View.GONE);
            // The video path needs a URL and API 14 or later. The title bar grows to the video
            // height, plus the status bar on API 19 or later. Playback starts at once only when
            // getNetworkKind returns "WIFI".
            if (!TextUtils.isEmpty(detailBean.videoUrl) && isVideoSupported) {
                int videoHeight = AppConstants.main_screenWidth * 9 / 16;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth,
                            statusBarHeight + videoHeight);
                    titleLayout.setLayoutParams(p);
                } else {
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth,
                            videoHeight);
                    titleLayout.setLayoutParams(p);
                }
                shareButton.setVisibility(View.GONE);
                setCollectVisibility(View.VISIBLE);
                attentionLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                webContainer.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                videoAvatar.setImageUrl(detailBean.user_icon, -1);
                videoAuthorName.setText(detailBean.user_nick);
                videoTitle.setText(detailBean.title);
                videoView.setMediaPath(detailBean.videoUrl, detailBean.cover, detailBean.title, "", false);
                if (CommonUtils.getNetworkKind(context).equals("WIFI")) {
                    videoView.startMedia();
                }
            } else {
                // isLoadingWeb lets the progress callback show the spinner until the page reaches
                // 80%. setDataToView clears it on its next run.
                isLoadingWeb = true;
                attentionLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                webContainer.setVisibility(View.VISIBLE);
                initWebView();
                webView.hasTouchWebViewLink = false;
                webView.isTouchDown = false;
                webView.resetJSCount();
                if (hasAdded) {
                    webView.loadUrl(detailBean.ext_url + "?alert=1");
                } else {
                    webView.loadUrl(detailBean.ext_url);
                }
                showAuthorInfo();
            }
        } else {
            attentionLayout.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(detailBean.content)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(DiscoveryHelper.strToTagListAndUrl(detailBean.content, detailBean.go_out, true));
            } else {
                contentText.setVisibility(View.GONE);
            }
            // Each image gets a full-width view with its index as tag for the viewer. The first
            // has a 15dp top margin and the rest 10dp.
            String[] images = detailBean.images;
            if (images != null && images.length > 0) {
                imageContainer.removeAllViews();
                imageContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < detailBean.images.length; i++) {
                    ETNetworkCustomView imageView = new ETNetworkCustomView(this);
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = CommonUtils.dip2px(this, i == 0 ? 15.0F : 10.0F);
                    imageView.setImageUrl(detailBean.images[i], R.drawable.life_detail_image_loading);
                    imageContainer.addView(imageView, params);
                    imageView.setTag(Integer.valueOf(i));
                    imageView.setOnClickListener(imageClickListener);
                }
            } else {
                imageContainer.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.GONE);
        }
        // Includes the value 1 forced above, so RTEXT and EXT_URL posts always show the dislike
        // entry.
        if (adItemId > 0) {
            dislikeLayout.setVisibility(View.VISIBLE);
        } else {
            dislikeLayout.setVisibility(View.GONE);
        }
        refreshLikeState();
        if (adItemId != 0) {
            checkCollectStatus();
        }
        refreshCollectState();
        if (detailBean.is_feedback == 1) {
            keyboardLayout.setVisibility(View.VISIBLE);
        }
        // Rebuilt on each call from a JSON array string, one record view per entry. A parse error
        // is swallowed and leaves any views already added.
        try {
            alertsLayout.removeAllViews();
            if (!TextUtils.isEmpty(detailBean.alerts_array)) {
                alertsLayout.setVisibility(View.VISIBLE);
                JSONArray alerts = new JSONArray(detailBean.alerts_array);
                for (int i = 0; i < alerts.length(); i++) {
                    JSONObject alertObject = (JSONObject) alerts.get(i);
                    LifeEventData alertBean = new LifeEventData(alertObject);
                    LifeRecordView alertView = new LifeRecordView(this, alertBean, detailBean.share_link);
                    alertsLayout.addView(alertView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } else {
                alertsLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }
        // Forbidden posts hide the bottom bar and shadow with INVISIBLE, which keeps their space,
        // and remove the comment section.
        bottomBar.setVisibility(View.VISIBLE);
        if (isForbidden) {
            bottomBar.setVisibility(View.INVISIBLE);
            bottomShadow.setVisibility(View.INVISIBLE);
            commentSection.setVisibility(View.GONE);
        }
    }

    private boolean isExtUrl() {
        return detailBean != null && "EXT_URL".equalsIgnoreCase(detailBean.type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a reply published elsewhere, the count is bumped locally, the input is reset and
        // the keyboard closed. Both lists reload from page 1 and a CommentDeletedEvent is posted.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PUBLISH) {
            CircleLikeEvent zan = new CircleLikeEvent();
            zan.commentFlag = 0;
            zan.id = postId;
            EventBus.getDefault().post(zan);
            if (detailBean != null) {
                detailBean.num_comment++;
            }
            replyToUserId = "";
            commentInput.setHint(hintArray[new Random().nextInt(hintArray.length)]);
            ((InputMethodManager) ApplicationManager.ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            loadComments(postId, 1, 4);
            loadComments(postId, 1, 1);
            EventBus.getDefault().post(new CommentDeletedEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 锁屏状态下显示详情页
        Window window = getWindow();
        if (ApplicationManager.showLifeDetailOnLock) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            isVideoSupported = true;
        } else {
            isVideoSupported = false;
        }
        setContentView(R.layout.life_details_activity);
        OutShareHelper.isWeixinShareSuccess = false;
        // context is the application context, used for toasts, dp conversion, strings and network
        // helpers. Dialogs and started activities use LifeDetailsActivity.this.
        context = getApplicationContext();
        activity = this;
        int screenHeight = AppConstants.main_screenHeight;
        minWebHeight = screenHeight * 2 / 3;
        maxCollapseHeight = (int) (screenHeight * myPreferencesSimple.getPageDetailHeight());
        statusBarHeight = CommonUtils.getStatusBarHeight(getApplicationContext());

        intentTitle = getIntent().getStringExtra("title");
        postId = getIntent().getStringExtra("tid");
        statMd = getIntent().getIntExtra("md", statMd);
        hasVideoTag = getIntent().getBooleanExtra("isPlayVideo", hasVideoTag);
        adItemId = getIntent().getIntExtra("ad_item_id", 0);
        isAnchor = getIntent().getIntExtra("is_anchor", isAnchor);
        objString = getIntent().getStringExtra("objstring");
        isForbidden = getIntent().getBooleanExtra("isForbiden", false);
        fromLifeCircle = getIntent().getBooleanExtra("isFromLifeCircle", false);
        showSoftKeyboard = getIntent().getBooleanExtra("showSoftKeyboard", false);
        fromLifeList = getIntent().getBooleanExtra("fromLifeList", false);
        hasAdded = getIntent().getBooleanExtra("hasAdded", false);
        fromFunnyCard = getIntent().getBooleanExtra("isFromFunnyCard", false);
        collId = getIntent().getLongExtra("coll_id", -1L);
        rcmdTagType = getIntent().getIntExtra("rcmd_tag_type", 0);
        contactScheme = getIntent().getStringExtra("contact_scheme");
        if (postId == null) {
            postId = "";
        }
        // The presence of the extra, whatever its value, turns off the first-load comment fetch in
        // MSG_DETAIL_LOADED.
        if (getIntent().hasExtra("is_feedback")) {
            isFeedback = getIntent().getIntExtra("is_feedback", 0) == 1;
            isFirstLoad = false;
        }
        widgetIdAndTime = getIntent().getStringExtra("widgetIdAndTime");

        //peacock埋点信息
        statPos = getIntent().getStringExtra("pos");
        if (TextUtils.isEmpty(statPos)) {
            statPos = "";
        }
        statArgs = getIntent().getStringExtra("args");
        if (TextUtils.isEmpty(statArgs)) {
            statArgs = "";
        }
        statCm = getIntent().getStringExtra("c_m");
        if (TextUtils.isEmpty(statCm)) {
            statCm = "";
        }
        transDislikeTags = getIntent().getStringExtra("transDislikeTags");
        headlineCategoryId = getIntent().getIntExtra("headline_category_id", -1);
        userKey = CommonUtils.getString(getIntent().getExtras(), "userKey");
        fromWeatherWidget = getIntent().getBooleanExtra("from_weather_widget", false);
        if (fromWeatherWidget) {
            TongjiHelper.eventTongji("click", adItemId, statMd, isAnchor, statPos, "");
        }
        accountManager = SyncSettings.getInstance(context);
        hintArray = getResources().getStringArray(R.array.comment_hint_words);
        taskManager = CreditTaskManager.getInstance(context);
        // Registered before Init so that events arriving during the first load reach this
        // instance. prepareDestroy unregisters it.
        EventBus.getDefault().register(this);
        Init();
        setIsNeedGestureView4SpecialActivity();
        // Assigned after Init. Its first use is a user action on a comment, which can only arrive
        // after onCreate returns.
        commentService = CommentActionManager.getInstance();

        // Life-circle posts report their numeric post id, others the ad item id. A non-numeric
        // post id reports 0.
        int idIntData = 0;
        if (fromLifeCircle) {
            try {
                idIntData = Integer.valueOf(postId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            idIntData = adItemId;
        }
        setUseTimeStatisticsParams("exit", idIntData, statMd, 0, statPos, statArgs, statCm);
    }

    /**
     * Reports the stay time under "t" with adItemId, else the parsed post id, else -1. statArgs
     * must be JSON or empty. A parse failure skips the event.
     */
    @Override
    protected void onDestroy() {
        NoticeHelper.postGradeEvent(this);
        hasAdded = false;
        if (shareDialog != null) {
            shareDialog.unregisterEvents();
        }
        isActive = false;
        int id = -1;
        try {
            if (adItemId > 0) {
                id = adItemId;
            } else if (!TextUtils.isEmpty(postId)) {
                id = Integer.parseInt(postId);
            }
            JSONObject args;
            if (TextUtils.isEmpty(statArgs)) {
                args = new JSONObject();
            } else {
                args = new JSONObject(statArgs);
            }
            args.put("t", stayDuration);
            TongjiHelper.eventTongji("return", id, statMd, 0, statPos, "" + args, statCm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * The EventBus here is greenrobot's, which delivers events to public methods named onEvent. An
     * event for this screen's item while another screen covers it updates hasAdded and reloads the
     * external page through message 103. Otherwise it updates the matching related item's nativeId
     * and redraws that section.
     */
    public void onEvent(AdRefreshEvent event) {
        try {
            if (event.ad_item_id != -1L) {
                if (!hasWindowFocus() && event.ad_item_id == adItemId) {
                    hasAdded = event.id > 0L;
                    messageHandler.sendEmptyMessage(103);
                } else {
                    for (int i = 0; i < moreReadList.size(); i++) {
                        for (int j = 0; j < moreReadList.get(i).dataList.size(); j++) {
                            Life_ItemBean itembean = moreReadList.get(i).dataList.get(j);
                            if (itembean.item_id == event.ad_item_id) {
                                itembean.nativeId = event.id;
                                refreshRelated();
                                break;
                            }
                        }
                    }
                }
            } else if (!hasWindowFocus() && data_item_id == adItemId) {
                hasAdded = event.id > 0L;
                messageHandler.sendEmptyMessage(103);
            } else {
                for (int i = 0; i < moreReadList.size(); i++) {
                    for (int j = 0; j < moreReadList.get(i).dataList.size(); j++) {
                        Life_ItemBean itembean = moreReadList.get(i).dataList.get(j);
                        if (itembean.item_id == event.ad_item_id) {
                            itembean.nativeId = event.id;
                            refreshRelated();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during fullscreen video puts the player back in its saved slot. If no player was
        // recorded the key is consumed with no other effect. Otherwise it leaves the screen the
        // same way as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (MediaPlayerManager.getInstance().getCurrentOrientation() == 1) {
                    if (fullscreenMediaView == null) {
                        return true;
                    }
                    isFullScreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenContainer.removeAllViews();
                    fullscreenContainer.setVisibility(View.GONE);
                    fullscreenParent.addView(fullscreenMediaView, fullscreenIndex, fullscreenLayoutParams);
                    MediaPlayerManager.getInstance().setCurrentOrientation(0);
                    ((ETMediaView) fullscreenMediaView).refreshImgStatus();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (myApplicationManager.getTopActivityPosition() > 0) {
                close();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                close();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The web view's onPause and onResume are looked up by name at run time, so a missing method
     * lands in the catch. webViewPaused makes onResume resume only a view that was paused. The
     * player is reset on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stayDuration += System.currentTimeMillis() - resumeStartTime;
        isPageResumed = false;
        try {
            if (webView != null) {
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                webViewPaused = true;
            }
            if (videoView != null) {
                MediaPlayerManager.getInstance().reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets timing and data_item_id, applies a share that finished outside the app, resumes the
     * web view and runs any reload flagged by a login change. It then sends one page_view event:
     * for a push launch, a calendar card or the normal case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPageResumed = true;
        isActive = true;
        resumeStartTime = System.currentTimeMillis();
        data_item_id = adItemId;
        if (OutShareHelper.isWeixinShareSuccess) {
            OutShareHelper.isWeixinShareSuccess = false;
            onShareSuccessRefresh();
            shareListener.onShareSuccess();
        }
        try {
            if (webView != null && webViewPaused) {
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            if (fromLifeCircle) {
                loadDetail(postId, 0);
            } else {
                loadStaticDetail(postId);
                loadDynamicDetail(postId);
            }
            loadComments(postId, 1, 4);
            loadComments(postId, 1, 1);
        }
        if (firstResume) {
            firstResume = false;
        } else {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tongjiView();
                }
            }, 500L);
        }
        if (isIntentFromPush) {
            JSONObject args = new JSONObject();
            try {
                args.put("content_id", postId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TongjiHelper.eventTongji("page_view", -6L, 28, 0, "", "" + args);
        } else if (isCircleCard) {
            TongjiHelper.eventTongji("page_view", -3L, 10, 0, "", "");
        } else {
            TongjiHelper.eventTongji("page_view", -2L, statMd, 0, statPos, "" + statArgs);
        }
    }

    /**
     * Runs before the base teardown. It unregisters from the bus, publishes the final like and
     * comment state, and tells a collection screen (collId > 0) when the post is no longer
     * collected. The web view is detached, stopped, stripped of its clients and destroyed, and the
     * media player is released.
     */
    @Override
    protected void prepareDestroy() {
        EventBus.getDefault().unregister(this);
        if (statusEvent.status != 0 && statusEvent.thread_id > 0) {
            EventBus.getDefault().post(statusEvent);
        }
        if (collId > 0L && detailBean != null && detailBean.isCollect == 0) {
            EventBus.getDefault().post(new NovelCancelEvent(collId));
        }
        CommonUtils.hideKeyBord(commentInput);
        try {
            if (webView != null) {
                ((LinearLayout) webView.getParent()).removeView(webView);
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayerManager.getInstance().release();
        super.prepareDestroy();
    }

    /**
     * Builds a new dialog on every call. Image width defaults to a third of the screen minus 36dp:
     * 1080 - 108 = 972, and 972 / 3 = 324 px at density 3. With at most two images it reads the
     * first image view's width instead, keeping the default on any exception.
     */
    public void showShareDialog(String type, boolean isShowMore) {
        shareDialog = new ShareDialog(this);
        shareDialog.setListener(shareListener);
        shareDialog.setIsShareLife(true);
        shareDialog.setSourceMeta(adItemId, detailBean.userKey, headlineCategoryId);
        shareDialog.markExtraFlag();
        shareDialog.dismiss();
        shareDialog.prepareShow();
        shareDialog.setStatParams("share", detailBean.tid, statMd);

        int width = (AppConstants.main_screenWidth - CommonUtils.dip2px(context.getApplicationContext(), 36.0F)) / 3;
        if (imageContainer.getChildCount() > 0 && detailBean.images.length <= 2) {
            try {
                width = ((ETNetworkImageView) imageContainer.getChildAt(0)).getViewWidth();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String shareViewImg;
        String remoteImgUrl;
        if (detailBean.images != null && detailBean.images.length > 0) {
            remoteImgUrl = detailBean.images[0];
            shareViewImg = ScreenImageLoader.getInstance(context).getTheTargetScreenImage(detailBean.images[0], width);
        } else if (!TextUtils.isEmpty(detailBean.cover)) {
            remoteImgUrl = detailBean.cover;
            shareViewImg = ScreenImageLoader.getInstance(context).getTheTargetScreenImage(detailBean.cover, width);
        } else {
            shareViewImg = "";
            remoteImgUrl = "";
        }
        // Non-photo posts share their text with the link on a new line. Photo posts use the local
        // image, or a default drawable when none is ready.
        if (!detailBean.type.equals("PHOTO")) {
            String shareLink = detailBean.share_link;
            String content = shareContent;
            shareDialog.setShareContent(content + "\n" + shareLink, "", shareViewImg, shareLink);
            shareDialog.setCustomText(content + getString(R.string.life_share_suffix));
        } else {
            if (!TextUtils.isEmpty(shareViewImg)) {
                shareDialog.setShareContent(shareContent, getString(R.string.life_share_title), shareViewImg, detailBean.share_link);
            } else {
                shareDialog.setShareContentWithCode(shareContent, getString(R.string.life_share_title), R.drawable.share_qzone_default, detailBean.share_link);
            }
            shareDialog.setCustomText(shareContent);
        }
        if (!TextUtils.isEmpty(remoteImgUrl)) {
            ShareDialog.shareUtils.setShareNetImg(remoteImgUrl);
        }
        shareDialog.prepareShow();
        if (isShowMore) {
            initShareMore();
        }
        // An empty type shows the dialog. The named types share directly through shareUtils
        // without showing it, and "copy" maps to the literal "cpty_2_clip".
        switch (type) {
            case "qq":
                ShareDialog.shareUtils.doShare("qq");
                break;
            case "wx":
                ShareDialog.shareUtils.doShare("wx");
                break;
            case "pyq":
                ShareDialog.shareUtils.doShare("pyq");
                break;
            case "copy":
                ShareDialog.shareUtils.doShare("cpty_2_clip");
                break;
            case "qzone":
                ShareDialog.shareUtils.doShare("qq_zone");
                break;
            case "weibo":
                ShareDialog.shareUtils.doShare("weibo");
                break;
            default:
                shareDialog.show();
                break;
        }
    }

    /**
     * Gives ETADMapCache the visible band between a top height (status bar terms plus 48dp) and
     * the screen height minus 50dp, for the views inside the related section.
     */
    public void tongjiView() {
        try {
            int topHeight = CommonUtils.getStatusBarHeight(this) + CommonUtils.getStatusBarHeight(this)
                    + CommonUtils.dip2px(this, 48.0F);
            int bottomHeight = AppConstants.main_screenHeight - CommonUtils.dip2px(this, 50.0F);
            ETADMapCache.viewAllETADLayouts(relatedContainer, topHeight, bottomHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orientation 1 saves the player's parent, index and params, detaches it and moves it into
     * fullscreenContainer in landscape. Orientation 0 puts it back in portrait. Events that arrive
     * while the screen is paused are ignored, though the player reference is still recorded.
     */
    public void onEvent(VideoViewHolder videoHolder) {
        try {
            fullscreenMediaView = videoHolder.mediaView;
            if (fullscreenMediaView == null) {
                return;
            }
            if (!isPageResumed) {
                return;
            }
            int orientation = videoHolder.orientation;
            if (orientation == 0) {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullscreenContainer.removeAllViews();
                fullscreenContainer.setVisibility(View.GONE);
                fullscreenParent.addView(fullscreenMediaView, fullscreenIndex, fullscreenLayoutParams);
            } else if (orientation == 1) {
                isFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreenParent = (ViewGroup) fullscreenMediaView.getParent();
                fullscreenLayoutParams = fullscreenMediaView.getLayoutParams();
                fullscreenIndex = fullscreenParent.indexOfChild(fullscreenMediaView);
                fullscreenParent.removeView(fullscreenMediaView);
                fullscreenContainer.removeAllViews();
                fullscreenContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                fullscreenContainer.addView(fullscreenMediaView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isFullScreen = false;
        }
    }

    /**
     * Any non-null user status change defers a full reload to the next onResume.
     */
    public void onEvent(UserStatusEvent event) {
        if (event != null) {
            needRefreshOnResume = true;
        }
    }

    @Override
    public int getAsGestureViewScale() {
        return 8;
    }

    @Override
    protected boolean isNeedUseTimeStatistics() {
        return true;
    }

    /**
     * Rows show commentList. getItem and getItemId return the position, not the bean.
     */
    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return commentList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                CommentBean bean = commentList.get(position);
                CommentItemView itemView;
                // New rows are set up once from detailBean: praise shown except on feedback posts,
                // request code, user key and the sub-comment listener. Reused rows keep those
                // settings and only get new data.
                if (convertView == null) {
                    itemView = new CommentItemView(LifeDetailsActivity.this);
                    convertView = itemView.getRoot();
                    itemView.setIfShowZan(detailBean.is_feedback != 1);
                    itemView.setRequestCode(REQUEST_CODE_PUBLISH);
                    itemView.setIfShowBottomLine(true);
                    itemView.setUserKey(detailBean.userKey);
                    itemView.setOnDeleteSubCommentListener(subCommentListener);
                    convertView.setTag(itemView);
                } else {
                    itemView = (CommentItemView) convertView.getTag();
                }
                if (isExtUrl()) {
                    itemView.setShowShareFishPool(detailBean.share_link, headlineCategoryId, detailBean.userKey);
                }
                itemView.setData(bean, position, commentClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    class MessageHandler extends Handler {
        /** The screen this handler serves, for the tasks it posts. */
        final LifeDetailsActivity activity = LifeDetailsActivity.this, outer = LifeDetailsActivity.this;

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so late worker results do not touch
            // views being torn down.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // The calendar-card check must come before setDataToView, which reads
                // isCircleCard.
                case MSG_DETAIL_LOADED:
                    contentLoaded = true;
                    if (TextUtils.equals(detailBean.circle_id, "27")) {
                        isCircleCard = true;
                        cardContent = detailBean.content;
                        cardStartTime = detailBean.startTime;
                        TongjiHelper.eventTongji("page_view", -3L, 10, 0, "", "");
                    }
                    retryLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(isForbidden ? View.GONE : View.VISIBLE);
                    bottomShadow.setVisibility(!isForbidden ? View.VISIBLE : View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    setCollectVisibility(View.VISIBLE);
                    setDataToView();
                    // The first detail load fetches both comment lists. A screen opened from the
                    // life list scrolls to the comments after 500 ms by replaying a tap on the
                    // comment count.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        loadComments(postId, 1, 4);
                        loadComments(postId, 1, 1);
                        if (fromLifeList) {
                            postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    clickListener.onClick(commentCountView);
                                }
                            }, 500L);
                        }
                    }
                    if (!isFeedback && detailBean.is_feedback == 0) {
                        loadRelated();
                    }
                    uploadReadTask();
                    messageHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            tongjiView();
                        }
                    }, 500L);
                    break;
                // Status 1000 confirms the reply and reloads both lists. Other statuses map to
                // five specific strings or a general load error.
                case MSG_REPLY_RESULT:
                    if (msg.arg1 == 1000) {
                        CommonUtils.Toast(LifeDetailsActivity.this, "回复成功");
                        ((InputMethodManager) ApplicationManager.ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                        loadComments(postId, 1, 4);
                        loadComments(postId, 1, 1);
                        EventBus.getDefault().post(new CommentDeletedEvent());
                    } else {
                        String errorMsg;
                        switch (msg.arg1) {
                            case 4010:
                                errorMsg = context.getString(R.string.life_detail_not_exist);
                                break;
                            case 4011:
                                errorMsg = context.getString(R.string.life_detail_audit);
                                break;
                            case 4000:
                                errorMsg = context.getString(R.string.life_detail_too_fast);
                                break;
                            case 4001:
                                errorMsg = context.getString(R.string.publish_user_forbidden);
                                break;
                            case 4002:
                                errorMsg = context.getString(R.string.publish_user_blacklist);
                                break;
                            default:
                                errorMsg = context.getString(R.string.life_detail_load_error);
                                break;
                        }
                        CommonUtils.Toast(LifeDetailsActivity.this, errorMsg);
                    }
                    break;
                // Page 1 replaces the list. The footer spinner shows while more pages remain.
                case MSG_COMMENTS_REFRESHED:
                    try {
                        commentList.clear();
                        commentList.addAll((ArrayList<CommentBean>) msg.obj);
                        commentAdapter.notifyDataSetChanged();
                        if (currentPage < totalPages) {
                            bottomLoadingView.controlProgressVisibility(View.VISIBLE);
                        } else {
                            bottomLoadingView.controlProgressVisibility(View.GONE);
                        }
                        updateCommentVisibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_COMMENTS_APPENDED:
                    try {
                        commentList.addAll((ArrayList<CommentBean>) msg.obj);
                        commentAdapter.notifyDataSetChanged();
                        if (currentPage < totalPages) {
                            bottomLoadingView.controlProgressVisibility(View.VISIBLE);
                        } else {
                            bottomLoadingView.controlProgressVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The counts are read again from the server (loadDetail flag 1 or the dynamic
                // request). statusEvent takes a snapshot of the current bean now, before that
                // reply arrives.
                case MSG_REFRESH_DATA:
                    if (fromLifeCircle) {
                        loadDetail(postId, 1);
                    } else {
                        loadDynamicDetail(postId);
                    }
                    statusEvent.status = 1;
                    statusEvent.thread_id = detailBean.tid;
                    statusEvent.is_like = detailBean.is_liked;
                    statusEvent.is_unlike = detailBean.is_unliked;
                    statusEvent.num_like = detailBean.num_like;
                    statusEvent.num_unlike = detailBean.num_unlike;
                    statusEvent.num_comment = detailBean.num_comment;
                    statusEvent.isCollect = detailBean.isCollect;
                    break;
                case MSG_TOAST:
                    try {
                        String toast = (String) msg.obj;
                        CommonUtils.Toast(context, toast);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Status 2 in statusEvent tells listeners, through prepareDestroy, that the post
                // is gone. The screen then closes.
                case MSG_THREAD_DELETED:
                    statusEvent.status = 2;
                    statusEvent.thread_id = detailBean.tid;
                    CommonUtils.Toast(LifeDetailsActivity.this, R.string.comment_delete_done);
                    EventBus.getDefault().post(new CommentDeletedEvent());
                    close();
                    break;
                case MSG_COMMENT_DELETED: {
                    // arg1 is the comment's id. It is removed from commentList and also from the
                    // hot list when present there.
                    int commentId = msg.arg1;
                    if (replyComments != null && replyComments.size() > 0) {
                        int index = -1;
                        for (int i = 0; i < replyComments.size(); i++) {
                            if (replyComments.get(i).id == commentId) {
                                index = i;
                                break;
                            }
                        }
                        if (index > -1) {
                            replyComments.remove(index);
                            messageHandler.sendEmptyMessage(MSG_SUB_COMMENTS_UPDATE);
                        }
                    }
                    for (int i = 0; i < commentList.size(); i++) {
                        if (commentList.get(i).id == commentId) {
                            commentList.remove(i);
                            break;
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                    CommonUtils.Toast(LifeDetailsActivity.this, R.string.comment_delete_done);
                    EventBus.getDefault().post(new CommentDeletedEvent());
                    break;
                }
                // A payload comes only from the WebView error callback. It shows the web-error
                // text and removes the retry tap. The toast shows the not-exist string in both
                // cases.
                case MSG_LOAD_FAILED:
                    if (msg.obj != null) {
                        errorTextView.setText(R.string.life_detail_web_error);
                        retryLayout.setOnClickListener(null);
                    } else {
                        errorTextView.setText(R.string.life_detail_not_exist);
                    }
                    retryLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    bottomShadow.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    setCollectVisibility(View.GONE);
                    CommonUtils.Toast(LifeDetailsActivity.this, R.string.life_detail_not_exist);
                    break;
                case MSG_NOTIFY_DATA:
                    commentAdapter.notifyDataSetChanged();
                    break;
                // Shows the empty-content retry layer only when no detail has been drawn yet. A
                // later failed refresh leaves the content in place.
                case MSG_LOAD_ERROR:
                    if (!contentLoaded) {
                        shareButton.setVisibility(View.GONE);
                        errorTextView.setText(R.string.content_empty_tip);
                        retryLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.GONE);
                        bottomShadow.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        setCollectVisibility(View.GONE);
                    }
                    break;
                // Replaces the related list in place and redraws it.
                case MSG_RELATED_LOADED:
                    moreReadList.clear();
                    moreReadList.addAll((ArrayList<LifeMoreReadBean>) msg.obj);
                    refreshRelated();
                    break;
                // Result of sendCollectStats: the post counts as collected, and the counts are
                // refreshed.
                case MSG_COLLECT_DONE:
                    detailBean.isCollect = 1;
                    refreshCollectState();
                    sendEmptyMessage(MSG_REFRESH_DATA);
                    break;
                case MSG_CREDIT_TOAST:
                    CommonUtils.Toast(context,
                            msg.obj + getString(R.string.credit_toast_middle) + msg.arg1 + getString(R.string.credit_toast_unit));
                    break;
                case MSG_LOAD_WEB_JS:
                    if (webView != null) {
                        webView.loadUrl(jsHeightScript);
                    }
                    break;
                // Sent by onEvent(AdRefreshEvent). It reloads the external URL, with "?alert=1"
                // when hasAdded is true.
                case 103:
                    if (hasAdded) {
                        webView.loadUrl(detailBean.ext_url + "?alert=1");
                    } else {
                        webView.loadUrl(detailBean.ext_url);
                    }
                    break;
                // The hot list view is created once, with a listener that copies its deletes,
                // sub-comment removals and praise changes into commentList by id. Each update then
                // resets its data and more button and shows commentContainer.
                case MSG_SUB_COMMENTS_UPDATE:
                    if (replyComments.size() >= 0) {
                        if (replyListView == null) {
                            replyListView = new CommentListView(LifeDetailsActivity.this);
                            replyListView.setRequestCode(REQUEST_CODE_PUBLISH);
                            replyListView.setUserKey(detailBean.userKey);
                            replyListView.setShowShareFishPool(isExtUrl(), getShareLink());
                            replyListView.setOnDataChangeListener(new CommentListView.OnCommentChangeListener() {

                                @Override
                                public void deleteOnComment(int cid) {
                                    int index = -1;
                                    for (int i = 0; i < commentList.size(); i++) {
                                        if (commentList.get(i).id == cid) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index > -1) {
                                        // 列表项在 MSG_COMMENT_DELETED 中移除
                                        Message message = messageHandler.obtainMessage();
                                        message.what = MSG_COMMENT_DELETED;
                                        message.arg1 = index;
                                        detailBean.num_comment--;
                                        message.sendToTarget();
                                    }
                                }

                                @Override
                                public void onDeleteOneSubComment(int id, int subId) {
                                    if (commentList != null && commentList.size() > 0) {
                                        for (int i = 0; i < commentList.size(); i++) {
                                            CommentBean c = commentList.get(i);
                                            if (c.id == id) {
                                                for (int j = 0; j < c.subList.size(); j++) {
                                                    if (c.subList.get(j).id == subId) {
                                                        c.subList.remove(j);
                                                        messageHandler.sendEmptyMessage(MSG_NOTIFY_DATA);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void praiseOrUnpraise(int id, boolean isPraise) {
                                    if (commentList != null && commentList.size() > 0) {
                                        for (int i = 0; i < commentList.size(); i++) {
                                            CommentBean c = commentList.get(i);
                                            if (c.id == id) {
                                                if (isPraise) {
                                                    c.has_praised = 1;
                                                    c.praise_num++;
                                                } else {
                                                    c.has_praised = 0;
                                                    c.praise_num--;
                                                }
                                                messageHandler.sendEmptyMessage(MSG_NOTIFY_DATA);
                                                return;
                                            }
                                        }
                                    }
                                }
                            });
                            commentContainer.addView(replyListView.getRoot());
                        }
                        replyListView.setIfShowMoreButton(hasMoreComments);
                        replyListView.setData(replyComments, Long.parseLong(postId));
                        commentContainer.setVisibility(View.VISIBLE);
                    } else {
                        commentContainer.setVisibility(View.GONE);
                    }
                    break;
                // Shares the bean's liker list with statusEvent and redraws the like area.
                case MSG_ZAN_UPDATE:
                    statusEvent.praiseList = detailBean.zanList;
                    refreshLikeState();
                    break;
                // Flips isCollect, keeps the local collect table in step and shows a dialog or
                // toast as set in preferences. The button already shows the new state from
                // toggleCollect.
                case MSG_COLLECT_ADD:
                    if (detailBean != null) {
                        if (detailBean.isCollect == 0) {
                            detailBean.isCollect = 1;
                            if (myPreferencesSimple.getIsNeedShowCollectSuccessDialog()) {
                                new CollectSuccessDialog(LifeDetailsActivity.this).show();
                            } else {
                                CommonUtils.Toast(context, R.string.life_collect_done);
                            }
                            CalendarDataManager.open(context).insertOneCollectData("post", "" + adItemId, "");
                        } else {
                            detailBean.isCollect = 0;
                            CommonUtils.Toast(context, R.string.life_uncollect_done);
                            CalendarDataManager.open(context).deleteOneCollectData("post", "" + adItemId);
                        }
                    }
                    break;
                // The request failed, so the button is redrawn from the unchanged isCollect.
                case MSG_COLLECT_FAIL:
                    refreshCollectState();
                    break;
                default:
                    break;
            }
        }
    }
}
