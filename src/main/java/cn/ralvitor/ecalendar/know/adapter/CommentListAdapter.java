/*
 * Backs a ListView of comments on one article and handles the report and delete actions for each
 * row. Each row is a CommentItemView whose more panel reports to itemClickListener, which shows a
 * CommentMenuPopup. Report goes straight to the server, while delete first asks for confirmation.
 * The server callbacks post Messages to handler, which shows toasts and, after a successful
 * delete, removes the comment, refreshes the list and tells the CommentChangeListener. The list is
 * changed only in handleMessage, so these changes run on the thread that created the adapter.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentItemBean;
import cn.ralvitor.ecalendar.common.CommentMenuPopup;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.know2.KnowCommentUnit;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<KnowCommentItemBean> comments = new ArrayList<>();
    private CommentMenuPopup commentPopup;
    private KnowCommentUnit commentRequester;
    /**
     * Message codes that handleMessage switches on.
     */
    private final int toastWhat = 6;
    private final int deleteWhat = 8;
    private long articleId;
    private CommentChangeListener changeListener;

    public CommentListAdapter(Activity activity, long articleId) {
        this.activity = activity;
        this.articleId = articleId;
        commentRequester = new KnowCommentUnit();
    }

    /**
     * pos is the row index at the moment of the click. On status 1000 the handler removes the
     * comment with commentId from the current list; any other status only shows an error toast.
     */
    private void deleteComment(long commentId, final int pos) {
        commentRequester.doDeleteOneComment(activity, (int) commentId, new KnowCommentUnit.CommentResultCallback() {
            @Override
            public void onGetResult(int status) {
                // The callback only builds a Message and does not touch the list or the UI, so
                // that work moves to the handler's thread.
                Message msg = handler.obtainMessage();
                if (status == 1000) {
                    msg.what = deleteWhat;
                    msg.arg1 = pos;
                    // The id travels as a boxed Long in obj. handleMessage finds the row by this
                    // id rather than by arg1.
                    msg.obj = commentId;
                    handler.sendMessage(msg);
                } else {
                    msg.what = toastWhat;
                    msg.obj = activity.getString(R.string.delete_comment_error);
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void reportComment(long commentId) {
        commentRequester.doJubaoComment(activity, commentId, new KnowCommentUnit.CommentResultCallback() {
            @Override
            public void onGetResult(int status) {
                // Status 1000 and 4010 both count as reported, 1005 means the report is already
                // being processed, and any other status is an error. In every case the chosen text
                // is sent as a toast message.
                String msg = "";
                if (status == 1000) {
                    msg = activity.getString(R.string.report_success);
                } else if (status == 4010) {
                    msg = activity.getString(R.string.report_success);
                } else if (status == 1005) {
                    msg = activity.getString(R.string.report_is_processing);
                } else {
                    msg = activity.getString(R.string.report_error);
                }
                Message dialogMsg = handler.obtainMessage();
                dialogMsg.what = toastWhat;
                dialogMsg.obj = msg;
                handler.sendMessage(dialogMsg);
            }
        });
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.moreClickPanel) {
                    // The row position comes from the tag that CommentItemView set on the more
                    // panel. A missing or non-numeric tag ends in the catch below.
                    final int pos = Integer.valueOf(v.getTag().toString());
                    // The popup and its item listener are created on the first tap and reused for
                    // every later row.
                    if (commentPopup == null) {
                        commentPopup = new CommentMenuPopup(activity, new CommentMenuPopup.ItemClickListener() {
                            @Override
                            public void onItemClickListener(final int position, int which) {
                                // Choice 0 reports at once, while choice 1 deletes only after the
                                // dialog's positive button is pressed.
                                if (which == 0) {//举报
                                    reportComment(comments.get(position).id);
                                } else if (which == 1) {//删除
                                    MessageDialog messageDialog = new MessageDialog(activity);
                                    messageDialog.setMessage(R.string.delete_comment_msg);
                                    messageDialog.setPositiveButton(R.string.str_ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteComment(comments.get(position).id, position);
                                        }
                                    });
                                    messageDialog.setNegativeButton(R.string.str_cancel, null);
                                    messageDialog.show();
                                }
                            }
                        });
                    }
                    // Whether the comment is the user's own (is_mine equal to 1) is read fresh on
                    // each tap.
                    commentPopup.setIsMyComment(comments.get(pos).is_mine == 1);
                    commentPopup.show(v, pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case toastWhat: {
                    try {
                        String message = (String) msg.obj;
                        CommonUtils.Toast(activity, message);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                }
                case deleteWhat: {
                    // The comment is looked up by id instead of by arg1, because the list may have
                    // shifted between the tap and the reply. If the comment is no longer there,
                    // nothing happens.
                    long deletedId = (Long) msg.obj;
                    int index = -1;
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).id == deletedId) {
                            index = i;
                            break;
                        }
                    }
                    if (index < 0) {
                        break;
                    }
                    KnowCommentItemBean item = comments.get(index);
                    // The listener is told before the removal, using the index the comment had.
                    if (changeListener != null) {
                        changeListener.deleteOneComment(index, item.id);
                    }
                    comments.remove(index);
                    notifyDataSetChanged();
                    CommonUtils.Toast(activity, R.string.delete_comment_success);

                    // When the last comment is removed, onDeleteAllComment fires after
                    // deleteOneComment.
                    if (comments.size() == 0) {
                        if (changeListener != null) {
                            changeListener.onDeleteAllComment();
                        }
                    }
                    break;
                }
            }
        }
    };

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
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert = convertView;
        KnowCommentItemBean commentItem = comments.get(position);
        CommentItemView itemView;
        // Unlike the article adapters, any non-null convertView is assumed to carry a
        // CommentItemView tag.
        if (convert == null) {
            itemView = new CommentItemView(activity);
            convert = itemView.getRoot();
            convert.setTag(itemView);
        } else {
            itemView = (CommentItemView) convert.getTag();
        }
        itemView.setData(commentItem, position, itemClickListener);
        return convert;
    }

    /**
     * The list is stored by reference, and the caller has to refresh the view.
     */
    public void setData(ArrayList<KnowCommentItemBean> comments) {
        this.comments = comments;
    }

    public void setDataChangeCallBack(CommentChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Callbacks from the delete flow: deleteOneComment for each removed row with its former index
     * and id, and onDeleteAllComment once the list is empty.
     */
    public interface CommentChangeListener {
        public void onDeleteAllComment();

        public void deleteOneComment(int pos, int id);
    }
}
