package cn.ralvitor.ecalendar.tools.record;

/**
 * Receives title changes from the record fragment on page 1.
 */
class TitleTextListener implements UGCDataListActivity.TitleCallback {
    final UGCDataListActivity activity;

    TitleTextListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChanged(String title) {
        activity.titleView.setText(title);
    }
}
