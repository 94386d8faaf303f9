/*
 * Routes the share menu's item clicks on the notice detail screen: only index 2 opens the
 * activity's delete dialog, and every other index is ignored.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

import cn.ralvitor.ecalendar.tools.share.ShareListeners;

class NoticeShareListener implements ShareListeners.ItemClickListener {
    final NoticeDetailActivity activity;

    NoticeShareListener(NoticeDetailActivity noticedetailactivity) {
        super();
        activity = noticedetailactivity;
    }

    public void onItemClick(View view, int i) {
        if (i == 2)
            activity.showDeleteDialog();
    }
}
