/*
 * Keyboard listener for the search box: the IME search action counts as a tap on the search
 * button, done by calling the activity's onClick with that button.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索框点击事件
 */
class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
	final DreamActivity activity;

	SearchEditorActionListener2(DreamActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.onClick(activity.searchButton);
			// Returning true consumes the search action; any other action returns false, so
			// default handling still runs.
			return true;
		}
		return false;
	}
}
