/*
 * Builds and maintains the comment section of one post, inflated once and rebuilt whenever the
 * data changes. setData stores the comments and post id, and refreshList draws one CommentItemView
 * row per comment, hiding the whole section when there are none. Row taps open a reply screen, and
 * action taps open a report/delete popup or toggle praise through CommentActionManager. The
 * manager's result callbacks post messages to a main-looper Handler, which shows toasts, removes
 * deleted comments by id and rebuilds the rows, while the CommentChangeListener is told of praise
 * and deletion changes. Setters such as setUserKey take effect on rows only at the next refresh.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CommentMenuPopup;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;

import java.util.ArrayList;

public class LifeCommentListView {
    private Activity activity;
    private CommentActionManager commentManager;
    private ArrayList<CommentBean> comments = new ArrayList<>();
    private long postId;
    private CommentChangeListener listener;
    private LinearLayout contanier;
    private View rootView;
    private ViewGroup moreView;
    private CommentMenuPopup commentPopup;

    /**
     * Only a positive value makes launches use startActivityForResult; the default of -1 uses
     * plain startActivity.
     */
    private int requestCode = -1;
    private String userKey;
    private boolean showFishpool = false;
    private String web_url = "";

    /**
     * Sub-comment deletions reported by a row are forwarded to the outer listener unchanged; this
     * class updates nothing of its own for them.
     */
    private CommentItemView.OnDeleteSubCommentListener subCommentListener = new CommentItemView.OnDeleteSubCommentListener() {
        @Override
        public void onDeleteOneSubComment(int commentPosition, int subPosition) {
            if (listener != null) {
                listener.onDeleteOneSubComment(commentPosition, subPosition);
            }
        }
    };

    /**
     * --------------------------delete----------------------------------------
     */
    private void deleteComment(final int id, final int position) {
        // The outcome goes through handler on the main looper, so the list edit, the rebuild and
        // the toast run on the UI thread. The outer listener, by contrast, is called directly
        // inside this callback.
        commentManager.doDeleteOneComment(activity, id, new CommentActionManager.OnDeleteResultListener() {
            @Override
            public void onGetDeleteResult(boolean isSuccess) {
                Message msg = handler.obtainMessage();
                if (isSuccess) {
                    msg.what = msgDeleted;
                    // arg1 carries the id of the comment to remove, as is the listener.
                    msg.arg1 = id;
                    handler.sendMessage(msg);
                    if (listener != null) {
                        listener.deleteOnComment(id);
                    }
                } else {
                    msg.what = msgError;
                    // The failure text is sent as a msgError message, which the handler only shows
                    // as a toast.
                    msg.obj = activity.getString(R.string.deleteFailed);
                    handler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * ---------------------------------jubao-------------------------------------
     */
    private void reportComment(String commentId) {
        // Whatever text the manager returns is shown as a toast through msgError, whether the
        // report worked or not.
        commentManager.doJubaoComment(activity, commentId,
            new CommentActionManager.OnJubaoResultListener() {
                @Override
                public void onGetJubaoResult(String result) {
                    Message msg = handler.obtainMessage();
                    msg.what = msgError;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });

    }

    /**
     * ---------------------------------praise-------------------------------------
     */
    private void togglePraise(final int position) {
        // The bean is captured here, so the callback edits this same object even if the list
        // changes meanwhile. On success praise_num moves by exactly one, for example 4 becomes 5
        // on praise and 3 on unpraise, and then every row is rebuilt.
        final CommentBean comment = comments.get(position);
        commentManager.doZanOrCancelZan(activity, comment, new CommentActionManager.OnPraiseResultListener() {
            @Override
            public void onGetPraiseOrUnpraiseResult(boolean isSuccess, boolean isPraised) {
                if (isSuccess) {
                    if (isPraised) {
                        comment.has_praised = 1;
                        comment.praise_num += 1;

                    } else {
                        comment.has_praised = 0;
                        comment.praise_num -= 1;
                    }

                    if (listener != null) {
                        listener.praiseOrUnpraise(comment.id, isPraised);
                    }

                    handler.sendEmptyMessage(msgRefresh);

                } else {
                    // On failure, isPraised tells which action was attempted, and that picks the
                    // message: praise failed or cancel failed.
                    if (isPraised) {
                        Message msg = handler.obtainMessage();
                        msg.what = msgError;
                        msg.obj = activity.getString(R.string.zanFaild);
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = msgError;
                        msg.obj = activity.getString(R.string.cancelZanFaild);
                        handler.sendMessage(msg);
                    }
                }
            }
        });


    }

    /**
     * Message codes for handler; their values only need to differ from one another.
     */
    private final int msgError = 6, msgDeleted = 8, msgRefresh = 10;
    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, whatever thread
     * sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case msgError:
                    try {
                        // A non-String obj would throw here; the catch prints it and no toast is
                        // shown.
                        String tip = (String) msg.obj;
                        CommonUtils.Toast(activity, tip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case msgDeleted:

                    // The comment is found by its id, as the list may have changed since the tap.
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).id == msg.arg1) {
                            comments.remove(i);
                            break;
                        }
                    }
                    // Rows are rebuilt before the toast, and the event is then posted so other
                    // EventBus subscribers learn a comment was removed.
                    refreshList();
                    CommonUtils.Toast(activity, R.string.commentDeleted);
                    EventBus.getDefault().post(new CommentDeletedEvent());
                    break;
                case msgRefresh:
                    refreshList();
                    break;
            }
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row index set in refreshList; the range check drops stale taps that
            // point past a list which has since shrunk.
            int position = (int) v.getTag();

            if (position >= 0 && position < comments.size()) {
                CommentBean comment = comments.get(position);

                Intent it = new Intent(activity, LifePublishActivity.class);
                it.putExtra("flag", 3);
                it.putExtra("Show_Fishpool", showFishpool);
                it.putExtra("post_id", postId + "");
                // The reply target and the base comment are both the tapped top-level comment's
                // id.
                it.putExtra("reply_to_comment_id", comment.id + "");
                it.putExtra("reply_to_nick", comment.user_nick);
                it.putExtra("base_comment_id", comment.id + "");
                if (requestCode > 0) {
                    activity.startActivityForResult(it, requestCode);
                } else {
                    activity.startActivity(it);
                }
            }
        }
    };

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Any failure while handling an action (an unparsable tag, an index out of range) is
            // printed and the tap is ignored.
            try {
                switch (v.getId()) {
                    case R.id.tv_comment:

                        final int position = Integer.valueOf(v.getTag().toString());
                        // The popup is created once and reused. Its callback reads comments by
                        // selfPosition at the moment an item is chosen, so it always sees the
                        // current list.
                        if (commentPopup == null) {
                            commentPopup = new CommentMenuPopup(activity, new CommentMenuPopup.ItemClickListener() {
                                @Override
                                public void onItemClickListener(final int selfPosition, int which) {

                                    // 0: report, 1: delete
                                    if (which == 0) {
                                        reportComment(comments.get(selfPosition).id + "");
                                    } else if (which == 1) {
                                        final MessageDialog dialog = new MessageDialog(activity);
                                        dialog.setMessage(R.string.tigsToDeleteComment);
                                        dialog.setPositiveButton(R.string.btnOK, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // The comment id is looked up again when OK is
                                                // pressed, not when the dialog was opened.
                                                deleteComment(comments.get(selfPosition).id, selfPosition);
                                            }
                                        });
                                        dialog.setNegativeButton(R.string.btnCancel, null);
                                        dialog.show();
                                    }

                                }
                            });

                        }

                        // The popup is told whether the comment is the user's own from
                        // is_my_commont == 1, before it is shown for this row's position.
                        commentPopup.setIsMyComment((comments.get(position).is_my_commont == 1));
                        commentPopup.show(v, position);
                        break;

                    case R.id.ll_speak_out:
                        int pos = Integer.valueOf(v.getTag().toString());
                        togglePraise(pos);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The view hierarchy is inflated at once, so getRoot returns a usable view straight after
     * construction.
     */
    public LifeCommentListView(Activity activity) {
        this.activity = activity;
        commentManager = CommentActionManager.getInstance();
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the XML root's layout params take effect only once the
        // caller adds rootView to a container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.life_item_comments, null);
        ImageView avatar = (ImageView) rootView.findViewById(R.id.iv_comment_icon);
        avatar.setBackgroundColor(AppConstants.theme_IconColor);

        contanier = (LinearLayout) rootView.findViewById(R.id.ll_commentslist);

        moreView = (ViewGroup) rootView.findViewById(R.id.fl_comment_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(activity, LifeHotCommentsActivity.class);
                it.putExtra("Show_Fishpool", showFishpool);
                it.putExtra("share_link", web_url);
                it.putExtra("tid", postId + "");
                it.putExtra("userKey", userKey);
                if (requestCode > 0) {
                    activity.startActivityForResult(it, requestCode);
                } else {
                    activity.startActivity(it);
                }
            }
        });
    }

    private void refreshList() {

        // An empty or null list only hides the section; the old rows stay in contanier until the
        // next non-empty refresh.
        if (comments == null || comments.size() == 0) {
            rootView.setVisibility(View.GONE);
        } else {

            rootView.setVisibility(View.VISIBLE);

            // Every refresh rebuilds the whole list: all rows are removed and a new
            // CommentItemView is made for each comment, and each row's tag is its index, which
            // itemClickListener reads.
            contanier.removeAllViews();
            for (int i = 0; i < comments.size(); i++) {

                CommentBean comment = comments.get(i);
                CommentItemView itemView = new CommentItemView(activity);
                itemView.setIfShowBottomLine(true);
                itemView.setUserKey(userKey);
                itemView.setOnDeleteSubCommentListener(subCommentListener);
                itemView.setData(comment, i, actionClickListener);
                View view = itemView.getRoot();
                view.setTag(i);
                view.setOnClickListener(itemClickListener);
                contanier.addView(view);
            }
        }
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Keeps the caller's list itself, not a copy, so the handler's deletions also remove entries
     * from the caller's list.
     */
    public void setData(ArrayList<CommentBean> comments, long postId) {
        this.comments = comments;
        this.postId = postId;

        refreshList();
    }

    /**
     * Hides or shows the area that opens LifeHotCommentsActivity.
     */
    public void setIfShowMoreButton(boolean isShow) {
        moreView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOnDataChangeListener(CommentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks on local changes: praise toggles and deletions give the comment id, while
     * sub-comment deletions give positions.
     */
    public interface CommentChangeListener {
        public void praiseOrUnpraise(int id, boolean isPraise);

        public void deleteOnComment(int id);

        void onDeleteOneSubComment(int firstPosition, int position);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Both values are passed as extras on later launches, so set them before the user can tap.
     */
    public void setShowShareFishPool(boolean showFishpool, String share_link) {
        this.showFishpool = showFishpool;
        this.web_url = share_link;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

}
