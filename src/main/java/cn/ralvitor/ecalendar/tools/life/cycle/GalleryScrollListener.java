/*
 * Tracks the visible range of the gallery list on the list activity and toggles the back-to-top
 * button from it. Once scrolling stops at the end, it asks for the next page, then calls
 * tongjiView.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.view.View;
import android.widget.AbsListView;

/**
 * 生活圆圈画报列表滚动监听器
 */
class GalleryScrollListener implements AbsListView.OnScrollListener {

    final LifeTimeGalleryCycleActivity owner;

    GalleryScrollListener(LifeTimeGalleryCycleActivity activity) {
        owner = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.firstVisibleItem = firstVisibleItem;
        // lastVisibleItem is one past the last shown row; for example, first 10 with 6 visible
        // gives 16.
        owner.lastVisibleItem = firstVisibleItem + visibleItemCount;
        if (owner.firstVisibleItem > 5) {
            owner.backToTopButton.setVisibility(View.VISIBLE);
        } else {
            owner.backToTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // With 16 adapter items and lastVisibleItem 16 the end is reached; the next page is
            // requested only when hasNext is 1, using nowPage + 1 and the stored timestamp.
            if (owner.lastVisibleItem >= owner.adapter.getCount()) {
                if (owner.detailBean.hasNext == 1) {
                    owner.requestGallery(owner.detailBean.nowPage + 1, owner.detailBean.timestamp, false);
                }
            }

            owner.tongjiView();
        }
    }
}
