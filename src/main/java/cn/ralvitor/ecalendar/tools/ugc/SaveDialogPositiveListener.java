package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.EFragmentActivity;

/**
 * 保存提示的"保存": 1 = 已存的备忘录被清空, 移入回收站; 2 = 检查标题后保存。
 */
class SaveDialogPositiveListener implements View.OnClickListener {
    final NoteAddFragment fragment;
    final int saveType;

    SaveDialogPositiveListener(NoteAddFragment fragment, int saveType) {
        this.fragment = fragment;
        this.saveType = saveType;
    }

    @Override
    public void onClick(View v) {
        if (saveType == 1) {
            fragment.moveNoteToTrash(fragment.noteData);
            Intent intent = new Intent();
            intent.putExtra("isDelete", true);
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            ((EFragmentActivity) fragment.activity).close();
        } else {
            if (fragment.titleEdit.getText().toString().length() >= 100) {
                fragment.titleEdit.requestFocus();
                return;
            }
            fragment.persistNote(fragment.noteData);
            fragment.activity.setResult(Activity.RESULT_OK);
            ((EFragmentActivity) fragment.activity).close();
        }
    }
}
