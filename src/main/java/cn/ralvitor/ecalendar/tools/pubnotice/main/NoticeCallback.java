/*
 * Receives notice-list results for RecommendPage and turns them into handler messages. On success
 * it stores the items and sends 100; on failure it sends 101.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class NoticeCallback implements PublicNoticeManager.NoticeListCallback {
    final RecommendPage page;

    NoticeCallback(RecommendPage page) {
        this.page = page;
    }

    @Override
    public void onNoticeListLoaded(boolean suc, ArrayList<TaskSection> items, int reqType) {
        if (suc) {
            // Request type 3 never replaces the page's items.
            if (reqType != 3) {
                page.items = items;
                page.handler.sendEmptyMessage(100);
            }
        } else {
            page.handler.sendEmptyMessage(101);
        }
        // For type 3, reportView is scheduled 500 ms later, even when the request failed.
        if (reqType == 3) {
            page.handler.postDelayed(new ReloadRunnable(this), 500);
        }
        // Cleared on every callback, whether it succeeded or failed.
        page.loading = false;
    }
}
