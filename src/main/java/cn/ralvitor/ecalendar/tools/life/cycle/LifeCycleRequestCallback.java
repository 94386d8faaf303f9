/*
 * Receives the list activity's gallery request results and writes them into its shared detailBean,
 * list, header and refresh state. The first page or a refresh replaces detailBean. Next and more
 * pages copy their paging fields into it and append their items, so the list is redrawn from the
 * accumulated items. Finish, first page, refresh and refresh error complete the pull-to-refresh if
 * it is still running. Errors show a network error toast.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.view.View;

import cn.ralvitor.ecalendar.bean.net.LifeCycleDetailBean;
import cn.ralvitor.ecalendar.common.net.BaseRequest;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 画报详情请求回调类
 */
class LifeCycleRequestCallback implements BaseRequest.ListLoadCallback {

    final LifeTimeGalleryCycleActivity owner;

    LifeCycleRequestCallback(LifeTimeGalleryCycleActivity activity) {
        owner = activity;
    }

    @Override
    public void onCache(Object t) {

    }

    @Override
    public void onFinish(Object t) {
        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onError(Object t) {
        CommonUtils.Toast(owner.activity, owner.getString(R.string.net_error));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFirstPageLoaded(Object t) {
        // Replaces the whole bean; a null result leaves the list as it was.
        owner.detailBean = (LifeCycleDetailBean) t;
        if (owner.detailBean != null) {
            owner.refreshList(owner.detailBean.timeMainBgBeanList);
        }

        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onNextPageLoaded(Object t) {
        LifeCycleDetailBean bean = (LifeCycleDetailBean) t;
        if (owner.detailBean != null) {
            // The paging fields are copied so that the scroll listener's next request uses the new
            // nowPage, hasNext and timestamp.
            owner.detailBean.nowPage = bean.nowPage;
            owner.detailBean.hasNext = bean.hasNext;
            owner.detailBean.timestamp = bean.timestamp;
            // Items are appended, so with 20 loaded and 20 more received the list is redrawn with
            // all 40.
            owner.detailBean.timeMainBgBeanList.addAll(bean.timeMainBgBeanList);
            owner.refreshList(owner.detailBean.timeMainBgBeanList);
            // The bottom progress shows only while hasNext is 1.
            owner.bottomLoading.controlProgressVisibility(owner.detailBean.hasNext == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefreshLoaded(Object t) {
        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.onRefreshComplete();
        }

        owner.detailBean = (LifeCycleDetailBean) t;
        if (owner.detailBean != null) {
            // Of these callbacks, only this one fills the header, with banners, top data and
            // topics.
            owner.headerView.setData(owner.detailBean.banners, owner.detailBean.topDatas, owner.detailBean.topicList, owner.circleId);
            owner.refreshList(owner.detailBean.timeMainBgBeanList);
            owner.bottomLoading.controlProgressVisibility(owner.detailBean.hasNext == 1 ? View.VISIBLE : View.GONE);

            // hasReportedView lets the delayed tongjiView run after the first successful refresh
            // only; later refreshes skip it.
            if (!owner.hasReportedView) {
                owner.hasReportedView = true;
                owner.handler.postDelayed(new CycleStartRunnable(this), 500L);
            }
        }
    }

    @Override
    public void onRefreshError(Object t) {
        CommonUtils.Toast(owner.activity, owner.getString(R.string.net_error));

        // Keeps showing the list if it already has rows; otherwise it switches to the loading
        // view's error state and hides the list.
        if (null != owner.adapter && owner.adapter.getCount() > 0) {
            owner.listView.setVisibility(View.VISIBLE);
        } else {
            owner.loadingView.showError();
            owner.listView.setVisibility(View.GONE);
        }

        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onMorePageLoaded(Object t) {
        LifeCycleDetailBean bean = (LifeCycleDetailBean) t;
        // Same merge as onNextPageLoaded, applied to the current detailBean directly.
        owner.detailBean.nowPage = bean.nowPage;
        owner.detailBean.hasNext = bean.hasNext;
        owner.detailBean.timestamp = bean.timestamp;
        owner.detailBean.timeMainBgBeanList.addAll(bean.timeMainBgBeanList);
        owner.refreshList(owner.detailBean.timeMainBgBeanList);
        owner.bottomLoading.controlProgressVisibility(owner.detailBean.hasNext == 1 ? View.VISIBLE : View.GONE);
    }
}
