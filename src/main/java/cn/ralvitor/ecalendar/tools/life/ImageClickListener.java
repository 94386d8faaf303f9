/*
 * Opens the image viewer when a picture in a comment's nine-image grid is tapped, passing every
 * picture path of the holder's comment and the tapped index.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;

import java.util.ArrayList;

class ImageClickListener implements NineImageLayout.ImageItemClickListener {
	final CommentHolder holder;

	ImageClickListener(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onImageItemClick(ArrayList<String> imagePath, int pos, int left, View anchor) {
		try {
			Intent intent = new Intent(holder.activity, ImageViewer.class);
			// Paths come from the holder's comment, not the imagePath argument, and go out as a
			// String array.
			intent.putExtra("pic_paths", holder.comment.picList.toArray(new String[holder.comment.picList.size()]));
			intent.putExtra("position", pos);
			holder.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
