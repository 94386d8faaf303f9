/*
 * Passes a pull on a notice list view to the list fragment, which reloads its current list; the
 * ListView argument is unused.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.widget.ListView;

class ListCallbackListener implements NoticeViewFragment.PullListListener {
    final NoticeListFragment fragment;

    ListCallbackListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullListListener(ListView listView) {
        fragment.refreshCurrentList();
    }
}
