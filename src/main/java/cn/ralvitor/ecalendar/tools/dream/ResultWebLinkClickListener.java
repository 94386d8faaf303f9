package cn.ralvitor.ecalendar.tools.dream;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 结果展示界面相关链接的点击监听器
 */
class ResultWebLinkClickListener implements View.OnClickListener {
	final DreamResultActivity activity;
	final AdItem link;
	ResultWebLinkClickListener(DreamResultActivity activity, AdItem link) {
		this.activity = activity;
		this.link = link;
	}
	@Override
	public void onClick(View v) {
		// An empty url does nothing and is not counted.
		if (!TextUtils.isEmpty(link.url)) {
			// 无法直接处理时用内置浏览器打开
			if (!CommonUtils.checkIfSpecialUrl(activity.activity, link.url)) {
				// The fallback passes the url and title to WebViewActivity.
				Intent intent = new Intent(activity.activity, WebViewActivity.class);
				intent.putExtra("webUrl", link.url);
				intent.putExtra("webTitle", link.title);
				activity.activity.startActivity(intent);
			}
			// The click is counted however the link was opened.
			activity.adLayout.tongjiClick();
		}
	}
}
