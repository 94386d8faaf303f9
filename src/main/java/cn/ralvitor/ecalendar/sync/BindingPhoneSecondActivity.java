/*
 * Second step of binding or replacing the account's phone number: it takes the phone and
 * verification code handed over in the launching intent, asks for a password, encrypts it and
 * posts all three to the bind endpoint on a worker thread. The worker reports back through a
 * main-thread Handler using message codes: 100 shows the loading overlay, 1000 is success, 1001 is
 * a generic failure and 1002 carries the server's description. On success the phone is stored
 * locally, the screens of the flow are finished and a SyncNotifier event is posted on EventBus.
 * Two intent flags pick the texts and the request type.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.state.SyncNotifier;
import cn.weli.common.libs.EcalendarLib;

import java.util.Hashtable;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class BindingPhoneSecondActivity extends EFragmentActivity implements View.OnClickListener {
    private EditText passwordInput;
    private Button submitButton;
    private SyncSettings loginManager;
    private ETIconButtonTextView backButton;
    private LoadingView loadingView;
    private TextView jumpView;
    /**
     * Replaced in onCreate by the "phone" extra; shown on screen, sent to the server and saved on
     * success.
     */
    private String phone = "";
    private String verifyCode;
    private boolean isChangeMode = false;
    private boolean isBindMode = false;
    /**
     * Sent as the request "type": "replace" in change mode, otherwise "bind".
     */
    private String bindType = "bind";
    /**
     * Set to the running screen in onCreate; the handler uses it to finish this screen and as the
     * toast context.
     */
    public static Activity instance;
    private AccountInfoStore userInfoManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_second);
        // The launching intent must carry extras, since getExtras() is dereferenced directly for
        // every value read here.
        phone = getIntent().getExtras().getString("phone");
        verifyCode = getIntent().getExtras().getString("yanzhengma");
        instance = this;
        loginManager = SyncSettings.getInstance(getApplicationContext());
        userInfoManager = AccountInfoStore.getInstance(getApplicationContext());
        isChangeMode = getIntent().getExtras().getBoolean("fromChange", false);
        isBindMode = getIntent().getExtras().getBoolean("fromBind", false);

        init();
    }

    private void init() {
        RelativeLayout titlelayoutLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        setTheme(titlelayoutLayout);

        ((TextView) findViewById(R.id.tv_phone)).setText(phone);

        passwordInput = (EditText) findViewById(R.id.et_password);
        CommonUtils.showKeyBord(passwordInput);

        submitButton = (Button) findViewById(R.id.bt_submit);
        backButton = (ETIconButtonTextView) findViewById(R.id.buttonBack);
        jumpView = (TextView) findViewById(R.id.tv_jump);

        LinearLayout jump = (LinearLayout) findViewById(R.id.ll_jump);
        TextView title = (TextView) findViewById(R.id.textView_title);
        TextView password = (TextView) findViewById(R.id.tv_setting_pwd);
        // If both flags are true, the bind-mode block below runs second, so its texts and "bind"
        // type win.
        if (isChangeMode) {
            jump.setVisibility(View.GONE);
            title.setText(R.string.str_rel_phone);
            password.setText(R.string.str_enter_new_psw_2);
            submitButton.setText(R.string.button_finish);
            bindType = "replace";
        }
        if (isBindMode) {
            jump.setVisibility(View.GONE);
            title.setText("最后一步");
            password.setText(R.string.str_enter_psw_2);
            submitButton.setText("设置密码");
            bindType = "bind";
        }

        jumpView.setOnClickListener(this);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loadingview);
        // Registering a listener, even a null one, makes the overlay clickable, so it swallows
        // taps meant for the form underneath while a request runs.
        loadingView.setOnClickListener(null);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(title, this);
    }

    /**
     * Created with the activity on the main thread, so messages from the bindPhone worker are
     * handled there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Empty messages carry no object, so desc is null and the text falls back to
                    // the mode's default string.
                    String desc = (String) msg.obj;
                    if (!TextUtils.isEmpty(desc)) {
                        loadingView.setText(desc);
                    } else {
                        if (isChangeMode) {
                            loadingView.setText(R.string.str_replacing_phone_number);
                        } else {
                            loadingView.setText(R.string.str_binding_phone);
                        }
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 1000:
                    loadingView.setVisibility(View.GONE);

                    // The phone is saved before any screen closes, so the stored number and
                    // verified flag are updated even though this screen goes away.
                    saveBoundPhone();
                    // In change or bind mode only this screen finishes; otherwise the first step,
                    // BindPhoneActivity, is also finished and this screen closes through close().
                    if (isChangeMode || isBindMode) {
                        if (null != instance) {
                            instance.finish();
                        }
                    } else {
                        if (null != BindPhoneActivity.instance) {
                            BindPhoneActivity.instance.finish();
                        }
                        close();
                    }
                    EventBus.getDefault().post(new SyncNotifier());
                    break;
                case 1001:
                    loadingView.setVisibility(View.GONE);
                    // The worker in this file always sends 1 here, which shows the retry toast.
                    Integer value = (Integer) msg.obj;
                    if (value == 0) {
                        CommonUtils.Toast(instance, getString(R.string.str_toast_2));
                    } else if (value == 1) {
                        CommonUtils.Toast(BindingPhoneSecondActivity.this, getString(R.string.chongshi));
                    }
                    break;
                case 1002:
                    try {
                        loadingView.setVisibility(View.GONE);
                        // Carries the server's non-empty "desc" text, shown as is.
                        String errText = (String) msg.obj;
                        CommonUtils.Toast(instance, errText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void saveBoundPhone() {
        userInfoManager.setUserPhone(phone);
        userInfoManager.setUserPhoneVerify(1);
    }

    /**
     * Runs the request on a new thread and never returns a result directly; every outcome is
     * reported to the handler. Status 1000 gives success. Another status with a non-empty desc
     * gives 1002 with that text. Anything else, an empty response or an exception gives 1001.
     * Example: {"status":1005,"desc":"x"} leads to a toast of "x". A missing status reads as 0
     * through optInt and counts as failure.
     */
    public void bindPhone(final String phone, final String password, final String verifyCode, final String type) {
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
                    hash.put("phone", phone);
                    hash.put("pwd", password);
                    hash.put("key", verifyCode);
                    hash.put("type", type);
                    // Adds the shared common request parameters to the same table before posting.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hash);
                    String jsonData = NetworkUtils.getInstance().doPostAsString(ApiUrls.BIND_PHONE, hash);
                    if (!TextUtils.isEmpty(jsonData)) {
                        JSONObject object = new JSONObject(jsonData);
                        int code = object.optInt("status");
                        String desc = object.optString("desc", "");
                        if (code == 1000) {
                            Message msg = handler.obtainMessage(1000);
                            handler.sendMessage(msg);
                        } else if (!TextUtils.isEmpty(desc)) {
                            Message msg = Message.obtain();
                            msg.what = 1002;
                            msg.obj = desc;
                            handler.sendMessage(msg);
                        } else {
                            handler.obtainMessage(1001, 1).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(1001, 1).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(1001, 1).sendToTarget();
                }
            }
        }.start();

    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            close();
        } else if (view == submitButton) {
            // The trimmed text is checked first for emptiness and then against the login password
            // rule; only when it passes both is it encrypted and sent.
            String password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                passwordInput.setError(CommonUtils.errorHtml(this, R.string.str_phone_pwd_tip));
                passwordInput.requestFocus();
                return;
            } else if (!CommonUtils.checkLoginPassWord(password)) {
                passwordInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.new_password_prompt) + "</font>"));
                passwordInput.requestFocus();
                return;
            }
            EcalendarLib lib = EcalendarLib.getInstance();
            // The encrypted result, not the typed text, is what bindPhone posts as "pwd".
            String pwd = lib.doTheEncrypt(passwordInput.getText().toString().trim(), 1);
            bindPhone(phone, pwd, verifyCode, bindType);
        } else if (view == jumpView) {
            Intent intent = new Intent(this, BindingPhoneJumpActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs close() and the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void prepareDestroy() {
        // Hides the soft keyboard that init opened on the password field.
        super.prepareDestroy();
        if (null != passwordInput) {
            CommonUtils.hideKeyBord(passwordInput);
        }

    }
}
