/*
 * Binds one CommentBean to an inflated comment row: nickname with an optional 楼主 tag, content with
 * an @reply prefix, praise count and state, address, a picture grid, and up to three sub-comment
 * lines plus a link to the full list. setData stores the comment and calls refreshViews, which
 * rebuilds everything from the bean; the set* configuration methods only store fields, so they
 * take effect on the next refresh. Long-pressing a sub-comment line goes through
 * CommentLongClickListener and CommentMenuClickListener back into handleCommentAction, which runs
 * the request on CommentActionManager and applies the result to the bean. Taps on a sub-comment,
 * the avatar or the more link start other activities, for a result when requestCode is positive.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CommentActionPopup;
import cn.ralvitor.ecalendar.common.TagSpan;
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

public class CommentItemView implements View.OnClickListener {
	Activity activity;
	private View root;
	private TextView nickText;
	private TextView contentText;
	private TextView timeText;
	private ETNetworkImageView avatarImage;
	private TextView praiseCountText;
	private ETIconTextView praiseIcon;
	private ImageView commentIcon;
	private LinearLayout picContainer;
	private NineImageLayout picAdapter;
	private LinearLayout subListContainer;
	private TextView subListMoreText;
	private ImageView bottomLine;
	CommentBean comment;
	/**
	 * Row index from setData; stored as the tag of the comment and praise views so the shared
	 * click listener can tell which row was tapped.
	 */
	private int position;
	private TextView addressText;
	private boolean showBottomLine = false;
	/**
	 * When positive, the reply and detail screens are started for a result with this code; 0
	 * starts them plainly.
	 */
	int requestCode = 0;
	private boolean showSubList = true;
	private View.OnClickListener itemClickListener;
	private int baseCommentId = -1;
	int from;
	/**
	 * Key of the thread author; the nickname and any sub-comment whose userKey matches get the 楼主
	 * tag, and an empty key turns the tag off.
	 */
	private String userKey = "";
	private String passInUserKey = "";
	/**
	 * A non-empty link makes the reply and detail screens show the share option and also receive
	 * the link and category id.
	 */
	String shareLink = "";
	int headlineCategoryId = -1;
	/**
	 * Created once on first need and reused for the nickname and every sub-comment line of this
	 * row.
	 */
	TagSpan floorSpan;
	private boolean showZan = true;

	private CommentActionManager actionManager;

	OnDeleteSubCommentListener deleteListener;

	/**
	 * Created by CommentLongClickListener on the first long press and reused after that.
	 */
	CommentActionPopup actionPopup;
	private LinearLayout praiseLayout;

	public CommentItemView(Activity activity) {
		this.activity = activity;
		initViews();
	}

	public CommentItemView(Activity activity, int from) {
		this(activity);
		this.from = from;
	}

	/**
	 * @param action
	 * 			0,赞或者取消赞
	 * 			1,举报
	 * 			2,删除评论
	 * @param commentIndex 子评论在列表中的位置
	 */
	final void handleCommentAction(int action, final int commentIndex) {
		// Fetched lazily; the manager is a process-wide singleton.
		if(actionManager == null) {
			actionManager = CommentActionManager.getInstance();
		}
		// The sub-comment is looked up by index in the current bean before the action is checked,
		// so the index must still be valid when the menu item is chosen; an action other than 0, 1
		// or 2 does nothing after this lookup.
		final CommentBean subComment = comment.subList.get(commentIndex);

		if(action == 0) {
			actionManager.doZanOrCancelZan(activity, subComment, new CommentActionManager.OnPraiseResultListener() {
				@Override
				public void onGetPraiseOrUnpraiseResult(boolean succeed, boolean isPraise) {
					// Runs on the worker thread; on success it sets has_praised and moves
					// praise_num by one in the direction that was sent, e.g. 0 and 4 become 1 and
					// 5 after a praise.
					if(succeed) {
						if(isPraise) {
							subComment.has_praised = 1;
							subComment.praise_num++;
						} else {
							subComment.has_praised = 0;
							subComment.praise_num--;
						}
					} else {
						showToast(
								activity.getString(R.string.no_net));
					}
				}
			});
		} else if (action == 1) {
			actionManager.doJubaoComment(activity, subComment.id + "", new CommentActionManager.OnJubaoResultListener() {
				@Override
				public void onGetJubaoResult(String msg) {
					showToast(msg);
				}
			});
		} else if (action == 2) {
			// Captured now because setData may rebind this view to another comment before the
			// reply arrives; the removal still goes to the original parent, and the row is rebuilt
			// only if it still shows that parent.
			final CommentBean parent = comment;
			actionManager.doDeleteOneComment(activity, subComment.id, new CommentActionManager.OnDeleteResultListener() {
				@Override
				public void onGetDeleteResult(boolean succeed) {
					if(succeed) {
						// Removes the deleted sub-comment from the comment it belonged to. subListCount
						// is kept in step so the "all comments" label matches.
						// refreshViews touches views, and this callback runs off the UI thread.
						activity.runOnUiThread(new Runnable(){@Override public void run(){
							if(parent.subList.remove(subComment)) {
								parent.subListCount--;
							}
							if(parent == comment) {
								refreshViews();
							}
						}});

						// Called on the worker thread right after the removal is posted, so the
						// listener can run before that removal has been applied.
						if(deleteListener != null) {
							deleteListener.onDeleteOneSubComment(parent.id, subComment.id);
						}
					} else {
						showToast(
								activity.getString(R.string.feedback_network_error));
					}
				}
			});
		}
	}

	private void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the row view is standalone until a caller adds the result of
        // getRoot to a container.
        root = mInflater.inflate(R.layout.item_comment, null);

		nickText = root.findViewById(R.id.tv_nick);
		contentText = root.findViewById(R.id.tv_content);
		timeText = root.findViewById(R.id.tv_time);
		avatarImage = root.findViewById(R.id.iv_avatar);
		avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
		avatarImage.setOnClickListener(this);
		commentIcon = root.findViewById(R.id.iv_comment);
		praiseCountText = root.findViewById(R.id.tv_praiseCount);
		praiseIcon = root.findViewById(R.id.iv_praise);
		praiseLayout = root.findViewById(R.id.layout_praise);
		commentIcon.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);

		picContainer = root.findViewById(R.id.ll_picContainer);
		// One grid serves the main comment's pictures and is refilled on each refresh, whereas
		// sub-comment grids are created anew on each refresh.
		picAdapter = new NineImageLayout(activity, false);
		picContainer.addView(picAdapter);

		addressText = root.findViewById(R.id.tv_address);

		subListContainer = root.findViewById(R.id.ll_subList);
		subListMoreText = root.findViewById(R.id.tv_subListMore);
		subListMoreText.setOnClickListener(this);

		bottomLine = root.findViewById(R.id.iv_bottomLine);
	}

	void refreshViews() {
		// A null comment hides the whole row instead of clearing its fields.
		if(comment == null) {
			root.setVisibility(View.GONE);
			return;
		}
		root.setVisibility(View.VISIBLE);

		//优先显示最后操作用户的昵称和头像
		if(!TextUtils.isEmpty(comment.last_action_user_nick)) {
			nickText.setText(comment.last_action_user_nick);
			avatarImage.setImageUrl(comment.last_action_user_icon, R.drawable.person_default);
		} else {
			nickText.setText(comment.user_nick);
			avatarImage.setImageUrl(comment.user_icon, R.drawable.person_default);
		}
		// Example: nick "Ann" becomes "Ann楼主", length 5, and the tag span covers 3 to 5, the two
		// appended characters.
		if(!TextUtils.isEmpty(userKey) && TextUtils.equals(userKey, comment.userKey)) {
			nickText.append("楼主");
			if(floorSpan == null) {
				floorSpan = new TagSpan(activity, "楼主");
			}
			SpannableString span = new SpannableString(nickText.getText());
			int end = span.length();
			span.setSpan(floorSpan, end - 2, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			nickText.setText(span);
		}

		// Cleared first because the reply prefix and the content are both appended.
		contentText.setText("");
		//若回复的不是基础评论，则在内容前加上被回复人的昵称
		if(!TextUtils.isEmpty(comment.reply_to_nick)
				&& comment.reply2comments_id != baseCommentId) {
			contentText.append(Html.fromHtml("<font color='#596BA0'>@" + comment.reply_to_nick + ":</font>"));
		}
		if(!showZan){
			praiseCountText.setVisibility(View.INVISIBLE);
			praiseIcon.setVisibility(View.INVISIBLE);
		}else{
			praiseCountText.setVisibility(View.VISIBLE);
			praiseIcon.setVisibility(View.VISIBLE);
		}
		contentText.append(comment.content);

		timeText.setText(comment.time);

		// A zero count shows a blank space instead of "0".
		if(comment.praise_num > 0) {
			praiseCountText.setText(comment.praise_num + "");
		} else {
			praiseCountText.setText(" ");
		}
		// Praised state uses the theme text color and unpraised the common text color; the icon
		// also switches between two glyphs by the same test.
		praiseCountText.setTextColor(comment.has_praised == 0 ? activity.getResources().getColor(R.color.common_text_color1) : AppConstants.theme_TextColor);
		praiseIcon.setTextColor(comment.has_praised == 0 ? activity.getResources().getColor(R.color.common_text_color1) : AppConstants.theme_TextColor);
		praiseIcon.setText(comment.has_praised == 0 ? "\ue609" : "\ue611");
		commentIcon.setTag(position);//标识Item所在的位置
		praiseLayout.setTag(position);

		if(!TextUtils.isEmpty(comment.display_address)) {
			addressText.setVisibility(View.VISIBLE);
			addressText.setText(comment.display_address);
		} else {
			addressText.setVisibility(View.GONE);
		}

		// picList is read without a null check, so the bean must carry a list, possibly empty.
		if(comment.picList.size() > 0) {
			picContainer.setVisibility(View.VISIBLE);
			picAdapter.setOnImageItemClickListener(new NineImageLayout.ImageItemClickListener() {
				@Override
				public void onImageItemClick(ArrayList<String> paths, int thumbViewIndex, int dataIndex,
						View view) {
					try {
						Intent intent = new Intent(activity, ImageViewer.class);
						// The viewer gets every picture path of this comment and opens at the
						// tapped thumbnail's index.
						String[] pathArr = comment.picList.toArray(new String[comment.picList.size()]);
						intent.putExtra("pic_paths", pathArr);
						intent.putExtra("position", thumbViewIndex);
						activity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			picAdapter.setData(comment.picList);
		} else {
			picContainer.setVisibility(View.GONE);
		}

		// Only the first three sub-comments are drawn; the old lines are removed first so repeated
		// refreshes do not stack them.
		final int size = comment.subList.size();
		if(size > 0 && showSubList) {
			subListContainer.setVisibility(View.VISIBLE);
			subListContainer.removeAllViews();
			for (int i = 0; i < Math.min(size, 3); i++) {
				View view = LayoutInflater.from(activity).inflate(R.layout.item_sublist, null);
				TextView subContentText = view.findViewById(R.id.tv_subContent);
				LinearLayout subPicLayout = view.findViewById(R.id.ll_subPicContainer);

				final CommentBean subComment = comment.subList.get(i);

				//若回复的不是主评论，则加上被回复用户的名字
				SpannableStringBuilder subContent = new SpannableStringBuilder();
				// Text order is nick, optional 楼主 (two characters), ":", optional "@" plus the
				// replied nick, then content; the span offsets below depend on exactly this order.
				subContent.append(subComment.user_nick);
				boolean hasFloor = false;
				if(!TextUtils.isEmpty(userKey) && TextUtils.equals(userKey, subComment.userKey)) {
					subContent.append("楼主");
					hasFloor = true;
				}
				subContent.append(":");
				boolean hasAt = false;
				if(!TextUtils.isEmpty(subComment.reply_to_nick)
						&& subComment.reply2comments_id != comment.id) {
					subContent.append("@").append(subComment.reply_to_nick);
					hasAt = true;
				}
				subContent.append(subComment.content);

				// 设置高亮区域
				int color = activity.getResources().getColor(R.color.caiyun_color);
				// Colors the nickname itself.
				subContent.setSpan(new ForegroundColorSpan(color), 0, subComment.user_nick.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				if(hasFloor) {
					if(floorSpan == null) {
						floorSpan = new TagSpan(activity, "楼主");
					}
					int start = subComment.user_nick.length();
					int end = start + 2;
					subContent.setSpan(floorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				}
				// Example with nick "Ann" and reply nick "Bob": with the tag the text is
				// "Ann楼主:@Bob…" and the colored range runs 5 to 10, covering ":@Bob"; without the
				// tag it is "Ann:@Bob…" and the range runs 3 to 8. Without a reply only the colon
				// is colored, at 5 to 6 or 3 to 4.
				if(hasAt) {
					if(hasFloor) {
						subContent.setSpan(new ForegroundColorSpan(color), subComment.user_nick.length() + 2,
								subComment.user_nick.length() + subComment.reply_to_nick.length() + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					} else {
						subContent.setSpan(new ForegroundColorSpan(color), subComment.user_nick.length(),
								subComment.user_nick.length() + subComment.reply_to_nick.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}
				} else {
					if(hasFloor) {
						subContent.setSpan(new ForegroundColorSpan(color), subComment.user_nick.length() + 2,
								subComment.user_nick.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					} else {
						subContent.setSpan(new ForegroundColorSpan(color), subComment.user_nick.length(),
								subComment.user_nick.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}
				}
				subContentText.setText(subContent);

				subPicLayout.removeAllViews();
				ArrayList<String> picList = subComment.picList;
				if (picList != null && picList.size() > 0) {
					// A new grid per sub-comment, since the line views themselves are freshly
					// inflated on each refresh.
					NineImageLayout subPicAdapter = new NineImageLayout(activity, false);
					subPicLayout.addView(subPicAdapter);
					subPicAdapter.setData(subComment.picList);
					subPicAdapter.setOnImageItemClickListener(new NineImageLayout.ImageItemClickListener() {
						@Override
						public void onImageItemClick(ArrayList<String> paths, int thumbViewIndex, int dataIndex,
								View view) {
							try {
								Intent intent = new Intent(activity, ImageViewer.class);
								String[] pathArr = subComment.picList.toArray(new String[subComment.picList.size()]);
								intent.putExtra("pic_paths", pathArr);
								intent.putExtra("position", thumbViewIndex);
								activity.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					subPicLayout.setVisibility(View.VISIBLE);
				} else {
					subPicLayout.setVisibility(View.GONE);
				}

				subListContainer.addView(view);

				// Tapping a sub-comment opens the publish screen as a reply to that sub-comment,
				// with the main comment as base.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, LifePublishActivity.class);
						intent.putExtra("flag", 3);
						if(TextUtils.isEmpty(shareLink)) {
							intent.putExtra("Show_Fishpool", false);
						} else {
							intent.putExtra("Show_Fishpool", true);
							intent.putExtra("share_link", shareLink);
							intent.putExtra("headline_category_id", headlineCategoryId);
						}

						intent.putExtra("from", from);
						intent.putExtra("post_id", comment.post_id + "");
						intent.putExtra("reply_to_comment_id", subComment.id + "");
						intent.putExtra("reply_to_nick", subComment.user_nick);
						intent.putExtra("base_comment_id", comment.id + "");
						if(requestCode > 0) {
							activity.startActivityForResult(intent, requestCode);
						} else {
							activity.startActivity(intent);
						}
					}
				});
				// The index i lets the long-press menu find this sub-comment again in
				// comment.subList.
				view.setOnLongClickListener(new CommentLongClickListener(CommentItemView.this, subComment, i));
			}
		} else {
			subListContainer.setVisibility(View.GONE);
			subListMoreText.setVisibility(View.GONE);
		}

		// Driven by subListCount rather than subList.size(), so the link shows the reported total
		// whenever it exceeds three.
		if(comment.subListCount > 3 && showSubList) {
			subListMoreText.setVisibility(View.VISIBLE);
			subListMoreText.setText(activity.getString(R.string.life_comment_all, comment.subListCount));
		} else {
			subListMoreText.setVisibility(View.GONE);
		}

		bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
	}

	void showToast(final String msg) {
		// Posted to the UI thread because the callers include CommentActionManager listeners
		// running on worker threads.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonUtils.Toast(activity, msg);
			}
		});
	}

	public View getRoot() {
		return root;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Comment and praise taps both go to the listener given to setData, which can tell them
		// apart by view id and the position tag.
		case R.id.iv_comment: // 评论
		case R.id.layout_praise: // 赞
			if(itemClickListener != null) {
				itemClickListener.onClick(v);
			}
			break;
		case R.id.iv_avatar: // 头像
			// Shows user_icon full-screen as a one-picture list; an empty icon does nothing.
			if(!TextUtils.isEmpty(comment.user_icon)) {
				try {
					Intent intent = new Intent(activity, ImageViewer.class);
					String[] pathArr = new String[] { comment.user_icon };
					intent.putExtra("pic_paths", pathArr);
					intent.putExtra("position", 0);
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.tv_subListMore:
			// The detail screen gets the comment id and userKey; passInUserKey is added only
			// alongside a non-empty shareLink.
			Intent intent = new Intent(activity, LifeCommentDetailsActivity.class);
			if(TextUtils.isEmpty(shareLink)) {
				intent.putExtra("Show_Fishpool", false);
			} else {
				intent.putExtra("Show_Fishpool", true);
				intent.putExtra("share_link", shareLink);
				intent.putExtra("headline_category_id", headlineCategoryId);

				if(!TextUtils.isEmpty(passInUserKey)) {
					intent.putExtra("passInUserKey", passInUserKey);
				}
			}
			intent.putExtra("comment_id", comment.id);
			intent.putExtra("userKey", userKey);
			if(requestCode > 0) {
				activity.startActivityForResult(intent, requestCode);
			} else {
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Must be set before setData or refreshViews for the reply-prefix rule to use it.
	 */
	public void setBase_comment_id(int base_comment_id) {
		this.baseCommentId = base_comment_id;
	}

	/**
	 * @param position 位置，用于点击回复评论时标识位置
	 */
	public void setData(CommentBean comment, int position, View.OnClickListener listener) {
		this.comment = comment;
		this.position = position;
		this.itemClickListener = listener;
		refreshViews();
	}

	public void setIfShowBottomLine(boolean flag) {
		this.showBottomLine = flag;
	}

	public void setIfShowSubList(boolean showSubList) {
		this.showSubList = showSubList;
	}

	public void setIfShowZan(boolean flag){
		this.showZan = flag;
	}

	public void setOnDeleteSubCommentListener(OnDeleteSubCommentListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setShowShareFishPool(String shareLink, int headlineCategoryId, String passInUserKey) {
		this.shareLink = shareLink;
		this.headlineCategoryId = headlineCategoryId;
		this.passInUserKey = passInUserKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public interface OnDeleteSubCommentListener {
		void onDeleteOneSubComment(int baseCommentId, int subCommentId);
	}

}
