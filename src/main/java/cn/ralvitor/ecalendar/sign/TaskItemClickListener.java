package cn.ralvitor.ecalendar.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final TodayTaskActivity activity;

	TaskItemClickListener(TodayTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions; with one header, position 3 maps to task index 2.
		int headerPosition = position - activity.listView.getHeaderViewsCount();
		// Taps on headers or footers fall outside this range and are ignored.
		if (headerPosition < activity.adapter.getData().size() && headerPosition >= 0) {
			SignTask task = activity.adapter.getData().get(headerPosition);
			if (!TextUtils.isEmpty(task.todo)) {// 跳转
				if (task.todo.startsWith("zhwnl://credit/publicalert")) {
					Intent intent = new Intent(activity, PublicNoticeMainActivity.class);
					activity.startActivity(intent);
				} else if (task.todo.startsWith("zhwnl://credit/lifeService")) {
					Intent intent = new Intent(activity, MainActivity.class);
					intent.putExtra("jumpToTab", 2);
					activity.startActivity(intent);
				} else {
					CommonUtils.openUrl(activity, task.todo);
				}
			}
			StatisticsUtils.onEvent(activity, "tasks", task.rule_key + "Click");
		}
	}
}
