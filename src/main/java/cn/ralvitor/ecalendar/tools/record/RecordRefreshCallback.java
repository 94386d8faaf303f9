/*
 * The record list's host implements this to expose its pull-to-refresh layout, show or hide a
 * password view and receive pull events.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.widget.AbsListView;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

public interface RecordRefreshCallback {

    public PullToRefreshRelativeLayout getRefreshView();

    public void setIfHavePasswordView(boolean ifHave);

    public void onPullRefreshListener(AbsListView view);

}
