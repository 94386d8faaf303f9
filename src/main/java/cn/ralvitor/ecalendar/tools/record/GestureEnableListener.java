/*
 * Forwards each gesture on/off notification to the list activity by passing the flag to
 * setIsGestureViewEnable.
 */
package cn.ralvitor.ecalendar.tools.record;

class GestureEnableListener implements UGCDataListActivity.OnUseGestureListener {
    final UGCDataListActivity activity;

    GestureEnableListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUseGesture(boolean isEnb) {
        activity.setIsGestureViewEnable(isEnb);
    }
}
