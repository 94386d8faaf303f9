/*
 * Mirrors changes from a comment adapter into the activity's hotComments list. Deleting a comment,
 * toggling a praise or deleting a reply edits the list in place and then sends message 106 to the
 * handler. onDeleteAllComment instead hides the comments container. Comments are matched by id
 * only; the position arguments are not used.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.tools.life.CommentAdapter;

class HotCommentActionListener implements CommentAdapter.CommentChangeListener {
    private final PublicNoticeDetailActivity activity;

    HotCommentActionListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // cn.ralvitor.ecalendar.tools.life.CommentAdapter.CommentActionListener
    public void onDeleteOneSubComment(int commentId, int replyId) {
        // Only a comment with a matching id is searched for the reply. The first reply found is
        // removed, and the method returns at once so only one notification is sent.
        if (this.activity.hotComments != null && this.activity.hotComments.size() > 0) {
            for (int i = 0; i < this.activity.hotComments.size(); i++) {
                CommentBean commentBean = this.activity.hotComments.get(i);
                if (commentBean.id == commentId) {
                    for (int j = 0; j < commentBean.subList.size(); j++) {
                        if (commentBean.subList.get(j).id == replyId) {
                            commentBean.subList.remove(j);
                            this.activity.handler.sendEmptyMessage(106);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override // cn.ralvitor.ecalendar.tools.life.CommentAdapter.CommentActionListener
    public void onDeleteAllComment() {
        // Hides the whole container but leaves the hotComments list as it is.
        this.activity.commentsContainer.setVisibility(View.GONE);
    }

    @Override // cn.ralvitor.ecalendar.tools.life.CommentAdapter.CommentActionListener
    public void praiseOrUnpraise(int position, int commentId, boolean praised) {
        if (this.activity.hotComments != null && this.activity.hotComments.size() > 0) {
            for (int i = 0; i < this.activity.hotComments.size(); i++) {
                CommentBean commentBean = this.activity.hotComments.get(i);
                if (commentBean.id == commentId) {
                    // Praising sets has_praised to 1 and raises praise_num by one, for example 3
                    // to 4; unpraising sets it to 0 and lowers the count. Only the first comment
                    // with a matching id is changed.
                    if (praised) {
                        commentBean.has_praised = 1;
                        commentBean.praise_num++;
                    } else {
                        commentBean.has_praised = 0;
                        commentBean.praise_num--;
                    }
                    this.activity.handler.sendEmptyMessage(106);
                    return;
                }
            }
        }
    }

    @Override // cn.ralvitor.ecalendar.tools.life.CommentAdapter.CommentActionListener
    public void deleteOneComment(int position, int commentId) {
        if (this.activity.hotComments != null && this.activity.hotComments.size() > 0) {
            // Finds the index of the first hot comment with a matching id, or -1 if there is none;
            // nothing is removed or sent when the result is -1.
            int i = 0;
            while (true) {
                if (i >= this.activity.hotComments.size()) {
                    i = -1;
                    break;
                } else if (this.activity.hotComments.get(i).id != commentId) {
                    i++;
                } else {
                    break;
                }
            }
            if (i > -1) {
                this.activity.hotComments.remove(i);
                this.activity.handler.sendEmptyMessage(106);
            }
        }
    }
}
