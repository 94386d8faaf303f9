/*
 * Callback for a correct gesture-lock entry that clears the application manager's
 * password-required flag and detaches the activity's lock overlay view from its parent.
 */
package cn.ralvitor.ecalendar.common;

import android.view.ViewGroup;

import cn.ralvitor.ecalendar.tools.locked.GestureLockLayout;

class ActivityOverlayRemover implements GestureLockLayout.PwdRightListener {
    final EFragmentActivity activity;

    ActivityOverlayRemover(EFragmentActivity eFragmentActivity) {
        activity = eFragmentActivity;
    }

    @Override
    public void onPwdRightCallBack() {
        // The null check means a second callback does nothing, because the reference is cleared to
        // null once the view is removed.
        if (activity.myPassLockView != null) {
            activity.myApplicationManager.isNeedUserInputPsw = false;
            ((ViewGroup) activity.myPassLockView.getParent()).removeView(activity.myPassLockView);
            activity.myPassLockView = null;
        }
    }
}
