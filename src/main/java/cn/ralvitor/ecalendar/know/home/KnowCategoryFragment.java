/*
 * Holds the views, presenter, loading flag and paging state for a category article list, and
 * returns a content view that is built elsewhere. The fields are protected, and apart from
 * setParentView nothing in this class assigns them. onOutResume and onOutPause are empty hooks.
 */
package cn.ralvitor.ecalendar.know.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.know2.KnowArtsListUnit;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

public class KnowCategoryFragment extends Fragment {
    protected KnowArtsListUnit presenter;
    protected View contentView;
    protected ViewGroup parentView;
    protected PullToRefreshRelativeLayout refreshLayout;
    protected ETBaseListView listView;
    protected LoadingView loadingView;
    protected LoadingViewBottom bottomLoading;
    protected long catId = -1;
    protected boolean loading;
    protected int from;
    protected int pageIndex;
    protected int totalPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so it is detached from its old parent before being
        // returned; if contentView was never set, the method returns null.
        if (contentView != null && contentView.getParent() != null)
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        return contentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void onOutResume() {

    }

    public void onOutPause() {

    }

    public void tongJiView() {
        // Unlike the activity's band, this one also leaves out 40dp more at the top and 50dp at
        // the bottom.
        int top = CommonUtils.getStatusBarHeight(getContext()) + CommonUtils.dip2px(getContext(), 46) + CommonUtils.dip2px(getContext(), 40);
        int bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(getContext(), 50);
        ETADMapCache.viewAllETADLayouts(listView, top, bottom);
    }
}
