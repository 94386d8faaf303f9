/*
 * Shared click handler for comment rows. It reads the row position from the clicked view's tag,
 * looks up that comment in the activity's adapter, and then either opens the report/delete popup
 * or toggles the comment's praise.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.CommentPopupMenu;
import cn.ralvitor.ecalendar.life.R;

/**
 * 评论列表click监听
 */
class CommentClickListener implements View.OnClickListener {
    final NightDiscussActivity activity;

    CommentClickListener(NightDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag must hold the position as decimal text; a missing or non-numeric tag throws,
            // and the catch below drops the click.
            int position = Integer.valueOf(v.getTag().toString());
            CommentBean item = (CommentBean) activity.commentAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.imageView_more: {
                    CommentPopupMenu menu = new CommentPopupMenu(activity, new CommentMenuListener(activity));
                    // A new popup and menu listener are built on each click; is_my_commont equal
                    // to 1 marks the comment as the user's own.
                    menu.setIsMyComment(item.is_my_commont == 1);
                    menu.show(v, position);
                    break;
                }
                case R.id.ll_zan: {
                    activity.togglePraise(item, position);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
