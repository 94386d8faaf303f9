package cn.ralvitor.ecalendar.know.home;

import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.request.BaseRequest;

// Applies the category article loader's results to the fragment
class ArtsListCallback implements BaseRequest.ListLoadCallback {
    final KnowArtsListFragment fragment;

    ArtsListCallback(KnowArtsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onLoadStart(Object o) {
        fragment.loading = true;
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailedBottom(Object o) {
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
        fragment.bottomLoading.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onRefreshSuccess(Object o) {
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
        // This path empties the list. Zeroed counters make updateAdapter hide the bottom footer (0
        // < 0 is false) before the empty view is shown.
        fragment.articles.clear();
        fragment.pageIndex = 0;
        fragment.totalPages = 0;
        fragment.updateAdapter();
        fragment.loadingView.showEmpty();
    }

    @Override
    public void onLoadEmpty(Object o) {
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onFinish() { /* 无特殊处理 */ }

    @Override
    public void onRefreshData(Object o) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout != null) fragment.refreshLayout.onRefreshComplete();
        KnowArtsListBean result = (KnowArtsListBean) o;
        // A null bean or null data goes to the failure path, so the user sees the error view
        // rather than an empty list.
        if (result != null && result.data != null) {
            // Counters are stored before updateAdapter, which reads them to decide whether the
            // bottom footer shows.
            fragment.totalPages = result.data.total_page;
            fragment.pageIndex = result.data.page_index;
            // A refresh replaces the list; onLoadMoreData appends instead.
            fragment.articles.clear();
            if (result.data.content != null && result.data.content.size() > 0) {
                fragment.articles.addAll(result.data.content);
            }
            // The adapter is updated before showEmpty so no stale rows remain under the empty
            // view.
            fragment.updateAdapter();
            if (fragment.articles.size() <= 0) fragment.loadingView.showEmpty();
            fragment.handler.sendEmptyMessageAtTime(KnowArtsListFragment.MSG_INITIAL_LOAD_DONE, 500);
        } else {
            onRefreshFailed(null);
        }
    }

    @Override
    public void onRefreshFailed(Object o) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout != null) fragment.refreshLayout.onRefreshComplete();
        fragment.loadingView.showError();
    }

    @Override
    public void onLoadMoreData(Object o) {
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout != null) fragment.refreshLayout.onRefreshComplete();
        KnowArtsListBean result = (KnowArtsListBean) o;
        // A null bean leaves the list, the counters and the footer as they were.
        if (result != null && result.data != null) {
            fragment.totalPages = result.data.total_page;
            fragment.pageIndex = result.data.page_index;
            if (result.data.content != null && result.data.content.size() > 0) {
                fragment.articles.addAll(result.data.content);
            }
            fragment.updateAdapter();
        }
    }

    @Override
    public void onLoadMoreFailed(Object o) {
        // Only the footer is hidden; rows already loaded stay in the list.
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
        fragment.bottomLoading.setLoadingVisibility(View.GONE);
    }
}
