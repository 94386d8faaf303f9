/*
 * Applies each outcome of the category article loader to the fragment's state and views. It writes
 * straight into the fragment's articles list, page counters, loading flag, refresh layout, loading
 * view and bottom footer, then calls updateAdapter to redraw. First-load callbacks rebuild the
 * list or show an empty or error state. The other-load callbacks append to the list, and leave it
 * untouched on failure. After a successful first load it posts MSG_INITIAL_LOAD_DONE to the
 * fragment's handler.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

// Applies the category article loader's results to the fragment
class ArtsListCallback implements BaseDataTask.CommentCallback {
    final KnowArtsListFragment fragment;

    ArtsListCallback(KnowArtsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onStart(Object o) {
        // Set before the request runs; onFirstSuccess and onFirstFail set it back to false.
        fragment.loading = true;
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOtherReturnNull(Object o) {
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
        fragment.bottomLoading.controlProgressVisibility(View.GONE);
    }

    @Override
    public void onFirstReturnNull(Object o) {
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
        // Zeroing both counters makes pageIndex < totalPage false in updateAdapter, so the bottom
        // progress footer is hidden along with the cleared list.
        fragment.articles.clear();
        fragment.pageIndex = 0;
        fragment.totalPage = 0;
        fragment.updateAdapter();
        fragment.loadingView.showEmpty();
    }

    @Override
    public void onPullFail(Object o) {
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onTaskCancel() { /* 无特殊处理 */ }

    @Override
    public void onFirstSuccess(Object o) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout != null) fragment.refreshLayout.onRefreshComplete();
        KnowArtsListBean result = (KnowArtsListBean) o;
        // A null bean or null data is handled as a failed first load and shows the error view.
        if (result != null && result.data != null) {
            fragment.totalPage = result.data.total_page;
            fragment.pageIndex = result.data.page_index;
            // A refresh replaces the list; onOtherSuccess appends instead.
            fragment.articles.clear();
            if (result.data.content != null && result.data.content.size() > 0) {
                fragment.articles.addAll(result.data.content);
            }
            fragment.updateAdapter();
            if (fragment.articles.size() <= 0) fragment.loadingView.showEmpty();
            // Half a second later the fragment's handlerMessage receives this and calls
            // tongJiView, unless the activity is gone or finishing.
            fragment.handler.sendEmptyMessageDelayed(KnowArtsListFragment.MSG_INITIAL_LOAD_DONE, 500);
        } else {
            onFirstFail(null);
        }
    }

    @Override
    public void onFirstFail(Object o) {
        fragment.loading = false;
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout != null) fragment.refreshLayout.onRefreshComplete();
        fragment.loadingView.showError();
    }

    @Override
    public void onOtherSuccess(Object o) {
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout != null) fragment.refreshLayout.onRefreshComplete();
        KnowArtsListBean result = (KnowArtsListBean) o;
        if (result != null && result.data != null) {
            // The new counters decide the footer. With page_index 2 of total_page 3 the bottom
            // progress stays visible for another load; with 3 of 3 it is hidden.
            fragment.totalPage = result.data.total_page;
            fragment.pageIndex = result.data.page_index;
            if (result.data.content != null && result.data.content.size() > 0) {
                fragment.articles.addAll(result.data.content);
            }
            fragment.updateAdapter();
        }
    }

    @Override
    public void onOtherFail(Object o) {
        fragment.loadingView.dismiss();
        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.onRefreshComplete();
        fragment.bottomLoading.controlProgressVisibility(View.GONE);
    }
}
