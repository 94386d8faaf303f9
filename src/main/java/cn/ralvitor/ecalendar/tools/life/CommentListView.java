/*
 * Builds a vertical list of comment rows for one post inside an inflated layout. Taps on a row
 * open the reply screen, the per-row menu icon offers report or delete, the praise icon toggles a
 * praise, and the hot-comments bar opens the hot-comments screen. Results from
 * CommentActionManager arrive in callbacks that post messages to a main-looper Handler, which
 * shows toasts, removes deleted comments and rebuilds the rows. Each row view is tagged with its
 * list position, so every list change is followed by refreshComments to keep tags in step. Callers
 * set options through the setters, call setData, and add getRoot to their own layout.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.CommentMenuPopup;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;

import java.util.ArrayList;

public class CommentListView {
    /**
     * setData replaces this with the caller's own list object, so removals on delete and praise
     * count changes show up in the caller's list too.
     */
    ArrayList<CommentBean> comments = new ArrayList<>();
    private LinearLayout commentContainer;
    long postId;
    /**
     * Only a value above zero makes launches use startActivityForResult; the default -1 uses plain
     * startActivity.
     */
    int requestCode = -1;
    boolean showFishPool = false;
    String shareLink = "";
    String userKey;
    private RelativeLayout hotCommentsLayout;
    Activity activity;
    private CommentActionManager commentManager;
    /**
     * Sub-comment deletions reported by any row are only forwarded to the change listener; this
     * class changes nothing locally for them.
     */
    private CommentItemView.OnDeleteSubCommentListener subCommentDeleteListener = new CommentItemView.OnDeleteSubCommentListener() {
        @Override
        public void onDeleteOneSubComment(int index, int subIndex) {
            if (changeListener != null)
                changeListener.onDeleteOneSubComment(index, subIndex);
        }
    };
    private CommentMenuPopup popupMenu;
    private View rootView;
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the position set in refreshComments; the bounds check skips taps on a row
            // whose position no longer exists in the list.
            int index = (int) view.getTag();
            if (index >= 0 && index < comments.size()) {
                CommentBean commentBean = comments.get(index);
                Intent mComments = new Intent(activity, LifePublishActivity.class);
                // The tapped comment is sent as both the reply target and the base comment, and
                // numeric ids are sent as strings by concatenation with "".
                mComments.putExtra("flag", 3);
                mComments.putExtra("Show_Fishpool", showFishPool);
                mComments.putExtra("post_id", "" + postId);
                mComments.putExtra("reply_to_comment_id", "" + commentBean.id);
                mComments.putExtra("reply_to_nick", commentBean.user_nick);
                mComments.putExtra("base_comment_id", "" + commentBean.id);
                if (requestCode > 0)
                    activity.startActivityForResult(mComments, requestCode);
                else
                    activity.startActivity(mComments);
            }
        }
    };
    private View.OnClickListener commentOptionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.iv_comment_handle:
                        // The tag is read through its string form, so a tag that is not a number
                        // throws and is caught at the end of this method.
                        int index = Integer.valueOf(v.getTag().toString());
                        // The popup is created once and reused, and its item callback indexes
                        // comments with the position it hands back.
                        if (popupMenu == null) {
                            popupMenu = new CommentMenuPopup(activity, new CommentMenuPopup.ItemClickListener() {
                                @Override
                                public void onItemClickListener(final int position, int flag) {
                                    if (flag == 0) { // 举报
                                        reportComment(comments.get(position).id + "");
                                    } else if (flag == 1) { // 删除
                                        // Deletion runs only from the dialog's positive button;
                                        // the negative button has no listener.
                                        MessageDialog messageDialog = new MessageDialog(activity);
                                        messageDialog.setMessage(R.string.msg_delete_comment_alert);
                                        messageDialog.setPositiveButton(R.string.button_delete, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                deleteComment(comments.get(position).id, position);
                                            }
                                        });
                                        messageDialog.setNegativeButton(R.string.cancle, null);
                                        messageDialog.show();
                                    }
                                }
                            });
                        }
                        // The menu is told whether is_my_commont equals 1 before each show, since
                        // the same popup serves every row.
                        popupMenu.setIsMyComment(comments.get(index).is_my_commont == 1);
                        popupMenu.show(v, index);
                        break;
                    case R.id.iv_zan:
                        int index2 = Integer.valueOf(v.getTag().toString());
                        praiseComment(index2);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * MSG_ERROR carries any toast text in obj, so it also carries the report result text.
     */
    private final int MSG_ERROR = 6;
    private final int MSG_DELETE = 8;
    private final int MSG_REFRESH = 10;
    /**
     * Bound to the main looper so network callbacks touch views and the list only on the UI
     * thread, whatever thread they run on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERROR:
                    try {
                        String errorMsg = (String) msg.obj;
                        CommonUtils.Toast(activity, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_DELETE:
                    // arg1 is the comment id, looked up as the list may have changed since the
                    // tap. The rows are then rebuilt so later rows get shifted tags.
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).id == msg.arg1) {
                            comments.remove(i);
                            break;
                        }
                    }
                    refreshComments();
                    CommonUtils.Toast(activity, R.string.delete_comment_success);
                    EventBus.getDefault().post(new CommentDeletedEvent());
                    break;
                case MSG_REFRESH:
                    refreshComments();
                    break;
            }
        }
    };
    private OnCommentChangeListener changeListener;

    /**
     * This class passes a comment id as the int argument of deleteOnComment and praiseOrUnpraise,
     * and forwards row and sub-comment indexes unchanged to onDeleteOneSubComment.
     */
    public interface OnCommentChangeListener {
        void deleteOnComment(int index);
        void praiseOrUnpraise(int index, boolean isPraise);
        void onDeleteOneSubComment(int index, int subIndex);
    }

    /**
     * The view is inflated at once, so getRoot is usable before setData, though it stays empty
     * until data arrives.
     */
    public CommentListView(Activity context) {
        activity = context;
        commentManager = CommentActionManager.getInstance();
        initView();
    }

    void deleteComment(final int comment_id, final int position) {
        commentManager.doDeleteOneComment(activity, comment_id, new CommentActionManager.OnDeleteResultListener() {
            @Override
            public void onGetDeleteResult(boolean flag) {
                // The listener is called from this callback directly, so it can run before the
                // queued MSG_DELETE removes the comment from the list.
                Message msg = handler.obtainMessage();
                if (flag) {
                    msg.what = MSG_DELETE;
                    msg.arg1 = comment_id;
                    handler.sendMessage(msg);
                    if (changeListener != null)
                        changeListener.deleteOnComment(comment_id);
                } else {
                    msg.what = MSG_ERROR;
                    msg.obj = activity.getString(R.string.delete_comment_failed);
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void reportComment(String comment_id) {
        // Whatever text the manager returns is shown as a toast, whether the report succeeded or
        // not.
        commentManager.doJubaoComment(activity, comment_id, new CommentActionManager.OnJubaoResultListener() {
            @Override
            public void onGetJubaoResult(String msg) {
                Message message = handler.obtainMessage();
                message.what = MSG_ERROR;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    private void praiseComment(int index) {
        // The bean is captured here, so the callback updates this object even if rows were rebuilt
        // meanwhile; a stale index throws and is caught by the click listener.
        final CommentBean comment = comments.get(index);
        commentManager.doZanOrCancelZan(activity, comment, new CommentActionManager.OnPraiseResultListener() {
            @Override
            public void onGetPraiseOrUnpraiseResult(boolean isSuccess, boolean isPraise) {
                if (isSuccess) {
                    // On success the local state follows the server: praising a comment with
                    // praise_num 5 sets has_praised to 1 and praise_num to 6, and cancelling goes
                    // back to 0 and 5.
                    if (isPraise) {
                        comment.has_praised = 1;
                        comment.praise_num++;
                    } else {
                        comment.has_praised = 0;
                        comment.praise_num--;
                    }
                    if (changeListener != null)
                        changeListener.praiseOrUnpraise(comment.id, isPraise);
                    handler.sendEmptyMessage(MSG_REFRESH);
                } else {
                    // On failure the toast text is chosen by which action was attempted.
                    if (isPraise) {
                        Message message = handler.obtainMessage();
                        message.what = MSG_ERROR;
                        message.obj = activity.getString(R.string.fabulous_failed);
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = MSG_ERROR;
                        message.obj = activity.getString(R.string.cancel_praise_failed);
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    private void initView() {
        // Inflated without a parent, so the root has no layout params until the caller adds it to
        // a container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.comment_list_view, null);
        commentContainer = (LinearLayout) rootView.findViewById(R.id.comment_content);
        hotCommentsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_hot_comment);
        CommonUtils.setViewSelectorBg(hotCommentsLayout, CommonUtils.dip2px(activity, 1), activity.getResources().getColor(R.color.alpha_0), activity.getResources().getColor(R.color.alpha_0), activity.getResources().getColor(R.color.gray5), activity.getResources().getColor(R.color.gray3), CommonUtils.dip2px(activity, 35));
        hotCommentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mComments = new Intent(activity, LifeHotCommentsActivity.class);
                mComments.putExtra("Show_Fishpool", showFishPool);
                mComments.putExtra("share_link", shareLink);
                // The hot-comments screen gets the post id as a string under "tid", unlike the
                // "post_id" key used for replies.
                mComments.putExtra("tid", "" + postId);
                mComments.putExtra("userKey", userKey);
                if (requestCode > 0)
                    activity.startActivityForResult(mComments, requestCode);
                else
                    activity.startActivity(mComments);
            }
        });
    }

    private void refreshComments() {
        // With a null or empty list the whole block is hidden and the old rows are left in the
        // container unchanged.
        if (comments == null || comments.size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        // Rows are rebuilt from scratch so each tag matches its current position after a removal.
        commentContainer.removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            CommentBean comment = comments.get(i);
            final CommentItemView itemView = new CommentItemView(activity);
            itemView.setIfShowBottomLine(true);
            itemView.setUserKey(userKey);
            itemView.setOnDeleteSubCommentListener(subCommentDeleteListener);
            // The row gets its position and the shared option listener, whose handlers read an
            // index from the clicked view's tag.
            itemView.setData(comment, i, commentOptionListener);
            View commentView = itemView.getRoot();
            commentView.setTag(i);
            commentView.setOnClickListener(commentClickListener);
            commentContainer.addView(commentView);
        }
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The list reference is stored and rows are rebuilt immediately.
     */
    public void setData(ArrayList<CommentBean> list, long postId) {
        comments = list;
        this.postId = postId;
        refreshComments();
    }

    public void setIfShowMoreButton(boolean flag) {
        hotCommentsLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setOnDataChangeListener(OnCommentChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setShowShareFishPool(boolean showFishPool, String shareLink) {
        this.showFishPool = showFishPool;
        this.shareLink = shareLink;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
