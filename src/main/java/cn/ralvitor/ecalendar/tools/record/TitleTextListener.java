/*
 * Shows each refreshed group name in the list activity's title view, the same behaviour as
 * SecondTitleTextListener.
 */
package cn.ralvitor.ecalendar.tools.record;

class TitleTextListener implements UGCDataListActivity.OnRefreshGroupNameListener {
    final UGCDataListActivity activity;

    TitleTextListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshGroupName(String title) {
        activity.titleView.setText(title);
    }
}
