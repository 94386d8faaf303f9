/*
 * Shows a user's message list: it reads rows from the local message database page by page, fetches
 * new messages from the network, inserts them, and then reloads page one. Worker threads and a
 * single-thread executor do the database and network work. They report back by sending numbered
 * messages through messageHandler to handlerMessage, where messageList, the adapter and the views
 * are updated. Edit mode lets the user check rows and then mark them read or delete them, a long
 * press deletes one row, and a reply box posts a comment on a row's post. Visible rows are
 * reported to FeedTracker at most once per ten seconds per row.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;
import cn.ralvitor.ecalendar.model.event.MessageTypeEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.KeyboardListenRelativeLayout;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.push.PushJumpHelper;
import cn.ralvitor.ecalendar.settings.UserInfoCenterActivity;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.notebook.DiscoveryApi;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageListener so that messageHandler, which is built with this activity, can
 * deliver every queued message to handlerMessage.
 */
public class LifeMessageActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    private ETIconButtonTextView backButton;
    private TextView emptyText;
    private ListView listView;
    /**
     * Set in onScroll to firstVisibleItem + visibleItemCount, which counts the two header views.
     * For example, with 20 messages fully scrolled, first 10 and visible 12 give 22, and 22 - 2 >=
     * 20 asks for the next page.
     */
    int lastVisibleItem = 0;
    Context context;
    /**
     * The adapter holds this same list by reference through setData, so any change to it must be
     * followed by notifyDataSetChanged on the adapter.
     */
    ArrayList<LifeMessageBean> messageList = new ArrayList<>();
    private MessageAdapter adapter;
    private LoadingView loadingView;
    private PullToRefreshRelativeLayout refreshLayout;
    private boolean showEmpty = false;
    /**
     * The bean being replied to, replaced in MSG_SHOW_REPLY_BOX. Its postId, commentId and
     * base_comment_id become the arguments of publishComment when send is tapped.
     */
    private LifeMessageBean replyTarget = new LifeMessageBean();
    DiscoveryApi messageManager;
    CalendarDataManager database;
    private Button sendButton;
    private EditText commentInput;
    private KeyboardListenRelativeLayout keyboardLayout;
    /**
     * True while a publishComment request is in flight. It blocks a second send and long-press
     * deletion, and it is cleared by MSG_COMMENT_SENT, 3001 and 3002.
     */
    boolean commenting = false;
    /**
     * One-based page number for the local query. Setting it to 1 before loadLocalMessages makes
     * MSG_LOAD_PAGE_DATA clear messageList instead of appending to it.
     */
    int pageIndex = 1;
    /**
     * Scroll-triggered paging sets this to false before it asks for the next page, so only one
     * page request starts per scroll. MSG_LOAD_PAGE_DATA sets it back to true only when the page
     * came back with 20 or more rows.
     */
    boolean hasMore = true;// 是否有下一页数据
    /**
     * Starts true so that an empty first local read stays silent and the network fetch started by
     * initData decides the empty state. MSG_LOAD_PAGE_DATA also clears it.
     */
    boolean firstLoad = true;
    /**
     * Becomes false when page one reads no local rows. loadNetworkMessages then shows the
     * full-screen loading view while it fetches.
     */
    boolean hasLocalData = true;
    /**
     * Accumulates batches across chained loadNetworkMessages calls and is read and written only
     * inside executor tasks. A null response leaves the buffer intact, so the next fetch continues
     * from pendingStopTime.
     */
    ArrayList<LifeMessageBean> pendingMessages = new ArrayList<>();// 待处理的消息数据
    /**
     * Created in initData before the first load. It runs the loadNetworkMessages tasks and the
     * refreshRedDots task one after another.
     */
    private ExecutorService executor;
    /**
     * Newest create_time of the buffered batches, saved once they are inserted.
     */
    String pendingStopTime;
    private LoadingViewBottom bottomLoading;
    private LinearLayout emptyLayout;
    private Button editButton, deleteButton, selectAllButton, markReadButton;
    private RelativeLayout editBar;
    /**
     * editMode switches rows into checkbox mode and shows the edit bar. allSelected mirrors
     * whether every row is checked and decides what the select-all button does next.
     */
    private boolean editMode = false, allSelected = false;
    /**
     * Kept up to date incrementally: MessageClickListener adds or subtracts one per toggle, and
     * selectAll sets it to the list size or to 0. MSG_REFRESH_SELECTION compares it with
     * messageList.size().
     */
    private int selectedCount = 0;
    /**
     * A footer whose height is set to 44dp in edit mode and to 0 otherwise. This gives the list
     * extra scroll room equal to the edit bar's height.
     */
    private TextView editPlaceholder;
    /**
     * Built on first use and then reused. Each animation keeps the view passed on its first call,
     * which is always editBar here.
     */
    private Animation expandAnimation, collapseAnimation;
    private TextView titleText;
    /**
     * Counts rows deleted since page one was last loaded and is passed with pageIndex to
     * getMyMessagesByPage. loadLocalMessages resets it to 0 whenever pageIndex is 1.
     */
    int pageOffset = 0;
    private MessageDialog dialog;
    /**
     * Skips the tracking pass on the first onResume, because the first page-one load already
     * schedules message 18. Later resumes schedule it themselves.
     */
    private boolean firstResume = true;

    private LinearLayout focusEntry, praiseEntry;

    ImageView focusRedDot, praiseRedDot;


    /**
     * Handler message codes. handlerMessage also handles the literal codes 18, 1003, 3001 and
     * 3002, which are sent elsewhere in this class.
     */
    private final int MSG_HIDE_REPLY_BOX = 1,
            MSG_SHOW_REPLY_BOX = 2,
            MSG_LOAD_PAGE_DATA = 3,
            MSG_NO_MORE_DATA = 4,
            MSG_DELETE_ITEM = 5,
            MSG_COMMENT_SENT = 6,
            MSG_REFRESH_DONE = 7,
            MSG_LOAD_MORE_DONE = 8,
            MSG_NETWORK_ERROR = 9,
            MSG_SHOW_LOADING = 10,
            MSG_CREDITS_TOAST = 11,
            MSG_MARK_READ = 13,
            MSG_MARK_ALL_READ = 14,
            MSG_DELETE_CHECKED = 15,
            MSG_REFRESH_SELECTION = 16,
            MSG_SHOW_EMPTY = 17;
    /**
     * Worker threads and executor tasks send their results here, and it passes each message to
     * handlerMessage.
     */
    WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    /**
     * Set when a TYPE_LOCAL_SESSION event arrives, and consumed on the next onResume, which
     * reloads page one.
     */
    private boolean needsRefresh = false;
    /**
     * On the feedback broadcast it fetches from the network with comeFromRefresh true. It is the
     * only caller that passes true, so it is the only path that posts MessageTypeEvent.
     */
    private BroadcastReceiver feedbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            loadNetworkMessages(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the receiver and the EventBus subscription are registered. Both
        // registrations are undone in onDestroy.
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ralvitor.ecalendar.life_ACTION_RECEIVE_SYS_FEEDBACK_MSG");
        registerReceiver(feedbackReceiver, filter);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        CommonUtils.hideKeyBord(commentInput);
        // Posts a CommentDeletedEvent to any EventBus subscribers as the screen goes away, before
        // this activity unregisters itself.
        EventBus.getDefault().post(new CommentDeletedEvent());
        unregisterReceiver(feedbackReceiver);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus subscriber for MessageTypeEvent. This activity posts other types of this event
     * itself, and those are ignored here. The reload waits for onResume so that it happens while
     * the list is on screen.
     */
    public void onEvent(MessageTypeEvent event) {
        if (event.type == MessageTypeEvent.TYPE_LOCAL_SESSION) {
            needsRefresh = true;
        }
    }

    /**
     * Back first leaves edit mode. Otherwise it closes the screen, and it starts MainActivity
     * first when the screen was not opened from a push and getTopActivityPosition() is 0 or less.
     * Returning true consumes the key in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                toggleEditMode();
            } else {
                if (!isIntentFromPush && (myApplicationManager.getTopActivityPosition() <= 0)
                        ) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                close();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The title-bar back button follows the same rules as the hardware back key in onKeyDown.
        if (v == backButton) {
            if (!editMode) {
                if (!isIntentFromPush && (myApplicationManager.getTopActivityPosition() <= 0)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                close();
            } else {
                toggleEditMode();
            }
        } else if (v == emptyLayout) {
            // Tapping the empty panel retries the fetch only when showEmpty is true.
            // showMessageList(true, ...) sets it after a failure, while the plain no-data state
            // sets it to false.
            if (!showEmpty) {
                return;
            }
            loadNetworkMessages(false);
        } else if (v == sendButton) {
            if (commenting) {
                return;
            }
            // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
            if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                CommonUtils.Toast(context, getResources().getString(R.string.reply_content_empty));
                return;
            }
            // A base_comment_id of 0 or less is sent as an empty string instead of a number.
            String baseCommentId = replyTarget.base_comment_id > 0 ? "" + replyTarget.base_comment_id : "";
            publishComment(commentInput.getText().toString().trim(), "" + replyTarget.postId,
                    "" + replyTarget.commentId, baseCommentId);
        } else if (v == editButton) {
            toggleEditMode();
        } else if (v == markReadButton) {
            // Mark-read and delete open a confirmation dialog only when at least one row is
            // checked. Code 0 selects the mark-read dialog and 1 the delete dialog.
            if (selectedCount != 0) {
                showConfirmDialog(0);
            }
        } else if (v == deleteButton) {
            if (selectedCount != 0) {
                showConfirmDialog(1);
            }
        } else if (v == selectAllButton) {
            // Each tap flips allSelected, and selectAll then checks or unchecks every row and sets
            // the count to match.
            allSelected = !allSelected;
            if (allSelected) {
                selectAll(true);
            } else {
                selectAll(false);
            }
        } else if (v == focusEntry) {
            // Opens LifeMessageSecondActivity with showType 0 and hides its red dot right away.
            // This is ignored in edit mode.
            if (!editMode) {
                Intent intent = new Intent(context, LifeMessageSecondActivity.class);
                intent.putExtra("showType", 0);
                intent.putExtra("come_from", 1);
                startActivity(intent);
                focusRedDot.setVisibility(View.GONE);
            }
        } else if (v == praiseEntry && !editMode) {
            Intent intent = new Intent(context, LifeMessageSecondActivity.class);
            intent.putExtra("showType", 1);
            intent.putExtra("come_from", 1);
            startActivity(intent);
            praiseRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view statistic on every resume, not just the first.
        TongjiHelper.eventTongji("page_view", -111L, 15, 0, "", "");

        if (needsRefresh) {
            needsRefresh = false;
            // Resets to page one so that MSG_LOAD_PAGE_DATA replaces the list instead of appending
            // to it.
            pageIndex = 1;
            loadLocalMessages();
        }

        if (firstResume) {
            firstResume = false;
        } else {
            // Schedules message 18, a visible-row tracking pass, 500 ms later so the list has time
            // to lay out.
            messageHandler.sendEmptyMessageDelayed(18, 500);
        }
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (commentInput != null) {
            CommonUtils.hideKeyBord(commentInput);
        }
    }

    /**
     * Throttles view tracking to once per ten seconds per message id. For example, id 5 first seen
     * at t=0 returns true; at t=4s it returns false; at t=12s it returns true and the stored time
     * moves to 12s.
     */
    private boolean shouldTrackView(int id) {
        if (tongjiTimes.containsKey(id)) {
            long time = tongjiTimes.get(id);
            if (System.currentTimeMillis() - time > 10000) {
                tongjiTimes.put(id, System.currentTimeMillis());
                return true;
            } else {
                return false;
            }
        } else {
            tongjiTimes.put(id, System.currentTimeMillis());
            return true;
        }
    }

    /**
     * Entering edit mode hides the keyboard, expands the bar and pads the list. Leaving it
     * unchecks all rows, collapses the bar and restores the title. In both cases the adapter
     * redraws, because getView passes editMode to each holder.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            CommonUtils.hideKeyBord(commentInput);
            expandView(editBar);
            editPlaceholder.setHeight(CommonUtils.dip2px(context, 44));
            editButton.setText(R.string.completed);
        } else {
            selectAll(false);
            collapseView(editBar);
            editPlaceholder.setHeight(0);
            editButton.setText(R.string.edit);

            selectedCount = 0;
            titleText.setText(R.string.news_message);
        }
        if (adapter != null) {
            adapter.setData(messageList);
            adapter.notifyDataSetChanged();
        }
        messageHandler.sendEmptyMessage(MSG_REFRESH_SELECTION);
    }

    /**
     * Sets isChecked on every bean in messageList, so the count is either the full list size or 0.
     * Then it refreshes the title and buttons and redraws the rows.
     */
    private void selectAll(boolean isChecked) {
        for (int i = 0; i < messageList.size(); i++) {
            messageList.get(i).isChecked = isChecked;
        }
        if (isChecked) {
            selectedCount = messageList.size();
        } else {
            selectedCount = 0;
        }
        messageHandler.sendEmptyMessage(MSG_REFRESH_SELECTION);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void collapseView(final View view) {
        // The bar's full height is 44dp plus 1px. For example, at density 2 that is 89px; halfway
        // through, the height is 89 - 44.5 = 44.5, truncated to 44.
        final int initialHeight = CommonUtils.dip2px(context, 44) + 1;

        if (collapseAnimation == null) {
            collapseAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // The last frame sets the view to GONE instead of height 0, so the bar takes
                    // no space afterwards.
                    if (interpolatedTime == 1) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.getLayoutParams().height = (int) (initialHeight - initialHeight * interpolatedTime);
                        view.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            collapseAnimation.setDuration(300);
        }

        view.startAnimation(collapseAnimation);
    }

    private void expandView(final View view) {
        final int targetHeight = CommonUtils.dip2px(context, 44) + 1;

        if (expandAnimation == null) {
            expandAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // The first frame makes the view visible at height 0, and later frames grow it
                    // in proportion to interpolatedTime, reaching the full 44dp plus 1px at the
                    // end.
                    if (interpolatedTime == 0f) {
                        view.getLayoutParams().height = 0;
                        view.setVisibility(View.VISIBLE);
                        view.requestLayout();
                    } else {
                        view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                        view.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            expandAnimation.setDuration(300);
        }

        view.startAnimation(expandAnimation);
    }

    /**
     * The dialog is shared with long-press deletion, so the title, message and positive button are
     * set again on every call. Only the cancel button is set once.
     */
    private void showConfirmDialog(final int what) {
        if (dialog == null) {
            dialog = new MessageDialog(context);
            dialog.setNegativeButton(getString(R.string.btn_cancel), null);
        }
        if (what == 0) {
            dialog.setTitle(getString(R.string.mark_all_read));
            dialog.setMessage(getString(R.string.mark_all_read_msg));
            dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    markAllRead();
                }
            });
        } else if (what == 1) {
            dialog.setTitle(getString(R.string.str_delete));
            dialog.setMessage(getString(R.string.delete_remind_selected));
            dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCheckedMessages();
                }
            });
        }
        dialog.show();
    }

    /**
     * Runs on a new thread. Only rows that are checked and have msg_status 1 are written to the
     * database, set to status 2 and tracked. Every row's check is cleared, and MSG_MARK_ALL_READ
     * then leaves edit mode, which redraws the rows.
     */
    private void markAllRead() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LifeMessageBean temp;
                for (int i = 0; i < messageList.size(); i++) {
                    temp = messageList.get(i);
                    if (temp.isChecked && temp.msg_status == 1) {
                        database.updateOnMsg2Read(temp.id);
                        temp.msg_status = 2;

                        trackMessageClick(temp, "markAsRead");
                    }
                    temp.isChecked = false;
                }
                messageHandler.sendEmptyMessage(MSG_MARK_ALL_READ);
            }
        }).start();
    }

    /**
     * Loops over a clone and collects the checked beans. The handler removes them from
     * messageList on the UI thread.
     */
    private void deleteCheckedMessages() {
        final ArrayList<LifeMessageBean> list = (ArrayList<LifeMessageBean>) messageList.clone();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<LifeMessageBean> removed = new ArrayList<>();
                LifeMessageBean temp;
                for (int i = 0; i < list.size(); i++) {
                    temp = list.get(i);
                    if (temp.isChecked) {
                        // Each deleted row adds one to pageOffset, which is passed with pageIndex
                        // to the next page query.
                        pageOffset++;
                        database.deleteOneMyMessage(temp.id);
                        removed.add(temp);

                        trackMessageClick(temp, "delete");
                    }
                }
                messageHandler.obtainMessage(MSG_DELETE_CHECKED, removed).sendToTarget();
            }
        }).start();
    }

    private void initData() {
        // The content view must be set before init looks up views, and the database and executor
        // must exist before the two loads that follow.
        setContentView(R.layout.activity_message);
        context = this;
        database = CalendarDataManager.open(getApplicationContext());
        executor = Executors.newSingleThreadExecutor();
        init();
        // 先读取并展示本地消息数据
        loadLocalMessages();
        // 然后触发联网检述数据操作
        loadNetworkMessages(false);
    }

    /**
     * The list gets two headers (a 1px spacer and the focus/praise entries) and two footers (the
     * bottom loader and the edit placeholder). Message rows therefore sit at list positions 2 to
     * n+1.
     */
    private void init() {
        setTheme((RelativeLayout) findViewById(R.id.rl_root));

        refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.rl_refresh);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ETIconButtonTextView) findViewById(R.id.iv_cancel);
        backButton.setOnClickListener(this);

        bottomLoading = new LoadingViewBottom(context);
        bottomLoading.setBackgroundResource(R.drawable.color_transparent);
        bottomLoading.controlProgressVisibility(View.GONE);
        View bottomLayout = LayoutInflater.from(context).inflate(R.layout.view_loading_bottom, null);
        LinearLayout bottomLy = (LinearLayout) bottomLayout.findViewById(R.id.loadingview_layout);
        bottomLy.addView(bottomLoading);
        bottomLayout.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);
        listView.addFooterView(bottomLayout);
        editPlaceholder = new TextView(context);
        editPlaceholder.setHeight(0);
        listView.addFooterView(editPlaceholder);
        TextView header = new TextView(context);
        header.setHeight(1);
        listView.addHeaderView(header);
        View headerLayout = LayoutInflater.from(context).inflate(R.layout.activity_message_header, null);
        focusEntry = (LinearLayout) headerLayout.findViewById(R.id.focus);
        focusEntry.setOnClickListener(this);
        focusRedDot = (ImageView) headerLayout.findViewById(R.id.red_point_focus);
        praiseEntry = (LinearLayout) headerLayout.findViewById(R.id.praise);
        praiseEntry.setOnClickListener(this);
        praiseRedDot = (ImageView) headerLayout.findViewById(R.id.red_point_praise);

        listView.addHeaderView(headerLayout);
        // A pull-down fetches from the network without raising event flags. The pull indicator is
        // closed by whichever handler message reports the result.
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                loadNetworkMessages(false);
            }

            @Override
            public void onPageNoChanged() {
            }
        });
        refreshLayout.setListView(listView);
        refreshLayout.setTextColorType(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads the next page when the bottom of the message rows comes into view
                    // while scrolling is idle and the last page was full.
                    if (lastVisibleItem - 2 >= messageList.size() && hasMore) {
                        hasMore = false;
                        pageIndex = pageIndex + 1;
                        loadLocalMessages();
                    }

                    // Every time scrolling stops, the visible rows are checked for view tracking.
                    tongjiView();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.tv_load_empty);

        keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.view_comment);
        keyboardLayout.setVisibility(View.GONE);
        keyboardLayout.setOnKeyboardStateChangedListener(
                new KeyboardListenRelativeLayout.OnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // -2: keyboard hidden
                if (state == -2) {
                    messageHandler.sendEmptyMessage(MSG_HIDE_REPLY_BOX);
                }
            }
        });
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.et_reply);

        loadingView = (LoadingView) findViewById(R.id.loadingview);

        editButton = (Button) findViewById(R.id.btn_edit);
        editButton.setOnClickListener(this);
        editBar = (RelativeLayout) findViewById(R.id.rl_edit);
        markReadButton = (Button) findViewById(R.id.btn_mark);
        markReadButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        selectAllButton = (Button) findViewById(R.id.btn_all);
        selectAllButton.setOnClickListener(this);


        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(titleText, this);
        CommonUtils.setNavTitleColor(editButton, this);
    }

    long commentReplyTime = 0;

    long focusPraiseTime = 0;

    /**
     * On the executor, reads column 3 of the first row of each page query. The red dot stays
     * visible only when the stored preference time is lower than that value. For example, stored
     * 100 and read 150 show the dot; a read of 0 (no rows) hides it.
     */
    private void refreshRedDots() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long commentReplyLastTime = 0;
                long focusPraiseLastTime = 0;

                Cursor c = database.getCommentReplyByPage(1, 0);
                if (c != null && c.moveToFirst()) {
                    commentReplyLastTime = c.getLong(3);
                }
                if (c != null) {
                    c.close();
                }
                c = database.getFocusPraiseByPage(1, 0);
                if (c != null && c.moveToFirst()) {
                    focusPraiseLastTime = c.getLong(3);
                }
                if (c != null) {
                    c.close();
                }

                // These fields are written on the executor thread and then read inside the
                // runOnUiThread runnable below.
                commentReplyTime = commentReplyLastTime;

                focusPraiseTime = focusPraiseLastTime;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentReplyTime != 0) {
                            if (myPreferencesSimple.getLatestMsgTime4CommentAndReply() < commentReplyTime) {
                                focusRedDot.setVisibility(View.VISIBLE);
                            } else {
                                focusRedDot.setVisibility(View.GONE);
                            }
                        } else {
                            focusRedDot.setVisibility(View.GONE);
                        }
                        if (focusPraiseTime != 0) {
                            if (myPreferencesSimple.getLatestMsgTime4FocusAndPraise() < focusPraiseTime) {
                                praiseRedDot.setVisibility(View.VISIBLE);
                            } else {
                                praiseRedDot.setVisibility(View.GONE);
                            }
                        } else {
                            praiseRedDot.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }


    /**
     * The empty panel appears only when messageList is empty and the database count is also 0.
     * Otherwise the list is shown. The showEmpty flag decides whether tapping the panel retries.
     */
    private void showMessageList(boolean showEmpty, String label) {
        this.showEmpty = showEmpty;
        if (messageList.size() <= 0 && database.getAllMyMessagesCount() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(label);
            editButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        if (adapter == null) {
            adapter = new MessageAdapter();
            adapter.setData(messageList);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(messageList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on a new thread each time it is called. When the preference flag is set, it first
     * re-reads every stored message, then writes each row, except those with msg_tag 8, back in
     * the bean2String form with its msg_type and actionType. After that it reads one page and
     * reports the result through the handler.
     */
    void loadLocalMessages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 先执行一遍数据表中数据更新任务
                if (myPreferencesSimple.getIsNeedUpdateMessageData()) {
                    // The flag is cleared before the rewrite starts, so the rewrite runs at most
                    // once per flag setting.
                    myPreferencesSimple.setIsNeedUpdateMessageData(false);
                    ArrayList<LifeMessageBean> tempList = new ArrayList<LifeMessageBean>();
                    Cursor cursor = database.getAllMyMessages();
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            LifeMessageBean bean = new LifeMessageBean();
                            // 读取
                            bean.id = cursor.getInt(0);
                            bean.msg_id = Long.parseLong(cursor.getString(1));
                            bean.msg_tag = cursor.getInt(2);
                            bean.create_time = cursor.getLong(3);
                            bean.msg_status = cursor.getInt(4);
                            bean.string2Bean(cursor.getString(5));
                            tempList.add(bean);
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    for (LifeMessageBean element : tempList) {
                        if (element.msg_tag == 8) {
                            continue;
                        }
                        database.updateOneMyMessageById(element.id, element.msg_tag, element.create_time,
                                element.msg_status, element.bean2String(), element.msg_type, element.actionType, "");
                    }
                }

                // Page one always starts with no deletion offset.
                if (pageIndex == 1) {
                    pageOffset = 0;
                }

                Cursor cursor = database.getMyMessagesByPage(pageIndex, pageOffset);
                try {
                    LifeMessageBean bean;
                    ArrayList<LifeMessageBean> tempList = new ArrayList<LifeMessageBean>();

                    if (cursor != null && cursor.moveToFirst()) {
                        hasLocalData = true;
                        do {
                            bean = new LifeMessageBean();
                            // 读取
                            bean.id = cursor.getInt(0);
                            bean.msg_id = Long.parseLong(cursor.getString(1));
                            bean.msg_tag = cursor.getInt(2);
                            // continue inside do-while jumps to the moveToNext condition, so
                            // msg_tag 8 rows are left out and the loop still goes on. A page made
                            // only of such rows still sends an empty list, which sets hasMore to
                            // false.
                            if (bean.msg_tag == 8) {
                                continue;
                            }
                            bean.create_time = cursor.getLong(3);
                            bean.msg_status = cursor.getInt(4);

                            bean.string2Bean(cursor.getString(5));
                            bean.timeStr = CommonUtils.formatTime(bean.create_time);
                            tempList.add(bean);
                        } while (cursor.moveToNext());
                        messageHandler.obtainMessage(MSG_LOAD_PAGE_DATA, tempList).sendToTarget();
                    } else {
                        // No rows at all. On page one the first miss stays silent because of
                        // firstLoad, and later misses send MSG_NO_MORE_DATA. On later pages only
                        // the bottom loader is hidden.
                        hasMore = false;
                        if (pageIndex == 1) {// 无数据
                            hasLocalData = false;
                            if (firstLoad) {
                                firstLoad = false;
                            } else {
                                messageHandler.sendEmptyMessage(MSG_NO_MORE_DATA);
                            }
                        } else {// 下拉加载更多，无数据
                            messageHandler.sendEmptyMessage(MSG_LOAD_MORE_DONE);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the single-thread executor, so fetches and red-dot reads never overlap. The last
     * stop time from preferences, or of the buffered batches, is sent as the cursor. The newest
     * create_time is saved once they are inserted. A batch of 30 or more queues another fetch instead of finishing, so
     * batches pile up in pendingMessages until a short one arrives. For example, batches of 30, 30
     * and 12 insert 72 rows in one pass.
     */
    void loadNetworkMessages(final boolean comeFromRefresh) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // 1、网络检测
                if (!CommonUtils.isNetworkAvailable(LifeMessageActivity.this)) {
                    messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    return;
                }
                // 显示加载动画
                if (!hasLocalData) {
                    messageHandler.sendEmptyMessage(MSG_SHOW_LOADING);
                }
                // 2、远程获取
                if (messageManager == null) {
                    messageManager = DiscoveryApi.getInstance();
                }
                // While batches are buffered, the chain continues from the newest create_time seen
                // so far instead of the saved stop time.
                String lastMsgTime = pendingMessages.isEmpty() ? myPreferencesSimple.getLastGetMsgStopTime() : pendingStopTime;
                ArrayList<LifeMessageBean> tempMessages = messageManager.getMsgList(LifeMessageActivity.this, lastMsgTime);
                if (tempMessages != null) {
                    // 记录消息拉取时间
                    if (tempMessages.size() > 0) {
                        // Finds the newest create_time in this batch. For example, times 120, 300
                        // and 250 make pendingStopTime "300".
                        long latest = 0;
                        for (int i = 0; i < tempMessages.size(); i++) {
                            if (latest < tempMessages.get(i).create_time) {
                                latest = tempMessages.get(i).create_time;
                            }
                        }
                        pendingStopTime = String.valueOf(latest);
                    }
                    pendingMessages.addAll(tempMessages);
                    // 拉取数据满一页30条就继续拉取
                    if (tempMessages.size() >= 30) {
                        loadNetworkMessages(comeFromRefresh);
                        return;
                    }

                    // 4、数据处理
                    if (pendingMessages.size() > 0) {
                        int len = pendingMessages.size();
                        LifeMessageBean temp;
                        boolean hasNewCommentReply = false;
                        boolean hasNewFocuPraise = false;

                        // 2、写入数据库
                        for (int i = 0; i < len; i++) {
                            temp = pendingMessages.get(i);
                            // 如果包含推广类的数据
                            if (temp.msg_tag == 8) {
                                if (temp.uid != 0) {
                                    String infoId = temp.uid + "";
                                }
                                continue;
                            }
                            database.insertOneMyMessage(temp.msg_id + "", temp.msg_tag,
                                    temp.create_time, temp.msg_status, temp.bean2String(), temp.msg_type, temp.actionType, "");

                            // Event flags are computed only for broadcast-triggered fetches.
                            // msg_type 1 or 6 sets the comment-and-reply flag, and msg_type 2, or
                            // 8 with actionType "personal", sets the focus-and-praise flag.
                            if (comeFromRefresh) {
                                if (!hasNewCommentReply && (temp.msg_type == 1 || temp.msg_type == 6)) {
                                    hasNewCommentReply = true;
                                }


                                if (!hasNewFocuPraise && (temp.msg_type == 2 || (temp.msg_type == 8 && TextUtils.equals(temp.actionType, "personal")))) {
                                    hasNewFocuPraise = true;
                                }

                            }
                        }
                        // The buffer is cleared before the stop time is saved, so the next fetch
                        // starts from the preference value.
                        pendingMessages.clear();
                        myPreferencesSimple.setLastGetMsgStopTime(pendingStopTime);


                        // The new rows are now in the database, and MSG_REFRESH_DONE reloads page
                        // one to show them.
                        messageHandler.sendEmptyMessage(MSG_REFRESH_DONE);

                        // At most one event is posted, and its type encodes which of the two flags
                        // were raised.
                        if (hasNewCommentReply) {
                            if (hasNewFocuPraise) {
                                EventBus.getDefault().post(new MessageTypeEvent(MessageTypeEvent.TYPE_BOTH));
                            } else {
                                EventBus.getDefault().post(new MessageTypeEvent(MessageTypeEvent.TYPE_COMMENT_AND_REPLY));
                            }
                        } else if (hasNewFocuPraise) {
                            EventBus.getDefault().post(new MessageTypeEvent(MessageTypeEvent.TYPE_FOCUS_AND_PRAISE));
                        }

                    } else {
                        // Nothing new arrived. MSG_SHOW_EMPTY ends the loading state and shows the
                        // empty panel only if the list and database are empty.
                        messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    }

                } else { // 请求返回数据为 null
                    // A null response is reported as 1003, which shows the load-failed state.
                    messageHandler.sendEmptyMessage(1003);
                }
            }
        });
    }

    /**
     * Runs on a new thread. Status 1000 sends MSG_COMMENT_SENT and, when data.credits is above 0,
     * MSG_CREDITS_TOAST. Any other status goes to 3001 with the status attached, an empty response
     * goes to 3002, and a JSONException goes to 3001 without a status.
     */
    private void publishComment(final String content, final String postId, final String commentId, final String baseCommentId) {
        commenting = true;
        new Thread() {
            public void run() {
                try {
                    String result = DiscoveryHelper.getInstance().puslishOneComment(context, content, postId, commentId, baseCommentId);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        int status = json.optInt("status");
                        switch (status) {
                            case 1000:
                                messageHandler.sendEmptyMessage(MSG_COMMENT_SENT);
                                // 发送需要提示的积分消息
                                JSONObject dataObj = json.optJSONObject("data");
                                if (dataObj != null) {
                                    String name = dataObj.optString("task_name");
                                    int credit = dataObj.optInt("credits");
                                    if (credit > 0) {
                                        // The credit value is placed in both arg1 and arg2, and
                                        // the handler reads arg1.
                                        messageHandler.obtainMessage(MSG_CREDITS_TOAST, credit, credit, name)
                                                .sendToTarget();
                                    }
                                }
                                break;
                            default:
                                messageHandler.obtainMessage(3001, status).sendToTarget();
                                break;
                        }
                    } else {
                        messageHandler.sendEmptyMessage(3002);
                    }
                    // Returning here keeps the handled outcomes above from also reaching the 3001
                    // sent after the catch.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messageHandler.sendEmptyMessage(3001);
            }
        }.start();
    }

    /**
     * Runs each coded result from the worker threads and click listeners. All list, adapter and
     * view changes happen here.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Sent when the network response is null. It hides both loading indicators, shows the
            // load-failed label if nothing is listed, and shows a toast.
            case 1003:
                loadingView.setVisibility(View.GONE);
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                showMessageList(true, getResources().getString(R.string.load_failed));
                CommonUtils.Toast(context, getResources().getString(R.string.load_failed));
                break;
            case 3002:
                commenting = false;
                CommonUtils.Toast(context, getResources().getString(R.string.no_Internet));
                break;
            case 3001:
                commenting = false;
                // no status is attached when the response could not be parsed
                int what = msg.obj instanceof Integer ? (Integer) msg.obj : 0;
                String label;
                // Maps the server status to a message. For example, 4002 gives comment_repeat,
                // while 0 (no status) or any unlisted status gives connection_error.
                switch (what) {
                    case 4000:
                        label = context.getString(R.string.comment_sensitive_word);
                        break;
                    case 4001:
                        label = context.getString(R.string.comment_account_forbit);
                        break;
                    case 4002:
                        label = context.getString(R.string.comment_repeat);
                        break;
                    case 4010:
                        label = context.getString(R.string.comment_content_illegal);
                        break;
                    case 4011:
                        label = context.getString(R.string.comment_ask_time_interval);
                        break;
                    default:
                        label = getResources().getString(R.string.connection_error);
                        break;
                }
                CommonUtils.Toast(LifeMessageActivity.this, label);
                break;
            case MSG_HIDE_REPLY_BOX:
                keyboardLayout.setVisibility(View.GONE);
                break;
            case MSG_SHOW_REPLY_BOX:
                // The reply box is filled from this bean: its nick becomes the hint, and its ids
                // are used on the next send.
                replyTarget = (LifeMessageBean) msg.obj;
                commentInput.setHint(getResources().getString(R.string.reply_to) + replyTarget.nick);
                keyboardLayout.setVisibility(View.VISIBLE);
                CommonUtils.showKeyBord(commentInput);

                // 点击回复后顺手将消息设置为已读
                if (replyTarget.msg_status == 1) {
                    database.updateOnMsg2Read(replyTarget.id);
                    replyTarget.msg_status = 2;
                    adapter.setData(messageList);
                    adapter.notifyDataSetChanged();

                }
                break;
            case MSG_SHOW_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case MSG_NETWORK_ERROR:
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                showMessageList(true, getResources().getString(R.string.no_Internet));
                CommonUtils.Toast(context, getResources().getString(R.string.no_Internet));
                break;
            case MSG_COMMENT_SENT:
                commenting = false;
                CommonUtils.Toast(context, getResources().getString(R.string.comment_success));
                CommonUtils.hideKeyBord(commentInput);
                commentInput.setText("");
                break;
            case MSG_CREDITS_TOAST:
                CommonUtils.Toast(context,
                        msg.obj + getString(R.string.have_been) + msg.arg1 + getString(R.string.score));
                break;
            case MSG_LOAD_PAGE_DATA:
                // Having rows means the edit button and list are shown and the empty panel is
                // hidden.
                editButton.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                ArrayList<LifeMessageBean> beans = (ArrayList<LifeMessageBean>) msg.obj;

                // Page one replaces the list, schedules a tracking pass, and re-reads the red-dot
                // times on the executor.
                if (pageIndex == 1) {// 刷新数据
                    messageList.clear();
                    messageHandler.sendEmptyMessageDelayed(18, 500);

                    refreshRedDots();
                }
                if (firstLoad) {
                    firstLoad = false;
                }
                // A page of 20 or more rows means another page may exist. For example, 20 rows
                // keep the bottom loader visible and let scrolling ask for page 2; 12 rows hide
                // it.
                if (beans.size() >= 20) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                if (hasMore) {
                    bottomLoading.controlProgressVisibility(View.VISIBLE);
                } else {
                    bottomLoading.controlProgressVisibility(View.GONE);
                }
                messageList.addAll(beans);
                if (adapter == null) {
                    adapter = new MessageAdapter();
                    adapter.setData(messageList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setData(messageList);
                    adapter.notifyDataSetChanged();
                }

                // In edit mode the title count and the select-all label must be recalculated
                // against the new list size.
                if (editMode) {
                    messageHandler.sendEmptyMessage(MSG_REFRESH_SELECTION);
                }
                break;
            // Page one is empty after the first load. Edit mode is closed, and the no-data panel
            // is shown with showEmpty false, so tapping it does not retry.
            case MSG_NO_MORE_DATA:
                if (editMode) {
                    toggleEditMode();
                }
                editButton.setVisibility(View.GONE);
                bottomLoading.controlProgressVisibility(View.GONE);
                showMessageList(false, getResources().getString(R.string.no_data));
                break;
            // The network rows are stored. This clears the loading and empty states and reloads
            // page one. If edit mode was on, it is left, because the checked beans are being
            // replaced.
            case MSG_REFRESH_DONE:
                showEmpty = false;
                loadingView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                pageIndex = 1;
                loadLocalMessages();
                if (editMode) {
                    toggleEditMode();
                }
                break;
            // The next page came back empty. Passing true sets showEmpty, but the panel itself
            // appears only when the list and database are both empty.
            case MSG_LOAD_MORE_DONE:
                bottomLoading.controlProgressVisibility(View.GONE);
                showMessageList(true, getResources().getString(R.string.no_data));
                break;
            // The position comes from the long-press listener and indexes messageList. The row is
            // deleted from the database on this thread, and pageOffset is raised by one.
            case MSG_DELETE_ITEM:
                int position = (Integer) msg.obj;
                int id = messageList.get(position).id;

                trackMessageClick(messageList.get(position), "delete");

                pageOffset++;
                database.deleteOneMyMessage(id);
                messageList.remove(position);
                if (adapter == null) {
                    adapter = new MessageAdapter();
                    adapter.setData(messageList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setData(messageList);
                    adapter.notifyDataSetChanged();
                }
                CommonUtils.Toast(context, getString(R.string.complete));

                // An emptied list reloads from page one. Otherwise, when the last visible list
                // position minus one reaches the list size and more pages exist, the next page is
                // loaded.
                if (messageList.size() == 0) {
                    pageIndex = 1;
                    loadLocalMessages();
                } else if (listView.getLastVisiblePosition() - 1 >= messageList.size() && hasMore) {
                    pageIndex = pageIndex + 1;
                    loadLocalMessages();
                }
                break;
            // The beans come from the delete thread. The edit bar's delete action is the only
            // sender, so toggleEditMode here flips edit mode off again and redraws the list.
            case MSG_DELETE_CHECKED:
                messageList.removeAll((ArrayList<LifeMessageBean>) msg.obj);
                toggleEditMode();
                CommonUtils.Toast(context, getString(R.string.complete));

                if (messageList.size() == 0) {
                    pageIndex = 1;
                    loadLocalMessages();
                } else if (listView.getLastVisiblePosition() - 2 >= messageList.size() && hasMore) {
                    pageIndex = pageIndex + 1;
                    loadLocalMessages();
                }
                break;
            // Sent by MessageClickListener for unread rows. It updates the bean and the database
            // here and redraws the list.
            case MSG_MARK_READ:
                LifeMessageBean bean = (LifeMessageBean) msg.obj;
                bean.msg_status = 2;
                database.updateOnMsg2Read(bean.id);
                if (adapter == null) {
                    adapter = new MessageAdapter();
                    adapter.setData(messageList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setData(messageList);
                    adapter.notifyDataSetChanged();
                }
                break;
            // The worker thread has already changed the beans, and toggling edit mode off redraws
            // them and clears the selection count.
            case MSG_MARK_ALL_READ:
                toggleEditMode();
                CommonUtils.Toast(context, getString(R.string.mark_as_read_complete));
                break;
            // Only does something in edit mode. For example, 3 of 3 checked shows select_none and
            // sets allSelected, so the next tap unchecks all. With an empty list, 0 equals 0 and
            // counts as all selected.
            case MSG_REFRESH_SELECTION:
                if (editMode) {
                    titleText.setText(getString(R.string.selected_count, selectedCount));
                    if (selectedCount == 0) {
                        markReadButton.setTextColor(getResources().getColor(R.color.gray_b5b5b5));
                        deleteButton.setTextColor(getResources().getColor(R.color.gray_b5b5b5));
                    } else {
                        markReadButton.setTextColor(getResources().getColor(R.color.text_color_green));
                        deleteButton.setTextColor(getResources().getColor(R.color.red_DF5435));
                    }

                    if (selectedCount == messageList.size()) {
                        allSelected = true;
                        selectAllButton.setText(R.string.select_none);
                    } else {
                        allSelected = false;
                        selectAllButton.setText(R.string.select_all);
                    }
                }
                break;
            case MSG_SHOW_EMPTY:
                loadingView.setVisibility(View.GONE);
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                showMessageList(true, getResources().getString(R.string.no_data));
                break;
            // A delayed tracking pass, scheduled by onResume and by page-one loads.
            case 18:
                tongjiView();
                break;
        }
    }

    /**
     * A null bean is ignored. "reply" is always reported as lifeCircle. Beans with isLocal 2 are
     * reported by msg_tag: 3 gives login or unsync, depending on whether a user uid is stored, and
     * 4 gives weather. Other beans are reported as promote when msg_type is 8, and as lifeCircle
     * otherwise.
     */
    void trackMessageClick(LifeMessageBean bean, String action) {
        if (bean == null) {
            return;
        }
        if (TextUtils.equals(action, "reply")) {
            FeedTracker.message_tongji(context, "lifeCircle", action);
        } else {
            if (bean.isLocal == 2) {
                switch (bean.msg_tag) {
                    case 3:
                        if (TextUtils.isEmpty(AccountInfoStore.getInstance(context).getUserUid())) {
                            FeedTracker.message_tongji(context, "login", action);
                        } else {
                            FeedTracker.message_tongji(context, "unsync", action);
                        }
                        break;
                    case 4:
                        FeedTracker.message_tongji(context, "weather", action);
                        break;
                }
            } else {
                if (bean.msg_type != 8) {
                    FeedTracker.message_tongji(context, "lifeCircle", action);
                } else {
                    FeedTracker.message_tongji(context, "promote", action);
                }
            }
        }
    }

    /**
     * Uses two row layouts. msg_type 8 or 10 gets SimpleMessageHolder (type 0), and all others get
     * DetailMessageHolder (type 1). Each holder is cached in its root view's tag and re-bound with
     * fresh listeners on every getView.
     */
    public class MessageAdapter extends BaseAdapter {
        private ArrayList<LifeMessageBean> messages;

        @Override
        public int getCount() {
            return messages == null ? 0 : messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A position past the end of the list returns -1, and getView then returns convertView
            // unchanged.
            if (messages.size() <= position) {
                return -1;
            } else {
                int type = messages.get(position).msg_type;
                if (type == 8 || type == 10) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (messages.size() <= position) {
                return convertView;
            }
            LifeMessageBean bean = messages.get(position);
            View convert = null;
            if (getItemViewType(position) == 1) {
                DetailMessageHolder holder;
                if (convertView == null) {
                    holder = new DetailMessageHolder(context);
                    convert = holder.getRoot();
                    convert.setTag(holder);
                } else {
                    convert = convertView;
                    holder = (DetailMessageHolder) convert.getTag();
                }

                holder.setData(bean, editMode);
                holder.setReplyOnClickListener(new ReplyClickListener(position, bean));
                holder.setClickListener(new MessageClickListener(bean),
                        new MessageLongClickListener(position));
            } else if (getItemViewType(position) == 0) {
                SimpleMessageHolder holder;
                if (convertView == null) {
                    holder = new SimpleMessageHolder(context);
                    convert = holder.getRoot();
                    convert.setTag(holder);
                } else {
                    convert = convertView;
                    holder = (SimpleMessageHolder) convert.getTag();
                }
                holder.setData(bean, editMode);
                holder.setClickListener(new MessageClickListener(bean),
                        new MessageLongClickListener(position));
            } else {
                return convertView;
            }

            return convert;
        }

        public void setData(ArrayList<LifeMessageBean> beans) {
            messages = beans;
        }
    }

    /**
     * Returning false, while a comment is being sent or in edit mode, leaves the long press
     * unconsumed. Otherwise it asks for confirmation and routes the deletion through
     * MSG_DELETE_ITEM so the change happens in handlerMessage.
     */
    public class MessageLongClickListener implements View.OnLongClickListener {
        private int position;

        public MessageLongClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public boolean onLongClick(View view) {
            if (commenting) {
                return false;
            } else {
                if (editMode) {// 如果是编辑状态

                    return false;

                } else {// 非编辑状态
                    if (dialog == null) {
                        dialog = new MessageDialog(context);
                        dialog.setNegativeButton(getResources().getString(R.string.btn_cancel), null);
                    }
                    dialog.setTitle(getResources().getString(R.string.str_delete));
                    dialog.setMessage(getResources().getString(R.string.delete_remind));
                    dialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageHandler.obtainMessage(MSG_DELETE_ITEM, position).sendToTarget();
                        }
                    });
                    dialog.show();
                }
            }
            return true;
        }
    }

    /**
     * Maps a bean id to the time, in milliseconds, when it was last reported as viewed.
     * shouldTrackView reads and updates it.
     */
    private Hashtable<Integer, Long> tongjiTimes = new Hashtable<>();

    /**
     * Counts a row as visible between the status bar plus a 48dp title bar and the screen bottom,
     * which moves up 44dp in edit mode. For example, a 60px status bar at density 3 gives top 204;
     * on a 1920px screen the bottom is 1920, or 1788 in edit mode. Exceptions are printed and
     * swallowed.
     */
    void tongjiView() {
        try {
            int topMargin = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 48);
            int bottomMargin = 0;
            if (editMode) {
                bottomMargin = AppConstants.main_screenHeight - CommonUtils.dip2px(context, 44);
            } else {
                bottomMargin = AppConstants.main_screenHeight;
            }
            ETADMapCache.viewAllETADLayouts(listView, topMargin, bottomMargin);

            trackVisibleItems(listView, topMargin, bottomMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only direct children of the list. A row is reported as "view" when its root is an
     * ETADLayout tagged with a LifeMessageHolder, passes checkIsItemLocalRight, and has not been
     * reported in the last ten seconds.
     */
    private void trackVisibleItems(ViewGroup viewGroup, int top, int bottom) {
        if (viewGroup == null) {
            return;
        }
        try {

            for (int x = 0, count = viewGroup.getChildCount(); x < count; x++) {
                View v = viewGroup.getChildAt(x);
                if (v.getVisibility() != View.VISIBLE) {
                    continue;
                }
                if (v instanceof ViewGroup && v.getTag() != null && (v.getTag() instanceof LifeMessageHolder)) {
                    LifeMessageBean bean = ((LifeMessageHolder) v.getTag()).getBean();
                    if (v instanceof ETADLayout && ((ETADLayout) v).checkIsItemLocalRight(top, bottom)) {
                        if (shouldTrackView(bean.id)) {
                            trackMessageClick(bean, "view");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside edit mode, it marks unread rows as read, opens a screen chosen by the bean's fields,
     * and tracks "click". In edit mode, it only toggles the row's check and adjusts selectedCount.
     */
    public class MessageClickListener implements View.OnClickListener {
        private LifeMessageBean message;

        public MessageClickListener(LifeMessageBean message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            if (!editMode) {
                if (message.msg_status == 1) {
                    messageHandler.obtainMessage(MSG_MARK_READ, message).sendToTarget();
                }
                Intent i = new Intent();
                // 如果是本地消息
                if (message.isLocal == 2) {
                    switch (message.msg_tag) {
                        case 4:
                            i.putExtra("isFromHome", true);
                            i.putExtra("isFromMsgCenterOrNotification", true);
                            CommonUtils.jumpToWeatherTab(context, i);
                            break;
                        case 3:
                            if (TextUtils.isEmpty(AccountInfoStore.getInstance(context).getUserUid())) {
                                i.setClass(context, RegistAndLoginActivity.class);
                                i.putExtra("isFromSignNotice", true);
                            } else {
                                i = new Intent(context, UserInfoCenterActivity.class);
                            }
                            startActivity(i);
                            break;
                        default:
                            break;
                    }
                    // 如果是点赞评论消息
                } else {
                    if (message.msg_type != 8) {
                        // A reminderId of 0 or less opens the post details by postId, and a
                        // positive one opens the public notice with that id.
                        if (message.reminderId <= 0) {
                            i.setClass(context, LifeDetailsActivity.class);
                            i.putExtra("md", 8);
                            i.putExtra("tid", message.postId + "");
                            startActivity(i);
                        } else {
                            i.setClass(context, PublicNoticeDetailActivity.class);
                            i.putExtra("id", message.reminderId);
                            startActivity(i);
                        }
                    } else {// 公共推广消息
                        // With msg_type 8: an empty actionType goes to PushJumpHelper with module;
                        // "post" with a non-empty moduleUrl opens post details; "webview" opens
                        // WebViewActivity unless checkIfSpecialUrl returns true. Other actionTypes
                        // open nothing.
                        if (TextUtils.isEmpty(message.actionType)) {
                            PushJumpHelper.backJumpActivity(context, message.module);
                        } else {
                            if (TextUtils.equals(message.actionType, "post") && !TextUtils.isEmpty(message.moduleUrl)) {
                                i.setClass(context, LifeDetailsActivity.class);
                                i.putExtra("tid", message.moduleUrl);
                                i.putExtra("md", 8);
                                i.putExtra("ad_item_id", (int) message.msg_id);
                                startActivity(i);
                            } else if (TextUtils.equals(message.actionType, "webview") && !CommonUtils.checkIfSpecialUrl(context, message.moduleUrl)) {
                                i.setClass(context, WebViewActivity.class);
                                i.putExtra("webUrl", message.moduleUrl);
                                i.putExtra("webTitle", message.title);
                                i.putExtra("md", 8);
                                i.putExtra("ad_item_id", (int) message.msg_id);
                                startActivity(i);
                            }
                        }
                    }
                }

                trackMessageClick(message, "click");
            } else {
                message.isChecked = !message.isChecked;
                if (message.isChecked) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                messageHandler.sendEmptyMessage(MSG_REFRESH_SELECTION);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the row's bean to MSG_SHOW_REPLY_BOX, which opens the reply box and marks the row as
     * read, and then tracks "reply". The handler reads only obj, not arg1.
     */
    public class ReplyClickListener implements View.OnClickListener {
        private int position;
        private LifeMessageBean message;

        public ReplyClickListener(int position, LifeMessageBean message) {
            this.position = position;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.arg1 = position;
            msg.obj = message;
            msg.what = MSG_SHOW_REPLY_BOX;
            messageHandler.sendMessage(msg);

            trackMessageClick(message, "reply");
        }
    }

    /**
     * 列表行的持有者：所在页面与行位置
     */
    class ItemHolder {
        final LifeMessageActivity activity = LifeMessageActivity.this;
        int position;
    }
}
