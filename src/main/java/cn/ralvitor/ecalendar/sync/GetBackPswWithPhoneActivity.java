/*
 * Resets an account password for the phone number passed in the launching intent: the user enters
 * an SMS code and a new password, the code is checked with the server, and on success the
 * encrypted new password is posted. Each network call runs on its own background Thread and
 * reports to one Handler by message code: 100 shows the loading overlay, 1000/1001 end a code
 * request, 1002/1003 end verification, 1004/1005 end the reset, and 10005 carries SMS text from
 * the registered receiver. A 60-second SendCodeTimer starts on create and again after each
 * successful code request, locking the get-code button while it runs; onDestroy cancels it and
 * unregisters the receiver.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.weli.common.libs.EcalendarLib;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackPswWithPhoneActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Set in onCreate and used by the handler as the context for toasts.
     */
    private Activity activity;
    /**
     * Replaced by a new timer after each successful code request, so onDestroy cancels only the
     * most recent one.
     */
    private SendCodeTimer countDownTimer;
    private TextView getCodeButton, passwordToggle;
    private Button submitButton;
    private LoadingView loadingView;
    private EditText codeInput, passwordInput;

    private SmsMessageBroadcastReceiver smsReceiver;
    /**
     * Starts false, so the first tap on the toggle reveals the password.
     */
    private boolean passwordVisible = false;

    /**
     * Filled from the "phone" extra in onCreate and reused by the code request, the verification
     * and the reset.
     */
    private String phone = "";

    /**
     * Must run after setContentView because every lookup here needs the inflated layout; submit
     * starts unclickable at 30% alpha until inputWatcher sees both fields filled.
     */
    private void init() {
        setTheme((ViewGroup) findViewById(R.id.rl_root));
        codeInput = findViewById(R.id.code_input);
        codeInput.addTextChangedListener(inputWatcher);
        getCodeButton = findViewById(R.id.gain_code_btn);
        submitButton = findViewById(R.id.submit_button);
        passwordInput = findViewById(R.id.et_newpsw);
        passwordInput.addTextChangedListener(inputWatcher);
        ETIconButtonTextView ibLeft = (ETIconButtonTextView) findViewById(R.id.btn_back);
        ibLeft.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setClickable(false);
        // View.setAlpha only exists from API 11 (Honeycomb), which is why this call and the ones
        // in inputWatcher are guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            submitButton.setAlpha(0.3f);
        }

        loadingView = findViewById(R.id.loadingview);
        // Setting a listener, even null, makes the overlay clickable, so while it is visible it
        // takes touches that would otherwise reach the form beneath it.
        loadingView.setOnClickListener(null);
        CommonUtils.setNavIconColor(ibLeft, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_header_title), this);
        passwordToggle = findViewById(R.id.tv_see_pass);
        passwordToggle.setOnClickListener(this);
    }

    /**
     * Attached to both the code and password fields, so an edit in either one re-checks both.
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
            // Tests the untrimmed text, so whitespace alone enables the button; the submit handler
            // trims and rejects that case.
            if (!TextUtils.isEmpty(codeInput.getText().toString()) && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                submitButton.setClickable(true);
                if (AppConstants.system_Verson >= 11)
                    submitButton.setAlpha(1f);
            } else {
                submitButton.setClickable(false);
                if (AppConstants.system_Verson >= 11)
                    submitButton.setAlpha(0.3f);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getback_psw_with_phone);
        IntentFilter filter = new IntentFilter(AppConstants.SMS_RECEIVED_ACTION);
        // A high priority places this receiver early among receivers of the ordered SMS broadcast.
        filter.setPriority(1000);
        // The receiver gets the handler so received SMS text can reach case 10005, which reads it
        // under "content".
        smsReceiver = new SmsMessageBroadcastReceiver(handler);
        registerReceiver(smsReceiver, filter);

        activity = this;

        // Requires extras holding "phone"; getExtras returns null when the intent has none.
        Bundle b = getIntent().getExtras();
        phone = b.getString("phone");

        init();
        // Started right away, so for the first 60 seconds the get-code button stays locked and
        // shows the remaining seconds, updated once per second.
        countDownTimer = new SendCodeTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -25L, 15, 0, "", "");
    }

    /**
     * Inner class, so its callbacks change this activity's buttons directly.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the plain label and lets the user ask for a new code.
            getCodeButton.setText(R.string.mainfragmentacitvity_get);
            getCodeButton.setClickable(true);
            getCodeButton.setEnabled(true);
            submitButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            getCodeButton.setEnabled(false);
            // Integer division floors the seconds: 45300 ms left gives 45 followed by the resend
            // text.
            getCodeButton.setText(millisUntilFinished / 1000 + getString(R.string.seconds_resend));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回按钮
                close();
                break;
            case R.id.tv_see_pass: {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    // The toggle text names the action for the current state: the visible state
                    // shows forget_pass_see, the hidden state hidden_password.
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordToggle.setText(R.string.forget_pass_see);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggle.setText(R.string.hidden_password);
                }
                // Changing the input type can move the cursor, so focus returns to the field and
                // the selection goes to the end of the text.
                passwordInput.requestFocus();
                passwordInput.setSelection(passwordInput.getText().length());
            }
            break;
            case R.id.gain_code_btn: {//获取验证码按钮
                // An invalid phone does nothing here: no message, and the button stays as it was.
                if (CommonUtils.isPhoneNumberValid(phone)) {
                    // Stays locked until handler case 1000 or 1001 restores it or restarts the
                    // timer.
                    getCodeButton.setClickable(false);
                    getCodeButton.setText(R.string.sending_phone);
                    // Only the phone is sent; user name and email go as empty strings.
                    requestPasswordCode("", "", phone);
                }
            }
            break;
            case R.id.submit_button: {// 提交按钮
                // Checks run in order code, empty password, password rules; the first failure
                // marks its field and stops.
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    codeInput.setError(CommonUtils.errorHtml(this, R.string.phone_code_error));
                    codeInput.requestFocus();
                    return;
                }
                String pass = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(pass)) {
                    passwordInput.setError(CommonUtils.errorHtml(this, R.string.error_psw_can_not_empty));
                    passwordInput.requestFocus();
                    return;
                }
                if (!CommonUtils.checkLoginPassWord(pass)) {
                    passwordInput.setError(CommonUtils.errorHtml(this, R.string.error_invalid_psw));
                    passwordInput.requestFocus();
                    return;
                }
                // Only the code is sent now; the password is read again in handler case 1002 when
                // the reset starts, so edits made meanwhile are what get sent.
                verifyPhoneCode(phone, code);
            }
            break;
        }
    }

    /**
     * Posts the request on a worker thread and reports to the handler with what 1000 for any
     * parsed reply, or 1001 when there is no reply or it cannot be parsed.
     */
    private void requestPasswordCode(final String usrname, final String email, final String phone) {

        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    Hashtable<String, String> hst = new Hashtable<String, String>();
                    hst.put("user_name", usrname);
                    hst.put("email", email);
                    hst.put("phone", phone);
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hst);

                    String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.GET_PSW_URL, hst);

                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        int status = object.optInt("status");
                        // Only status 1000 adds status "1000", which makes the handler restart the
                        // timer; 1002 adds just a fixed message; any other status adds neither
                        // key, so the handler falls back to the phone_no_bind_service toast.
                        if (status == 1000) {
                            Message msg = handler.obtainMessage(1000);
                            msg.getData().putString("status", "1000");
                            msg.getData().putString("content", "验证码已发出，请注意查收");
                            handler.sendMessage(msg);
                        } else if (status == 1002) {
                            Message msg = handler.obtainMessage(1000);
                            msg.getData().putString("content", "手机号码格式错误");
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage(1000);
                            handler.sendMessage(msg);
                        }
                    } else {
                        // obj 0 selects the server-error toast in case 1001 and obj 1 selects the
                        // network-error toast.
                        handler.obtainMessage(1001, 0).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.obtainMessage(1001, 1).sendToTarget();
                }

            }
        }.start();
    }

    /**
     * Step one of submit. It shows the overlay (what 100), then reports with 1002, or with 1003
     * for an empty or unparseable response. Statuses other than 1000 and 1002 report the server's
     * desc.
     */
    private void verifyPhoneCode(final String phone, final String key) {
        // The overlay message is posted from the worker before the request, so it shows while the
        // call is waiting.
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    handler.sendEmptyMessage(100);
                    Hashtable<String, String> hst = new Hashtable<String, String>();
                    // The verify endpoint takes the phone under "usr" and the code under "key",
                    // and is called with GET, while the other two calls use POST.
                    hst.put("usr", phone);
                    hst.put("key", key);
                    hst.put("app_key", "APP_KEY_PLACEHOLDER");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hst);
                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.VERIFY_URL, hst);

                    if (result == null || result.equals("")) {
                        handler.obtainMessage(1003, 0).sendToTarget();
                    } else {
                        JSONObject object = new JSONObject(result);
                        int status = object.optInt("status");
                        // optString gives an empty string when "desc" is absent, so that toast can
                        // be blank.
                        String desc = object.optString("desc");
                        if (status == 1000) {
                            Message msg = handler.obtainMessage(1002);
                            msg.getData().putString("status", "1000");
                            handler.sendMessage(msg);
                        } else if (status == 1002) {
                            Message msg = handler.obtainMessage(1002);
                            msg.getData().putString("content", "手机号格式错误");
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage(1002);
                            msg.getData().putString("content", desc);
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.obtainMessage(1003, 1).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Built during construction on the main thread, so its messages run there and may touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results that arrive after the screen started closing.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 100:
                    loadingView.setText(R.string.setting_getback_psw_changing);
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 1000:
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(activity, msg.getData().getString("content"));
                    if (msg.getData().containsKey("status") && "1000".equals(msg.getData().getString("status"))) {
                        countDownTimer = new SendCodeTimer(60000, 1000);
                        countDownTimer.start();
                    } else {
                        // With no "content" key the status was neither 1000 nor 1002, so the
                        // generic unbound-phone message is shown.
                        if (!msg.getData().containsKey("content"))
                            CommonUtils.Toast(getApplicationContext(), getString(R.string.phone_no_bind_service));
                        getCodeButton.setClickable(true);
                        getCodeButton.setText(R.string.mainfragmentacitvity_get);
                    }
                    break;
                case 1001:
                    loadingView.setVisibility(View.GONE);
                    // obj holds the boxed 0 or 1 given to obtainMessage by the worker.
                    Integer result = (Integer) msg.obj;
                    if (result == 0) {
                        CommonUtils.Toast(activity, getString(R.string.toast_serv_error));
                    } else if (result == 1) {
                        CommonUtils.Toast(activity, getString(R.string.network_error));
                    }
                    getCodeButton.setClickable(true);
                    getCodeButton.setText(R.string.mainfragmentacitvity_get);
                    break;
                case 1002:
                    // On success the overlay stays up: setPsw posts 100 again, and 1004 or 1005
                    // hides it later.
                    if (msg.getData().containsKey("status") && "1000".equals(msg.getData().getString("status"))) {
                        FeedTracker.account_start(getApplicationContext(), "forget", "applySuccess");
                        // The current code text and the password, encrypted by EcalendarLib in
                        // mode 1, are what the reset sends.
                        setPsw(phone, codeInput.getText().toString().trim(), EcalendarLib.getInstance().doTheEncrypt(passwordInput.getText().toString().trim(), 1));
                    } else {
                        CommonUtils.Toast(activity, msg.getData().getString("content"));
                        loadingView.setVisibility(View.GONE);
                        FeedTracker.account_start(getApplicationContext(), "forget", "applyFail");
                    }
                    break;
                case 1003:
                    loadingView.setVisibility(View.GONE);
                    Integer result2 = (Integer) msg.obj;
                    if (result2 == 0) {
                        CommonUtils.Toast(activity, getString(R.string.toast_serv_error));
                    } else if (result2 == 1) {
                        CommonUtils.Toast(activity, getString(R.string.network_error));
                    }
                    FeedTracker.account_start(getApplicationContext(), "forget", "applyFail");
                    break;
                case 1004:
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(activity, msg.getData().getString("content"));
                    if (msg.getData().containsKey("status") && "1000".equals(msg.getData().getString("status"))) {
                        // Also finishes the email recovery screen if its static instance is set,
                        // so both recovery screens close after a successful reset.
                        if (GetBackPswWithEmailActivity.instance != null) {
                            GetBackPswWithEmailActivity.instance.finish();
                        }
                        close();
                    }
                    break;
                case 1005:
                    loadingView.setVisibility(View.GONE);
                    Integer result3 = (Integer) msg.obj;
                    if (result3 == 0) {
                        CommonUtils.Toast(activity, getString(R.string.toast_serv_error));
                    } else if (result3 == 1) {
                        CommonUtils.Toast(activity, getString(R.string.network_error));
                    }
                    break;
                case 10005:
                    // SMS text is applied only while this activity is on top; otherwise the
                    // message is ignored.
                    if (ApplicationManager.getInstance().isActivityInTop(GetBackPswWithPhoneActivity.this)) {
                        loadingView.setVisibility(View.GONE);
                        String mobilecode = msg.getData().getString("content");
                        if (!TextUtils.isEmpty(mobilecode)) {
                            // The value CommonUtils.getYanZhengMa derives from the SMS text fills
                            // the field, and the cursor goes after it.
                            codeInput.setText(CommonUtils.getYanZhengMa(mobilecode));
                            codeInput.requestFocus();
                            codeInput.setSelection(CommonUtils.getYanZhengMa(mobilecode).length());
                        }
                    }
                    break;


            }
        }

    };

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (codeInput != null) {
            CommonUtils.hideKeyBord(codeInput);
        }
    }

    /**
     * Posts phone, code and the already encrypted password; any parsed reply becomes 1004, an
     * empty or unparseable one becomes 1005 with obj 0 or 1.
     */
    public void setPsw(final String phone, final String key, final String password) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    handler.sendEmptyMessage(100);
                    Hashtable<String, String> hst = new Hashtable<String, String>();
                    hst.put("phone", phone);
                    hst.put("key", key);
                    hst.put("pwd", password);
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hst);

                    String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.GET_PSW_REST, hst);

                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        String status = "";
                        // A reply without "status" leaves it empty, which lands in the generic
                        // failure branch.
                        if (object.has("status"))
                            status = object.optString("status");
                        // Only this branch adds status "1000", which is what lets case 1004 close
                        // the screen; 1005 (wrong code) and every other status just show a
                        // message.
                        if (status.equals("1000")) {
                            Message msg = handler.obtainMessage(1004);
                            msg.getData().putString("content", "密码修改成功");
                            msg.getData().putString("status", "1000");
                            handler.sendMessage(msg);
                        } else if (status.equals("1005")) {
                            Message msg = handler.obtainMessage(1004);
                            msg.getData().putString("content", "验证码错误");
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage(1004);
                            msg.getData().putString("content", "修改密码失败，稍候请重试");
                            handler.sendMessage(msg);
                        }
                    } else {
                        handler.obtainMessage(1005, 0).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.obtainMessage(1005, 1).sendToTarget();
                }

            }
        }.start();
    }

}
