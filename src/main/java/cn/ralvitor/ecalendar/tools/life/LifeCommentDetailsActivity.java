/*
 * Shows one comment as a list header with its replies listed below, loaded page by page. onCreate
 * reads the intent extras and creates a single-thread executor, then init builds the list with
 * headers and footers and starts the first load. loadComments runs the request on the executor,
 * updates the shared comment, page and total, and posts message codes to the handler, which
 * changes views on the main thread. Praise, report and delete go through CommentActionManager
 * callbacks. Replies open the publish screen and reload from page 1 on success.
 * setResult(RESULT_OK) tells the caller that something changed.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.CommentMenuPopup;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import cn.ralvitor.ecalendar.life.R;

import java.util.Hashtable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeCommentDetailsActivity extends EFragmentActivity implements View.OnClickListener {

	ListView listView;
	private CommentItemView headerView;
	private CommentAdapter adapter;
	/**
	 * The base comment. A first-page load replaces it and later pages append to its subList. The
	 * worker thread writes it and the UI thread reads it.
	 */
	CommentBean comment = new CommentBean();
	int commentId;
	/**
	 * Set once a first page has loaded, so a later empty result does not hide content already on
	 * screen.
	 */
	private boolean hasLoaded = false;
	private String userKey;
	String passInUserKey = "";
	private RelativeLayout reloadLayout, contentLayout;
	private LoadingView loadingView;
	private LoadingViewBottom footerLoading;
	boolean showFishpool = false;
	String shareLink = "";
	private int headlineCategoryId = -1;

	Activity activity;
	private Executor executor;
	private CommentActionManager dataManager;
	private CommentMenuPopup popupMenu;

	private final int MSG_FINISH = 100;
	private final int MSG_REFRESH = 101;
	private final int MSG_UPDATE_LIST = 102;
	private final int MSG_SHOW_EMPTY = 103;
	private final int MSG_SHOW_LOADING = 104;
	/**
	 * Created on the main thread without a looper argument, so these cases run on the main thread
	 * even when posted from the executor.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FINISH:
				showToast(getString(R.string.comment_delete_done));
				setResult(RESULT_OK);
				finish();
				break;
			case MSG_REFRESH:
				setResult(RESULT_OK);
				refreshCommentView();
				break;
			case MSG_SHOW_LOADING:
				loadingView.setVisibility(View.VISIBLE);
				break;
			case MSG_UPDATE_LIST:
				listView.setVisibility(View.VISIBLE);
				// Pages 0 and 1 both count as a first load: the content view replaces the reload
				// and loading views and the header is redrawn.
				if (page == 1 || page == 0) {
					hasLoaded = true;
					contentLayout.setVisibility(View.VISIBLE);
					reloadLayout.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					refreshCommentView();
				}
				adapter.setData(comment.subList);
				adapter.notifyDataSetChanged();
				// Example: with total 3 and page 2 the footer spinner stays visible, and at page 3
				// it hides.
				footerLoading.controlProgressVisibility(total <= page ? View.GONE : View.VISIBLE);
				break;
			case MSG_SHOW_EMPTY:
				// The reload view appears only when nothing has loaded yet. Later failures just
				// hide the spinners.
				if ((page == 1 || page == 0) && !hasLoaded) {
					listView.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
					reloadLayout.setVisibility(View.VISIBLE);
				}
				loadingView.setVisibility(View.GONE);
				footerLoading.controlProgressVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};
	void deleteComment(int position, final int index) {
		// Success is posted to the handler so that finishing happens on the main thread. Failure
		// uses showToast, which posts to the UI thread itself.
		dataManager.doDeleteOneComment(activity, position,
				new CommentActionManager.OnDeleteResultListener() {
					@Override
					public void onGetDeleteResult(boolean succeed) {
						Message msg = handler.obtainMessage();
						if (succeed) {
							msg.what = MSG_FINISH;
							msg.arg1 = index;
							handler.sendMessage(msg);
						} else {
							showToast(activity.getString(R.string.comment_delete_failed));
						}
					}
				});
	}

	void reportComment(String commentId) {
		dataManager.doJubaoComment(activity, commentId,
				new CommentActionManager.OnJubaoResultListener() {
					@Override
					public void onGetJubaoResult(String resultMsg) {
						showToast(resultMsg);
					}
				});
	}

	private void praiseComment() {
		// On success the local praised flag and count are adjusted by the result's isZan, then the
		// header is redrawn. The failure text also depends on isZan.
		dataManager.doZanOrCancelZan(activity, comment,
				new CommentActionManager.OnPraiseResultListener() {
					@Override
					public void onGetPraiseOrUnpraiseResult(boolean succeed,
							boolean isZan) {
						if (succeed) {
							if (isZan) {
								comment.has_praised = 1;
								comment.praise_num++;
							} else {
								comment.has_praised = 0;
								comment.praise_num--;
							}
							handler.sendEmptyMessage(MSG_REFRESH);
						} else {
							String errorInfo = isZan ? activity
									.getString(R.string.night_load_failed)
									: activity
											.getString(R.string.comment_too_fast);
							showToast(errorInfo);
						}
					}
				});
	}

	/**
	 * Guards against overlapping loads. The worker clears it at the end of each run, even after a
	 * failure.
	 */
	volatile boolean loadingComments = false;
	/**
	 * total is compared with page as the number of the last page; the server response sets both.
	 */
	int total = 1;
	int page = 1;
	int lastVisibleIndex;
	void loadComments() {
		// A call made while a load is running is dropped, not queued.
		if (loadingComments) {
			return;
		}
		if (1 == page) {
			handler.sendEmptyMessage(MSG_SHOW_LOADING);
		}
		loadingComments = true;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Captures the requested page before the response can overwrite page, so a failure
				// can roll back.
				final int requestedPage = page;
				boolean isEmpty = true;
				Hashtable<String, String> hash = new Hashtable<String, String>();
				hash.put("base_comment_id", commentId + "");
				hash.put("page", page + "");
                NetworkUtils.addParameter4Request(activity,hash);
				// The signature is computed over every parameter already put in the table, so it
				// must be added last.
				hash.put("app_sign", CommonUtils.getTheAppSign(hash));
				String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DICOVERY_COMMENT_SUBLIST, hash);
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject json = new JSONObject(result);
						// Only status 1000 is accepted. Any parse exception leaves isEmpty true,
						// unless the bean was already parsed.
						if (json.optInt("status") == 1000) {
							total = json.optInt("total");
							page = json.optInt("page");
							JSONArray data = json.optJSONArray("data");
							if (data != null && data.length() > 0) {
								JSONObject oneComment = data.optJSONObject(0);
								if (oneComment != null) {
									CommentBean tempBean = new CommentBean();
									tempBean.jsonToBean(oneComment);
									// once the bean is parsed, later failures no longer count as empty
									isEmpty = false;
									// A first page replaces the whole bean, and a later page
									// appends only its replies to the existing one.
									if (page == 1 || page == 0) {
										comment = tempBean;
									} else {
										comment.subList.addAll(tempBean.subList);
									}
									handler.sendEmptyMessage(MSG_UPDATE_LIST);
								}
							}
						}
					} catch (Exception e) {
					}
				}
				if (isEmpty) {
					// Example: a failed request for page 3 sets page back to 2, so the next scroll
					// asks for page 3 again. Page 1 is never rolled back.
					if (requestedPage > 1) {
						page = requestedPage - 1;
					}
					handler.sendEmptyMessage(MSG_SHOW_EMPTY);
				}
				loadingComments = false;
			}
		});
	}

	private void refreshCommentView() {
		headerView.setData(comment, -1, this);
	}

	private void init() {
		final ViewGroup titleBar = (ViewGroup) findViewById(R.id.title_bar);
		// With a translucent status bar, the title bar grows by the status bar height so its
		// content sits below it.
		if (isTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			titleBar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.night_title_bar_height) + CommonUtils.getStatusBarHeight(this);
		}
    	setThemeOnly(titleBar);

		findViewById(R.id.iv_back).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lv_content);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		reloadLayout = (RelativeLayout) findViewById(R.id.ll_reload);
		reloadLayout.setOnClickListener(this);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		findViewById(R.id.tv_reply).setOnClickListener(this);
		footerLoading = new LoadingViewBottom(activity);
		footerLoading.controlProgressVisibility(View.GONE);
		listView.addFooterView(footerLoading);

		adapter = new CommentAdapter(activity, true);
		adapter.setBase_comment_id(commentId);
		adapter.setUserKey(userKey);
		// Of these callbacks only deleteOneComment acts, marking the result OK.
		adapter.setDataChangeCallBack(new CommentAdapter.CommentChangeListener() {
			@Override
			public void praiseOrUnpraise(int id, int praiseNum, boolean isPraid) {
			}
			
			@Override
			public void onDeleteOneSubComment(int base_comment_id,
					int total) {
			}
			
			@Override
			public void onDeleteAllComment() {
			}
			
			@Override
			public void deleteOneComment(int commentId, int total) {
				setResult(RESULT_OK);
			}
		});
		listView.setAdapter(adapter);

		headerView = new CommentItemView(activity);
		headerView.setIfShowSubList(false);
		if (showFishpool) {
			headerView.setShowShareFishPool(shareLink, headlineCategoryId, passInUserKey);
		}
		headerView.setIfShowBottomLine(true);
		headerView.setUserKey(userKey);
		// Two header rows sit above the replies. The item click handler subtracts the header
		// count, and lastVisibleIndex includes it.
		listView.addHeaderView(headerView.getRoot());
		View temp = LayoutInflater.from(activity).inflate(R.layout.life_comment_details_activity, null);
		listView.addHeaderView(temp);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The next page is fetched when scrolling settles past the last loaded reply, more
				// pages remain, and no load is running. Example: with 20 replies, the two header
				// rows push lastVisibleIndex past 20 once the bottom rows show.
				if (scrollState==SCROLL_STATE_IDLE && lastVisibleIndex > comment.subList.size() && total > page && !loadingComments) {
					page++;
					loadComments();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastVisibleIndex = firstVisibleItem + visibleItemCount;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				pos -= listView.getHeaderViewsCount();
				// Header clicks give a negative index and footer clicks give one past the end;
				// both are ignored.
				if (pos < 0 || pos >= comment.subList.size()) {
					return;
				}
				CommentBean commentBean = comment.subList.get(pos);
				Intent intent = new Intent(activity, LifePublishActivity.class);
				intent.putExtra("Show_Fishpool", showFishpool);
				if (showFishpool) {
					if (!TextUtils.isEmpty(shareLink)) {
						intent.putExtra("share_link", shareLink);
					}
					if (!TextUtils.isEmpty(passInUserKey)) {
						intent.putExtra("userKey", passInUserKey);
					}
				}
				intent.putExtra("flag", 3);
				intent.putExtra("post_id", comment.post_id + "");
				// The reply targets the clicked sub-reply, while base_comment_id keeps the
				// thread's root comment.
				intent.putExtra("reply_to_comment_id", commentBean.id + "");
				intent.putExtra("reply_to_nick", commentBean.user_nick);
				intent.putExtra("base_comment_id", comment.id + "");
				startActivityForResult(intent, REQUEST_REPLY);
			}
		});
		TextView footerSpace = new TextView(activity);
		footerSpace.setHeight(CommonUtils.dip2px(activity, 48f));
		listView.addFooterView(footerSpace);
		loadComments();
		CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.iv_back),this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tvTitle),this);
	}

	void showToast(final String msg) {
		// Skipped while finishing. Posting to the UI thread lets callbacks call this from any
		// thread.
		if (isFinishing()) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonUtils.Toast(activity, msg);
			}
		});
	}

	private final int REQUEST_REPLY = 1001;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REPLY) {
			if (resultCode == RESULT_OK) {
				// Resets to page 1 so the reload replaces the bean and picks up the new reply.
				page = 1;
				loadComments();
				setResult(RESULT_OK);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_zan:
			praiseComment();
			break;
		case R.id.tv_reply:
			Intent reply = new Intent(activity, LifePublishActivity.class);
			
			reply.putExtra("flag", 3);
			reply.putExtra("Show_Fishpool", showFishpool);
			reply.putExtra("post_id", comment.post_id+"");
			reply.putExtra("reply_to_comment_id", comment.id+"");
			reply.putExtra("reply_to_nick", comment.user_nick);
			reply.putExtra("base_comment_id", comment.id+"");
			startActivityForResult(reply, REQUEST_REPLY);
			break;
		case R.id.ll_reload:
			// Retries whatever page value the last failure left.
			loadComments();
			break;
		case R.id.iv_more:
			// The popup is built once and reused. The is-mine flag is refreshed on every show.
			if(popupMenu == null) {
				popupMenu = new CommentMenuPopup(activity, new CommentMenuPopup.ItemClickListener() {

					@Override
					public void onItemClickListener(int po, int index) {
						switch (index) {
						// Index 0 reports the comment, and index 1 deletes it after a confirmation
						// dialog.
						case 0:
							reportComment(comment.id + "");
							break;
						case 1:
							MessageDialog dialog = new MessageDialog(activity);
							dialog.setMessage(R.string.comment_delete_confirm);
							dialog.setPositiveButton(R.string.dialog_btn_delete, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteComment(comment.id, -1);
								}
							});
							dialog.setNegativeButton(R.string.dialog_btn_cancel, null);
							dialog.show();
							break;
						default:
							break;
						}
					}
				});
			}
			popupMenu.setIsMyComment(comment.is_my_commont == 1);
			popupMenu.show(v, -1);
			break;
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        this.activity = this;

        // Defaults to -1 when the extra is absent, and is sent as base_comment_id in every load.
        commentId = getIntent().getIntExtra("comment_id", -1);
        userKey = getIntent().getStringExtra("userKey");
        passInUserKey = getIntent().getStringExtra("passInUserKey");
        showFishpool = getIntent().getBooleanExtra("Show_Fishpool", false);
        shareLink = CommonUtils.getString(getIntent().getExtras(), "share_link");
        headlineCategoryId = getIntent().getIntExtra("headline_category_id", -1);
        // A single worker runs requests one at a time, in submission order.
        executor = Executors.newSingleThreadExecutor();
        dataManager = CommentActionManager.getInstance();
        init();
    }

    @Override
    protected void onDestroy() {
        // shutdown rejects new tasks but lets a load already running finish.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
        super.onDestroy();
    }
}
