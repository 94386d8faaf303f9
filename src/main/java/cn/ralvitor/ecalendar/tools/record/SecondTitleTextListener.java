/*
 * Shows each refreshed group name in the list activity's title view, replacing whatever text it
 * held before.
 */
package cn.ralvitor.ecalendar.tools.record;

class SecondTitleTextListener implements UGCDataListActivity.OnRefreshGroupNameListener {
    final UGCDataListActivity activity;

    SecondTitleTextListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshGroupName(String title) {
        activity.titleView.setText(title);
    }
}
