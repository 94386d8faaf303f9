/*
 * Reacts to the birthday SMS switch. It sets is_sms to 1 or 0 on the birthday bean and swaps the
 * options view for the SMS detail layout. When the switch is turned on and SyncManager has no uid,
 * it shows the login tip with the tip text resized to 36dp. It then prompts for a missing phone
 * number or signature. When the switch is turned off, the tip goes back to 76dp and the login tip
 * is hidden.
 */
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
		if (isChecked) {
			activity.dataBean.dataFestival4BirBean.is_sms = 1;
			activity.mTipTextView.setVisibility(View.GONE);
			if (TextUtils.isEmpty(SyncManager.getInstance(activity.context).getUid())) {
				activity.mLoginTipTextView.setVisibility(View.VISIBLE);
				activity.mTipTextView.setVisibility(View.VISIBLE);
				((LinearLayout.LayoutParams) activity.mTipTextView.getLayoutParams()).height = CommonUtils.dip2px(activity.mContext, 36.0f);
			} else {
				activity.mLoginTipTextView.setVisibility(View.GONE);
			}
			activity.smsOptionsView.setVisibility(View.GONE);
			activity.smsDetailLayout.setVisibility(View.VISIBLE);
			// The phone is checked without trimming, but the signature is trimmed, so a signature
			// of only spaces counts as empty; at most one toast is shown.
			if (TextUtils.isEmpty(activity.mPhoneEdit.getText().toString()))
				CommonUtils.Toast(activity.context, R.string.input_your_phone_for_sms);
			else if (TextUtils.isEmpty(activity.mSignEdit.getText().toString().trim()))
				CommonUtils.Toast(activity.context, R.string.input_your_sign_for_sms);
		} else {
			activity.dataBean.dataFestival4BirBean.is_sms = 0;
			activity.smsOptionsView.setVisibility(View.VISIBLE);
			activity.mTipTextView.setVisibility(View.VISIBLE);
			activity.mLoginTipTextView.setVisibility(View.GONE);
			((LinearLayout.LayoutParams) activity.mTipTextView.getLayoutParams()).height = CommonUtils.dip2px(activity.mContext, 76.0f);
			activity.smsDetailLayout.setVisibility(View.GONE);
		}
		// Mirrors the state onto smsCheckBox; CompoundButton.setChecked does nothing when the
		// state is unchanged, so this can't loop back here.
		activity.smsCheckBox.setChecked(isChecked);
	}
}
