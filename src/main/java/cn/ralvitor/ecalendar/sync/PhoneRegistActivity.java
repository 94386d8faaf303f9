/*
 * Runs a phone-number sign-up screen: the user enters a phone number, requests an SMS code, types
 * in or auto-fills the code, sets a password and accepts the terms before registering. Network
 * work runs on plain background threads (sendVerifyCode, registerAccount). These threads report
 * back only by posting numbered messages to messageHandler, which updates the views on the
 * handler's thread. An SMS broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, feeds the same handler. SmsCountDownTimer locks the get-code control for 60 seconds
 * after a send succeeds, and a successful registration posts SyncStatus on EventBus and closes the
 * screen.
 */
package cn.ralvitor.ecalendar.sync;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.settings.UserProtocolActivity;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.state.SyncStatus;
import cn.ralvitor.logger.Logger;
import cn.weli.common.libs.EcalendarLib;
import de.greenrobot.event.EventBus;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegistActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Same object as this, assigned in onCreate; the handler uses it as the context for its
     * toasts.
     */
    Activity activity;
    private EditText phoneInput;
    EditText codeInput;
    private Button registerButton;
    TextView getCodeView;
    /**
     * Created in onCreate with messageHandler as its target and kept so onDestroy can unregister
     * it.
     */
    private SmsMessageBroadcastReceiver smsReceiver;
    /**
     * Null until the first send the server accepts; each accepted send replaces it with a fresh 60
     * second timer, and onDestroy cancels whichever one is current.
     */
    private SmsCountDownTimer smsTimer;
    LoadingView loadingView;
    private EditText passwordInput;
    /**
     * True means the next tap on the toggle reveals the password; onClick flips it after each
     * change, so it describes the next action, not the current state.
     */
    private boolean passwordVisible = true;
    private TextView passwordToggleView;
    private LinearLayout agreeLayout;
    private CheckBox agreeCheckBox;
    /**
     * Mirror of agreeCheckBox kept by its change listener; the register click reads this flag
     * rather than the box.
     */
    private boolean agreeChecked;
    private TextView protocolView;
    private TextView privacyView;

    /**
     * Read once from the ifJump2LoginActivity intent extra; when true, skipping opens
     * RegistAndLoginActivity before closing.
     */
    private boolean jumpToLogin;

    /**
     * Looks up the views, wires each clickable one to onClick and attaches inputWatcher to the
     * phone, code and password fields; onCreate calls it after setContentView because every
     * findViewById here needs the inflated layout.
     */
    private void init() {
        setTheme((ViewGroup) findViewById(R.id.rl_root));
        phoneInput = findViewById(R.id.et_phone_number);
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput = (EditText) findViewById(R.id.et_dialog_msg_content);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.addTextChangedListener(inputWatcher);
        CommonUtils.showKeyBord(phoneInput);

        getCodeView = (TextView) findViewById(R.id.tv_get_code);
        registerButton = (Button) findViewById(R.id.btn_register);
        ETIconButtonTextView closeView = findViewById(R.id.iv_close);
        TextView skipView = findViewById(R.id.tv_jump);
        skipView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // Register starts unclickable and dimmed because all three fields start empty;
        // inputWatcher takes over from the first edit. setAlpha only exists from API 11, hence the
        // version check.
        registerButton.setClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            registerButton.setAlpha(0.3f);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // Setting a listener, even null, makes the view clickable, so the overlay consumes touches
        // and blocks the controls behind it while it is shown.
        loadingView.setOnClickListener(null);
        passwordInput = findViewById(R.id.et_password);
        passwordInput.addTextChangedListener(inputWatcher);
        passwordToggleView = findViewById(R.id.tv_password_toggle);
        passwordToggleView.setOnClickListener(this);
        agreeLayout = findViewById(R.id.layout_agree);
        agreeLayout.setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.cb_agree);
        // Keeps agreeChecked in step with the box, including changes made through the agree
        // layout's click handler.
        agreeCheckBox.setOnCheckedChangeListener((button, checked) -> agreeChecked = checked);
        protocolView = findViewById(R.id.tv_protocol);
        protocolView.setOnClickListener(this);
        privacyView = findViewById(R.id.tv_privacy);
        privacyView.setOnClickListener(this);

        CommonUtils.setNavIconColor(closeView, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
        CommonUtils.setNavTitleColor(skipView, this);
    }

    /**
     * Shared by the phone, code and password fields; an edit to any of them re-evaluates the
     * register button.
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
            // Register becomes clickable only when all three fields are non-empty; content is
            // checked later in onClick. Example: phone and password filled but code empty gives
            // clickable false and alpha 0.3.
            if (TextUtils.isEmpty(phoneInput.getText().toString()) || TextUtils.isEmpty(codeInput.getText().toString())
                    || TextUtils.isEmpty(passwordInput.getText().toString())) {
                registerButton.setClickable(false);
                // Dimming is skipped below version 11, matching the API check in init.
                if (AppConstants.system_Verson >= 11)
                    registerButton.setAlpha(0.3f);
            } else {
                registerButton.setClickable(true);
                if (AppConstants.system_Verson >= 11)
                    registerButton.setAlpha(1.0f);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etouch_phone_regist_activity);

        // Priority 1000 places this receiver early in the ordered SMS broadcast; messageHandler
        // already exists here because field initialisers run before onCreate.
        IntentFilter filter = new IntentFilter(AppConstants.SMS_RECEIVED_ACTION);
        filter.setPriority(1000);
        smsReceiver = new SmsMessageBroadcastReceiver(messageHandler);
        registerReceiver(smsReceiver, filter);

        activity = this;
        init();

        try {
            // The line number is read only when READ_PHONE_STATE, READ_SMS and READ_PHONE_NUMBERS
            // are all granted. Both try blocks swallow failures, so a denied permission, an empty
            // number or an exception just leaves the field for manual entry.
            if (PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE)
                    && PermissionUtils.checkPermission(this, Manifest.permission.READ_SMS) && PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_NUMBERS)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    try {
                        String phoneNum = telephonyManager.getLine1Number();
                        if (!TextUtils.isEmpty(phoneNum)) {
                            phoneInput.setText(phoneNum);
                            // Puts the cursor after the prefilled number so the user can edit it.
                            phoneInput.setSelection(phoneNum.length());
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        jumpToLogin = getIntent().getBooleanExtra("ifJump2LoginActivity", false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling before super stops the receiver and timer from posting into
        // the views of a destroyed activity.
        if(smsReceiver != null)
        {
            unregisterReceiver(smsReceiver);
        }
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page-view statistics event on every resume, so returning from the protocol or
        // privacy pages counts again.
        TongjiHelper.eventTongji("page_view", -22L, 15, 0, "", "");
    }

    /**
     * Every background result arrives here; messages that come in after finishing has started are
     * dropped by the isFinishing check, so late threads cannot touch the views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                // Sent by registerAccount just before its request, to show the loading overlay.
                case 100:
                    loadingView.setText(R.string.registering);
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                // Carries toast text in content. Only a status of 1000 starts the countdown; any
                // other outcome (server status 1002 or 1005 in sendVerifyCode) re-enables the
                // get-code control for another try.
                case 1000:
                    CommonUtils.Toast(PhoneRegistActivity.this, msg.getData().getString("content"));
                    if (msg.getData().containsKey("status") && "1000".equals(msg.getData().getString("status"))) {
                        // 60,000 ms total with a 1,000 ms tick, so onTick runs about once a
                        // second.
                        smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
                        smsTimer.start();
                        codeInput.requestFocus();
                    } else {
                        getCodeView.setClickable(true);
                        getCodeView.setText(R.string.getFOrRegist);
                    }
                    break;
                case 1001: //网络或者数据请求异常
                    loadingView.setVisibility(View.GONE);
                    // obj is 0 for an empty or unhandled server reply and 1 for a JSON parse
                    // failure; these map to the data-error and network-error texts.
                    Integer type = (Integer) msg.obj;
                    if (type == 0) {
                        CommonUtils.Toast(activity, getString(R.string.data_error));
                    } else if (type == 1) {
                        CommonUtils.Toast(activity, getString(R.string.net_error));
                    }

                    getCodeView.setClickable(true);
                    getCodeView.setText(R.string.getFOrRegist);
                    break;
                case 1002:
                    loadingView.setVisibility(View.GONE);
                    // Status defaults to empty when absent, which falls through to the generic
                    // register error toast.
                    String status = "";
                    if (msg.getData().containsKey("status")) {
                        status = msg.getData().getString("status");
                    }

                    if ("1000".equals(status)) {
                        // Status 1000 is success: SyncStatus goes out on EventBus and the screen
                        // closes. 1010 and 1005 get their own toasts.
                        EventBus.getDefault().post(new SyncStatus());
                        close();
                    } else if ("1010".equals(status)) {
                        CommonUtils.Toast(activity, getString(R.string.validCode_is_error));
                    } else if ("1005".equals(status)) {
                        CommonUtils.Toast(activity, getString(R.string.has_regist));
                    } else {
                        CommonUtils.Toast(activity, getString(R.string.register_error_toast));
                    }
                    break;
                // Comes from registerAccount when AccountHelper.register returns null.
                case 1003:
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(activity, getString(R.string.register_account_daishen));
                    break;
                case 10005: //收到验证码
                    // The code is filled only while this activity is on top, so an SMS that
                    // arrives while another screen covers it is ignored here.
                    if(ApplicationManager.getInstance().isActivityInTop(PhoneRegistActivity.this)){
                        loadingView.setVisibility(View.GONE);
                        String sms = msg.getData().getString("content");
                        if (!TextUtils.isEmpty(sms)) {
                            // getYanZhengMa is applied twice, once for the text and once for the
                            // cursor position, which places the cursor right after the extracted
                            // code.
                            codeInput.setText(CommonUtils.getYanZhengMa(sms));
                            codeInput.requestFocus();
                            codeInput.setSelection(CommonUtils.getYanZhengMa(sms).length());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Locks the get-code control while counting down and restores it at the end. It is created in
     * handleMessage, so its callbacks run on the handler's thread.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millInFuture, long countdown) {
            super(millInFuture, countdown);
        }

        public void onFinish() {
            getCodeView.setText(R.string.getFOrRegist);
            getCodeView.setClickable(true);
            getCodeView.setEnabled(true);
            // Also enables the register button; whether it is clickable stays under inputWatcher's
            // control.
            registerButton.setEnabled(true);
        }

        public void onTick(long millis) {
            getCodeView.setClickable(false);
            getCodeView.setEnabled(false);
            // millis is the remaining time integer-divided to whole seconds: 42,300 ms left shows
            // 42 followed by the cancelText string.
            getCodeView.setText((millis / 1000) + getString(R.string.cancelText));
        }
    }

    /**
     * Posts the encrypted phone and request type to VERIFY_URL on a new thread and turns the reply
     * into handler messages; it never touches views itself.
     */
    private void sendVerifyCode(final String phone, final String type) {
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("usr", phone);
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("type", type);

                    // addParameter4Request adds further entries to the same table before the post.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    String temp = NetworkUtils.getInstance().doPostAsString(ApiUrls.VERIFY_URL, ht);
                    if (!TextUtils.isEmpty(temp)) {
                        JSONObject jsonRoot = new JSONObject(temp);
                        // optInt yields 0 when status is missing, which lands in the final else as
                        // a data error.
                        int status = jsonRoot.optInt("status");
                        String msg = jsonRoot.optString("desc");
                        if (status == 1000) {
                            // Only this branch puts status 1000 into the message, so only it
                            // starts the countdown.
                            Message m = messageHandler.obtainMessage(1000);
                            m.getData().putString("status", "1000");
                            m.getData().putString("content", getString(R.string.alreadySend));
                            messageHandler.sendMessage(m);
                        } else if (status == 1002) {
                            Message m = messageHandler.obtainMessage(1000);
                            m.getData().putString("content", getString(R.string.right_phone_number));
                            messageHandler.sendMessage(m);
                        } else if (status == 1005) {
                            Message m = messageHandler.obtainMessage(1000);
                            m.getData().putString("content", msg);
                            messageHandler.sendMessage(m);
                        } else {
                            messageHandler.obtainMessage(1001, 0).sendToTarget();
                        }
                    } else {
                        messageHandler.obtainMessage(1001, 0).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageHandler.obtainMessage(1001, 1).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Sends the plain phone number with the code and password through AccountHelper.register on a
     * new thread; sendVerifyCode, by contrast, receives the phone encrypted. Message 100 goes out
     * first so the overlay is visible while the call runs.
     */
    private void registerAccount(final String phone, final String verifyCode, final String password) {
        new Thread() {

            @Override
            public void run() {
                super.run();
                messageHandler.sendEmptyMessage(100);
                SynLoginBean registerBean = AccountHelper.register(phone, verifyCode, password, getApplicationContext());
                if (registerBean != null) {
                    Message m = messageHandler.obtainMessage(1002);
                    // The bean's status is passed through unchanged; handleMessage decides what it
                    // means.
                    m.getData().putString("status", registerBean.status);
                    messageHandler.sendMessage(m);
                } else {
                    messageHandler.sendEmptyMessage(1003);
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                close();
                break;
            case R.id.tv_get_code: {
                // Spaces are removed and any +86 is stripped before validation, e.g. "+86 123 4567
                // 8901" becomes "12345678901".
                String phoneNumber = phoneInput.getText().toString().trim();
                phoneNumber = phoneNumber.replaceAll(" ", "");
                phoneNumber = phoneNumber.replaceAll("\\+86", "");
                if (CommonUtils.isPhoneNumberValid(phoneNumber)) {
                    // The control stays unclickable until handler message 1000 or 1001 or the end
                    // of the countdown restores it, which prevents duplicate sends.
                    getCodeView.setClickable(false);
                    getCodeView.setText(R.string.verifyCodeSending);
                    // The phone goes out encrypted by EcalendarLib, with "sms" as the request
                    // type.
                    sendVerifyCode(EcalendarLib.getInstance().doTheEncrypt(phoneNumber, 1), "sms");
                } else {
                    phoneInput.setError(CommonUtils.errorHtml(this, R.string.right_phone_number));
                    phoneInput.requestFocus();
                }
                break;
            }
            case R.id.btn_register:
                // Agreement is checked before any field, so an unchecked box blocks registration
                // even when the input is valid.
                if (!agreeChecked) {
                    CommonUtils.Toast(this, R.string.agree_protocol);
                    return;
                }
                String phoneNumber = phoneInput.getText().toString().trim();
                phoneNumber = phoneNumber.replaceAll(" ", "");
                phoneNumber = phoneNumber.replaceAll("\\+86", "");
                String verifyCode = codeInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // Checks run in this order: phone empty, password empty, code empty, phone format,
                // password rule. Only the first failure is flagged and focused.
                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneInput.setError(CommonUtils.errorHtml(this, R.string.cannotEmpty));
                    phoneInput.requestFocus();
                } else if (TextUtils.isEmpty(password)) {
                    passwordInput.setError(CommonUtils.errorHtml(this, R.string.please_input_password));
                    passwordInput.requestFocus();
                } else if (TextUtils.isEmpty(verifyCode)) {
                    codeInput.setError(CommonUtils.errorHtml(this, R.string.cannotEmpty));
                    codeInput.requestFocus();
                } else if (CommonUtils.isPhoneNumberValid(phoneNumber)) {
                    if (!CommonUtils.checkLoginPassWord(password)) {
                        // This error text is wrapped in black font markup directly instead of
                        // going through errorHtml.
                        passwordInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.password_is_wrong_reset_tip) + "</font>"));
                        passwordInput.requestFocus();
                        return;
                    }

                    // The keyboard is hidden before registerAccount brings up the loading overlay.
                    CommonUtils.hideKeyBord(codeInput);
                    registerAccount(phoneNumber, verifyCode, password);
                } else {
                    phoneInput.setError(CommonUtils.errorHtml(this, R.string.right_phone_number));
                    phoneInput.requestFocus();
                }
                break;
            case R.id.tv_jump:
                // Skipping always closes this screen; it opens the login screen first only when
                // the launching intent asked for it.
                if (jumpToLogin) {
                    startActivity(new Intent(this, RegistAndLoginActivity.class));
                }
                close();
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(this, UserProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                WebViewActivity.openWebView(this, CommonUtils.getPrivacyUrl(this));
                break;
            case R.id.tv_password_toggle:
                // Both branches keep TYPE_CLASS_TEXT and swap only the variation, then set the
                // cursor to the length of the trimmed text.
                if (passwordVisible) {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    passwordToggleView.setText(R.string.hide);
                } else {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    passwordToggleView.setText(R.string.show);
                }
                passwordVisible = !passwordVisible;
                break;
            case R.id.layout_agree:
                // Toggling the box fires its change listener, which keeps agreeChecked up to date.
                if (agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(false);
                } else {
                    agreeCheckBox.setChecked(true);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs close() and then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (codeInput != null) {
            CommonUtils.hideKeyBord(codeInput);
        }
        if (phoneInput != null) {
            CommonUtils.hideKeyBord(phoneInput);
        }
    }
}
