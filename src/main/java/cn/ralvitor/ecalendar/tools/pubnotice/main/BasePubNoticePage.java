/*
 * Common base for the notice sub-pages. The constructor keeps the activity and gets the
 * PublicNoticeApi through getInstance, and onSelect records whether the page is currently shown so
 * subclasses can defer or trigger reloads.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;

/**
 * 公告主页二级页面
 */
public abstract class BasePubNoticePage {
    protected boolean selected = false;
    protected PublicNoticeApi dataManager;
    /**
     * Left null here; each subclass assigns it from its inflated layout before starting its first
     * load.
     */
    protected PullToRefreshRelativeLayout refreshLayout;
    protected Activity activity;

    public BasePubNoticePage(Activity activity) {
        this.activity = activity;
        dataManager = PublicNoticeApi.getInstance(activity);
    }

    public void onSelect(boolean selected) {
        this.selected = selected;
    }
}
