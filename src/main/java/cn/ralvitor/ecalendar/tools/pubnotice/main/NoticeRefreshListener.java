/*
 * Pull-to-refresh handler for NoticePage. With no stored user id it just stops the refresh through
 * message 101; otherwise it asks PublicNoticeLoader to fetch notices.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeLoader;

class NoticeRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final NoticePage page;

    NoticeRefreshListener(NoticePage page) {
        this.page = page;
    }

    @Override
    public void onPullToResfresh() {
        if (TextUtils.isEmpty(SyncManager.getInstance(page.activity).getUid())) {
            page.handler.sendEmptyMessage(101);
        } else {
            // The spinner is not stopped on this path; NoticePage stops it only when its handler
            // processes message 101.
            PublicNoticeLoader.getInstance().fetchNotices(page.activity);
        }
    }

    @Override
    public void onPageNoChanged() {
    }
}
