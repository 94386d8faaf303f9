/*
 * Receives each page result from PublicNoticeManager and updates NoticeCategoryFragment's list,
 * paging flag and loading state, then posts a message code for MainHandler to apply to the views.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.NoticeAd;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class TopicLoadCallback implements PublicNoticeManager.PagedNoticeListCallback {
    final NoticeCategoryFragment owner;

    TopicLoadCallback(NoticeCategoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPagedNoticesLoaded(boolean success, ArrayList<NoticeAd> topics, int flag, int pageNo) {
        if (success) {
            if (pageNo == 1) {
                owner.topics.clear();
                // Page 1 swaps in the returned list, so a refresh drops earlier pages. Later pages
                // append to the current list.
                owner.topics = topics;
                // Delayed list adjustment after the first page
                owner.handler.postDelayed(new DelayedHeightRunnable(this), 500L);
            } else {
                owner.topics.addAll(topics);
            }
            owner.loadMoreFlag = flag;
            // An empty or null page sends 102. After an earlier success, MainHandler keeps the
            // list on 102.
            if (topics != null && topics.size() != 0) {
                owner.handler.sendEmptyMessage(100);
            } else {
                owner.handler.sendEmptyMessage(102);
            }
        } else {
            // Request failed
            owner.handler.sendEmptyMessage(101);
        }
        // Clearing the flag last lets loadData accept the next request only after the result is
        // handled, whether it succeeded or failed.
        owner.loading = false;
    }
}
