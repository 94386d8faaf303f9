/*
 * Base for the pages of the notice screen. It keeps the hosting activity, the PublicNoticeManager
 * fetched for it, and a visibility flag. Subclasses such as RecommendPage extend setUserVisible,
 * and refreshLayout is left for a subclass to assign.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

public abstract class BasePage {

    protected Activity activity;
    protected PullToRefreshRelativeLayout refreshLayout;
    protected PublicNoticeManager manager;
    protected boolean userVisible = false;

    public BasePage(Activity activity) {
        this.activity = activity;
        this.manager = PublicNoticeManager.getInstance(activity);
    }

    public void setUserVisible(boolean isVisible) {
        userVisible = isVisible;
    }
}
