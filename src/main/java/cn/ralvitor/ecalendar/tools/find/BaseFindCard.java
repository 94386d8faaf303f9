/*
 * Abstract base for the find-page cards: the constructor keeps the host activity and a
 * PeacockManager for AppConstants.exitPageDir, built from the application context; subclasses fill
 * themselves in setData and return their view from getCardView.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.psea.sdk.PeacockManager;

public abstract class BaseFindCard {
    protected Activity activity;
    protected PeacockManager peacockManager;

	public BaseFindCard(Activity activity) {
        this.activity = activity;
        peacockManager = PeacockManager.getInstance(activity.getApplicationContext(), AppConstants.exitPageDir);
	}

	/**
	 * 数据填充
	 */
	public abstract void setData(ToolCategory cardGroup, int pos);

    /**
     * 获取卡片view
     */
    public abstract View getCardView();
}
