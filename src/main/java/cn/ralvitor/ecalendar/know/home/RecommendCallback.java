/*
 * Handles KnowRcmdCategoryFragment's recommend request. On success, the response's data goes into
 * recommendBean and is bound, and the loading and refresh views are reset. onPullFail only clears
 * loading and ends the refresh. An empty response wipes the header, article and display lists.
 * onFail, onSuccess and onReturnNull each finish with showEmptyIfNeeded.
 */
package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdRootBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

/**
 * Feeds the recommend response into KnowRcmdCategoryFragment.
 */
class RecommendCallback implements BaseDataTask.DataCallback {
    final KnowRcmdCategoryFragment fragment;

    RecommendCallback(KnowRcmdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(Object tag) {
        fragment.loading = true;
    }

    @Override
    public void onFail(Object tag) {
        fragment.loading = false;
        // onFail leaves the loading view and any running pull-to-refresh as they are.
        fragment.showEmptyIfNeeded();
    }

    @Override
    public void onSuccess(Object tag) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }

        // The tag carries the parsed response; a tag of any other type makes this cast throw.
        KnowRcmdRootBean controller = (KnowRcmdRootBean) tag;
        fragment.recommendBean = controller.data;

        // true suppresses the 10010 message that bindRecommendData(false) would post.
        fragment.bindRecommendData(true);
        fragment.showEmptyIfNeeded();
    }

    @Override
    public void onPullFail(Object tag) {
        fragment.loading = false;
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onReturnNull(Object tag) {
        fragment.loading = false;
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }

        // With 0/0 paging, refreshAdapter shows the no-more footer, since 0 < 0 is false.
        fragment.totalPage = 0;
        fragment.pageIndex = 0;

        // All three lists are cleared, so no earlier header or article items remain for the
        // adapter.
        fragment.headerItems.clear();
        fragment.articleItems.clear();
        fragment.displayItems.clear();

        fragment.refreshAdapter();
        fragment.showEmptyIfNeeded();
    }

    @Override
    public void onTaskCancel() {
    }
}
