package cn.ralvitor.ecalendar.know.home;

import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.net.BaseRequest;

/**
 * Drives the article list of KnowHomeFragment. Every terminal callback clears fragment.loading,
 * hides the loading view and ends any pull-to-refresh, so no path leaves the spinner running.
 */
class ArticleListCallback implements BaseRequest.ListLoadCallback {
    final KnowHomeFragment fragment;

    ArticleListCallback(KnowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart(Object tag) {
        fragment.loading = true;
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadEmpty(Object tag) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadFailedBottom(Object tag) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }
        fragment.bottomLoading.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onRefreshSuccess(Object tag) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }
        fragment.pageIndex = 0;
        fragment.totalPages = 0;

        fragment.articleItems.clear();

        fragment.buildDisplayItems();
        fragment.refreshListView();
    }

    @Override
    public void onLoadMoreFailed(Object tag) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }
        fragment.bottomLoading.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onRefreshData(final Object data) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
        if (data != null) {
            KnowArtsListBean userRController = (KnowArtsListBean) data;
            if (userRController.data != null) {
                // Paging is taken from the response even when content is empty. An empty first
                // page leaves the old articles in place, because addArticles, which clears them,
                // is not called.
                fragment.totalPages = userRController.data.total_page;
                fragment.pageIndex = userRController.data.page_index;

                if (userRController.data.content != null && userRController.data.content.size() > 0) {
                    fragment.addArticles(userRController.data.content, true);
                }

                fragment.buildDisplayItems();
                fragment.refreshListView();

                // 10010 is the code handlerMessage routes to onDataReady.
                fragment.uiHandler.sendEmptyMessageAtTime(10010, 500);
                return;
            }
        }

        // Reached only when data or data.data is null.
        onRefreshFailed(null);
    }

    @Override
    public void onRefreshFailed(Object tag) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMoreData(final Object data) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
        if (data != null) {
            KnowArtsListBean userRController = (KnowArtsListBean) data;
            if (userRController.data != null) {
                fragment.totalPages = userRController.data.total_page;
                fragment.pageIndex = userRController.data.page_index;

                if (userRController.data.content != null && userRController.data.content.size() > 0) {
                    fragment.addArticles(userRController.data.content, false);
                }

                fragment.buildDisplayItems();
                fragment.refreshListView();
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
