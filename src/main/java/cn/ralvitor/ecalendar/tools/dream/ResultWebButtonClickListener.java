package cn.ralvitor.ecalendar.tools.dream;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
* 结果界面详情及弹出窗口的点击事件
 */
class ResultWebButtonClickListener implements View.OnClickListener {
	final DreamResultActivity activity;
	final AdItem button;
	ResultWebButtonClickListener(DreamResultActivity activity, AdItem button) {
		this.activity = activity;
		this.button = button;
	}
	@Override
	public void onClick(View v) {
		// An empty url does nothing and is not counted.
		if (!TextUtils.isEmpty(button.url)) {
			// 无法直接处理时用内置浏览器打开
			if (!CommonUtils.checkIfSpecialUrl(activity.activity, button.url)) {
				// The fallback passes the url and title to WebViewActivity.
				Intent intent = new Intent(activity.activity, WebViewActivity.class);
				intent.putExtra("webUrl", button.url);
				intent.putExtra("webTitle", button.title);
				activity.activity.startActivity(intent);
			}
			// The click is counted however the link was opened.
			activity.adLayout.tongjiClick();
		}
	}
}
