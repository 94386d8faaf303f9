package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdRootBean;
import cn.ralvitor.ecalendar.common.net.BaseRequest;

/**
 * Feeds the recommend response into KnowHomeFragment.
 */
class RecommendCallback implements BaseRequest.RecommendLoadCallback {
    final KnowHomeFragment fragment;

    RecommendCallback(KnowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart(Object tag) {
        fragment.loading = true;
    }

    @Override
    public void onNetworkError(Object tag) {
        fragment.loading = false;
        // The loading view is not hidden here; showEmptyIfNeeded replaces it only when nothing
        // else is showing.
        fragment.showEmptyIfNeeded();
    }

    @Override
    public void onRecommendLoaded(Object tag) {
        fragment.loading = false;
        fragment.loadingView.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }

        // controller.data may be null, in which case bindRecommend leaves the module and article
        // lists empty.
        KnowRcmdRootBean controller = (KnowRcmdRootBean) tag;
        fragment.recommendBean = controller.data;

        // true suppresses the 10010 message that bindRecommend(false) would post.
        fragment.bindRecommend(true);
        fragment.showEmptyIfNeeded();
    }

    @Override
    public void onRecommendFailed(Object tag) {
        fragment.loading = false;
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRecommendReset(Object tag) {
        fragment.loading = false;
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }

        // With 0/0 paging, refreshListView shows the no-more footer, since 0 < 0 is false.
        fragment.pageIndex = 0;
        fragment.totalPages = 0;

        fragment.moduleItems.clear();
        fragment.articleItems.clear();
        fragment.displayItems.clear();

        fragment.refreshListView();
        fragment.showEmptyIfNeeded();
    }

    @Override
    public void onFinish() {
    }
}
