/*
 * Change-password screen with three fields: old password, new password and confirmation. A shared
 * TextWatcher keeps the submit button clickable only while all three fields are non-empty, and
 * dims it otherwise. On submit the fields are validated locally in a fixed order, then changePwd
 * posts the old and new values on a worker thread. A main-thread Handler maps the reply: status
 * "1000" shows a success toast, sets RESULT_OK and closes; "1002" shows the wrong-password toast;
 * anything else shows a generic failure. A forgot-password link opens email recovery, passing the
 * last login name.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public class ChangePwdActivity extends EFragmentActivity implements View.OnClickListener {
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button submitButton;
	private LoadingView loadingView;
	private SyncSettings loginManager;
	/**
	 * Attached to all three fields, so an edit in any one re-evaluates the button against every
	 * field.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(oldPwdInput.getText().toString()) && !TextUtils.isEmpty(newPwdInput.getText().toString()) && !TextUtils.isEmpty(confirmPwdInput.getText().toString())) {
				submitButton.setClickable(true);
				// Alpha is only set when the stored system version is 11 or higher; below that,
				// only clickability changes.
				if (AppConstants.system_Verson >= 11) {
					submitButton.setAlpha(1f);
				}
			} else {
				submitButton.setClickable(false);
				if (AppConstants.system_Verson >= 11) {
					submitButton.setAlpha(0.3f);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		loginManager = SyncSettings.getInstance(getApplicationContext());
		init();
	}

	private void init() {
		ViewGroup titlelayoutLayout = (ViewGroup) findViewById(R.id.titleLayout);
		setTheme(titlelayoutLayout);
		oldPwdInput = (EditText) findViewById(R.id.et_old_pwd);
		oldPwdInput.addTextChangedListener(inputWatcher);
		CommonUtils.showKeyBord(oldPwdInput);
		newPwdInput = (EditText) findViewById(R.id.et_new_pwd);
		newPwdInput.addTextChangedListener(inputWatcher);
		confirmPwdInput = (EditText) findViewById(R.id.et_sure_pwd);
		confirmPwdInput.addTextChangedListener(inputWatcher);
		submitButton = (Button) findViewById(R.id.buttonNav_Right);
		// The button starts disabled and dimmed because all fields are empty at launch.
		submitButton.setClickable(false);
		if (AppConstants.system_Verson >= 11) {
			submitButton.setAlpha(0.3f);
		}
		ETIconButtonTextView backButton = (ETIconButtonTextView) findViewById(R.id.buttonBack);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Registering the click listener makes the button clickable again, so it is disabled once
		// more afterwards.
		submitButton.setClickable(false);
		TextView tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
		tvForgetPwd.setTextColor(AppConstants.theme_TextColor);
		tvForgetPwd.setOnClickListener(this);
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		// A listener, even null, makes the overlay clickable so it absorbs taps while a request is
		// running.
		loadingView.setOnClickListener(null);
		CommonUtils.setNavIconColor(backButton, this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.textView_title), this);
	}

	/**
	 * Reports every outcome through the handler rather than returning a value; an empty response
	 * or any exception is treated like an unknown status (1001).
	 */
	public void changePwd(final String oldPwd, final String newPwd) {
		new Thread() {

			@Override
			public void run() {
				try {
					handler.sendEmptyMessage(100);
					Hashtable<String, String> hash = new Hashtable<>();
					hash.put("app_key", "YOUR_APP_KEY");
					hash.put("acctk", loginManager.getAcctk());
					hash.put("uid", loginManager.getUID());
					hash.put("up", "ANDROID");
					hash.put("device", loginManager.getloginDeviceNumber());
					hash.put("oldpassword", oldPwd);
					hash.put("newpassword", newPwd);

					NetworkUtils.addParameter4Request(ApplicationManager.ctx, hash);
					String jsonData = NetworkUtils.getInstance().doPostAsString(ApiUrls.MODIFY_PWD, hash);
					if (!TextUtils.isEmpty(jsonData)) {
						JSONObject object = new JSONObject(jsonData);
						// Read as a string: optString turns a numeric 1000 into "1000", and a
						// missing status becomes "", which falls to the generic failure.
						String code = object.optString("status");
						if (code.equals("1000")) {
							handler.sendEmptyMessage(1000);
						} else if (code.equals("1002")) {
							handler.sendEmptyMessage(1002);
						} else {
							handler.sendEmptyMessage(1001);
						}
					} else {
						handler.sendEmptyMessage(1001);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1001);
				}
			}
		}.start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies arriving after the screen has begun finishing are dropped, so views are not
			// touched and close() is not run twice.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
				case 100:
					loadingView.setVisibility(View.VISIBLE);
					break;
				case 1000:
					loadingView.setVisibility(View.GONE);
					CommonUtils.Toast(getApplicationContext(), R.string.modify_password_success);
					// RESULT_OK lets a caller that started this screen for a result know the
					// password changed.
					setResult(RESULT_OK);
					close();
					break;
				case 1001:
					loadingView.setVisibility(View.GONE);
					CommonUtils.Toast(getApplicationContext(), R.string.ican);
					break;
				case 1002:
					loadingView.setVisibility(View.GONE);
					CommonUtils.Toast(getApplicationContext(), R.string.psw_err);
				default:
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Validation stops at the first failing check and focuses that field. The order is: each
		// field empty, new and confirmation against the password rule, confirmation equal to new,
		// then new different from old. Example: old "abc123" and new/confirm "abc123" pass every
		// check until the last one, which flags the new field.
		switch (v.getId()) {
			case R.id.buttonNav_Right:
				final String oldPwd = oldPwdInput.getText().toString().trim();
				final String newPwd = newPwdInput.getText().toString().trim();
				String surePwd = confirmPwdInput.getText().toString().trim();
				if (TextUtils.isEmpty(oldPwd)) {
					oldPwdInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.password_can_null) + "</font>"));
					oldPwdInput.requestFocus();
					return;
				} else if (TextUtils.isEmpty(newPwd)) {
					newPwdInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.password_can_null) + "</font>"));
					newPwdInput.requestFocus();
					return;
				} else if (TextUtils.isEmpty(surePwd)) {
					confirmPwdInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.password_can_null) + "</font>"));
					confirmPwdInput.requestFocus();
					return;
				} else if (!CommonUtils.checkLoginPassWord(newPwd)) {
					newPwdInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.new_password_prompt) + "</font>"));
					newPwdInput.requestFocus();
					return;
				} else if (!CommonUtils.checkLoginPassWord(surePwd)) {
					confirmPwdInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.new_password_prompt) + "</font>"));
					confirmPwdInput.requestFocus();
					return;
				} else if (!newPwd.equals(surePwd)) {
					confirmPwdInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.password_error) + "</font>"));
					confirmPwdInput.requestFocus();
					return;
				} else if (oldPwd.equals(newPwd)) {
					newPwdInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.new_psw_2) + "</font>"));
					newPwdInput.requestFocus();
					return;
				}
				changePwd(oldPwd, newPwd);
				break;
			case R.id.tv_forget_pwd:
				Intent intent = new Intent(ChangePwdActivity.this, GetBackPswWithEmailActivity.class);
				// equals is called on this value, so the stored last login name must not be null.
				final String username = loginManager.getLastLoginName();
				String showUsername = "";
				// These login names are not passed on as the user name
				if (username.equals("1001") || username.equals("1002") || username.equals("1003") || username.equals("1004")
						|| username.equals("1005")) {
					showUsername = "";
				} else {
					showUsername = username;
				}
				// The receiving screen must read this exact key; an empty string is passed for the
				// excluded names.
				intent.putExtra("uesrName", showUsername);
				startActivity(intent);
				break;
			case R.id.buttonBack:
				close();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void prepareDestroy() {
		// Hides the keyboard that init opened on the old-password field.
		super.prepareDestroy();
		if (null != oldPwdInput) {
			CommonUtils.hideKeyBord(oldPwdInput);
		}
	}
}
