package cn.ralvitor.ecalendar.tools.notice;

import android.widget.ListView;

/**
 * Each page's list-ready callback makes the fragment send the current tab's data to its host.
 */
class ListCallbackListener implements NoticeListPage.ListCallback {
    final NoticeListFragment fragment;

    ListCallbackListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListReady(ListView listView) {
        fragment.notifyHost();
    }
}
