package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import java.util.HashMap;

import cn.ralvitor.ecalendar.manager.NetworkUtils;

/**
 * Posts the column order (the stored sort config) to url; the handler gets what, or msgError
 * when there is no answer.
 */
class SubmitThread extends Thread {

	final LifeManageActivity activity;
	final String url;
	final int what;

	SubmitThread(LifeManageActivity a, String url, int what) {
		activity = a;
		this.url = url;
		this.what = what;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("setting", activity.settings.getLifeSortConfig());
		String json = NetworkUtils.getInstance().doPostAsString(url, params);
		activity.handler.sendEmptyMessage(TextUtils.isEmpty(json) ? activity.msgError : what);
	}
}
