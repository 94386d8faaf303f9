package cn.ralvitor.ecalendar.know.home;

import android.view.View;
import android.widget.AbsListView;

/**
 * Paging of a KnowArtsListFragment: when scrolling stops with the last article row on screen and
 * pages remain, the next page is requested; every stop reports the ads in view.
 */
class CategoryScrollListener implements AbsListView.OnScrollListener {
    final KnowArtsListFragment fragment;

    CategoryScrollListener(KnowArtsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (fragment.adapter != null
                    && fragment.from >= fragment.adapter.getCount() + fragment.listView.getHeaderViewsCount()
                    && fragment.pageIndex < fragment.totalPage && !fragment.loading) {
                fragment.bottomLoading.controlProgressVisibility(View.VISIBLE);
                fragment.presenter.getArtsListData(fragment.getActivity(), fragment.pageIndex + 1, fragment.catId, false);
            }
            fragment.tongJiView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible position, header included.
        fragment.from = firstVisibleItem + visibleItemCount;
    }
}
