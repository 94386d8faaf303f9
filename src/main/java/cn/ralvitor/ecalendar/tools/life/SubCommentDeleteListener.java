/*
 * Removes a deleted sub-comment from the activity's reply comments. It finds the reply whose id
 * equals commentId, drops the first subList entry whose id equals position, and sends code 104.
 * Without a match, nothing changes and nothing is sent.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.net.CommentBean;

class SubCommentDeleteListener implements CommentItemView.OnDeleteSubCommentListener {

    final LifeDetailsActivity activity;

    SubCommentDeleteListener(LifeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteOneSubComment(int commentId, int position) {
        if (activity.replyComments != null && activity.replyComments.size() > 0) {
            for (int i = 0; i < activity.replyComments.size(); i++) {
                final CommentBean hotComment = activity.replyComments.get(i);
                if (hotComment.id == commentId) {
                    for (int j = 0; j < hotComment.subList.size(); j++) {
                        final CommentBean subComment = hotComment.subList.get(j);
                        if (subComment.id == position) {
                            hotComment.subList.remove(j);
                            activity.messageHandler.sendEmptyMessage(104);
                            // Returning right after the removal keeps the loops from continuing
                            // over the shortened list.
                            return;
                        }
                    }
                }
            }
        }
    }
}
