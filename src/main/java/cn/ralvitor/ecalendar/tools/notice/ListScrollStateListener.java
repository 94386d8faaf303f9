package cn.ralvitor.ecalendar.tools.notice;

import android.widget.AbsListView;

class ListScrollStateListener implements AbsListView.OnScrollListener {
    final NoticeViewFragment owner;

    ListScrollStateListener(NoticeViewFragment birthListFragment) {
        this.owner = birthListFragment;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (this.owner.adapter == null) {
            return;
        }
        // 0 is idle, 1 is touch scrolling and 2 is flinging. Only a fling sets the flinging flag.
        // The other two states clear it and redraw.
        if (i == 0) {
            this.owner.adapter.setIsLoadOnlyFromCache(false);
            this.owner.adapter.notifyDataSetChanged();
        } else if (i == 2) {
            this.owner.adapter.setIsLoadOnlyFromCache(true);
        } else if (i == 1) {
            this.owner.adapter.setIsLoadOnlyFromCache(false);
            this.owner.adapter.notifyDataSetChanged();
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
