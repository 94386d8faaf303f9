/*
 * Opens the full-screen image viewer for a comment's pictures when one thumbnail in its grid is
 * tapped, using the owning holder's activity to launch it.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;

import java.util.ArrayList;

class CommentImageClickListener implements NineImageLayout.ImageItemClickListener {

	final CommentHolder parent;
	final CommentBean comment;

	CommentImageClickListener(CommentHolder ch, CommentBean cb) {
		parent = ch;
		comment = cb;
	}

	@Override
	public void onImageItemClick(ArrayList<String> urls, int clickPosition, int imageViewId, View v) {
		try {
			Intent intent = new Intent(parent.activity, ImageViewer.class);
			// The viewer gets the comment's own picList, not the urls argument, and clickPosition
			// picks the first image shown. Any exception, such as one from a null list, is only
			// printed and the tap does nothing.
			intent.putExtra("pic_paths", comment.picList.toArray(new String[comment.picList.size()]));
			intent.putExtra("position", clickPosition);
			parent.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
