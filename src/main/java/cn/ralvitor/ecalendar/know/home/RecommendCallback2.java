/*
 * Applies the network recommend result to KnowHomeFragment2. On success it fills the category
 * pager and tabs; it shows a loading or empty state only when no cached categories are already
 * displayed.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.CategoryBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdRootBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import java.util.List;

class RecommendCallback2 implements BaseDataTask.DataCallback {
    final KnowHomeFragment2 fragment;

    RecommendCallback2(KnowHomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCancel() {
    }

    @Override
    public void onStart(Object data) {
        if (!this.fragment.hasCategories) {
            this.fragment.loadingView.showLoading();
        }
    }

    @Override
    public void onFail(Object data) {
        if (!this.fragment.hasCategories) {
            this.fragment.showEmptyMessage(R.string.load_failed);
        }
    }

    @Override
    public void onSuccess(Object data) {
        this.fragment.loadingView.dismiss();
        KnowRcmdRootBean rootBean = (KnowRcmdRootBean) data;
        if (!(rootBean == null || rootBean.data == null)) {
            KnowHomeFragment2 knowHomeFragment = this.fragment;
            List<CategoryBean> list = rootBean.data.categories;
            // categories is replaced before the check, so an empty or null result also clears the
            // list that page reports read from.
            knowHomeFragment.categories = list;
            if (list != null && this.fragment.categories.size() > 0) {
                this.fragment.noDataView.setVisibility(View.GONE);
                this.fragment.pagerContainer.setVisibility(View.VISIBLE);
                this.fragment.categoryAdapter.setData(rootBean.data);
                TabPageIndicator tabPageIndicator = this.fragment.tabIndicator;
                // Tabs share the width evenly for up to 6 categories and scroll beyond that, the
                // same rule as the cached path.
                boolean isAverage = this.fragment.categories.size() <= 6;
                tabPageIndicator.setIsAverageView(isAverage);
                this.fragment.tabIndicator.notifyDataSetChanged();
                // If the pager was not moved to the requested category, any pending delayed page
                // view is cancelled and one is sent at once. A move instead reports through the
                // page-change listener.
                if (this.fragment.selectCategoryPosition() == -1) {
                    if (this.fragment.messageHandler.hasMessages(10086)) {
                        this.fragment.messageHandler.removeMessages(10086);
                    }
                    this.fragment.messageHandler.sendEmptyMessage(10086);
                    return;
                }
                return;
            }
        }
        // A missing body or an empty category list is handled as an empty response, which shows
        // the no-data message only when nothing was cached.
        onReturnNull(null);
    }

    @Override
    public void onPullFail(Object data) {
    }

    @Override
    public void onReturnNull(Object data) {
        if (!this.fragment.hasCategories) {
            this.fragment.showEmptyMessage(R.string.noData);
        }
    }
}
