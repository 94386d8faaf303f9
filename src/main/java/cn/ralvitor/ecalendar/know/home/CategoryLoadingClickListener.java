package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.common.LoadingView;

/**
 * Retry from the loading view of a KnowArtsListFragment: reloads page 1 without the clean flag.
 */
class CategoryLoadingClickListener implements LoadingView.LoadingClickListener {
    final KnowArtsListFragment fragment;

    CategoryLoadingClickListener(KnowArtsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startLoading() {
        fragment.presenter.getArtsListData(fragment.getActivity(), 1, fragment.catId, false);
    }
}
