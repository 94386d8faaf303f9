/*
 * Search bar callback for SearchAllDataActivityNew in which only cancel does anything: it closes
 * the activity, while the search icon, back and add callbacks are empty.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.search.SearchBarView;

/**
 * 顶部搜索框的回调，关闭时结束页面
 */
class SearchBarListener implements SearchBarView.SearchBarListener {
    final SearchAllDataActivityNew activity;

    SearchBarListener(SearchAllDataActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void clickSearchIcon() {

    }

    @Override
    public void clickCancel() {
        activity.close();
    }

    @Override
    public void clickBack() {

    }

    @Override
    public void clickAdd() {

    }
}
