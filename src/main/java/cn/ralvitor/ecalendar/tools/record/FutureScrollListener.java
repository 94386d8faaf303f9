package cn.ralvitor.ecalendar.tools.record;

import android.view.View;
import android.widget.AbsListView;

/**
 * 停在最后一行且底部加载条可见时, 100 ms 后读前一个月; 仍在滚动则取消。
 */
class FutureScrollListener implements AbsListView.OnScrollListener {
    final FutureListView owner;

    FutureScrollListener(FutureListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !owner.loader.isGetingData()) {
            if (owner.adapter != null && owner.loadingContainer.getVisibility() == View.VISIBLE
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                owner.handler.sendEmptyMessageDelayed(1, 100);
            }
        } else {
            owner.handler.removeMessages(1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
