package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.search.SearchBarView;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/**
 * Keeps the top bar and pull-to-refresh in step with whether the search is open.
 */
class SearchBarListener implements SearchBarView.SearchBarCallback {

    final NoticeManagerFragment fragment;

    SearchBarListener(NoticeManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddClick() {
        // Does nothing until setCallback has supplied a callback.
        if (this.fragment.callback == null) {
            return;
        }
        TongjiHelper
                .eventTongji("click", -1102L,
                        22, 0, "-1", "");
        Intent intent = new Intent(
                this.fragment.getActivity(), UGCDataAddActivity.class);
        intent.putExtra("page_id", -1);
        this.fragment.startActivity(intent);
    }

    @Override
    public void onSearchClosed() {
        this.fragment.topBar.setVisibility(View.VISIBLE);
        this.fragment.refreshLayout.setIsCanPullToRefresh(true);
    }

    @Override
    public void onSearchOpened() {
        // INVISIBLE keeps the top bar's space in the layout. Pull-to-refresh stays disabled while
        // searching and is re-enabled in onSearchClosed.
        this.fragment.topBar.setVisibility(View.INVISIBLE);
        this.fragment.refreshLayout.setIsCanPullToRefresh(false);
        StatisticsUtils
                .onEvent(ApplicationManager.appContext,
                        "search", "iconClick");
        TongjiHelper
                .eventTongji("click", -1101L,
                        22, 0, "", "");
    }
}
