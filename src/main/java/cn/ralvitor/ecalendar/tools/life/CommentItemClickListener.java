/*
 * Opens the publish screen as a reply when a row in the comment details list is tapped. It passes
 * the post id, the tapped reply's id and nickname, and the base comment id as string extras, and
 * waits for a result under request code 1001.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.net.CommentBean;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final LifeCommentDetailsActivity	activity;

	CommentItemClickListener(LifeCommentDetailsActivity activity) {this.activity = activity;}

	@Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// List positions count header rows, so they are subtracted to index into subList; with one
		// header, position 3 maps to reply 2.
		int index = position - activity.listView.getHeaderViewsCount();
		// Taps on header rows, or on rows past the last reply, give an index outside subList and
		// are ignored.
		if (index < 0 || index >= activity.comment.subList.size()) return;
		CommentBean reply_comment = activity.comment.subList.get(index);
		Intent intent = new Intent(activity.activity, LifePublishActivity.class);
		intent.putExtra("Show_Fishpool", activity.showFishpool);
		// The share link and user key are added only when the fishpool flag is set and each value
		// is non-empty.
		if (activity.showFishpool) {
			if (!TextUtils.isEmpty(activity.shareLink)) {
				intent.putExtra("share_link", activity.shareLink);
			}
			if (!TextUtils.isEmpty(activity.passInUserKey)) {
				intent.putExtra("userKey", activity.passInUserKey);
			}
		}
		intent.putExtra("flag", 3);
		intent.putExtra("post_id", activity.comment.post_id + "");
		intent.putExtra("reply_to_comment_id", reply_comment.id + "");
		intent.putExtra("reply_to_nick", reply_comment.user_nick);
		intent.putExtra("base_comment_id", activity.comment.id + "");
		activity.startActivityForResult(intent, 1001);
	}
}
