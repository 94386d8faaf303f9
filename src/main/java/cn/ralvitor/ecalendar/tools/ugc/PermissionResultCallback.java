/*
 * Handles the result of the recording and storage permission request for UGCDataAddActivity. When
 * permission is granted, clearRecord picks one of two paths. True removes the record fragment and
 * shows the voice buttons. False adds the fragment into R.id.ll_record, shows the recording layout
 * and posts message 14 to the activity's handler. A denial only shows a toast.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookRecordView;

class PermissionResultCallback extends PermissionListener {
    final UGCDataAddActivity activity;
    final boolean clearRecord;

    PermissionResultCallback(UGCDataAddActivity activity, boolean clearRecord) {
        this.activity = activity;
        this.clearRecord = clearRecord;
    }

    @Override
    public void onRequestGranted(boolean isGranted) {
        if (isGranted) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // The record view is created lazily and gets its listener before either branch uses
            // it, so the add path always has a wired fragment.
            if (activity.recordView == null) {
                activity.recordView = new NoteBookRecordView();
                activity.recordView.setVoiceRecordCompleteListener(activity.recordListener);
            }
            if (clearRecord) {
                transaction.remove(activity.recordView);
                // commitAllowingStateLoss lets the transaction run even after the activity's state
                // is saved, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
                // Nulling the field makes the next grant build a fresh NoteBookRecordView instead
                // of reusing the removed one.
                activity.recordView = null;
                activity.voiceButtonLayout.setVisibility(View.VISIBLE);
                activity.recordingLayout.setVisibility(View.GONE);
            } else {
                activity.voiceButtonLayout.setVisibility(View.GONE);
                activity.recordingLayout.setVisibility(View.VISIBLE);
                transaction.add(R.id.ll_record, activity.recordView);
                transaction.commitAllowingStateLoss();
                // The 50 ms delay lets the just-committed fragment transaction run before the
                // handler processes message 14.
                activity.handler.sendEmptyMessageDelayed(14, 50);
            }
        } else {
            // The toast asks the user to enable the recording and storage permissions.
            CommonUtils.Toast(activity.getApplicationContext(), "请开启录音和存储权限");
        }
    }
}
