/*
 * Shows a paged list of feedback threads that FeedbackManager loads, and lets the user open a
 * thread, delete one, or publish a new one. getFeedBackListSuccess and getFeedBackListFailed
 * receive each page; success passes the list to the main-thread handler, which replaces
 * feedBackList (refresh) or appends to it (load more) and then notifies the adapter.
 * Pull-to-refresh, the first load and a successful publish all request page 1. Stopping a scroll
 * near the end requests currentPage + 1, and isLoadingMore allows only one such request at a time.
 * A delete runs on a background thread, and the removal comes back through an EventBus
 * PraiseStatusEvent to onEvent; the activity registers for these events in onCreate and
 * unregisters in onDestroy.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.TopicMenuPopup;
import cn.ralvitor.ecalendar.common.TopicMenuPopup.OnMenuItemClickListener;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.model.event.PraiseStatusEvent;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;
import cn.ralvitor.ecalendar.tools.life.LifeUrlTextView;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager.FeedbackItem;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager.FeedbackListListener;
import cn.ralvitor.eloader.image.ETImageView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedBackListActivity extends EFragmentActivity implements OnClickListener, FeedbackListListener {
	/**
	 * Application context from ApplicationManager.ctx, assigned in init. It is used for inflating
	 * rows, showing toasts and building intents.
	 */
	Context context;
	private RelativeLayout titleBar;
	private LinearLayout emptyView;
	ImageView backToTopButton;
	private Button publishButton;
	private ETIconButtonTextView backButton;
	private ETListView listView;
	private TextView headerView;
	private LoadingViewBottom bottomLoadingView;
	private LoadingView loadingView;
	private PullToRefreshRelativeLayout refreshLayout;
	/**
	 * Written by onScroll; lastVisibleItem is one past the last visible list position, and list
	 * positions include the header row.
	 */
	int firstVisibleItem, lastVisibleItem;

	/**
	 * Taken from the last successful callback; another page is requested only while currentPage <
	 * totalPage.
	 */
	int currentPage, totalPage;
	/**
	 * Passed to getFeedBackList and echoed back in both callbacks, where they decide between
	 * replacing and appending the list.
	 */
	private final int REFRESH_TYPE = 1, LOAD_MORE_TYPE = 2;
	/**
	 * Set before a load-more request and cleared by MSG_LOAD_DONE or by a load-more failure, so a
	 * scroll can't fire a second request while one is pending.
	 */
	boolean isLoadingMore = false;
	private float itemImageWidth = 0, itemImageHeight = 0;

	private FeedBackAdapter adapter;
	ArrayList<FeedbackItem> feedBackList;
	TopicMenuPopup popupMenu;
	FeedbackManager feedBackModel;

	private static final int REQUEST_PUBLISH = 1000, REQUEST_DETAIL = 2000;
	/**
	 * Compared against PraiseStatusEvent.status in onEvent and set in MSG_DELETED.
	 */
	private static final int THREAD_STATUS_COMMENTS_REFRESH = 1, THREAD_STATUS_DELETED = 2;

	/**
	 * Result codes from the detail screen, checked in onActivityResult against REQUEST_DETAIL.
	 */
	private final int RESULT_COMMENT_EDITED = 1000 + 983, RESULT_DELETED = 1000 + 984;
	/**
	 * Index into feedBackList of the row last opened in the detail screen; onActivityResult edits
	 * or removes the item at this index.
	 */
	private int clickedPosition;
	/**
	 * Handles the per-row "more" button; the position comes from the tag set in getView. The popup
	 * is created once and reused, and its callback gets the position back.
	 */
	private View.OnClickListener moreClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// This local shadows the field, so opening the menu leaves the field
				// clickedPosition unchanged.
				int clickedPosition = Integer.valueOf(v.getTag().toString());
				if (popupMenu == null) {
					popupMenu = new TopicMenuPopup(FeedBackListActivity.this, new OnMenuItemClickListener() {

						@Override
						public void onItemClickListener(final int position, int type) {
							// The list may have changed since the popup opened, so an out-of-range
							// position is ignored; menu type 1 asks for confirmation before
							// deleting.
							if (position < feedBackList.size()) {
								if (type == 1) {
									MessageDialog messageDialog = new MessageDialog(FeedBackListActivity.this);
									messageDialog.setMessage(R.string.feedback_delete_confirm);
									messageDialog.setPositiveButton(R.string.dialog_btn_delete, new OnClickListener() {

										@Override
										public void onClick(View v) {
											deleteThread(feedBackList.get(position).tid);
										}
									});
									messageDialog.setNegativeButton(R.string.dialog_btn_cancel, null);
									messageDialog.show();
								}
							}
						}
					});
					popupMenu.setIsFeedBack(true);
				}
				popupMenu.show(v, clickedPosition);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Runs the delete request off the main thread. A non-empty JSON reply whose "status" is 1000
	 * counts as success; an empty reply, a parse error or any other status falls through to the
	 * failure toast.
	 */
	private void deleteThread(final int tid) {

		new Thread() {
			public void run() {
				boolean isSuccess = false;
				try {
					String result = DiscoveryHelper.getInstance().doDeleteThread(context, tid + "", true);
					if (!TextUtils.isEmpty(result)) {
						JSONObject obj = new JSONObject(result);
						int status = obj.optInt("status", 0);
						if (status == 1000) {
							isSuccess = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The result goes to the handler because views may only be touched on the main
				// thread; on success only the tid travels, in arg1.
				Message msg = handler.obtainMessage();
				if (isSuccess) {
					msg.what = MSG_DELETED;
					msg.arg1 = tid;
				} else {
					msg.what = MSG_TOAST;
					msg.obj = context.getString(R.string.comment_delete_failed);
				}
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Click on a row's comment area; unlike the row click, it asks the detail screen to open the
	 * soft keyboard and sends no isFromLifeCircle flag.
	 */
	private OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int position = Integer.valueOf(v.getTag().toString());
				FeedbackItem data = feedBackList.get(position);
				clickedPosition = position;
				Intent intent = new Intent(context, LifeDetailsActivity.class);
				intent.putExtra("tid", data.tid + "");
				intent.putExtra("showSoftKeyboard", true);
				intent.putExtra("is_feedback", 1);
				startActivityForResult(intent, REQUEST_DETAIL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back_list_activity);
		// init must run before registering and requesting, because it creates feedBackModel, the
		// list and the views that the callbacks use.
		init();
		EventBus.getDefault().register(this);
		// The loading view stays up until a callback or the handler hides it.
		loadingView.setVisibility(View.VISIBLE);
		feedBackModel.getFeedBackList(REFRESH_TYPE, ApplicationManager.ctx, 1, this, true);
	}

	private void init() {
		context = ApplicationManager.ctx;
		// Square thumbnail size: main_screenWidth minus 28dp, split into thirds. For example, a
		// width of 1080 with 28dp at 84px gives 332 for both sides.
		itemImageHeight = itemImageWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 28.0f)) / 3;
		feedBackModel = new FeedbackManager();
		feedBackList = new ArrayList<FeedbackItem>();
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		setTheme(titleBar);
		backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
		publishButton = (Button) findViewById(R.id.btn_publish);
		listView = (ETListView) findViewById(R.id.listview);
		refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setTextColorType(1);

		backToTopButton = (ImageView) findViewById(R.id.iv_back_to_top);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		emptyView = (LinearLayout) findViewById(R.id.empty_layout);
		// One-pixel header row; because of it, adapter positions are shifted by
		// getHeaderViewsCount in the item click listener.
		headerView = new TextView(context);
		headerView.setHeight(1);
		listView.addHeaderView(headerView);
		// Footer with its progress hidden at first; the handler shows the progress only while more
		// pages remain.
		bottomLoadingView = new LoadingViewBottom(context);
		bottomLoadingView.controlProgressVisibility(View.GONE);
		listView.addFooterView(bottomLoadingView);
		refreshLayout.setListView(listView);
		backToTopButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);

		adapter = new FeedBackAdapter();
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {

			@Override
			public void onPullToResfresh() {
				feedBackModel.getFeedBackList(REFRESH_TYPE, context, 1, FeedBackListActivity.this, true);
			}

			@Override
			public void onPageNoChanged() {
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				FeedBackListActivity.this.firstVisibleItem = firstVisibleItem;
				FeedBackListActivity.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Work happens only when scrolling stops, not on every scroll frame.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// With 20 items, a first position of 12 and 8 visible rows give 20, which
					// meets the size, so page currentPage + 1 is requested just before the last
					// row appears.
					if (lastVisibleItem >= feedBackList.size() && currentPage < totalPage && !isLoadingMore) {
						isLoadingMore = true;
						feedBackModel.getFeedBackList(LOAD_MORE_TYPE, context, currentPage + 1, FeedBackListActivity.this, true);
					}
					// The back-to-top button appears once the first visible position passes 5.
					if (firstVisibleItem > 5) {
						backToTopButton.setVisibility(View.VISIBLE);
					} else {
						backToTopButton.setVisibility(View.GONE);
					}
				}
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Removes the header offset; an index at or past the size is the footer and is
				// ignored.
				int index = position - listView.getHeaderViewsCount();
				if (index >= feedBackList.size()) {
					return;
				}
				clickedPosition = index;
				FeedbackItem data = feedBackList.get(clickedPosition);
				Intent intent = new Intent(context, LifeDetailsActivity.class);
				intent.putExtra("tid", data.tid + "");
				intent.putExtra("is_feedback", 1);
				intent.putExtra("isFromLifeCircle", true);
				startActivityForResult(intent, REQUEST_DETAIL);
			}
		});

		CommonUtils.setNavIconColor(backButton, this);
		CommonUtils.setNavTitleColor(((TextView) findViewById(R.id.text_title)), this);
		CommonUtils.setNavTitleColor(publishButton, this);
	}

	/**
	 * onEvent runs on the thread that posted the event, so the adapter refresh is sent through the
	 * handler. Events without a positive thread id are dropped.
	 */
	public void onEvent(PraiseStatusEvent event) {
		if (event == null || event.thread_id <= 0)
			return;
		switch (event.status) {
		case THREAD_STATUS_COMMENTS_REFRESH:
			// The item is chosen by event.thread_id.
			for (FeedbackItem item : feedBackList) {
				if (item.tid == event.thread_id) {
					item.num_comment = event.num_comment;
					break;
				}
			}
			handler.sendEmptyMessage(MSG_UPDATE_LIST);
			break;
		case THREAD_STATUS_DELETED:
			// The loop stops right after the first removal, so the cached size is never used
			// against a shorter list.
			int size = feedBackList.size();
			for (int i = 0; i < size; i++) {
				if (feedBackList.get(i).tid == event.thread_id) {
					feedBackList.remove(i);
					handler.sendEmptyMessage(MSG_UPDATE_LIST);
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back_to_top:
			// Jumps to position 0 (the header) and hides the button until a later idle scroll
			// passes position 5 again.
			listView.setSelection(0);
			backToTopButton.setVisibility(View.GONE);
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_publish:
			intent = new Intent(context, LifePublishActivity.class);
			// flag and from are read by LifePublishActivity; a RESULT_OK return reloads page 1.
			intent.putExtra("flag", 1);
			intent.putExtra("from", 1);
			startActivityForResult(intent, REQUEST_PUBLISH);
			break;
		default:
			break;
		}
	}

	@Override
	public void getFeedBackListFailed(int loadType, int message) {
		// Only a load-more failure clears the guard, so a later idle scroll can retry; both kinds
		// of failure end the pull-to-refresh animation.
		if (loadType == LOAD_MORE_TYPE) {
			isLoadingMore = false;
		}
		loadingView.setVisibility(View.INVISIBLE);
		CommonUtils.Toast(context, "加载失败，请检查网络后重试");
		loadingView.setVisibility(View.GONE);
		refreshLayout.onRefreshComplete();
	}

	@Override
	public void getFeedBackListSuccess(int loadType, ArrayList<FeedbackItem> feedbackList, int currPage, int total) {
		// The page counters are stored before posting, so the handler reads the new values when it
		// sets the footer progress.
		currentPage = currPage;
		totalPage = total;
		if (loadType == REFRESH_TYPE) {
			refreshLayout.onRefreshComplete();
			Message msg = handler.obtainMessage();
			msg.what = MSG_REFRESH;
			msg.obj = feedbackList;
			handler.sendMessage(msg);
		} else if (loadType == LOAD_MORE_TYPE) {
			Message msg = handler.obtainMessage();
			msg.what = MSG_LOAD_DONE;
			msg.obj = feedbackList;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a publish, the spinner shows and page 1 is reloaded to include the new thread.
		if (requestCode == REQUEST_PUBLISH && resultCode == Activity.RESULT_OK) {
			loadingView.setVisibility(View.VISIBLE);
			feedBackModel.getFeedBackList(REFRESH_TYPE, context, 1, this, true);

		} else if (requestCode == REQUEST_DETAIL && resultCode == RESULT_DELETED) {
			// The detail screen deleted the thread that clickedPosition points to.
			feedBackList.remove(clickedPosition);
			handler.sendEmptyMessage(MSG_UPDATE_LIST);
		}
		if (requestCode == REQUEST_DETAIL && resultCode == RESULT_COMMENT_EDITED) {
			// The new comment count comes back as a string under "strResult" inside the "bundle"
			// extra and is parsed as an int.
			String strResult = data.getBundleExtra("bundle").getString("strResult");
			feedBackList.get(clickedPosition).num_comment = Integer.parseInt(strResult);
			handler.sendEmptyMessage(MSG_UPDATE_LIST);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Handler message types
	private static final int MSG_REFRESH = 1, MSG_LOAD_DONE = 2, MSG_LOAD_RESULT = 3, MSG_UPDATE_LIST = 4, MSG_TOAST = 5,
			MSG_DELETED = 7;

	/**
	 * Created on the main thread with no Looper argument, so every message below runs on that
	 * thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				try {
					// The contents are swapped in place, so the adapter keeps reading the same
					// list object.
					ArrayList<FeedbackItem> list = (ArrayList<FeedbackItem>) msg.obj;
					feedBackList.clear();
					feedBackList.addAll(list);
					if (adapter == null) {
						adapter = new FeedBackAdapter();
						listView.setAdapter(adapter);
					} 
					// Adds the footer again if it was removed, but only while more pages remain.
					if (currentPage < totalPage && listView.getFooterViewsCount() < 1) {
						listView.addFooterView(bottomLoadingView);
					}
					bottomLoadingView.controlProgressVisibility(currentPage >= totalPage ? View.GONE:View.VISIBLE);
					loadingView.setVisibility(View.GONE);
					// Sent as a separate message so the refresh shares the empty-view logic with
					// the other updates.
					handler.sendEmptyMessage(MSG_UPDATE_LIST);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MSG_LOAD_DONE:
				try {
					isLoadingMore = false;
					ArrayList<FeedbackItem> feedList = (ArrayList<FeedbackItem>) msg.obj;
					// Appends the next page after the existing items.
					feedBackList.addAll(feedList);
					adapter.notifyDataSetChanged();
					bottomLoadingView.controlProgressVisibility(currentPage >= totalPage ? View.GONE:View.VISIBLE );
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MSG_TOAST:
				try {
					String msgStr = (String) msg.obj;
					CommonUtils.Toast(context, msgStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MSG_UPDATE_LIST:
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// The empty placeholder is shown exactly when the list has no items.
				if (feedBackList.size() > 0) {
					emptyView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
				break;
			case MSG_LOAD_RESULT:
				if (msg.arg1 != 1000) {
					CommonUtils.Toast(context, "加载失败，请检查网络后重试");
				}
				if (adapter == null) {
					adapter = new FeedBackAdapter();
					listView.setAdapter(adapter);
				}
				loadingView.setVisibility(View.GONE);
				if (feedBackList.size() == 0) {
					handler.sendEmptyMessage(MSG_UPDATE_LIST);
				}
				break;
			case MSG_DELETED:
				// The removal is not done here; the posted event reaches this activity's onEvent,
				// which removes the matching tid, and it also reaches any other registered
				// subscribers.
				PraiseStatusEvent event = new PraiseStatusEvent();
				event.status = THREAD_STATUS_DELETED;
				event.thread_id = msg.arg1;
				CommonUtils.Toast(context, R.string.comment_delete_done);
				EventBus.getDefault().post(event);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Reads feedBackList directly, so any change to that list needs notifyDataSetChanged on the
	 * main thread; getItem returns the position itself.
	 */
	private class FeedBackAdapter extends BaseAdapter {
		ViewHolder holder;

		@Override
		public int getCount() {
			return feedBackList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.feed_back_list_activity_2, parent, false);
				holder = new ViewHolder();
				holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
				holder.nickNameText = (TextView) convertView.findViewById(R.id.nick_name);
				holder.contentText = (LifeUrlTextView) convertView.findViewById(R.id.content_textview);
				holder.moreButton = (ImageView) convertView.findViewById(R.id.more_button);
				holder.imageCountText = (TextView) convertView.findViewById(R.id.tv_image_count);
				holder.avatarImage = (ETNetworkImageView) convertView.findViewById(R.id.avatar_img);
				holder.avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
				holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
				holder.image1 = (ETNetworkImageView) convertView.findViewById(R.id.image1);
				holder.image2 = (ETNetworkImageView) convertView.findViewById(R.id.image2);
				holder.image3 = (ETNetworkImageView) convertView.findViewById(R.id.image3);
				RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();
				// The image strip is one thumbnail tall, and each of the three images is a square
				// of the size computed in init.
				rl.height = (int) itemImageHeight;
				holder.imageLayout.setLayoutParams(rl);
				rl = (RelativeLayout.LayoutParams) holder.image1.getLayoutParams();
				rl.width = (int) itemImageWidth;
				rl.height = (int) itemImageHeight;
				holder.image1.setLayoutParams(rl);
				rl = (RelativeLayout.LayoutParams) holder.image2.getLayoutParams();
				rl.width = (int) itemImageWidth;
				rl.height = (int) itemImageHeight;
				holder.image2.setLayoutParams(rl);
				rl = (RelativeLayout.LayoutParams) holder.image3.getLayoutParams();
				rl.width = (int) itemImageWidth;
				rl.height = (int) itemImageHeight;
				holder.image3.setLayoutParams(rl);

				holder.commentCountText = (TextView) convertView.findViewById(R.id.hot_urlTV);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
				holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
				holder.moreButton.setOnClickListener(moreClickListener);
				holder.commentLayout.setOnClickListener(itemClickListener);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				FeedbackItem data = feedBackList.get(position);
				holder.nickNameText.setText(data.user_nick);
				holder.avatarImage.setImageUrl(data.user_icon, R.drawable.contact_avatar_default);

				// Visibility depends on content, but the text shown is content_text.
				if (TextUtils.isEmpty(data.content)) {
					holder.contentText.setVisibility(View.GONE);
				} else {
					holder.contentText.setVisibility(View.VISIBLE);
					holder.contentText.setText(data.content_text);
				}
				holder.timeText.setText(CommonUtils.timeStamp2Date(data.time, "yyyy-MM-dd HH:mm"));

				// Up to three thumbnails are shown, and the count badge appears only above three.
				// For example, 5 images show image1 to image3 and a badge reading "5", while 1
				// image hides image2 and image3.
				int count = data.images.size();
				if (count < 1) {
					holder.imageLayout.setVisibility(View.GONE);
					// Text may use 6 lines when there are no images and 3 when the image strip
					// shows.
					holder.contentText.setMaxLines(6);
				} else {
					holder.contentText.setMaxLines(3);
					holder.imageLayout.setVisibility(View.VISIBLE);
					holder.image1.setImageUrl(data.images.get(0), -1);
					if (count > 1) {
						holder.image2.setVisibility(View.VISIBLE);
						holder.image2.setImageUrl(data.images.get(1), -1);
						if (count > 2) {
							holder.image3.setVisibility(View.VISIBLE);
							holder.image3.setImageUrl(data.images.get(2), -1);
						} else {
							holder.image3.setVisibility(View.GONE);
						}
					} else {
						holder.image2.setVisibility(View.GONE);
						holder.image3.setVisibility(View.GONE);
					}
					if (count > 3) {
						holder.imageCountText.setText(count + "");
						holder.imageCountText.setVisibility(View.VISIBLE);
					} else {
						holder.imageCountText.setVisibility(View.GONE);
					}
				}
				// A count below 1 shows a blank space instead of zero.
				holder.commentCountText.setText(data.num_comment < 1 ? " " : FormatUtils.formatNumberCh(data.num_comment));

				// The tags are refreshed on every bind because recycled rows move between
				// positions, and the shared listeners read them.
				holder.moreButton.setTag(position);
				holder.commentLayout.setTag(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			RelativeLayout contentLayout;
			TextView nickNameText;
			LifeUrlTextView contentText;
			ImageView moreButton;
			TextView timeText;

			TextView imageCountText;
			ETNetworkImageView avatarImage;
			RelativeLayout imageLayout;
			ETNetworkImageView image1;
			ETNetworkImageView image2;
			ETNetworkImageView image3;
			LinearLayout commentLayout;
			TextView commentCountText;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A "page_view" event goes to TongjiHelper.eventTongji on every resume, not only on the
		// first.
		TongjiHelper.eventTongji("page_view", -3051L, 15, 0, "", "");
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate, so events stop reaching the activity once it
		// is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
