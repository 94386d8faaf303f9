package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.net.CommentBean;

/**
 * Removes one sub-comment from a hot comment in the activity.
 */
class SubCommentDeleteListener implements CommentItemHolder.ItemActionListener {

    final LifeDetailsActivity activity;

    SubCommentDeleteListener(LifeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int commentId, int position) {
        if (activity.hotComments != null && activity.hotComments.size() > 0) {
            for (int i = 0; i < activity.hotComments.size(); i++) {
                final CommentBean hotComment = activity.hotComments.get(i);
                if (hotComment.id == commentId) {
                    for (int j = 0; j < hotComment.subList.size(); j++) {
                        final CommentBean subComment = hotComment.subList.get(j);
                        if (subComment.id == position) {
                            hotComment.subList.remove(j);
                            activity.uiHandler.sendEmptyMessage(104);
                            return;
                        }
                    }
                }
            }
        }
    }
}
