/*
 * Shows one kind of stored life-circle message (comment/reply or follow/praise, chosen by
 * showType) as a paged list, and lets the user reply, open a message, or pick several in edit mode
 * to delete or mark as read. Local pages are read on short-lived worker threads, and network sync
 * runs in chained batches on a single-thread executor that inserts new rows into the local
 * database. Workers never touch views: they post integer codes to messageHandler, and
 * handlerMessage changes messages, page, hasMore and the adapter. page, offset, hasMore, editMode
 * and selectedCount are shared between the workers, the handler and the click listeners.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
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
import cn.ralvitor.ecalendar.model.event.MessageTypeEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.night.NightPlayActivity;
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

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeMessageSecondActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
	/**
	 * comeFrom value that turns off network sync, both at startup and when the feedback broadcast
	 * arrives.
	 */
	public static final int COME_FROM_LIFE_MESSAGE = 1;
	/**
	 * showType values; they choose the database query in loadLocalMessages, the title, and which
	 * latest-time preference MSG_LIST_LOADED writes.
	 */
	public static final int TYPE_COMMENT_REPLY = 0;
	public static final int TYPE_FOCUS_PRAISE = 1;
	Context context;
	DiscoveryApi messageManager;
	CalendarDataManager messageDb;
	private TextView titleText;
	private ETIconButtonTextView backButton;
	private ListView listView;
	private TextView footerView;
	private LoadingViewBottom bottomLoading;
	private MessageAdapter adapter;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private KeyboardListenRelativeLayout keyboardLayout;
	private Button sendCommentButton;
	private EditText commentEdit;
	private LoadingView loadingView;
	/**
	 * Set by onScroll to firstVisibleItem + visibleItemCount, so it is one past the last visible
	 * list position, and those positions include the header and footers added in init.
	 */
	int lastVisibleIndex = 0;
	/**
	 * Backing list shared with the adapter by reference; page 1 clears it and later pages append
	 * to it.
	 */
	ArrayList<LifeMessageBean> messages = new ArrayList<>();
	/**
	 * Set by showList from its error flag; a tap on the empty layout reloads only while this is
	 * true.
	 */
	private boolean canRetry = false;
	/**
	 * Starts as an empty bean, so a send before any reply is chosen uses that bean's default ids.
	 */
	private LifeMessageBean replyTarget = new LifeMessageBean();
	/**
	 * True from publishComment until one of the handler codes 3001, 3002 or MSG_COMMENT_SENT
	 * arrives; it blocks a second send and long-press delete.
	 */
	boolean commentSending = false;
	/**
	 * 1-based page passed to the page queries; page 1 also resets offset and makes MSG_LIST_LOADED
	 * clear the list first.
	 */
	int page = 1;
	/**
	 * Cleared before a scroll-triggered load so the same scroll cannot request the page twice;
	 * MSG_LIST_LOADED sets it again from the row count.
	 */
	boolean hasMore = true;
	private boolean firstLoad = true;
	private Button editButton;
	private boolean editMode = false;
	private RelativeLayout bottomBar;
	private Button deleteButton;
	private Button markReadButton;
	private Button selectAllButton;
	private boolean allSelected = false;
	private int selectedCount = 0;
	/**
	 * Number of rows deleted since the last page-1 load, passed with page to the page queries;
	 * loadLocalMessages zeroes it when page is 1.
	 */
	int offset = 0;
	int comeFrom = 0;
	// 底部编辑栏显示动画
	private Animation showAnimation;

	// 底部编辑栏消失动画
	private Animation hideAnimation;
	private MessageDialog dialog;
	int showType;
	private ExecutorService executor;
	/**
	 * False after a page-1 local query came back empty; the next network sync then shows the
	 * full-screen loadingView.
	 */
	boolean hasLocalData = true;
	/**
	 * Batches fetched by consecutive sync calls, held until a short batch ends the chain. It is
	 * used only from executor tasks, so batches never overlap.
	 */
	ArrayList<LifeMessageBean> pendingMessages = new ArrayList<LifeMessageBean>();
	// Newest create_time of the buffered batches, saved once they are inserted.
	String pendingStopTime;
	private PullToRefreshRelativeLayout refreshLayout;

	/**
	 * Handler codes run 1 to 11, skip 12, then 13 to 17; a new code appended after MSG_LOCAL_EMPTY
	 * would be 18 and clash with the literal case 18 in handlerMessage, as 1003, 3001 and 3002 are
	 * also taken.
	 */
	private final int MSG_HIDE_KEYBOARD_STATE = 1;
	private final int MSG_SHOW_REPLY = MSG_HIDE_KEYBOARD_STATE + 1;
	private final int MSG_LIST_LOADED = MSG_SHOW_REPLY + 1;
	private final int MSG_LIST_EMPTY = MSG_LIST_LOADED + 1;
	private final int MSG_DELETE_ITEM = MSG_LIST_EMPTY + 1;
	private final int MSG_COMMENT_SENT = MSG_DELETE_ITEM + 1;
	private final int MSG_RELOAD_DONE = MSG_COMMENT_SENT + 1;
	private final int MSG_NO_MORE = MSG_RELOAD_DONE + 1;
	private final int MSG_NO_NETWORK = MSG_NO_MORE + 1;
	private final int MSG_SHOW_LOADING = MSG_NO_NETWORK + 1;
	private final int MSG_CREDITS = MSG_SHOW_LOADING + 1;
	private final int MSG_MARK_READ = MSG_CREDITS + 2;
	private final int MSG_MARK_READ_DONE = MSG_MARK_READ + 1;
	private final int MSG_DELETE_DONE = MSG_MARK_READ_DONE + 1;
	private final int MSG_REFRESH_SELECTION = MSG_DELETE_DONE + 1;
	private final int MSG_LOCAL_EMPTY = MSG_REFRESH_SELECTION + 1;
	WeakMessageHandler messageHandler = new WeakMessageHandler(this);
	/**
	 * Last time, in milliseconds, a "view" stat was sent for each message id; shouldReportView
	 * uses it to send at most one per 10 seconds.
	 */
	private Hashtable<Integer, Long> lastShownTimes = new Hashtable<>();
	/**
	 * On the life feedback broadcast, messages are pulled from the network unless comeFrom is
	 * COME_FROM_LIFE_MESSAGE.
	 */
	private BroadcastReceiver feedbackReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (comeFrom != COME_FROM_LIFE_MESSAGE) {
				syncNetworkMessages();
			}
		}

	};

	/**
	 * Entering edit mode hides the keyboard, slides in the 44dp bottom bar and gives the list a
	 * 44dp spacer footer. Leaving it unchecks every row and restores the title, because
	 * MSG_REFRESH_SELECTION writes the title only while in edit mode. In both cases the rows are
	 * redrawn so holders show or hide their check state.
	 */
	private void toggleEditMode() {

		editMode = !editMode;
		if (editMode) {
			CommonUtils.hideKeyBord(commentEdit);
			showView(bottomBar);
			footerView.setHeight(CommonUtils.dip2px(context, 44));
			editButton.setText(R.string.edit_cancel);
		} else {
			selectAll(false);
			hideView(bottomBar);
			footerView.setHeight(0);
			editButton.setText(R.string.text_edit);
			selectedCount = 0;// 清空选择
			updateTitle();// 退出时更新title
		}
		if (adapter != null) {
			adapter.setData(messages);
			adapter.notifyDataSetChanged();
		}
		messageHandler.sendEmptyMessage(MSG_REFRESH_SELECTION);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showType picks the message kind; come_from set to 1 turns off network sync.
		showType = getIntent().getIntExtra("showType", 0);
		comeFrom = getIntent().getIntExtra("come_from", 0);
		setupActivity();
		IntentFilter reportFilter = new IntentFilter();
		/* 生活相关的更新 */
		reportFilter.addAction("cn.ralvitor.ecalendar.life_ACTION_RECEIVE_SYS_FEEDBACK_MSG");
		// The receiver and the EventBus subscription are both released in onDestroy, which keeps
		// registrations paired.
		this.registerReceiver(feedbackReceiver, reportFilter);
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		CommonUtils.hideKeyBord(commentEdit);
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		this.unregisterReceiver(feedbackReceiver);
		super.onDestroy();
	}

	/**
	 * Reloads page 1 from the database when the event names this screen's kind, or TYPE_BOTH. The
	 * read runs on its own worker thread, so the posting thread is not blocked.
	 */
	public void onEvent(MessageTypeEvent event) {
		if (showType == TYPE_COMMENT_REPLY && event.type == MessageTypeEvent.TYPE_COMMENT_AND_REPLY) {
			page = 1;
			loadLocalMessages();
		} else if (showType == TYPE_FOCUS_PRAISE && event.type == MessageTypeEvent.TYPE_FOCUS_AND_PRAISE) {
			page = 1;
			loadLocalMessages();
		} else if (event.type == MessageTypeEvent.TYPE_BOTH) {
			page = 1;
			loadLocalMessages();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (editMode) {
				toggleEditMode();
			} else {
				// When not opened from a push and the top-activity position is 0 or less,
				// MainActivity is started before closing.
				if (!isIntentFromPush && myApplicationManager.getTopActivityPosition() <= 0) {
					startActivity(new Intent(this, MainActivity.class));
				}
				close();
			}
			// Back is consumed in both branches, so in edit mode it only leaves edit mode.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Example: the first call for id 7 at 0s records 0s and returns true. A call at 5s returns
	 * false and keeps 0s. A call at 12s is more than 10s later, so it records 12s and returns
	 * true.
	 */
	private boolean shouldReportView(int msgId) {
		if (lastShownTimes.containsKey(msgId)) {
			long lastTime = lastShownTimes.get(msgId);
			if (System.currentTimeMillis() - lastTime > 10 * 1000) {
				lastShownTimes.put(msgId, System.currentTimeMillis());
				return true;
			}
			return false;
		} else {
			lastShownTimes.put(msgId, System.currentTimeMillis());
			return true;
		}
	}

	/**
	 * The worker deletes every checked row from the database and bumps offset once per row, then
	 * posts the removed beans. messages itself is changed only when MSG_DELETE_DONE runs.
	 */
	private void deleteSelected() {

		// The clone is taken here and the deleted rows leave messages in the handler, both on the
		// UI thread the adapter reads from.
		final ArrayList<LifeMessageBean> tempMessages = (ArrayList<LifeMessageBean>) messages.clone();
		new Thread(new Runnable() {

			@Override
			public void run() {
				ArrayList<LifeMessageBean> removed = new ArrayList<>();
				for (int i = 0; i < tempMessages.size(); i++) {
					LifeMessageBean bean = tempMessages.get(i);
					if (bean.isChecked) {
						offset++;
						messageDb.deleteOneMyMessage(bean.id);
						removed.add(bean);
						reportMessageStat(bean, "delete");
					}
				}

				messageHandler.obtainMessage(MSG_DELETE_DONE, removed).sendToTarget();
			}
		}).start();

	}

	/**
	 * Reads one page for the current showType on a new thread. page and offset are read when the
	 * thread runs, not when it is started. A non-empty page goes to MSG_LIST_LOADED; an empty one
	 * ends paging.
	 */
	void loadLocalMessages() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (page == 1) {
					offset = 0;
				}
				Cursor cursor = null;
				if (showType == TYPE_COMMENT_REPLY) {
					cursor = messageDb.getCommentReplyByPage(page, offset);
				} else if (showType == TYPE_FOCUS_PRAISE) {
					cursor = messageDb.getFocusPraiseByPage(page, offset);
				}
				try {
					ArrayList<LifeMessageBean> list = new ArrayList<>();
					if (cursor != null && cursor.moveToFirst()) {
						hasLocalData = true;
						do {
							LifeMessageBean bean = new LifeMessageBean();
							// Column order is id, msg_id as text, tag, create_time, status, body,
							// type, action type; the body in column 5 is expanded by string2Bean
							// after the other fields are set.
							bean.id = cursor.getInt(0);
							bean.msg_id = Long.parseLong(cursor.getString(1));
							bean.msg_tag = cursor.getInt(2);
							bean.create_time = cursor.getLong(3);
							bean.msg_status = cursor.getInt(4);
							String msg = cursor.getString(5);
							bean.msg_type = cursor.getInt(6);
							bean.actionType = cursor.getString(7);
							bean.string2Bean(msg);
							bean.timeStr = CommonUtils.formatTime(bean.create_time);
							list.add(bean);
						} while (cursor.moveToNext());
						messageHandler.obtainMessage(MSG_LIST_LOADED, list).sendToTarget();
					} else {// 如果cursor为null 则没有更多，如果再次获取就是死循环
						hasMore = false;
						if (page == 1) {
							// 本地消息为空，展示空布局
							hasLocalData = false;
							messageHandler.sendEmptyMessage(MSG_LIST_EMPTY);
						} else {
							messageHandler.sendEmptyMessage(MSG_NO_MORE);
						}
					}
				} finally {
					// The cursor is closed even if parsing a row throws.
					if (cursor != null)
						cursor.close();
				}
			}
		}).start();
	}

	/**
	 * Fetches messages newer than a stop time and stores them. The first call of a chain uses the
	 * saved preference; later calls use pendingStopTime from the batches buffered so far. A batch
	 * of 30 or more queues another call on the same single-thread executor. A shorter batch ends
	 * the chain: the buffer is inserted and the stop time is saved.
	 */
	void syncNetworkMessages() {

		executor.execute(new Runnable() {

			@Override
			public void run() {
				// 无网络
				if (!CommonUtils.isNetworkAvailable(context)) {
					messageHandler.sendEmptyMessage(MSG_NO_NETWORK);
					return;
				}
				// 有网络，从网络获取
				// 展示正在加载中
				if (!hasLocalData) {
					messageHandler.sendEmptyMessage(MSG_SHOW_LOADING);
				}
				if (messageManager == null) {
					messageManager = DiscoveryApi.getInstance();
				}
				String stopTime = pendingMessages.isEmpty() ? myPreferencesSimple.getLastGetMsgStopTime() : pendingStopTime;
				ArrayList<LifeMessageBean> newMessages = messageManager.getMsgList(context, stopTime);
				// On null the buffer and pendingStopTime are kept, so the next sync continues from
				// pendingStopTime instead of the saved preference.
				if (newMessages == null) {
					// 无消息或者服务器错误
					messageHandler.sendEmptyMessage(1003);
					return;
				} else {
					if (newMessages.size() > 0) {
						// Example: a batch with create_time 100, 250 and 180 leaves newStopTime at
						// 250, stored as "250". An empty batch leaves pendingStopTime unchanged.
						long newStopTime = 0;
						for (int i = 0; i < newMessages.size(); i++) {
							if (newStopTime < newMessages.get(i).create_time) {
								newStopTime = newMessages.get(i).create_time;
							}
						}
						pendingStopTime = String.valueOf(newStopTime);
					}
					pendingMessages.addAll(newMessages);
					// 拉取满30条，继续拉取
					if (newMessages.size() >= 30) {
						syncNetworkMessages();
					} else {
						// 成功后入库
						if (pendingMessages.size() > 0) {
							for (int i = 0, n = pendingMessages.size(); i < n; i++) {
								LifeMessageBean bean = pendingMessages.get(i);
								// Beans with msg_tag 8 are not inserted; every other tag is stored
								// with its serialized body.
								if (bean.msg_tag == 8) {
									if (bean.uid != 0) {
										String uid = "" + bean.uid;
									}
								} else {
									messageDb.insertOneMyMessage("" + bean.msg_id, bean.msg_tag, bean.create_time,
											bean.msg_status, bean.bean2String(), bean.msg_type, bean.actionType, "");
								}
							}
							// Clearing the buffer makes the next sync read the stop time from
							// preferences again, which from here on holds this chain's newest
							// create_time.
							pendingMessages.clear();
							myPreferencesSimple.setLastGetMsgStopTime(pendingStopTime);
							messageHandler.sendEmptyMessage(MSG_RELOAD_DONE);
						} else {
							// Both this batch and the buffer are empty, so nothing new was stored.
							messageHandler.sendEmptyMessage(MSG_LOCAL_EMPTY);
						}
					}
				}
			}

		});
	}

	/**
	 * The animation is built on the first call and captures that call's view; later calls reuse
	 * it. Height shrinks linearly from 44dp+1px to 0 over 300 ms, and at the end the view is set
	 * to GONE. Example: with 44dp as 132px the start is 133, and at the halfway point it is
	 * (int)(133 - 66.5) = 66.
	 */
	private void hideView(final View view) {
		final int originHeight = CommonUtils.dip2px(context, 44) + 1;
		if (hideAnimation == null) {
			hideAnimation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					if (interpolatedTime == 1) {
						view.setVisibility(View.GONE);
					} else {
						view.getLayoutParams().height = (int) (originHeight - (originHeight * interpolatedTime));
						view.requestLayout();
					}

				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};
			hideAnimation.setDuration(300);
		}
		view.startAnimation(hideAnimation);

	}

	/**
	 * Mirror of hideView. At time 0 the view is made visible with height 0, then it grows to
	 * 44dp+1px; the animation object is cached on first use in the same way.
	 */
	private void showView(final View view) {
		final int targetHeight = CommonUtils.dip2px(context, 44) + 1;
		if (showAnimation == null) {
			showAnimation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					if (interpolatedTime == 0) {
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
			showAnimation.setDuration(300);
		}
		view.startAnimation(showAnimation);
	}

	/**
	 * The database and executor are created before the first loads, because syncNetworkMessages
	 * calls executor.execute and both loads use messageDb.
	 */
	private void setupActivity() {
		this.setContentView(R.layout.activity_life_message_second);
		context = this;
		messageDb = CalendarDataManager.open(getApplicationContext());
		executor = Executors.newSingleThreadExecutor();
		init();
		loadLocalMessages();
		if (comeFrom != COME_FROM_LIFE_MESSAGE)
			syncNetworkMessages();
	}

	/**
	 * Posts the comment on a new thread. Status 1000 posts MSG_COMMENT_SENT, and then MSG_CREDITS
	 * when credits > 0, with task_name in obj and the credits in arg1. Any other status posts 3001
	 * carrying the status. An empty response posts 3002. A JSON error posts 3001 with no status.
	 */
	private void publishComment(final String comment, final String uid, final String postId, final String commentId) {
		commentSending = true;
		new Thread() {
			@Override
			public void run() {
				try {
					String response = DiscoveryHelper.getInstance().puslishOneComment(context, comment, uid, postId,
							commentId);
					if (!TextUtils.isEmpty(response)) {
						JSONObject json = new JSONObject(response);
						if (1000 == json.optInt("status")) {
							messageHandler.sendEmptyMessage(MSG_COMMENT_SENT);

							JSONObject data = json.optJSONObject("data");
							if (null != data) {
								int creditEarned = 0;
								String desc_word = "";

								desc_word = data.optString("task_name");
								creditEarned = data.optInt("credits");
								if (creditEarned > 0) {
									messageHandler.obtainMessage(MSG_CREDITS, creditEarned, creditEarned, desc_word)
											.sendToTarget();
								}
							}

						} else {
							messageHandler.obtainMessage(3001, json.optInt("status")).sendToTarget();
							return;
						}
					} else {
						messageHandler.sendEmptyMessage(3002);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					messageHandler.sendEmptyMessage(3001);
					return;
				}
			}
		}.start();
	}

	private void updateTitle() {
		if (showType == TYPE_COMMENT_REPLY) {
			titleText.setText("评论回复");
		} else if (showType == TYPE_FOCUS_PRAISE) {
			titleText.setText("关注点赞");
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		// The network fetch returned null.
		case 1003:
			loadingView.setVisibility(View.GONE);
			if (refreshLayout != null)
				refreshLayout.onRefreshComplete();
			showList(true, getResources().getString(R.string.message_list_load_fail));
			CommonUtils.Toast(context, getResources().getString(R.string.message_list_load_fail));
			break;
		case 3001:
			commentSending = false;
			// 解析失败时没有状态码
			int statusCode = msg.obj == null ? 0 : (Integer) msg.obj;
			String hint = null;
			switch (statusCode) {
			case 4000:
				hint = context.getString(R.string.user_need_auth);
				break;
			case 4001:
				hint = context.getString(R.string.user_has_been_balcklist);
				break;
			case 4002:
				hint = context.getString(R.string.user_long_ago_got_ceiling);
				break;
			case 4010:
				hint = context.getString(R.string.user_need_binding);
				break;
			case 4011:
				hint = context.getString(R.string.user_need_regist);
				break;
			default:
				hint = getResources().getString(R.string.publish_commnet_fail);
				break;
			}
			CommonUtils.Toast(this, hint);
			break;
		case 3002:
			commentSending = false;
			CommonUtils.Toast(context, getResources().getString(R.string.message_list_no_network));
			break;
		case MSG_HIDE_KEYBOARD_STATE:
			keyboardLayout.setVisibility(View.GONE);
			break;
		// Sets the reply target used by the send button, opens the input bar, and marks an unread
		// (status 1) message as read (status 2) in both the database and the bean.
		case MSG_SHOW_REPLY:
			replyTarget = (LifeMessageBean) msg.obj;
			commentEdit.setHint(getResources().getString(R.string.comment_replay_hint) + replyTarget.nick);
			keyboardLayout.setVisibility(View.VISIBLE);
			CommonUtils.showKeyBord(commentEdit);
			if (replyTarget.msg_status == 1) {
				messageDb.updateOnMsg2Read(replyTarget.id);
				replyTarget.msg_status = 2;
				adapter.setData(messages);
				adapter.notifyDataSetChanged();
			}
			break;
		// A loaded page. On page 1 the list is cleared, a view-stat pass (code 18) is scheduled
		// 500 ms later, and the first row's create_time is saved as the latest time for this kind.
		// mList is never empty here, because the loader posts this code only after moveToFirst
		// succeeds.
		case MSG_LIST_LOADED:
			editButton.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			ArrayList<LifeMessageBean> mList = (ArrayList<LifeMessageBean>) msg.obj;
			if (page == 1) {
				messages.clear();
				messageHandler.sendEmptyMessageDelayed(18, 500);
				if (refreshLayout.isRefreshing())
					refreshLayout.onRefreshComplete();
				if (showType == TYPE_COMMENT_REPLY) {
					myPreferencesSimple.setLatestMsgTime4CommentAndReply(mList.get(0).create_time);
				} else if (showType == TYPE_FOCUS_PRAISE) {
					myPreferencesSimple.setLatestMsgTime4FocusAndPraise(mList.get(0).create_time);
				}
			}
			if (firstLoad)
				firstLoad = false;
			// A page of 20 or more rows keeps paging on; for example, 20 rows sets hasMore to true
			// and 13 rows sets it to false.
			if (mList.size() >= 20) {
				hasMore = true;
			} else {
				hasMore = false;
			}
			if (hasMore) {
				bottomLoading.controlProgressVisibility(View.VISIBLE);
			} else {
				bottomLoading.controlProgressVisibility(View.GONE);
			}
			messages.addAll(mList);
			if (adapter == null) {
				adapter = new MessageAdapter();
				adapter.setData(messages);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(messages);
				adapter.notifyDataSetChanged();
			}
			// The list grew, so the select-all label and the counts must be rechecked.
			if (editMode) {
				messageHandler.sendEmptyMessage(MSG_REFRESH_SELECTION);
			}
			break;
		case MSG_LIST_EMPTY:
			if (editMode)
				toggleEditMode();// 退出编辑模式
			editButton.setVisibility(View.GONE);
			bottomLoading.controlProgressVisibility(View.GONE);
			showList(false, getResources().getString(R.string.message_list_no_message));
			if (refreshLayout.isRefreshing())
				refreshLayout.onRefreshComplete();
			break;
		case MSG_NO_MORE:
			bottomLoading.controlProgressVisibility(View.GONE);
			showList(true, getResources().getString(R.string.message_list_no_message));
			break;
		// Delete after a long press. position indexes messages; the database delete runs here and
		// offset is bumped so the next page query accounts for the removed row.
		case MSG_DELETE_ITEM:
			int position = (Integer) msg.obj;
			int mid = messages.get(position).id;
			reportMessageStat(messages.get(position), "delete");
			offset++;
			messageDb.deleteOneMyMessage(mid);
			messages.remove(position);
			if (adapter == null) {
				adapter = new MessageAdapter();
				adapter.setData(messages);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(messages);
				adapter.notifyDataSetChanged();
			}
			CommonUtils.Toast(context, getString(R.string.deleted));
			if (messages.size() == 0) {
				page = 1;
				loadLocalMessages();// 重新加载
			} else if (listView.getLastVisiblePosition() - 1 >= messages.size() && hasMore) {
				page++;
				loadLocalMessages();
			}
			break;
		case MSG_COMMENT_SENT:
			commentSending = false;
			CommonUtils.Toast(context, getResources().getString(R.string.publish_commnet_success));
			CommonUtils.hideKeyBord(commentEdit);
			commentEdit.setText("");
			break;
		// Network rows were inserted, so page 1 is reread from the database; edit mode is left
		// because the list is being replaced.
		case MSG_RELOAD_DONE:
			canRetry = false;
			loadingView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			if (refreshLayout != null)
				refreshLayout.onRefreshComplete();
			page = 1;
			loadLocalMessages();
			if (editMode)
				toggleEditMode();
			break;
		case MSG_NO_NETWORK:
			if (refreshLayout != null)
				refreshLayout.onRefreshComplete();
			showList(true, getResources().getString(R.string.message_list_no_network));
			CommonUtils.Toast(context, getResources().getString(R.string.message_list_no_network));
			break;
		case MSG_SHOW_LOADING:
			loadingView.setVisibility(View.VISIBLE);
			break;
		// obj holds the task name and arg1 the credits earned.
		case MSG_CREDITS:
			CommonUtils.Toast(context, msg.obj + getString(R.string.credit_desc_global_middle) + msg.arg1
					+ getString(R.string.credit_desc_global_end));
			break;
		// Item tap on an unread message: the status is set to read in the bean and the database,
		// and the row is redrawn.
		case MSG_MARK_READ:
			LifeMessageBean bean = (LifeMessageBean) msg.obj;
			bean.msg_status = 2;
			messageDb.updateOnMsg2Read(bean.id);
			if (adapter == null) {
				adapter = new MessageAdapter();
				adapter.setData(messages);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(messages);
				adapter.notifyDataSetChanged();
			}
			break;
		case MSG_MARK_READ_DONE:
			toggleEditMode();
			CommonUtils.Toast(context, getString(R.string.marked_as_read));
			break;
		// Removes the beans deleted by the worker (matched by equals), then leaves edit mode,
		// which also resets selectedCount. An empty result reloads page 1; a visible footer loads
		// the next page.
		case MSG_DELETE_DONE:
			messages.removeAll((ArrayList<LifeMessageBean>) msg.obj);
			toggleEditMode();
			CommonUtils.Toast(context, getString(R.string.deleted));
			if (messages.size() == 0) {
				page = 1;
				loadLocalMessages();// 重新加载
			} else if (listView.getLastVisiblePosition() - 2 >= messages.size() && hasMore) {
				page++;
				loadLocalMessages();
			}
			break;
		// Only in edit mode. The title shows the count, the action buttons turn grey at 0, and
		// select-all flips when every row is checked. Example: 3 of 3 checked sets allSelected and
		// shows the cancel label. An empty list with 0 checked also counts as all selected.
		case MSG_REFRESH_SELECTION:
			if (editMode) {
				titleText.setText(getString(R.string.selected_items_title, selectedCount));
				if (selectedCount == 0) {
					markReadButton.setTextColor(getResources().getColor(R.color.edit_hint));
					deleteButton.setTextColor(getResources().getColor(R.color.edit_hint));
				} else {
					markReadButton.setTextColor(getResources().getColor(R.color.text_1));
					deleteButton.setTextColor(getResources().getColor(R.color.common_blue));
				}
				if (selectedCount == messages.size()) {
					allSelected = true;
					selectAllButton.setText(R.string.cancel_select_all_items);
				} else {
					allSelected = false;
					selectAllButton.setText(R.string.select_all_items);
				}
			}
			break;
		case MSG_LOCAL_EMPTY:
			loadingView.setVisibility(View.GONE);
			if (refreshLayout != null)
				refreshLayout.onRefreshComplete();
			showList(true, getResources().getString(R.string.message_list_no_message));

			break;
		// Delayed view-stat pass scheduled by MSG_LIST_LOADED.
		case 18:// tongjiView
			tongjiView();
			break;
		default:
			break;
		}
	}

	/**
	 * The visible band starts below the status bar plus the 48dp title bar and ends at the screen
	 * bottom, less 44dp while the edit bar is shown. Failures are printed and ignored.
	 */
	void tongjiView() {
		try {
			int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 48);
			int bottom = editMode ? (AppConstants.main_screenHeight - CommonUtils.dip2px(context, 44))
					: AppConstants.main_screenHeight;
			ETADMapCache.viewAllETADLayouts(listView, top, bottom);
			reportVisibleItems(listView, top, bottom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the list reference passed to setData, not a copy, so changes to messages appear after
	 * notifyDataSetChanged.
	 */
	public class MessageAdapter extends BaseAdapter {
		private ArrayList<LifeMessageBean> items;

		@Override
		public int getCount() {
			return null == items ? 0 : items.size();
		}

		public void setData(ArrayList<LifeMessageBean> items) {
			this.items = items;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Type 0 (msg_type 8 or 10) uses SimpleMessageHolder; type 1 uses DetailMessageHolder,
		 * which also has a reply listener. Positions past the end report -1.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (items.size() > position) {
				int msg_type = items.get(position).msg_type;
				if (msg_type == 8 || msg_type == 10) {
					return 0;
				} else {
					return 1;
				}
			} else {
				return -1;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (items.size() > position) {
				LifeMessageBean bean = items.get(position);
				if (getItemViewType(position) == 1) {
					DetailMessageHolder holder = null;
					if (convertView == null) {
						holder = new DetailMessageHolder(context);
						convertView = holder.getRoot();
						convertView.setTag(holder);
					} else {
						holder = (DetailMessageHolder) convertView.getTag();
					}
					// Listeners are rebuilt on each bind so a recycled row carries its current
					// position and bean.
					holder.setData(bean, editMode);
					holder.setReplyOnClickListener(new ReplyClickListener(position, bean));
					holder.setClickListener(new ItemClickListener(bean), new ItemLongClickListener(position));
				} else if (getItemViewType(position) == 0) {
					SimpleMessageHolder holder = null;
					if (convertView == null) {
						holder = new SimpleMessageHolder(context);
						convertView = holder.getRoot();
						convertView.setTag(holder);
					} else {
						holder = (SimpleMessageHolder) convertView.getTag();
					}
					holder.setData(bean, editMode);
					holder.setClickListener(new ItemClickListener(bean), new ItemLongClickListener(position));
				}
			}
			return convertView;

		}

	}

	/**
	 * The error flag decides whether tapping the empty layout retries. An empty list shows the
	 * text and hides the edit button. The adapter is attached if it was not yet attached.
	 */
	private void showList(boolean error, String text) {
		canRetry = error;
		if (messages.size() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText(text);
			editButton.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		if (adapter == null) {
			adapter = new MessageAdapter();
			adapter.setData(messages);
			listView.setAdapter(adapter);
		} else {
			adapter.setData(messages);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			if (!editMode) {
				if (!isIntentFromPush && myApplicationManager.getTopActivityPosition() <= 0) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
				}
				close();
			} else {// 编辑模式则退出
				toggleEditMode();
			}
		} else if (v == emptyLayout) {
			// A retry rereads the local database only; it does not start a network sync.
			if (!canRetry) {
				return;
			}
			loadLocalMessages();
		} else if (v == sendCommentButton) {
			if (commentSending) {
				return;
			}
			String comment = commentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(comment)) {
				CommonUtils.Toast(context, getResources().getString(R.string.message_hint_null_comment));
				return;
			}
			String commentId = "";
			// A base comment id above 0 is sent as the comment id; otherwise an empty string is
			// sent.
			if (replyTarget.base_comment_id > 0) {
				commentId = "" + replyTarget.base_comment_id;
			}
			publishComment(commentEdit.getText().toString().trim(), "" + replyTarget.postId, "" + replyTarget.commentId,
					commentId);
		} else if (v == editButton) {
			toggleEditMode();
		} else if (v == deleteButton) {
			if (selectedCount != 0)
				showConfirmDialog(1);
		} else if (v == markReadButton) {
			if (selectedCount != 0)
				showConfirmDialog(0);
		} else if (v == selectAllButton) {
			allSelected = !allSelected;
			if (allSelected) {
				// 选中全部
				selectAll(allSelected);
			} else {
				// 取消选中全部
				selectAll(allSelected);
			}
		}
	}

	/**
	 * Runs on a new thread over messages. Checked unread rows are marked read in the database and
	 * the bean, and every row's check is cleared; MSG_MARK_READ_DONE then leaves edit mode.
	 */
	private void markSelectedRead() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < messages.size(); i++) {
					LifeMessageBean bean = messages.get(i);
					if (bean.isChecked && bean.msg_status == 1) {
						messageDb.updateOnMsg2Read(bean.id);
						bean.msg_status = 2;
						reportMessageStat(bean, "markAsRead");
					}
					bean.isChecked = false;
				}
				messageHandler.sendEmptyMessage(MSG_MARK_READ_DONE);
			}
		}).start();

	}

	/**
	 * Binds the reply button of a detail row to its bean; a click hands that bean to
	 * MSG_SHOW_REPLY and records a reply stat.
	 */
	public class ReplyClickListener implements View.OnClickListener {
		private int position;
		private LifeMessageBean message;

		ReplyClickListener(int position, LifeMessageBean message) {
			this.position = position;
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			Message msg = new Message();
			msg.arg1 = position;
			msg.obj = message;
			msg.what = MSG_SHOW_REPLY;
			messageHandler.sendMessage(msg);
			reportMessageStat(message, "reply");
		}
	}

	/**
	 * Sets every row's check and makes selectedCount match, either the list size or 0, before
	 * asking for the selection labels to be refreshed.
	 */
	private void selectAll(boolean select) {
		for (int i = 0; i < messages.size(); i++) {
			messages.get(i).isChecked = select;
		}
		if (select) {
			selectedCount = messages.size();
		} else {
			selectedCount = 0;
		}
		messageHandler.sendEmptyMessage(MSG_REFRESH_SELECTION);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Long press offers delete only outside edit mode while no comment is sending. The shared
	 * dialog is reused, and its positive button is replaced each time so it posts this row's
	 * position. Returning false otherwise leaves the press unconsumed.
	 */
	public class ItemLongClickListener implements View.OnLongClickListener {

		private int position;

		public ItemLongClickListener(int position) {
			this.position = position;
		}

		@Override
		public boolean onLongClick(View v) {

			if (!commentSending && !editMode) {
				if (dialog == null) {
					dialog = new MessageDialog(context);
					dialog.setNegativeButton(getResources().getString(R.string.cancel), null);
				}
				dialog.setTitle(getResources().getString(R.string.delete));
				dialog.setMessage(getResources().getString(R.string.delete_message_ask));
				dialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						messageHandler.obtainMessage(MSG_DELETE_ITEM, position).sendToTarget();
					}
				});
				dialog.show();
				return true;
			} else {
				return false;

			}
		}

	}

	/**
	 * action 0 confirms mark-as-read and 1 confirms delete. Both share the one dialog with the
	 * long-press delete, so its title, message and positive button are rewritten before each show.
	 */
	private void showConfirmDialog(int action) {
		if (dialog == null) {
			dialog = new MessageDialog(context);
			dialog.setNegativeButton(getString(R.string.cancel), null);
		}
		if (action == 0) {
			dialog.setTitle(getString(R.string.title_mark_as_read));
			dialog.setMessage(getString(R.string.hint_mark_selected_items_as_read));
			dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					markSelectedRead();
				}
			});
		} else if (action == 1) {
			dialog.setTitle(getString(R.string.delete));
			dialog.setMessage(getString(R.string.delete_selected_items));
			dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteSelected();
				}

			});
		}
		dialog.show();
	}

	/**
	 * Outside edit mode a tap opens the message's destination and records a click. In edit mode it
	 * toggles the row's check and moves selectedCount by one.
	 */
	public class ItemClickListener implements View.OnClickListener {

		private LifeMessageBean message;

		public ItemClickListener(LifeMessageBean message) {
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			if (!editMode) {
				if (message.msg_status == 1)
					messageHandler.obtainMessage(MSG_MARK_READ, message).sendToTarget();
				Intent intent = new Intent();
				// isLocal 2 marks app-generated notices: tag 3 opens login when there is no user
				// uid, or the user center otherwise; tag 4 opens the weather tab; other tags open
				// nothing.
				if (message.isLocal == 2) {
					switch (message.msg_tag) {
					case 3:
						if (TextUtils.isEmpty(AccountInfoStore.getInstance(context).getUserUid())) {
							intent.setClass(context, RegistAndLoginActivity.class);
							intent.putExtra("isFromSignNotice", true);
						} else {
							intent = new Intent(context, UserInfoCenterActivity.class);
						}
						startActivity(intent);
						break;
					case 4:
						intent.putExtra("isFromHome", true);
						intent.putExtra("isFromMsgCenterOrNotification", true);
						CommonUtils.jumpToWeatherTab(context, intent);
						break;
					default:
						break;
					}
				} else if (message.msg_type == 8) {// 推送的消息
					if (TextUtils.isEmpty(message.actionType)) {
						PushJumpHelper.backJumpActivity(context, message.module);
					} else {
						if (TextUtils.equals(message.actionType, "post")
								&& !TextUtils.isEmpty(message.moduleUrl)) {// post
							intent.setClass(context, LifeDetailsActivity.class);
							intent.putExtra("tid", message.moduleUrl);
							intent.putExtra("md", 8);
							intent.putExtra("ad_item_id", (int) message.msg_id);
							startActivity(intent);
						} else if (TextUtils.equals(message.actionType, "webview")
								&& !CommonUtils.checkIfSpecialUrl(context, message.moduleUrl)) {
							// webview
							intent.setClass(context, WebViewActivity.class);
							intent.putExtra("webUrl", message.moduleUrl);
							intent.putExtra("webTitle", message.title);
							intent.putExtra("md", 8);
							intent.putExtra("ad_item_id", (int) message.msg_id);
							startActivity(intent);
						}
					}
				} else {

					// A radio id opens playback first, then a reminder id opens the notice. With
					// neither, the post details page opens by postId.
					if (message.radioId != 0) {
						intent.setClass(context, NightPlayActivity.class);
						intent.putExtra("night_radio_id", message.radioId);
						startActivity(intent);
					} else if (message.reminderId > 0) {
						intent.setClass(context, PublicNoticeDetailActivity.class);
						intent.putExtra("id", message.reminderId);
						startActivity(intent);
					} else {
						intent.setClass(context, LifeDetailsActivity.class);
						intent.putExtra("md", 8);
						intent.putExtra("tid", "" + message.postId);
						startActivity(intent);
					}

				}
				reportMessageStat(message, "click");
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
	 * Picks the stat category. A reply is always "lifeCircle". Local notices map tag 3 to "login"
	 * or "unsync" by whether a uid exists, and tag 4 to "weather"; other local tags send nothing.
	 * Other non-push messages are "lifeCircle" and push messages are "promote".
	 */
	void reportMessageStat(LifeMessageBean message, String action) {
		if (message == null) {
			return;
		}
		if (TextUtils.equals(action, "reply")) {
			FeedTracker.message_tongji(context, "lifeCircle", action);
		} else if (message.isLocal == 2) {

			switch (message.msg_tag) {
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
			default:
				break;
			}
		} else if (message.msg_type != 8) {
			FeedTracker.message_tongji(context, "lifeCircle", action);
		} else {
			FeedTracker.message_tongji(context, "promote", action);
		}
	}

	/**
	 * The list gets one 1px header and two footers, the loading footer and the edit-mode spacer.
	 * Because of these extra positions, the paging checks subtract 1 or 2 before comparing with
	 * messages.size().
	 */
	private void init() {
		setTheme((RelativeLayout) findViewById(R.id.rl_root));
		refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.root_view);
		titleText = (TextView) findViewById(R.id.tv_title);
		updateTitle();
		backButton = (ETIconButtonTextView) findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);
		bottomLoading = new LoadingViewBottom(context);
		bottomLoading.setBackgroundResource(R.drawable.bg_frame);
		bottomLoading.controlProgressVisibility(View.GONE);
		View footView = LayoutInflater.from(context).inflate(R.layout.home_list_foot, null);
		LinearLayout footLayout = (LinearLayout) footView.findViewById(R.id.ll_foot);
		footLayout.addView(bottomLoading);
		footView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.message_listView);
		listView.addFooterView(footView);
		footerView = new TextView(context);
		footerView.setHeight(0);
		listView.addFooterView(footerView);
		TextView headerView = new TextView(context);
		headerView.setHeight(1);
		listView.addHeaderView(headerView);
		refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {

			@Override
			public void onPullToResfresh() {
				syncNetworkMessages();
			}

			@Override
			public void onPageNoChanged() {

			}
		});
		refreshLayout.setListView(listView);
		refreshLayout.setTextColorType(0);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 滑到底部时加载下一页
					if (lastVisibleIndex - 2 >= messages.size() && hasMore) {
						// Cleared first so further idle events do not start another load before
						// MSG_LIST_LOADED sets it again.
						hasMore = false;
						page++;
						loadLocalMessages();
					}
					// 滑动结束，统计可见条目
					tongjiView();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastVisibleIndex = firstVisibleItem + visibleItemCount;
			}
		});
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		emptyLayout.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.send_comment_layout);
		keyboardLayout.setVisibility(View.GONE);
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.OnKeyboardStateChangedListener() {

			@Override
			public void onKeyboardStateChanged(int state) {
				// 键盘收起
				if (state == -2) {
					messageHandler.sendEmptyMessage(MSG_HIDE_KEYBOARD_STATE);
				}
			}
		});
		sendCommentButton = (Button) findViewById(R.id.btn_send);
		sendCommentButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		loadingView = (LoadingView) findViewById(R.id.loading);
		editButton = (Button) findViewById(R.id.btn_exchange);
		editButton.setOnClickListener(this);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		markReadButton = (Button) findViewById(R.id.mark_read);
		markReadButton.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
		selectAllButton = (Button) findViewById(R.id.btn_select_all);
		selectAllButton.setOnClickListener(this);
		CommonUtils.setNavIconColor(backButton, this);
		CommonUtils.setNavTitleColor(titleText, this);
		CommonUtils.setNavTitleColor(editButton, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TongjiHelper.eventTongji("page_view", -101L, 15, 0, "", "");
	}

	@Override
	protected void prepareDestroy() {
		super.prepareDestroy();
		if (commentEdit != null) {
			CommonUtils.hideKeyBord(commentEdit);
		}
	}

	/**
	 * Walks the list's current child views. For each visible ETADLayout whose tag is a
	 * LifeMessageHolder and whose position is inside the given band, it sends a "view" stat,
	 * throttled per message id by shouldReportView. Errors are printed and ignored.
	 */
	private void reportVisibleItems(ViewGroup container, int visibilityRangeTop, int visibilityRangeBottom) {
		if (container == null) {
			return;
		}
		try {
			View childItem = null;
			int itemCount = container.getChildCount();
			for (int i = 0; i < itemCount; i++) {
				childItem = container.getChildAt(i);
				if (childItem.getVisibility() == View.VISIBLE && childItem instanceof ViewGroup) {
					LifeMessageBean msg = null;
					if (childItem.getTag() != null && childItem.getTag() instanceof LifeMessageHolder) {
						msg = ((LifeMessageHolder) childItem.getTag()).getBean();
						if (childItem instanceof ETADLayout) {
							boolean layoutShouldBeViewed = ((ETADLayout) childItem).checkIsItemLocalRight(
									visibilityRangeTop, visibilityRangeBottom);

							if (layoutShouldBeViewed && shouldReportView(msg.id)) {
								reportMessageStat(msg, "view");
							}
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 列表行的持有者：所在页面与行位置
	 */
	class ItemHolder {
		final LifeMessageSecondActivity activity = LifeMessageSecondActivity.this;
		int position;
	}
}
