package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.common.CommentPopupMenu;
import cn.ralvitor.ecalendar.life.R;

class DetailsClickListener implements View.OnClickListener {

	final LifeDetailsActivity activity;

	DetailsClickListener(LifeDetailsActivity l) {
		activity = l;
	}

	@Override
	public void onClick(View v) {
		try {
			int id = v.getId();
			if (id == R.id.imageView_more) {
				// The tag holds the comment position as text. A missing or non-numeric tag throws
				// and is only logged below.
				int position = Integer.valueOf(v.getTag().toString());
				// The popup menu is built once and reused. Each click only resets the my-comment
				// flag and the anchor.
				if (activity.dialogHelper == null) {
					activity.dialogHelper = new CommentPopupMenu(activity, new CommentMenuHandler(this));
				}
				activity.dialogHelper.setMyComment(activity.comments.get(position).is_my_commont == 1);
				activity.dialogHelper.showMenu(v, position);
			} else if (id == R.id.ll_zan) {
				int viewPosition = Integer.valueOf(v.getTag().toString());
				activity.showCommentActions(viewPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
