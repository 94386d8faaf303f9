/*
 * Receives the results of KnowRcmdCategoryFragment's paged article request, with separate
 * callbacks for the first page and for later pages. It writes directly into the fragment's fields:
 * loading, the two paging counters, articleItems, and the loading, refresh and bottom-loading
 * views. A first page goes through appendArticles with true and a later page with false. Every
 * change to articles is followed by rebuildDisplayList and then refreshAdapter. A first-page
 * response without a bean or data block is passed to onFirstFail.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

/**
 * Drives the article list of KnowRcmdCategoryFragment. Every terminal callback clears fragment.loading,
 * hides the loading view and ends any pull-to-refresh, so no path leaves the spinner running.
 */
class ArticleListCallback implements BaseDataTask.CommentCallback {
    final KnowRcmdCategoryFragment fragment;

    ArticleListCallback(KnowRcmdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(Object tag) {
        // Stays true until one of the callbacks below clears it; onTaskCancel leaves it untouched.
        fragment.loading = true;
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullFail(Object tag) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onOtherReturnNull(Object tag) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }
        // Only the two later-page failure paths hide the footer progress; no other callback here
        // touches bottomLoading.
        fragment.bottomLoading.controlProgressVisibility(View.GONE);
    }

    @Override
    public void onFirstReturnNull(Object tag) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }
        // An empty first page resets paging to 0/0 and drops every article, so the rebuilt list
        // shows nothing.
        fragment.totalPage = 0;
        fragment.pageIndex = 0;

        fragment.articleItems.clear();

        // Same order as the success paths: the display list is rebuilt first, then the adapter is
        // refreshed.
        fragment.rebuildDisplayList();
        fragment.refreshAdapter();
    }

    @Override
    public void onOtherFail(Object tag) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }
        fragment.bottomLoading.controlProgressVisibility(View.GONE);
    }

    @Override
    public void onFirstSuccess(final Object data) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        // The success paths end the refresh whenever refreshLayout exists, without the
        // isRefreshing check the other paths use.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.onRefreshComplete();
        }
        // A null response, or one without data, falls through to onFirstFail. A present data block
        // always returns early, even when it has no content.
        if (data != null) {
            KnowArtsListBean userRController = (KnowArtsListBean) data;
            if (userRController.data != null) {
                // Paging is taken from the response even when content is empty. An empty first
                // page leaves the old articles in place, because appendArticles, which clears them,
                // is not called.
                fragment.pageIndex = userRController.data.total_page;
                fragment.totalPage = userRController.data.page_index;

                if (userRController.data.content != null && userRController.data.content.size() > 0) {
                    // true marks the first page; onOtherSuccess makes the same call with false.
                    fragment.appendArticles(userRController.data.content, true);
                }

                fragment.rebuildDisplayList();
                fragment.refreshAdapter();

                // 10010 is the code handlerMessage routes to tongJiView.
                fragment.messageHandler.sendEmptyMessageDelayed(10010, 500);
                // Returning here limits the fallback call below to responses that are missing
                // data.
                return;
            }
        }

        // Repeats the loading and refresh reset already done above and leaves articles and paging
        // as they were.
        onFirstFail(null);
    }

    @Override
    public void onFirstFail(Object tag) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onOtherSuccess(final Object data) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.onRefreshComplete();
        }
        // Unlike onFirstSuccess, a null response or missing data ends here silently. No fail
        // callback runs, and the footer progress is left as it was.
        if (data != null) {
            KnowArtsListBean userRController = (KnowArtsListBean) data;
            if (userRController.data != null) {
                fragment.pageIndex = userRController.data.total_page;
                fragment.totalPage = userRController.data.page_index;

                if (userRController.data.content != null && userRController.data.content.size() > 0) {
                    // An empty page skips this call but is still rebuilt and refreshed below.
                    fragment.appendArticles(userRController.data.content, false);
                }

                fragment.rebuildDisplayList();
                fragment.refreshAdapter();
            }
        }
    }

    @Override
    public void onTaskCancel() {
    }
}
