/*
 * Opens the second-level tab screen for a tapped first-level category. It reads the list position
 * from the clicked view's tag and passes that category's id and title as extras.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;

/**
 * 科目点击事件
 */
class CategoryClickListener implements View.OnClickListener {
	final DreamActivity activity;
	CategoryClickListener(DreamActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The view's tag must hold an Integer position. A stale or out-of-range position is
		// dropped by the bounds check below instead of throwing.
		int position = (Integer) v.getTag();
		if (position >= 0 && position < activity.categories.size()) {
			Intent intent = new Intent(activity.activity,
					DreamSecondTabActivity.class);
			intent.putExtra("firstId", activity.categories.get(position).id);
			intent.putExtra("firstName", activity.categories.get(position).title);
			activity.activity.startActivity(intent);
		}
	}
}
