/*
 * Handles the search bar on the notice manager fragment. Tapping the search icon hides the header
 * and turns off pull-to-refresh, and cancel restores both, so the two paths must stay mirrored.
 * Add opens UGCDataAddActivity, and back finishes the hosting activity.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.search.SearchBarView;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

class SearchBarListener implements SearchBarView.SearchBarListener {

    final NoticeManagerFragment fragment;

    SearchBarListener(NoticeManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clickAdd() {
        // While the fragment has no syncCallback, add does nothing at all, not even logging the
        // click.
        if (this.fragment.syncCallback == null) {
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
    public void clickBack() {
        // getActivity returns null once the fragment is detached. The check avoids a
        // NullPointerException on a late tap.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }

    @Override
    public void clickCancel() {
        this.fragment.headerLayout.setVisibility(View.VISIBLE);
        this.fragment.pullToRefreshLayout.setIsCanPullToRefresh(true);
    }

    @Override
    public void clickSearchIcon() {
        // INVISIBLE rather than GONE keeps the header's space in the layout, so the content below
        // does not shift during search.
        this.fragment.headerLayout.setVisibility(View.INVISIBLE);
        // Pulling is turned off while searching so a drag does not start a sync. The clickCancel
        // method turns it back on.
        this.fragment.pullToRefreshLayout.setIsCanPullToRefresh(false);
        StatisticsUtils
                .onEvent(ApplicationManager.appContext,
                        "search", "iconClick");
        TongjiHelper
                .eventTongji("click", -1101L,
                        22, 0, "", "");
    }
}
