package cn.ralvitor.ecalendar;

import android.view.View;
import android.widget.AbsListView;

import cn.ralvitor.ecalendar.event.bus.MainListScrollEvent;
import de.greenrobot.event.EventBus;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final MainDataView owner;

    ScrollStateListener(MainDataView owner) {
        this.owner = owner;
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Runs on every scroll frame, so updateVisibility(false) is called very often.
        owner.updateVisibility(false);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only react while no vertical nested scroll is in progress
        if ((owner.listView.getNestedScrollAxes()
                & View.SCROLL_AXIS_VERTICAL) == View.SCROLL_AXIS_NONE) {
            // Idle: the list has stopped, so refreshing is cleared, message 4 is sent,
            // and the list moves to its last item.
            if (scrollState == SCROLL_STATE_IDLE) {
                owner.handler.sendEmptyMessage(4);
                owner.refreshing = false;
                owner.scrollToLastItem();
            } else {
                owner.refreshing = true;
                // forceScroll suppresses exactly one scroll event post and is reset here, so the
                // next scroll posts normally.
                if (owner.forceScroll) {
                    owner.forceScroll = false;
                } else {
                    MainListScrollEvent event = new MainListScrollEvent();
                    event.type = "1";
                    EventBus.getDefault().post(event);
                }
            }
        }
    }
}
