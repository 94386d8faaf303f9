/*
 * Applies the result of a praise or unpraise request to a comment. On success it updates the
 * bean's praised flag and count, and on failure it shows a tip through the holder.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.life.R;

class CommentPraiseCallback implements CommentActionManager.OnPraiseResultListener {
    final CommentHolder holder;
    final CommentBean bean;

    CommentPraiseCallback(CommentHolder holder, CommentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onGetPraiseOrUnpraiseResult(boolean success, boolean praise) {
        // A failure leaves the bean untouched, whichever way the request went.
        if (success) {
            if (praise) {
                bean.has_praised = 1;
                // For example, a count of 5 becomes 6 on praise and 4 on unpraise; only the bean
                // changes here, not any view.
                bean.praise_num += 1;
            } else {
                bean.has_praised = 0;
                bean.praise_num -= 1;
            }
        } else {
            holder.showTip(holder.activity.getString(R.string.praise_failed));
        }
    }
}
