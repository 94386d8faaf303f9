package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.bean.net.BirthSmsListResponseBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.request.BaseRequest;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Random;

/**
 * 短信模板的请求回调
 */
class SmsTemplateCallback implements BaseRequest.RecommendLoadCallback {
	final BirthdaySmsActivity activity;

	SmsTemplateCallback(BirthdaySmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(Object obj) {
		fillDefaultTemplates();
		MLog.e(activity.context.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(Object obj) {
		// An index of -1 is kept as is. Otherwise a random template is picked, but only from a
		// non-empty list.
		if (activity.index != -1) {
			if (activity.smsList.data.size() > 0) {
				activity.index = Math.abs(new Random().nextInt()) % activity.smsList.data.size();
			}
		}
		activity.fillSmsFromData();
	}

	@Override
	public void onNetworkUnavailable(Object obj) {
		CommonUtils.showToast(activity.context, R.string.net_error);
	}

	@Override
	public void onEmpty(Object obj) {
		fillDefaultTemplates();
		MLog.e("返回了空");
	}

	@Override
	public void onLoading(Object obj) {
	}

	@Override
	public void onStart() {
	}

	/**
	 * 填充默认模板
	 */
	private void fillDefaultTemplates() {
		String[] messages = activity.activity.getResources().getStringArray(R.array.default_sms_bless);
		for (int i = 0; i < messages.length; i++) {
			BirthSmsListResponseBean.SmsTemplate temp = new BirthSmsListResponseBean.SmsTemplate();
			temp.id = i;
			temp.content = messages[i];
			activity.smsList.data.add(temp);
		}
		// Picks a random index below the list size. For example, nextInt 12 with 5 templates gives
		// index 2.
		activity.index = Math.abs(new Random().nextInt()) % activity.smsList.data.size();
		activity.fillSmsFromData();
	}
}
