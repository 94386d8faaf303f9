package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.life.R;

class CommentPraiseCallback implements CommentManager.CommentPraiseListener {
    final CommentItemHolder holder;
    final CommentBean bean;

    CommentPraiseCallback(CommentItemHolder holder, CommentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onPraise(boolean success, boolean praise) {
        // The local praise flag and count change only on success. A failure leaves the bean
        // untouched and just shows a toast.
        if (success) {
            if (praise) {
                bean.has_praised = 1;
                bean.praise_num += 1;
            } else {
                bean.has_praised = 0;
                bean.praise_num -= 1;
            }
        } else {
            holder.showToast(holder.context.getString(R.string.praise_failed));
        }
    }
}
