/*
 * Lists comments in an adapter view and carries out praise, report and delete actions on them.
 * getView builds or reuses a CommentItemView per row. It hands the row the adapter-wide settings
 * once, at creation, and the row's bean plus one shared click listener on every bind. Taps reach
 * itemClickListener, which calls CommentActionManager. Each result callback posts a Message to the
 * adapter's Handler, and list edits, refreshes and toasts happen in handleMessage. An optional
 * CommentChangeListener is told about praise changes and deletions so the host can keep its own
 * state in step.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.CommentMenuPopup;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	/**
	 * setData stores the caller's list by reference, so later removals and addCommentData change
	 * that same list object.
	 */
	ArrayList<CommentBean> comments = new ArrayList<>();
	Activity activity;
	CommentChangeListener changeListener;
	private CommentMenuPopup commentMenu;
	private CommentActionManager dataManager;
	private boolean showBottomLine = false; // 是否显示底部线
	private int base_comment_id = -1;
	private int requestCode = 0;
	private String userKey = "";

	@Override
	public int getCount() {
		return comments.size();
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
	public View getView(final int position, View view, ViewGroup parent) {
		final CommentBean comment = comments.get(position);

		CommentItemView commentView;
		// Settings are applied only when a row view is first built, so changing showBottomLine,
		// base_comment_id, requestCode or userKey later reaches only rows built afterwards, not
		// recycled ones.
		if (view == null) {
			commentView = new CommentItemView(activity);
			commentView.setIfShowBottomLine(showBottomLine);
			commentView.setBase_comment_id(base_comment_id);
			commentView.setRequestCode(requestCode);
			commentView.setUserKey(userKey);
			commentView.setOnDeleteSubCommentListener(subCommentDeleteListener);
			view = commentView.getRoot();
			view.setTag(commentView);
		} else {
			commentView = (CommentItemView) view.getTag();
		}
		// Runs on every call. itemClickListener later parses a position from the clicked view's
		// tag, so the tag the row sets must hold an integer.
		commentView.setData(comment, position,itemClickListener);
		return view;
	}

	public void setBase_comment_id(int base_comment_id) {
		this.base_comment_id = base_comment_id;
	}

	/**
	 * Swaps the list without notifyDataSetChanged; the caller must notify before the view shows
	 * the new rows.
	 */
	public void setData(ArrayList<CommentBean> comments) {
		this.comments = comments;
	}

	/**
	 * Appends in place and also leaves notifying the view to the caller.
	 */
	public void addCommentData(ArrayList<CommentBean> commentList) {
		comments.addAll(commentList);
	}

	public void setDataChangeCallBack(CommentChangeListener callBack) {
		this.changeListener = callBack;
	}

	public CommentAdapter(Activity mactivity) {
		this.activity = mactivity;
		dataManager = CommentActionManager.getInstance();
	}

	public CommentAdapter(Activity mactivity, boolean show) {
		this.activity = mactivity;
		this.showBottomLine = show;
		dataManager = CommentActionManager.getInstance();
	}

	/**
	 * Passes a row's sub-comment deletion straight to the host listener; the adapter's own list is
	 * not changed.
	 */
	private CommentItemView.OnDeleteSubCommentListener subCommentDeleteListener = new CommentItemView.OnDeleteSubCommentListener() {
		@Override
		public void onDeleteOneSubComment(int parentPosition, int subPosition) {
			if(changeListener != null){
				changeListener.onDeleteOneSubComment(parentPosition, subPosition);
			}
		}
	};

	/**
	 * One listener serves every row and dispatches on the clicked view's id. Any exception, such
	 * as a tag that does not parse as an integer, is caught and only printed.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int i = v.getId();
				if (i == R.id.tv_comments) {
					int pos = Integer.valueOf(v.getTag().toString());

					togglePraise(pos);

				} else if (i == R.id.iv_delete_comment) {
					final int pos1 = Integer.valueOf(v.getTag().toString());
					// The popup is built once and reused for later taps. Its listener therefore
					// takes the position as an argument instead of capturing pos1 from the first
					// tap.
					if (commentMenu == null) {
						commentMenu = new CommentMenuPopup(activity, new CommentMenuPopup.ItemClickListener() {
							@Override
							public void onItemClickListener(final int position, int item) {
								// Item 0 reports the comment. Item 1 deletes it, but only after
								// the user confirms in a dialog.
								if (item == 0) {
									reportComment("" + comments.get(position).id);
								} else if (item == 1) {
									final MessageDialog dialog = new MessageDialog(activity);
									dialog.setMessage(R.string.shanchupinglunned);
									dialog.setPositiveButton(R.string.btnOK, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											deleteComment(comments.get(position).id, position);
										}
									});
									dialog.setNegativeButton(R.string.btnCancel, null);
									dialog.show();
								}
							}
						});
					}
					// Set before every show, so the menu matches the comment just tapped
					// (is_my_commont equal to 1).
					commentMenu.setIsMyComment(comments.get(pos1).is_my_commont == 1);
					commentMenu.show(v, pos1);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The list is left as it is here; removal waits for MSG_DELETE on the handler.
	 */
	private void deleteComment(int id, final int position) {
		dataManager.doDeleteOneComment(activity, id, new CommentActionManager.OnDeleteResultListener() {
			@Override
			public void onGetDeleteResult(boolean success) {
				// The deleted comment's id travels in arg1. On failure, obj carries the text to toast.
				Message m = handler.obtainMessage();
				if (success) {
					m.what = MSG_DELETE;
					m.arg1 = id;
					handler.sendMessage(m);
				} else {
					m.what = MSG_ERROR;
					m.obj = activity.getString(R.string.delete_fail);
					handler.sendMessage(m);
				}
			}
		});
	}

	/**
	 * Whatever text comes back is toasted, so MSG_ERROR acts here as a plain toast rather than a
	 * failure signal.
	 */
	private void reportComment(String id) {
		dataManager.doJubaoComment(activity, id, new CommentActionManager.OnJubaoResultListener() {
			@Override
			public void onGetJubaoResult(String message) {
				Message m = handler.obtainMessage();
				m.what = MSG_ERROR;
				m.obj = message;
				handler.sendMessage(m);
			}
		});
	}

	/**
	 * The bean captured here is the one changed on success, even if the list is reordered before
	 * the callback.
	 */
	private void togglePraise(final int position) {
		final CommentBean comment = comments.get(position);
		dataManager.doZanOrCancelZan(activity, comment, new CommentActionManager.OnPraiseResultListener() {
			@Override
			public void onGetPraiseOrUnpraiseResult(boolean success, boolean isPraise) {
				// Changes the bean in place: praise_num 4 becomes 5 and has_praised 1 after a
				// successful praise. The handler is then asked to redraw.
				if (success) {
					if (isPraise) {
						comment.has_praised = 1;
						comment.praise_num++;
					} else {
						comment.has_praised = 0;
						comment.praise_num--;
					}
					if (changeListener != null) {
						changeListener.praiseOrUnpraise(position,comment.id, isPraise);
					}
					handler.sendEmptyMessage(MSG_REFRESH);
				} else {
					// On failure the bean is left unchanged; the toast text depends on whether a
					// praise or an unpraise was tried.
					if (isPraise) {
						Message m = handler.obtainMessage();
						m.what = MSG_ERROR;
						m.obj = activity.getString(R.string.saveTo_fail);
						handler.sendMessage(m);
					} else {
						Message m = handler.obtainMessage();
						m.what = MSG_ERROR;
						m.obj = activity.getString(R.string.tv_un_praise_fail);
						handler.sendMessage(m);
					}
				}
			}
		});
	}

	private final int MSG_INIT = 5;
	private final int MSG_ERROR = 6;
	private final int MSG_DELETE = 8;
	private final int MSG_REFRESH = 10;

	/**
	 * Made with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the adapter. Every result callback goes through it, so list edits and toasts happen on that
	 * thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_ERROR:
					try {
						String msgError = (String) msg.obj;
						CommonUtils.Toast(activity, msgError);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case MSG_DELETE:
					// The comment is looked up by id, as the list may have changed since the tap.
					// The listener is told before removal, with the comment's current index.
					int index = -1;
					for (int i = 0; i < comments.size(); i++) {
						if (comments.get(i).id == msg.arg1) {
							index = i;
							break;
						}
					}
					// E.g. ids [7, 9, 12] with arg1 9 give index 1. The listener gets (1, 9) and
					// the list becomes [7, 12]. An id no longer present ends the case with no
					// toast.
					if (index < 0) {
						break;
					}
					CommentBean comment = comments.get(index);
					if (changeListener != null) {
						changeListener.deleteOneComment(index,comment.id);
					}
					comments.remove(index);
					notifyDataSetChanged();
					CommonUtils.Toast(activity, R.string.delete_success);
					EventBus.getDefault().post(new CommentDeletedEvent());
					// Fires only when the last comment is gone, after the per-comment callback and
					// the event.
					if (comments.size() == 0 && changeListener != null) {
						changeListener.onDeleteAllComment();
					}
					break;
				case MSG_REFRESH:
					notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * Callbacks for the host. Positions are indexes into the adapter's list at the moment of the
	 * call.
	 */
	public interface CommentChangeListener {
		void praiseOrUnpraise(int position,int cid, boolean isPraised);
		void deleteOneComment(int position,int cid);
		void onDeleteAllComment();
		void onDeleteOneSubComment(int parentPosition, int subPosition);
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
}
