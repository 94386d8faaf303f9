/*
 * Runs the phone-number and SMS-code login form and hands a validated number and code to a
 * LoginListener. A shared text watcher calls updateLoginButtonState, which shows or hides the
 * clear icon through handler messages and enables login only when both fields hold text. The
 * send-code tap normalises the number and passes it through doTheEncrypt. requestVerifyCode then
 * queries the server on a background thread and posts the outcome back to handlerMessage, which
 * starts the 60-second ResendCodeTimer or restores the send button. Without setListener a valid
 * login tap goes nowhere; onResume, onPause and prepareDestory exist for the host to call at
 * matching lifecycle points.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.settings.UserProtocolActivity;
import cn.weli.common.libs.EcalendarLib;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述： 手机验证码登录view</p>
 */
public class PhoneLoginView implements View.OnClickListener, MessageListener {

    /**
     * Message codes for handler: 4001 hides the clear icon and 4002 shows it; 4003 carries toast
     * text and an optional status in its data bundle; 4004 carries an Integer 0 or 1 in obj.
     */
    private static final int UPDATE_LOGIN_BG_SELECTOR = 4001;
    private static final int UPDATE_LOGIN_BG_UNSELECTOR = 4002;
    private static final int GET_VERIFY_CODE_SUCCESS = 4003;
    private static final int GET_VERIFY_CODE_FAILED = 4004;

    private Activity activity;
    private View rootView;
    /**
     * Built around this listener; the verify-code thread reports through it rather than touching
     * views itself.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);

    private TextView sendCodeView;
    private TextView pwdLoginView;
    EditText phoneEdit;
    EditText codeEdit;
    Button loginButton;

    private ImageView clearPhoneView;

    private LinearLayout agreementLayout;
    private CheckBox agreementCheck;
    private TextView userProtocolView;
    private TextView privacyPolicyView;

    /**
     * Mirrors the checkbox through its change listener and starts false, so a login tap is refused
     * until the box is ticked.
     */
    private boolean agreed; //是否同意协议
    private LoginListener loginListener;

    /**
     * Inflates against group for its layout params without attaching; the caller must add
     * getRoot() to a parent itself.
     */
    public PhoneLoginView(Activity activity, ViewGroup group) {
        this.activity = activity;
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_login_view, group, false);
        }
        initViews();
    }

    /**
     * Shared by both fields, so a change to either one re-evaluates the login button.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButtonState();
        }
    };

    /**
     * Two separate rules apply. A non-empty phone shows the clear icon via UNSELECTOR, and an
     * empty one hides it. Login is clickable only when phone and code are both non-blank after
     * trimming; for example, a filled phone with an empty code gives a dimmed, unclickable button.
     */
    private void updateLoginButtonState() {
        String phoneUser = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneUser)) {
            handler.sendEmptyMessage(UPDATE_LOGIN_BG_UNSELECTOR);
        } else {
            handler.sendEmptyMessage(UPDATE_LOGIN_BG_SELECTOR);
        }
        if (!TextUtils.isEmpty(phoneUser) && !TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            loginButton.setClickable(true);
            // Clickability always changes; the alpha fade applies only when the stored system
            // version is 11 or higher.
            if (AppConstants.system_Verson >= 11) {
                loginButton.setAlpha(1.0f);
            }
        } else {
            loginButton.setClickable(false);
            if (AppConstants.system_Verson >= 11) {
                loginButton.setAlpha(0.3f);
            }
        }
    }

    private void initViews() {
        sendCodeView = rootView.findViewById(R.id.tv_login_manager);
        sendCodeView.setOnClickListener(this);
        pwdLoginView = rootView.findViewById(R.id.tv_wechat_numbler);
        phoneEdit = rootView.findViewById(R.id.et_phone_user);
        phoneEdit.addTextChangedListener(inputWatcher);
        // The code field also uses the phone input class, so it gets the phone keypad.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit = rootView.findViewById(R.id.et_phone_code);
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.addTextChangedListener(inputWatcher);
        clearPhoneView = rootView.findViewById(R.id.ib_clear_phone);
        clearPhoneView.setOnClickListener(this);
        clearPhoneView.setVisibility(View.INVISIBLE);
        loginButton = rootView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        pwdLoginView.setOnClickListener(this);

        // Login starts disabled and faded; the watcher re-enables it once both fields have text.
        loginButton.setClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loginButton.setAlpha(0.3f);
        }
        CommonUtils.setViewSelector(loginButton, CommonUtils.dip2px(activity, 1.0f), AppConstants.theme_IconColor, AppConstants.theme_TextColor);

        agreementLayout = rootView.findViewById(R.id.layout_user_agreement);
        agreementLayout.setOnClickListener(this);
        agreementCheck = rootView.findViewById(R.id.check_user_agreement);
        // Keeps agreed in sync, re-evaluates the button and reports the new state to the listener
        // so the host can follow it.
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                updateLoginButtonState();
                if (loginListener != null) {
                    loginListener.onCheckLoginChange(isChecked);
                }
            }
        });
        userProtocolView = rootView.findViewById(R.id.tv_user_protocol);
        userProtocolView.setOnClickListener(this);
        privacyPolicyView = rootView.findViewById(R.id.tv_user_privacy_policy);
        privacyPolicyView.setOnClickListener(this);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_manager:
                // Spaces and every +86 are removed before validation, e.g. "+86 130 0000 0000"
                // becomes "13000000000".
                String inputPhoneCode = phoneEdit.getText().toString().trim().replaceAll(" ", "").replaceAll("\\+86", "");
                if (!TextUtils.isEmpty(inputPhoneCode)) {
                    if (CommonUtils.isPhoneNumberValid(inputPhoneCode)) {
                        // Disabled at once so a second tap cannot send another request while this
                        // one runs; handlerMessage or ResendCodeTimer restores it.
                        sendCodeView.setClickable(false);
                        sendCodeView.setText(R.string.login_posting_text);
                        // The number is sent only after passing through doTheEncrypt with argument
                        // 1, and "sms" goes out as the request type.
                        requestVerifyCode(EcalendarLib.getInstance().doTheEncrypt(inputPhoneCode, 1), "sms");
                    } else {
                        phoneEdit.setError(CommonUtils.errorHtml(activity, R.string.register_phone_error));
                        phoneEdit.requestFocus();
                    }
                } else {
                    phoneEdit.setError(CommonUtils.errorHtml(activity, R.string.input_phone));
                    phoneEdit.requestFocus();
                }
                // Logged on every tap, whether or not validation passed.
                TongjiHelper.eventTongji("click", -101L, 15, 0, "-2.1.1", "");
                break;
            case R.id.btn_login:
                // Checked before any field validation; the early return also skips the tracking
                // event below.
                if (!agreed) {
                    CommonUtils.Toast(activity, R.string.user_protocol_check_tips);
                    return;
                }
                // Same normalisation as send-code. The number is validated only after both
                // emptiness checks, and only a valid one reaches loginWithPhoneNum.
                String inputPhoneMobile = phoneEdit.getText().toString().trim().replaceAll(" ", "").replaceAll("\\+86", "");
                String verifyCode = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(inputPhoneMobile)) {
                    phoneEdit.setError(CommonUtils.errorHtml(activity, R.string.input_phone));
                    phoneEdit.requestFocus();
                } else if (TextUtils.isEmpty(verifyCode)) {
                    codeEdit.setError(CommonUtils.errorHtml(activity, R.string.input_phone));
                    codeEdit.requestFocus();
                } else {
                    if (CommonUtils.isPhoneNumberValid(inputPhoneMobile)) {
                        if (loginListener != null) {
                            loginListener.loginWithPhoneNum(inputPhoneMobile, verifyCode);
                        }
                    } else {
                        phoneEdit.setError(CommonUtils.errorHtml(activity, R.string.register_phone_error));
                        phoneEdit.requestFocus();
                    }
                }
                TongjiHelper.eventTongji("click", -102L, 15, 0, "-2.1.2", "");
                break;
            case R.id.tv_wechat_numbler:
                ((RegistAndLoginActivity)activity).showPwdLoginUi();
                break;
            case R.id.ib_clear_phone:
                phoneEdit.setText("");
                clearPhoneView.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_user_agreement:
                // setChecked fires the checkbox listener, so agreed and the host stay updated from
                // row taps too.
                if (agreementCheck.isChecked()) {
                    agreementCheck.setChecked(false);
                } else {
                    agreementCheck.setChecked(true);
                }
                break;
            case R.id.tv_user_protocol:
                Intent intent = new Intent(activity, UserProtocolActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_user_privacy_policy:
                WebViewActivity.openWebView(activity, CommonUtils.getPrivacyUrl(activity));
                break;
        }
    }

    public void setListener(LoginListener listener) {
        loginListener = listener;
    }

    public void onResume() {
        // Moves the cursor to the end of any prefilled number.
        phoneEdit.setSelection(phoneEdit.getText().toString().length());
        TongjiHelper.eventTongji("page_view", -2L, 15, 0, "", "");
    }

    public void onPause() {
        // Clears the error popups so they do not linger while the view is paused.
        phoneEdit.setError(null, null);
        codeEdit.setError(null, null);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_LOGIN_BG_SELECTOR:
                clearPhoneView.setVisibility(View.INVISIBLE);
                break;
            case UPDATE_LOGIN_BG_UNSELECTOR:
                clearPhoneView.setVisibility(View.VISIBLE);
                break;
            case GET_VERIFY_CODE_SUCCESS:
                CommonUtils.Toast(activity, msg.getData().getString("content"));
                // Only a bundle carrying status 1000 starts the 60-second countdown. The 1002 and
                // 1005 replies reuse this code without a status, so they fall to the else branch
                // and re-enable sending.
                if (msg.getData().containsKey("status") && "1000".equals(msg.getData().getString("status"))) {
                    new ResendCodeTimer(60 * 1000, 1000).start();
                    codeEdit.requestFocus();
                } else {
                    sendCodeView.setClickable(true);
                    sendCodeView.setText(R.string.send_verify_code);
                    phoneEdit.requestFocus();
                }
                break;
            case GET_VERIFY_CODE_FAILED:
                // 0 means an empty response, and 1 means an unexpected status or unparsable JSON.
                // Only these two get a toast, and sending is re-enabled either way.
                Integer status = (Integer) msg.obj;
                if (status == 0) {
                    CommonUtils.Toast(activity, activity.getString(R.string.not_find_host));
                } else if (status == 1) {
                    CommonUtils.Toast(activity, activity.getString(R.string.user_data_error_please_relogin));
                }
                sendCodeView.setClickable(true);
                sendCodeView.setText(R.string.send_verify_code);
                break;
        }
    }

    public void prepareDestory() {
        CommonUtils.hideKeyBord(phoneEdit);
    }

    /**
     * Drives the resend countdown: while it runs, the send view is disabled and shows the whole
     * seconds left; on finish its label and clickability return.
     */
    class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeView.setText(R.string.send_verify_code);
            sendCodeView.setClickable(true);
            sendCodeView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setClickable(false);
            sendCodeView.setEnabled(false);
            // Integer division drops the fraction, e.g. 45300 ms left shows 45 followed by the
            // second string.
            sendCodeView.setText(millisUntilFinished / 1000 + activity.getString(R.string.second));
        }
    }

    /**
     * Runs the request on a new thread and posts every outcome to handler instead of touching
     * views. Status 1000 gives a success toast and the countdown, and 1002 and 1005 give their own
     * toasts and restore the button. Any other status or a JSONException sends FAILED with 1, and
     * an empty reply sends FAILED with 0.
     */
    private void requestVerifyCode(final String name, final String type) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    Hashtable<String, String> map = new Hashtable<>();
                    map.put("usr", name);
                    map.put("app_key", "YOUR_APP_KEY");
                    map.put("type", type);
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
                    String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.GET_VERIFY_CODE, map);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject dataObj = new JSONObject(result);
                        int status = dataObj.optInt("status");
                        if (status == 1000) {
                            Message msg = handler.obtainMessage(GET_VERIFY_CODE_SUCCESS);
                            msg.getData().putString("status", "1000");
                            msg.getData().putString("content", activity.getString(R.string.verify_send_success));
                            handler.sendMessage(msg);
                        } else if (status == 1002) {
                            Message msg = handler.obtainMessage(GET_VERIFY_CODE_SUCCESS);
                            msg.getData().putString("content", activity.getString(R.string.register_phone_error));
                            handler.sendMessage(msg);
                        } else if (status == 1005) {
                            Message msg = handler.obtainMessage(GET_VERIFY_CODE_SUCCESS);
                            msg.getData().putString("content", activity.getString(R.string.pwd_error));
                            handler.sendMessage(msg);
                        } else {
                            handler.obtainMessage(GET_VERIFY_CODE_FAILED, 1).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(GET_VERIFY_CODE_FAILED, 0).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.obtainMessage(GET_VERIFY_CODE_FAILED, 1).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Empty values are ignored. setText also fires the watcher, so the login button state updates
     * before focus moves to the code field.
     */
    public void setIdentity(String identity) {
        if (!TextUtils.isEmpty(identity)) {
            codeEdit.setText(identity);
            codeEdit.requestFocus();
            codeEdit.setSelection(identity.length());
        }
    }

    public void setCheckLogin(boolean checkLogin) {
        if (agreementCheck != null) {
            // setChecked fires the listener only when the state actually changes, and the listener
            // then reports back through onCheckLoginChange.
            agreementCheck.setChecked(checkLogin);
        }
    }

    public void setLastLogin(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            // setText triggers the watcher, which already posts UNSELECTOR for a non-empty phone;
            // the explicit message repeats that.
            phoneEdit.setText(userName);
            handler.sendEmptyMessage(UPDATE_LOGIN_BG_UNSELECTOR);
        }
    }

    public void phoneNumberError() {
        phoneEdit.requestFocus();
    }

    public void identifyError() {
        codeEdit.requestFocus();
    }

    /**
     * Implemented by the host: loginWithPhoneNum receives the normalised valid number and the
     * trimmed code, and onCheckLoginChange receives each agreement change.
     */
    public interface LoginListener {
        void loginWithPhoneNum(String num, String identify);

        void onCheckLoginChange(boolean boolen);
    }

    public String getInputPhone() {
        // Returns the normalised number only when it is valid, otherwise an empty string, never
        // the raw input.
        String inputPhone = phoneEdit.getText().toString().trim().replaceAll(" ", "").replaceAll("\\+86", "");
        if (CommonUtils.isPhoneNumberValid(inputPhone)) {
            return inputPhone;
        }
        return "";
    }
}
