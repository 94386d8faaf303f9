/*
 * Lets a user ask for a password reset by typing either a phone number or an email address, with
 * the submit button enabled only while the field has text. A click sorts the input, records the
 * kind in requestType and starts a background thread that posts a signed request and parses the
 * JSON reply. The thread reports back only through numbered messages to resultHandler on the main
 * thread. The handler then shows the loading overlay, opens the phone screen, opens a web page, or
 * shows an error toast. The thread writes resultDesc and webUrl, and the handler reads them after
 * the matching message arrives.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackPswWithEmailActivity extends EFragmentActivity
		implements
			View.OnClickListener {
	/**
	 * Set in onCreate and used as the Context for the handler's toasts and intents.
	 */
	public static Activity instance;
	private EditText phoneStr;
	private Button submit_btn;
	private String resultDesc = "";
	private String webUrl = "";
	private LoadingView mLoadingView;
	/**
	 * Set by onClick before requestPassword starts, and read by the worker thread after the reply
	 * to pick which success message to send.
	 */
	private int requestType = 0;// 申诉请求类型 0：手机邮箱均无可用；1:输入手机号；2:输入邮箱

	private TextWatcher mInputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Keeps the submit button in step with the field: clickable and opaque when non-empty,
		// unclickable and faded when empty; setAlpha only exists from API level 11.
		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && !TextUtils.isEmpty(s.toString())) {
				submit_btn.setClickable(true);
				if (AppConstants.system_Verson >= 11) {
					submit_btn.setAlpha(1);
				}
			} else {
				submit_btn.setClickable(false);
				if (AppConstants.system_Verson >= 11) {
					submit_btn.setAlpha(0.3f);
				}
			}
		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so messages from the worker
	 * thread are handled on the UI thread.
	 */
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops late replies once the activity is finishing, so views of a closing screen are
			// not touched.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
				case 100:
					mLoadingView.setText(R.string.sending_valid_code);
					mLoadingView.setVisibility(View.VISIBLE);
					break;
				// Passes the trimmed input on as the "phone" extra; this screen stays open
				// underneath.
				case 1000: // 发送phone成功
					mLoadingView.setVisibility(View.GONE);
					CommonUtils.Toast(instance, getString(R.string.sended));
					Intent intent = new Intent(instance, GetBackPswWithPhoneActivity.class);
					intent.putExtra("phone", phoneStr.getText().toString().trim());
					startActivity(intent);
					break;
				case 1001:
					mLoadingView.setVisibility(View.GONE);
					// When checkIfSpecialUrl returns true, no WebViewActivity is started, but the
					// screen still closes.
					if (!CommonUtils.checkIfSpecialUrl(instance, webUrl)) {
						Intent intent2 = new Intent(instance, WebViewActivity.class);
						intent2.putExtra("webTitle", getResources().getString(R.string.feed_complaint_title));
						intent2.putExtra("webUrl", webUrl);
						startActivity(intent2);
					}
					close();
					break;
				case 1002:// 密码申请失败
					mLoadingView.setVisibility(View.GONE);
					// msg.obj holds a code from requestPassword: 0 for status 1005 (resultDesc
					// picks the text), 1 for an empty reply, 2 for any other status or a JSON
					// parse failure.
					int status = (Integer) msg.obj;
					if (status == 0) {
						// resultDesc keeps the last "desc" received; if a reply has none it still
						// holds the earlier value, or "" at first.
						if (resultDesc.equals("none-bind")) {
							CommonUtils.Toast(instance,
									getResources().getString(R.string.str_forget_psw_bind_failed));
						} else if (resultDesc.equals("un-match")) {
							CommonUtils.Toast(instance,
									getResources().getString(R.string.str_forget_psw_match_failed));
						} else if (resultDesc.equals("no-user")) { // 无此用户
							CommonUtils.Toast(instance,
									getResources().getString(R.string.str_forget_psw_user_not_exit));
						} else {
							CommonUtils.Toast(instance,
									getResources().getString(R.string.str_forget_psw_error));
						}
					} else if (status == 1) {
						CommonUtils.Toast(instance,
								getResources().getString(R.string.networkerror));
					} else if (status == 2) {
						CommonUtils.Toast(instance,
								getResources().getString(R.string.str_forget_psw_error));
					} else {
						CommonUtils.Toast(instance,
								getResources().getString(R.string.str_forget_psw_error));
					}
					FeedTracker.account_start(instance, "forget", "applyFail");
					break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getback_email);
		instance = GetBackPswWithEmailActivity.this;
		init();
		// The extra key is read as spelled; the field is prefilled only when the value passes the
		// phone or email check, otherwise the button starts disabled.
		String userName = getIntent().getStringExtra("uesrName");
		if (!TextUtils.isEmpty(userName)
				&& (CommonUtils.isPhoneNumberValid(userName) || isEmailValid(userName))) {
			phoneStr.setText(userName);
			phoneStr.setSelection(userName.length());
			submit_btn.setClickable(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				submit_btn.setAlpha(1);
			}
		} else {
			submit_btn.setClickable(false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				submit_btn.setAlpha(0.3f);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TongjiHelper.eventTongji("page_view", -24L, 15, 0, "", "");
	}

	@Override
	protected void prepareDestroy() {
		super.prepareDestroy();
		// Hides the soft keyboard while the field still exists, before the base class tears the
		// screen down.
		if (phoneStr != null) {
			CommonUtils.hideKeyBord(phoneStr);
		}
	}

	private void init() {
		setTheme((ViewGroup) findViewById(R.id.rl_content));
		phoneStr = (EditText) findViewById(R.id.reg_phoneNumber);
		phoneStr.addTextChangedListener(mInputWatcher);
		CommonUtils.showKeyBord(phoneStr);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		ETIconButtonTextView mBackBtn = (ETIconButtonTextView) findViewById(R.id.iv_back);
		mBackBtn.setOnClickListener(this);
		submit_btn.setOnClickListener(this);
		mLoadingView = (LoadingView) findViewById(R.id.loadingView);
		// Passing a null listener still marks the overlay clickable, so taps on it are consumed
		// instead of reaching the form beneath.
		mLoadingView.setOnClickListener(null);
		CommonUtils.setNavIconColor(mBackBtn, this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
	}

	/**
	 * 邮箱校验
	 *
	 * @param email
	 * @return
	 */
	private boolean isEmailValid(String email) {
		String emailRegex = "^[a-zA-Z0-9][a-zA-Z0-9._-]+@([a-zA-Z0-9-_]+\\.)+(com|gov|net|com\\.cn|edu\\.cn)$";
		Pattern p = Pattern.compile(emailRegex);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 申请密码
	 *
	 * @param userName
	 * @param email
	 * @param phone
	 */
	private void requestPassword(final String userName, final String email, final String phone) {
		new Thread() {
			@Override
			public void run() {
				// Shows the loading overlay before the network call starts.
				resultHandler.sendEmptyMessage(100);
				try {
					// Hashtable rejects null values, and onClick passes "" rather than null for
					// unused fields.
					Hashtable<String, String> requestParams = new Hashtable<String, String>();
					requestParams.put("user_name", userName);
					requestParams.put("email", email);
					requestParams.put("phone", phone);
					NetworkUtils.addParameter4Request(ApplicationManager.ctx, requestParams);
					// The signature is computed over every parameter already in the table, so it
					// must come after all puts and is added only when addParameter4Request did not
					// add one.
					if (!requestParams.containsKey("app_sign")) {
						String app_sign = CommonUtils.getTheAppSign(requestParams);
						requestParams.put("app_sign", app_sign);
					}
					String result = NetworkUtils.getInstance()
							.doPostAsString(ApiUrls.GET_PSW_URL, requestParams);
					if (!TextUtils.isEmpty(result)) {

						JSONObject data = new JSONObject(result);
						if (data.has("desc")) {
							resultDesc = data.optString("desc");
						}
						int status = data.optInt("status");
						// Success needs both desc "OK" and status 1000. For the email case, webUrl
						// is decoded from data.sec, and message 1001 is sent only when sec and the
						// decoded text are both non-empty.
						if (resultDesc.equals("OK") && status == 1000) {
							if (requestType == 1) {
								resultHandler.sendEmptyMessage(1000);
							} else if (requestType == 2) {
								JSONObject obj = data.optJSONObject("data");
								if (obj != null) {
									String sec = obj.optString("sec");
									if (!TextUtils.isEmpty(sec)) {
										webUrl = __publicTicketSimpleDecode(sec);
										if (!TextUtils.isEmpty(webUrl)) {
											resultHandler.sendEmptyMessage(1001);
										}
									}
								}
							}
						} else if (status == 1005) {
							resultHandler.obtainMessage(1002, 0).sendToTarget();
						} else {
							resultHandler.obtainMessage(1002, 2).sendToTarget();
						}
					} else {
						// An empty or null reply is reported as code 1.
						resultHandler.obtainMessage(1002, 1).sendToTarget();
					}
				} catch (JSONException e) { // 解析失败进行提示
					resultHandler.obtainMessage(1002, 2).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * Shifts each character down by 17 before Base64-decoding, so 'R' (82) becomes 'A' (65). The
	 * decoded bytes are turned into a String with the platform default charset.
	 */
	public static String __publicTicketSimpleDecode(String s) {
		char[] array = s.toCharArray();
		for (int i = 0, length = array.length; i < length; i++) {
			array[i] -= 17;
		}
		return new String(Base64.decode(new String(array), Base64.DEFAULT));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				close();
				break;
			case R.id.submit_btn:
				// Empty input shows an error on the field, a valid phone number is sent only as
				// "phone", and any other text is sent as both "user_name" and "email" without the
				// email pattern check.
				String inputStr = phoneStr.getText().toString().trim();
				if (TextUtils.isEmpty(inputStr)) {
					requestType = 0;
					// The error message is wrapped in a black font tag so it renders as black text
					// in the error popup.
					phoneStr.setError(Html.fromHtml("<font color=\"#000000\">"
							+ getResources().getString(R.string.str_getpsw_user_name_prompt)
							+ "</font>"));
					phoneStr.requestFocus();
				} else if (CommonUtils.isPhoneNumberValid(inputStr)) {// 如果输入的是手机号
					requestType = 1;
					requestPassword("", "", inputStr);
				} else {// 如果输入了邮箱
					requestType = 2;
					requestPassword(inputStr, inputStr, "");
				}
				break;
		}
	}

}
