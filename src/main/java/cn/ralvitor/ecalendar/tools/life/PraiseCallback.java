/*
 * Applies a praise or unpraise result to the activity's comment. On success it sets has_praised to
 * 1 or 0, moves praise_num up or down by one and sends message 101. On failure it shows the toast
 * that matches the attempted action.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.life.R;

class PraiseCallback implements CommentActionManager.OnPraiseResultListener {
    final LifeCommentDetailsActivity activity;

    PraiseCallback(LifeCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPraiseOrUnpraiseResult(boolean success, boolean praise) {
        if (success) {
            if (praise) {
                this.activity.comment.has_praised = 1;
                this.activity.comment.praise_num++;
            } else {
                this.activity.comment.has_praised = 0;
                this.activity.comment.praise_num--;
            }
            this.activity.handler.sendEmptyMessage(101);
            return;
        }
        this.activity.showToast(praise ? this.activity.activity.getString(R.string.praise_failed) : this.activity.activity.getString(R.string.unpraise_failed));
    }
}
