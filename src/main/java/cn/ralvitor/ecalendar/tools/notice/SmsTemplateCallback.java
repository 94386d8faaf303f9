/*
 * Handles the reply to the SMS template request. It picks a template index and has the activity
 * redraw the SMS text. On a failure or a null result it appends the built-in default_sms_bless
 * strings to smsListBean.data and picks one at random. A pull failure only shows a network-error
 * toast.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.bean.net.BirthSmsListResponseBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Random;

/**
 * 短信模板的请求回调
 */
class SmsTemplateCallback implements BaseDataTask.DataCallback {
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
		// When templateIndex is -1, no index is picked here and the text is redrawn as it is;
		// otherwise a random index within the list is chosen, so 5 templates give 0 to 4.
		if (activity.templateIndex != -1) {
			if (activity.smsListBean.data.size() > 0) {
				activity.templateIndex = Math.abs(new Random().nextInt()) % activity.smsListBean.data.size();
			}
		}
		activity.refreshSmsText();
	}

	@Override
	public void onPullFail(Object obj) {
		CommonUtils.Toast(activity.context, R.string.net_error);
	}

	@Override
	public void onReturnNull(Object obj) {
		fillDefaultTemplates();
		MLog.e("返回了空");
	}

	@Override
	public void onStart(Object obj) {
	}

	@Override
	public void onTaskCancel() {
	}

	/**
	 * 填充默认模板
	 */
	private void fillDefaultTemplates() {
		String[] messages = activity.mContext.getResources().getStringArray(R.array.default_sms_bless);
		for (int i = 0; i < messages.length; i++) {
			BirthSmsListResponseBean.SmsTemplate temp = new BirthSmsListResponseBean.SmsTemplate();
			// Default template ids are just their array positions, starting at 0.
			temp.id = i;
			temp.content = messages[i];
			activity.smsListBean.data.add(temp);
		}
		// The random index covers the whole list, including any entries that were already there
		// before the defaults were appended.
		activity.templateIndex = Math.abs(new Random().nextInt()) % activity.smsListBean.data.size();
		activity.refreshSmsText();
	}
}
