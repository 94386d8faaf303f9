/*
 * Keeps the activity's shared comments list in step with changes reported by a comment list view:
 * removing a comment, toggling a praise, or removing one reply. Each method finds its target by
 * id, edits the list in place and then sends message 107 to the activity's handler so the change
 * is shown. When the list is null or empty, or no id matches, nothing is changed and no message is
 * sent.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.tools.life.LifeCommentListView;

class CommentListListener implements LifeCommentListView.CommentChangeListener {
    private final PublicNoticeDetailActivity activity;

    CommentListListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // cn.ralvitor.ecalendar.tools.life.LifeCommentListView.CommentChangeListener
    public void deleteOnComment(int commentId) {
        // Linear search for the first comment with a matching id; i is set to -1 when the end is
        // reached without a match.
        if (this.activity.comments != null && this.activity.comments.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= this.activity.comments.size()) {
                    i = -1;
                    break;
                } else if (this.activity.comments.get(i).id != commentId) {
                    i++;
                } else {
                    break;
                }
            }
            if (i > -1) {
                // Only the first match is removed, because the search stops at it; a later comment
                // with the same id stays.
                this.activity.comments.remove(i);
                this.activity.handler.sendEmptyMessage(107);
            }
        }
    }

    @Override // cn.ralvitor.ecalendar.tools.life.LifeCommentListView.CommentChangeListener
    public void praiseOrUnpraise(int commentId, boolean praised) {
        if (this.activity.comments != null && this.activity.comments.size() > 0) {
            for (int i = 0; i < this.activity.comments.size(); i++) {
                CommentBean commentBean = this.activity.comments.get(i);
                if (commentBean.id == commentId) {
                    // A praise sets has_praised to 1 and raises praise_num by one, for example 5
                    // to 6; an unpraise sets it to 0 and lowers the count by one. The method
                    // returns after the first match, so only one comment changes.
                    if (praised) {
                        commentBean.has_praised = 1;
                        commentBean.praise_num++;
                    } else {
                        commentBean.has_praised = 0;
                        commentBean.praise_num--;
                    }
                    this.activity.handler.sendEmptyMessage(107);
                    return;
                }
            }
        }
    }

    @Override // cn.ralvitor.ecalendar.tools.life.LifeCommentListView.CommentChangeListener
    public void onDeleteOneSubComment(int commentId, int replyId) {
        if (this.activity.comments != null && this.activity.comments.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= this.activity.comments.size()) {
                    break;
                }
                CommentBean commentBean = this.activity.comments.get(i);
                if (commentBean.id == commentId) {
                    // Replies are searched only inside a comment whose id matches. If that comment
                    // holds no such reply, the outer loop goes on to later comments.
                    for (int j = 0; j < commentBean.subList.size(); j++) {
                        if (commentBean.subList.get(j).id == replyId) {
                            commentBean.subList.remove(j);
                            this.activity.handler.sendEmptyMessage(107);
                            return;
                        }
                    }
                }
                i++;
            }
        }
    }
}
