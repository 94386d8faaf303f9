package cn.ralvitor.ecalendar.tools.record;

/**
 * Lets the notebook fragment turn the activity's gesture view on or off.
 */
class GestureEnableListener implements UGCDataListActivity.GestureCallback {
    final UGCDataListActivity activity;

    GestureEnableListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureEnabled(boolean isEnb) {
        activity.setIsGestureViewEnable(isEnb);
    }
}
