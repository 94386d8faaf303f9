/*
 * Lets a signed-in user set an account password. passwordWatcher makes the submit button clickable
 * only while the field has text, and a tap validates the trimmed input with
 * CommonUtils.checkLoginPassWord. setPwd then posts the password with the stored account token,
 * uid and device number on a worker thread. The result comes back through handler codes: 100 shows
 * loading, 1000 marks a password as set and closes with RESULT_OK, and 1001 reports failure with
 * obj 0 (rejected or error) or 1 (empty response).
 */
package cn.ralvitor.ecalendar.sync;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public class SetPwdActivity extends EFragmentActivity implements View.OnClickListener {
    private EditText passwordEdit;
    private TextView passwordToggle;
    private Button submitButton;
    private LoadingView loadingView;
    private AccountInfoStore userInfo;
    private SyncSettings loginInfo;
    /**
     * True means the next tap on the eye reveals the text; it is flipped after every tap.
     */
    private boolean passwordVisible = true;

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The button is never hidden, only made unclickable and dimmed to 0.3 alpha. setAlpha
            // is called only when system_Verson is 11 or higher.
            if (! TextUtils.isEmpty(passwordEdit.getText().toString())) {
                submitButton.setClickable(true);
                if (AppConstants.system_Verson >= 11) {
                    submitButton.setAlpha(1.0f);
                }
            } else {
                submitButton.setClickable(false);
                if (AppConstants.system_Verson >= 11) {
                    submitButton.setAlpha(0.3f);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity starts finishing are dropped, so a late network
            // reply does not touch released views.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 100:
                        loadingView.setVisibility(View.VISIBLE);
                        break;
                    case 1000:
                        loadingView.setVisibility(View.GONE);
                        // Records that the account now has a password before returning RESULT_OK
                        // to the caller.
                        userInfo.setPwdExists(1);
                        setResult(RESULT_OK);
                        close();
                        CommonUtils.Toast(SetPwdActivity.this.getApplicationContext(), R.string.setpassword_success);
                        break;
                    case 1001:
                        loadingView.setVisibility(View.GONE);
                        // obj is the Integer boxed by obtainMessage(1001, n): 0 shows the failure
                        // toast, 1 the timeout toast.
                        int status = (Integer) msg.obj;
                        if (status == 0) {
                            CommonUtils.Toast(SetPwdActivity.this.getApplicationContext(), R.string.setpassword_fail);
                        } else if (status == 1) {
                            CommonUtils.Toast(SetPwdActivity.this.getApplicationContext(), R.string.tip_timeout);
                        }
                        break;
                }

            }
        }
    };

    private void init() {
        ViewGroup contentLayout = (ViewGroup) findViewById(R.id.contentLayout);
        setTheme(contentLayout);
        passwordEdit = (EditText) findViewById(R.id.et_new_password);
        passwordEdit.addTextChangedListener(passwordWatcher);
        CommonUtils.showKeyBord(passwordEdit);
        submitButton = (Button) findViewById(R.id.btn_ok);
        // Starts unclickable and dimmed because the field starts empty; the watcher changes this
        // as the user types.
        submitButton.setClickable(false);
        if (AppConstants.system_Verson >= 11) {
            submitButton.setAlpha(0.3f);
        }
        ETIconButtonTextView backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.setOnClickListener(null);

        passwordToggle = (TextView) findViewById(R.id.tv_pwd_eye);
        passwordToggle.setOnClickListener(this);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_nav_title), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_qq_pwd);
        userInfo = AccountInfoStore.getInstance(getApplicationContext());
        loginInfo = SyncSettings.getInstance(getApplicationContext());
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                close();
                break;
            case R.id.btn_ok:
                // Checks run in order: an empty trimmed value shows one error and a value failing
                // checkLoginPassWord shows another; only a value passing both is sent.
                String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    passwordEdit.setError(Html.fromHtml("<font color=\"#000000\">"
                            + getResources().getString(R.string.other_password_empty) + "</font>"));
                    passwordEdit.requestFocus();
                } else if (!CommonUtils.checkLoginPassWord(password)){
                    passwordEdit.setError(Html.fromHtml("<font color=\"#000000\">"
                            + getResources().getString(R.string.password_illegal) + "</font>"));
                    passwordEdit.requestFocus();
                } else{
                    setPwd(password);
                }
                break;
            case R.id.tv_pwd_eye:
                if (passwordVisible) {
                    // Changing the input type moves the cursor, so setSelection puts it back at
                    // the end of the trimmed text.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setTextColor(AppConstants.theme_TextColor);
                    passwordToggle.setText(R.string.iconfont_open_eye);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setTextColor(getResources().getColor(R.color.pwd_toggle_close));
                    passwordToggle.setText(R.string.iconfont_close_eye);
                }
                passwordVisible = !passwordVisible;
                break;
        }
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (passwordEdit != null) {
            CommonUtils.hideKeyBord(passwordEdit);
        }
    }

    /**
     * The request runs on a new thread and reports only through handler messages.
     */
    public void setPwd(final String password) {
        new Thread() {
            @Override
            public void run() {
                try {
                    handler.sendEmptyMessage(100);

                    // Hashtable rejects null values. If a stored value such as the token or device
                    // number is null, put throws, and the catch below reports status 0.
                    Hashtable<String, String> hasap = new Hashtable<>();
                    hasap.put("app_key", "YOUR_APP_KEY");
                    hasap.put("acctk", loginInfo.getAcctk());
                    hasap.put("uid", loginInfo.getUID());
                    hasap.put("up", "ANDROID");
                    hasap.put("device", loginInfo.getloginDeviceNumber());
                    hasap.put("password", password);

                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hasap);
                    String response = NetworkUtils.getInstance().doPostAsString(ApiUrls.SET_PWD, hasap);
                    // An empty response gives 1001 with 1, status "1000" gives 1000, and any other
                    // status gives 1001 with 0.
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject json = new JSONObject(response);
                        String status = json.optString("status");
                        if (status.equals("1000")) {
                            handler.sendEmptyMessage(1000);
                        } else {
                            handler.obtainMessage(1001, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(1001, 1).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(1001, 0).sendToTarget();
                }
            }
        }.start();
    }
}
