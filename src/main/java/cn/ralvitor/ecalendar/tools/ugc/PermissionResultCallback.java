package cn.ralvitor.ecalendar.tools.ugc;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.RecordingFragment;

/**
 * Granted plus clearRecord removes the recorder and shows the header again. Granted without
 * clearRecord attaches the recorder and starts it. When denied, only a toast is shown and the
 * layout is unchanged.
 */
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
            // A recorder is created even for a clear request, so that remove always has a fragment
            // to act on.
            if (activity.recordingFragment == null) {
                activity.recordingFragment = new RecordingFragment();
                activity.recordingFragment.setListener(activity.recordingListener);
            }
            if (clearRecord) {
                transaction.remove(activity.recordingFragment);
                transaction.commitAllowingStateLoss();
                activity.recordingFragment = null;
                activity.headLayout.setVisibility(View.VISIBLE);
                activity.recordLayout.setVisibility(View.GONE);
            } else {
                activity.headLayout.setVisibility(View.GONE);
                activity.recordLayout.setVisibility(View.VISIBLE);
                transaction.add(R.id.ll_record, activity.recordingFragment);
                transaction.commitAllowingStateLoss();
                // Recording starts 50 ms later through message 14, after the add has been
                // committed.
                activity.uiHandler.sendEmptyMessageDelayed(14, 50);
            }
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), "请开启录音和存储权限");
        }
    }
}
