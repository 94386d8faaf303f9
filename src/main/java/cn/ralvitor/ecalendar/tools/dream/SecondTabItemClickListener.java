/*
 * Opens the result screen for a tapped second-level category, passing its title, its id and an
 * is_need_share value of 1.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;

/**
* 二级科目列表点击事件
 */
class SecondTabItemClickListener implements AdapterView.OnItemClickListener {
	final DreamSecondTabActivity activity;

	SecondTabItemClickListener(DreamSecondTabActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表带有头部时需要减去头部的数量
		if (activity.firstId == 12 || activity.firstId == 11) {
			// The position is shifted only when firstId is 12 or 11. For example, with one header
			// a tap at position 3 maps to category 2; other lists use the raw position.
			position = position - activity.listView.getHeaderViewsCount();
		}
		// A tap on a header turns into a negative position here and is ignored.
		if (position >= 0 && position < activity.categories.size()) {
			Intent intent = new Intent(activity, DreamResultActivity.class);
			intent.putExtra("secondName", activity.categories.get(position).title);
			intent.putExtra("secondId", activity.categories.get(position).id);
			intent.putExtra("is_need_share", 1);
			activity.startActivity(intent);
		}
	}
}
