/*
 * Handles taps on a comment row's more button and like button in the details screen. The row index
 * comes from the view's tag, and one popup menu is created on first use and reused.
 */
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
				// The tag must hold the row index as text; a missing tag or non-numeric text
				// throws, is caught below, and the click is ignored.
				int position = Integer.valueOf(v.getTag().toString());
				if (activity.commentPopup == null) {
					activity.commentPopup = new CommentPopupMenu(activity, new CommentMenuHandler(this));
				}
				// setIsMyComment gets true only when is_my_commont equals 1.
				activity.commentPopup.setIsMyComment(activity.commentList.get(position).is_my_commont == 1);
				activity.commentPopup.show(v, position);
			} else if (id == R.id.ll_zan) {
				int viewPosition = Integer.valueOf(v.getTag().toString());
				activity.praiseCommentItem(viewPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
