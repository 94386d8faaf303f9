package cn.ralvitor.ecalendar.tools.life;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.common.customviews.dragsortlistview.DragSortController;

/**
 * Shows the parsed columns (msgLoad) and closes the screen after a save started by the back key
 * (msgSave).
 */
class LifeManageHandler extends Handler {

	final LifeManageActivity activity;

	LifeManageHandler(LifeManageActivity a) {
		super(Looper.getMainLooper());
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.msgLoad) {
			if (activity.adapter == null) {
				activity.adapter = activity.new ItemAdapter();
				activity.dragController = activity.new DragController(activity.listView, DragSortController.ON_LONG_PRESS);
				activity.listView.setAdapter(activity.adapter);
			}
			activity.adapter.setItems(activity.items);
			activity.listView.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
		} else if (msg.what == activity.msgSave) {
			if (activity.lastBackTime != 0) {
				activity.close();
			}
		} else if (msg.what == activity.msgError) {
			activity.loadingView.setVisibility(View.GONE);
		}
	}
}
