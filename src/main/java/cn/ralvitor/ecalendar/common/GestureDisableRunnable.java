/*
 * Disables the activity's gesture view, but only if the application manager reports the top
 * activity position as 0 when this runs.
 */
package cn.ralvitor.ecalendar.common;

class GestureDisableRunnable implements Runnable {
    final EFragmentActivity activity;

    GestureDisableRunnable(EFragmentActivity eFragmentActivity) {
        activity = eFragmentActivity;
    }

    @Override
    public void run() {
        if (activity.myApplicationManager.getTopActivityPosition() == 0) {
            activity.setIsGestureViewEnable(false);
        }
    }
}
