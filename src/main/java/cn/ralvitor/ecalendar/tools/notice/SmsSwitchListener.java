package cn.ralvitor.ecalendar.tools.notice;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;

/**
 * 短信开关变化监听
 */
class SmsSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final BirthdaySmsActivity activity;

	SmsSwitchListener(BirthdaySmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking turns SMS on (is_sms 1) and shows the signature input. Unchecking turns it off
		// (is_sms 0) and shows the blessing layout again.
		if (isChecked) {
			activity.bean.birthData.is_sms = 1;
			activity.hideView.setVisibility(View.GONE);
			// An empty uid shows the sync tip and keeps hideView visible at 36dp. Unchecking sets
			// it to 76dp instead.
			if (TextUtils.isEmpty(SyncManager.getInstance(activity.context).getUid())) {
				activity.syncTipView.setVisibility(View.VISIBLE);
				activity.hideView.setVisibility(View.VISIBLE);
				((LinearLayout.LayoutParams) activity.hideView.getLayoutParams()).height = CommonUtils.dip2px(activity.activity, 36.0f);
			} else {
				activity.syncTipView.setVisibility(View.GONE);
			}
			activity.blessLayout.setVisibility(View.GONE);
			activity.signContainer.setVisibility(View.VISIBLE);
			// At most one toast appears. The phone is checked first, and the signature only when a
			// phone is present. Only the signature is trimmed.
			if (TextUtils.isEmpty(activity.phoneEdit.getText().toString()))
				CommonUtils.showToast(activity.context, R.string.input_your_phone_for_sms);
			else if (TextUtils.isEmpty(activity.signEdit.getText().toString().trim()))
				CommonUtils.showToast(activity.context, R.string.input_your_sign_for_sms);
		} else {
			activity.bean.birthData.is_sms = 0;
			activity.blessLayout.setVisibility(View.VISIBLE);
			activity.hideView.setVisibility(View.VISIBLE);
			activity.syncTipView.setVisibility(View.GONE);
			((LinearLayout.LayoutParams) activity.hideView.getLayoutParams()).height = CommonUtils.dip2px(activity.activity, 76.0f);
			activity.signContainer.setVisibility(View.GONE);
		}
		// setChecked with an unchanged state does not call listeners again, so this cannot loop
		// when buttonView is smsCheckBox.
		activity.smsCheckBox.setChecked(isChecked);
	}
}
