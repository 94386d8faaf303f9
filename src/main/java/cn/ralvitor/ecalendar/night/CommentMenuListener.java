/*
 * Handles a choice from the comment popup. Type 0 reports the comment at once, type 1 asks for
 * confirmation before deleting, and any other type is ignored.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.CommentPopupMenu;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;

/**
 * 评论菜单点击事件
 */
class CommentMenuListener implements CommentPopupMenu.CommentMenuListener {
    final NightDiscussActivity activity;

    CommentMenuListener(NightDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, int type) {
        // The comment is looked up by position when the entry is chosen, not when the popup
        // opened.
        CommentBean item = (CommentBean) activity.commentAdapter.getItem(position);
        if (type == 0) {
            activity.reportComment(item);
        } else if (type == 1) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(R.string.delete_my_comment_notice);
            // Deletion runs only from the confirm button, and the comment is bound into that
            // listener here.
            dialog.setPositiveButton(R.string.btn_delete, new DeleteCommentClickListener(this, item));
            dialog.setNegativeButton(R.string.btn_cancel, null);
            dialog.show();
        }
    }
}
