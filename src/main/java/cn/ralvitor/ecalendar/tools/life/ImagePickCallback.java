/*
 * Handles the picture strip on the publish screen. Deleting removes the path from the selected
 * list. Tapping the slot with an empty key opens the image picker, and tapping a picture opens the
 * full-screen viewer at that picture. Both launches clear the temp directory first and return
 * results under request codes 1000 and 1005.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.RecordPicturesView;
import cn.ralvitor.ecalendar.tools.notebook.ImageItemView;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;

class ImagePickCallback implements RecordPicturesView.RecordPicturesListener {
	final LifePublishActivity activity;

	ImagePickCallback(LifePublishActivity activity) {this.activity = activity;}

	@Override public void onDeleteImage(String key, ImageItemView task, int position) {
		if (null != activity.selectedPictures) {
			activity.selectedPictures.remove(position);
		}
	}

	@Override public void onViewImage(String key, ImageItemView task) {
		if (TextUtils.isEmpty(key)) {// add new image
			// No new picture can be picked while a submit or upload is in progress.
			if (activity.isSubmitting || activity.isUploading) {
				return;
			}
			CommonUtils.clearDir(cn.ralvitor.ecalendar.common.AppConstants.tempDir);
			// The last entry of selectedPictures is left out of the count, so with 4 entries, 3 go
			// as imagesNum.
			int addNum = activity.selectedPictures.size() - 1;
			Intent intent = new Intent(activity, DealImageActivity.class);
			intent.putExtra("actionType", 2);
			intent.putExtra("imagesNum", addNum);
			intent.putExtra("canselectPicNums", 9);
			activity.startActivityForResult(intent, 1000);
		} else {
			if (null == activity.selectedPictures) {
				return;
			}
			// The final entry is excluded from the viewer array in the same way as in the count
			// above.
			int size = activity.selectedPictures.size() - 1;
			String[] cityStrings = new String[size];
			int current_pos = -1;
			for (int i = 0; i < size; ++i) {
				cityStrings[i] = activity.selectedPictures.get(i);
				// The match uses contains, so any path holding the key as a substring qualifies,
				// and the last matching index wins.
				if (cityStrings[i].contains(key)) {
					current_pos = i;
				}
			}
			// A key found in no path opens nothing.
			if (current_pos == -1) {
				return;
			}
			CommonUtils.clearDir(cn.ralvitor.ecalendar.common.AppConstants.tempDir);
			Intent intent = new Intent(activity, ImageViewer.class);
			intent.putExtra("pic_paths", cityStrings);
			intent.putExtra("isAddData", true);
			intent.putExtra("position", current_pos);
			activity.startActivityForResult(intent, 1005);
		}
	}
}
