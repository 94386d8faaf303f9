package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

/**
 * 保存提示的"放弃": 不保存, 直接关闭。
 */
class SaveDialogNegativeListener implements View.OnClickListener {
    final NoteAddFragment fragment;

    SaveDialogNegativeListener(NoteAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeActivity();
    }
}
