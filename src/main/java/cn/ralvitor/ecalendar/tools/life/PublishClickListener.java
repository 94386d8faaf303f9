/*
 * Routes taps on the publish screen: back, submit, address picker and three share toggles. Submit
 * runs checks in order (login, text length by publish type, text when no picture is sent,
 * network); each failure shows a message and stops. Passing checks hands off to lifePublish for
 * types 0 and 3 or submitFeedBack for type 1. While isSubmitting is set, submit and address taps
 * are ignored.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.account.OauthManagerActivity;
import cn.ralvitor.ecalendar.tools.notebook.AddressSelectActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class PublishClickListener implements View.OnClickListener {

	final LifePublishActivity activity;

	PublishClickListener(LifePublishActivity lpa) {
		activity = lpa;
	}

	@Override
	public void onClick(View v) {

		// Back hides the keyboard and leaves the exit decision to confirmExit.
		if (v == activity.backButton) {
			CommonUtils.hideKeyBord(activity.contentEditText);
			activity.confirmExit();
			return;
		}

		if (v == activity.submitButton) {
			// Ignores a second submit while one is still running.
			if (activity.isSubmitting) {
				return;
			}
			TongjiHelper.eventTongji("click", -10321L, 7, 0, "", "");

			// 未登录时弹出登录提示
			if (!LoginStatus.isUserLoginSuccess(activity.getApplicationContext()) && activity.publishType != 1) {
				if (activity.loginDialog == null) {
					activity.loginDialog = new LoginPromptDialog(activity);
					activity.loginDialog.setConfirmListener(new LoginRedirectListener(this));
				}
				activity.loginDialog.setContent(2);
				activity.loginDialog.show();
				return;
			}

			String tempContent = activity.contentEditText.getText().toString().trim();
			// Type 1 needs at least 10 characters after trimming; e.g. "too short" has 9 and is
			// rejected.
			if (activity.publishType == 1 && tempContent.length() < 10) {
				CommonUtils.Toast(activity.appContext,
						activity.getResources().getString(R.string.feed_back_error));
				return;
			}
			if (activity.publishType == 3 && TextUtils.isEmpty(tempContent)) {
				CommonUtils.Toast(activity.appContext,
						activity.getString(R.string.canNotNull));
				return;
			}
			// The submit thread uploads only the first size minus one entries, so size 1 or less
			// means no picture is sent; these text checks apply only then, and never to type 3.
			if (activity.selectedPictures.size() <= 1 && activity.publishType != 3) {
				if (TextUtils.isEmpty(tempContent) && !TextUtils.isEmpty(activity.topicName)) {
					CommonUtils.Toast(activity.appContext,
							activity.getResources().getString(R.string.canNotNull));
					return;
				}

				// With a topic name set, any non-empty text passes; without one, type 0 needs at
				// least 10 characters.
				if (tempContent.length() < 10 && activity.publishType == 0 && TextUtils.isEmpty(activity.topicName)) {
					CommonUtils.Toast(activity.appContext,
							activity.getResources().getString(R.string.life_publish_error));
					return;
				}
			}

			if (!CommonUtils.isNetworkAvailable(activity.appContext)) {
				// Message 1003 tells the handler there is no network.
				activity.handler.sendEmptyMessage(1003);
				return;
			}
			CommonUtils.hideKeyBord(activity.contentEditText);
			if (activity.publishType == 0 || activity.publishType == 3) {
				activity.lifePublish();
			} else if (activity.publishType == 1) {
				activity.submitFeedBack();
			}

		} else if (v == activity.addressLayout) { // 位置选择
			if (activity.isSubmitting) {
				return;
			}
			CommonUtils.hideKeyBord(activity.contentEditText);
			Intent intent = new Intent(activity.getApplicationContext(), AddressSelectActivity.class);
			intent.putExtra("life_flag", 1);
			intent.putExtra("address_flag", activity.addressFlag);
			// The picker returns with request code 1001 and is given the current addressFlag.
			activity.startActivityForResult(intent, 1001);
		} else if (v == activity.weiboIcon) { // 同步点

			// Weibo toggles only when already bound; otherwise it opens authorization with
			// oauthType 1 and request code 1002.
			if (activity.isWeiboBound) {
				activity.shareToWeibo = !activity.shareToWeibo;
				activity.refreshShareIcons();
			} else {
				CommonUtils.hideKeyBord(activity.contentEditText);
				Intent q = new Intent(activity, OauthManagerActivity.class);
				q.putExtra("oauthType", 1);
				activity.startActivityForResult(q, 1002);
			}
		} else if (v == activity.qzoneIcon) {
			activity.shareToQZone = !activity.shareToQZone;
			activity.refreshShareIcons();
		} else if (v == activity.fishPoolIcon) {
			activity.shareToFishPool = !activity.shareToFishPool;
			// Only the fish pool choice is saved to preferences; the other two toggles last only
			// in the activity.
			cn.ralvitor.ecalendar.common.AppPreferences.getInstance(activity).setLastFishPoolAutoShareStatus(activity.shareToFishPool);
			activity.refreshShareIcons();
		}

	}

}
