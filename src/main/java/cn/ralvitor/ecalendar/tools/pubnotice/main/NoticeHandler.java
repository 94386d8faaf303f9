/*
 * Main-thread handler that applies the results of NoticeLoadThread to NoticePage's views. Message
 * 100 carries the event list: a non-empty list fills the adapter and schedules a resize, while a
 * null or empty list is redirected to 102, which shows the empty state and hides the list. Both
 * 100 and 102 then send 101, which ends any pull-to-refresh in progress. Messages 105 and 106 show
 * and hide the login prompt.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.bean.EventDetail;

import java.util.ArrayList;

class NoticeHandler extends Handler {
    final NoticePage page;

    NoticeHandler(NoticePage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
            // Messages that arrive once the activity is null or finishing are dropped.
            if (page.activity == null) return;
            if (!page.activity.isFinishing()) {
                switch (msg.what) {
                    case 100:
                        ArrayList<EventDetail> mEventDetailList = (ArrayList<EventDetail>) msg.obj;
                        if (mEventDetailList != null && mEventDetailList.size() > 0) {
                            page.hasLoaded = true;
                            page.listView.setVisibility(View.VISIBLE);
                            page.adapter.setData(mEventDetailList);
                            page.adapter.notifyDataSetChanged();
                            // The resize is not run immediately; ResizeRunnable calls
                            // resizeListView 500 ms later.
                            postDelayed(new ResizeRunnable(this), 500);
                        } else {
                            sendEmptyMessage(102);
                        }
                        // The loading view is dismissed in both the filled and the empty case, and
                        // 101 follows so a refresh spinner stops.
                        page.loadingView.dismiss();
                        sendEmptyMessage(101);
                        break;
                    case 101:
                        if (page.refreshLayout.isRefreshing()) {
                            page.refreshLayout.onRefreshComplete();
                        }
                        break;
                    case 102:
                        page.loadingView.showEmpty();
                        page.listView.setVisibility(View.GONE);
                        sendEmptyMessage(101);
                        break;
                    case 105:
                        page.loginLayout.setVisibility(View.VISIBLE);
                        break;
                    case 106:
                        page.loginLayout.setVisibility(View.GONE);
                        break;
                }
        }
    }

}
