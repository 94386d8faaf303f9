package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;

import java.util.ArrayList;

class CommentImageClickListener implements ImageGridView.ImageClickCallback {

	final CommentItemHolder parent;
	final CommentBean comment;

	CommentImageClickListener(CommentItemHolder ch, CommentBean cb) {
		parent = ch;
		comment = cb;
	}

	@Override
	public void onImageClick(ArrayList<String> urls, int clickPosition, int imageViewId, View v) {
		try {
			Intent intent = new Intent(parent.activity, ImageViewer.class);
			intent.putExtra("pic_paths", comment.picList.toArray(new String[comment.picList.size()]));
			intent.putExtra("position", clickPosition);
			parent.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
