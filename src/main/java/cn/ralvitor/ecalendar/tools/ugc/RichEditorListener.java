package cn.ralvitor.ecalendar.tools.ugc;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer2;
import cn.ralvitor.ecalendar.tools.notebook.RichTextEditor;

/**
 * 编辑器里点图片、点录音、删附件时回到备忘录编辑页。
 */
class RichEditorListener implements RichTextEditor.RichTextListener {
    final NoteAddFragment fragment;

    RichEditorListener(NoteAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureView(String filePath) {
        if (TextUtils.isEmpty(filePath) || fragment.noteData.pictureList == null
                || fragment.noteData.pictureList.size() == 0) {
            return;
        }
        int pos = -1;
        String[] picPaths = new String[fragment.noteData.pictureList.size()];
        for (int i = 0; i < picPaths.length; i++) {
            picPaths[i] = fragment.noteData.pictureList.get(i).path;
            if (picPaths[i].contains(filePath)) {
                pos = i;
            }
        }
        if (pos == -1) {
            return;
        }
        Intent intent = new Intent(fragment.activity, ImageViewer2.class);
        intent.putExtra("pic_paths", picPaths);
        intent.putExtra("isAddData", true);
        intent.putExtra("position", pos);
        fragment.startActivityForResult(intent, 105);
    }

    @Override
    public void onPlayOneRecord(String media_path) {
        if (fragment.pageListener != null) {
            fragment.pageListener.onPlayOneRecord(media_path);
        }
    }

    @Override
    public void onDeletePictureOrRecord(String image_path, String reocrd_path) {
        fragment.removeImageByPath(image_path, reocrd_path);
    }
}
