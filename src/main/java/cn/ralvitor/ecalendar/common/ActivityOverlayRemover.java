package cn.ralvitor.ecalendar.common;

import android.view.ViewGroup;

import cn.ralvitor.ecalendar.tools.locked.LockScreenHelper;

class ActivityOverlayRemover implements LockScreenHelper.OverlayCallback {
    final EFragmentActivity activity;

    ActivityOverlayRemover(EFragmentActivity eFragmentActivity) {
        activity = eFragmentActivity;
    }

    @Override
    public void removeOverlay() {
        // This check makes removal run once, because the view is nulled afterwards and a repeat
        // call does nothing.
        if (activity.overlayView != null) {
            activity.applicationManager.needsRefresh = false;
            ((ViewGroup) activity.overlayView.getParent()).removeView(activity.overlayView);
            activity.overlayView = null;
        }
    }
}
