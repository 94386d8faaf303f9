package cn.ralvitor.ecalendar.tools.ugc;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity;
import cn.ralvitor.ecalendar.tools.notebook.PaperBackgroundActivity;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;

/**
 * 备忘录编辑页各按钮的点击: 分组、标题、图片、录音、信息面板、信纸。
 */
class NoteClickListener implements View.OnClickListener {
    final NoteAddFragment fragment;

    NoteClickListener(NoteAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.groupLayout) {
            Intent intent = new Intent(fragment.activity, NoteBookGroupActivity.class);
            intent.putExtra("isAdd", true);
            fragment.startActivityForResult(intent, 7);
        } else if (v == fragment.titleEdit) {
            fragment.titleEdit.setFocusable(true);
            fragment.titleEdit.setFocusableInTouchMode(true);
            fragment.titleEdit.requestFocus();
        } else if (v == fragment.imageButton) {
            Intent intent = new Intent(fragment.activity, DealImageActivity.class);
            intent.putExtra("actionType", 2);
            if (fragment.noteData.pictureList != null) {
                intent.putExtra("imagesNum", fragment.noteData.pictureList.size());
            }
            intent.putExtra("canselectPicNums", -1);
            fragment.startActivityForResult(intent, 100);
            fragment.hideKeyboardAndEditor();
        } else if (v == fragment.recordLayout) {
            if (fragment.pageListener != null) {
                fragment.pageListener.onRecordVoice();
            }
        } else if (v == fragment.infoButton) {
            if (fragment.notebookPanel != null && fragment.notebookPanel.isShowing()) {
                fragment.notebookPanel.hide();
            } else {
                fragment.hideKeyboardAndEditor();
                // 等输入法收起后再弹出面板
                fragment.messageHandler.postDelayed(new InitNotebookTask(this), 200);
            }
        } else if (v == fragment.paperButton) {
            Intent intent = new Intent(fragment.activity, PaperBackgroundActivity.class);
            intent.putExtra("note_bg", fragment.noteData.noteBg);
            fragment.startActivityForResult(intent, 106);
            fragment.hideKeyboardAndEditor();
        } else if (v == fragment.transArea) {
            fragment.releaseEditor();
        }
    }
}
