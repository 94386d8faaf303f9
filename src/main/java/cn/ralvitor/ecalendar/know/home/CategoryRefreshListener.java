package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

/**
 * Pull to refresh of a KnowArtsListFragment: reloads page 1 of its category with the clean flag
 * set, unless a load is running.
 */
class CategoryRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final KnowArtsListFragment fragment;

    CategoryRefreshListener(KnowArtsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullToResfresh() {
        if (fragment.loading) {
            return;
        }
        fragment.presenter.getArtsListData(fragment.getActivity(), 1, fragment.catId, true);
    }

    @Override
    public void onPageNoChanged() {
    }
}
