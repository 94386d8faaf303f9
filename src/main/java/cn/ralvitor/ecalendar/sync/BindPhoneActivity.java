/*
 * Runs phone-number binding for a signed-in account: the user enters a number, asks for an SMS
 * code, then submits the code to be checked. Once the code is accepted, the number is either bound
 * right here or passed on to BindingPhoneSecondActivity. Each network call runs on its own Thread
 * and reports back to messageHandler with a message code, so all view changes happen in one place:
 * 100 shows loading, 1000/1001 answer the send-code request, 1002/1003 answer the check, and
 * 1005/1006/1007 answer the bind. The fromBind and fromChange extras, read in onCreate, decide in
 * init whether binding is direct and which bind type is sent.
 */
package cn.ralvitor.ecalendar.sync;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.state.SyncNotifier;
import cn.ralvitor.logger.Logger;
import cn.weli.common.libs.EcalendarLib;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号码绑定页面
 */
public class BindPhoneActivity extends EFragmentActivity implements View.OnClickListener {
    // 输入框
    private EditText phoneInput, codeInput;
    // 发送验证码
    private TextView sendCodeView;
    // 提交手机号码和验证码
    private Button submitButton;

    /**
     * Gives the nickname shown on screen and stores the bound number in saveBoundPhone.
     */
    private AccountInfoStore userInfoManager;

    /**
     * Gives the login type used by init, and the acctk, uid and device number sent by bindPhone.
     */
    private SyncSettings accountManager;

    /**
     * Created only after the server confirms a code was sent, so it stays null until then; every
     * use checks for null first.
     */
    private CodeCountDownTimer countDownTimer;

    //手机号码
    private String phoneNumber = "";

    /**
     * Both flags are read from intent extras in onCreate before init runs; init uses them to
     * choose the title, the hint and the bind type.
     */
    private boolean fromBind = false;
    private boolean fromChange = false;
    /**
     * When true, an accepted code binds at once through bindPhone instead of opening
     * BindingPhoneSecondActivity. It becomes true when fromChange is set, or when fromBind is set
     * and the login type is "0".
     */
    private boolean directBind = false;
    /**
     * Sent as "type" to the bind endpoint. init sets "replace" for fromChange and "bind" for
     * fromBind; the fromBind block runs second, so "bind" wins if both extras are true, while
     * directBind stays true.
     */
    private String bindType = "bind";
    /**
     * Static handle to the most recently created screen, set in onCreate, so this class and
     * BindingPhoneJumpActivity can finish it from other steps of the flow.
     */
    public static Activity instance = null;

    /**
     * Overlay shown from the moment a code check starts until the check, or the bind that follows
     * it, replies.
     */
    private LoadingView loadingView;

    /**
     * Must run after setContentView, the two store lookups and the reading of fromBind/fromChange,
     * because it uses all of them.
     */
    private void init() {
        setTheme((ViewGroup) findViewById(R.id.ll_root));
        phoneInput = (EditText) findViewById(R.id.et_phone);
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput = (EditText) findViewById(R.id.et_code);
        codeInput.addTextChangedListener(inputWatcher);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        CommonUtils.showKeyBord(phoneInput);
        submitButton = (Button) findViewById(R.id.btn_login);
        // Submit starts unclickable and dimmed; inputWatcher enables it once both fields hold
        // text.
        submitButton.setClickable(false);
        if (AppConstants.system_Verson >= 11) {
            submitButton.setAlpha(0.3f);
        }
        ETIconButtonTextView btnReturn = (ETIconButtonTextView)findViewById(R.id.btn_close);


        sendCodeView = (TextView) findViewById(R.id.tv_code);
        TextView jumpView = (TextView) findViewById(R.id.jump_tv);
        TextView accountView = (TextView) findViewById(R.id.tv_account);
        TextView accountTypeView = (TextView) findViewById(R.id.tv_account_type);
        LinearLayout accountLayout = (LinearLayout) findViewById(R.id.layout_account);
        LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.layout_virtual);
        TextView titleView = (TextView) findViewById(R.id.nav_title_tv);

        // The change mode hides the account and virtual-number layouts and asks for the old
        // number.
        if(fromChange) {
            accountLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            titleView.setText(R.string.bind_phone_modify);
            phoneInput.setHint(R.string.input_old_number);
            bindType = "replace";
            directBind = true;
        }

        if(fromBind) {
            accountLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            titleView.setText(R.string.bind_phone_number);
            phoneInput.setHint(R.string.please_input_phone_number);
            bindType = "bind";
        }

        jumpView.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Fills the account label from the stored nickname and login type. Types "1" through "5"
        // each select a label resource, and any other value leaves the label as laid out.
        String uname = userInfoManager.getUserNick();
        String type = accountManager.getLoginType();
        if (!TextUtils.isEmpty(uname)) {
            accountView.setText(uname);
        }

        if (!TextUtils.isEmpty(type)) {
            if ("1".equals(type)) {
                accountTypeView.setText(R.string.numbers);
            } else if ("2".equals(type)) {
                accountTypeView.setText(R.string.weibo);
            } else if ("3".equals(type)) {
                accountTypeView.setText(R.string.qq);
            } else if ("4".equals(type)) {
                accountTypeView.setText(R.string.weixin);
            } else if ("5".equals(type)) {
                accountTypeView.setText(R.string.alipay);
            } else if ("0".equals(type)) {
                // Type "0" turns on direct binding only in the fromBind mode.
                if(fromBind) {
                    directBind = true;
                }
            }
        }

        loadingView = (LoadingView) findViewById(R.id.load);
        // A null listener still leaves the overlay clickable, so while it is visible it takes the
        // touches meant for the views behind it.
        loadingView.setOnClickListener(null);
        CommonUtils.setNavIconColor(btnReturn,this);
        CommonUtils.setNavTitleColor(titleView,this);
    }

    /**
     * Runs on a worker thread and receives the number already passed through doTheEncrypt by
     * onClick. Statuses 1000, 1002 and 1005 all post message 1000, each with a "status" string and
     * its own toast text: the success text, the invalid-number text, or the server's desc. Any
     * other status, or a JSON parse error, posts 1001 with 1; an empty response posts 1001 with 0.
     */
    private void requestVerifyCode(final String phone, final String type) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    Hashtable<String, String> hashtable = new Hashtable<String, String>();
                    hashtable.put("usr", phone);
                    hashtable.put("app_key", "YOUR_APP_KEY");
                    hashtable.put("type", type);
                    // Adds the shared request parameters to the same table before the POST.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx,hashtable);
                    NetworkUtils nw = NetworkUtils.getInstance();
                    String result = nw.doPostAsString(ApiUrls.VERIFY_URL, hashtable);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        int status = object.optInt("status");
                        String desc = object.optString("desc");
                        // Message 1000 carries three outcomes; the handler starts the countdown
                        // only when "status" is "1000".
                        if (status == 1000) {
                            Message msg = messageHandler.obtainMessage(1000);
                            msg.getData().putString("content", getString(R.string.pure_view_dialog_text_1));
                            msg.getData().putString("status", "1000");
                            messageHandler.sendMessage(msg);
                        } else if (status == 1002) {
                            Message msg = messageHandler.obtainMessage(1000);
                            msg.getData().putString("content", getString(R.string.phone_number_invalid));
                            msg.getData().putString("status", "1002");
                            messageHandler.sendMessage(msg);
                        }else if (status == 1005) {
                            Message msg = messageHandler.obtainMessage(1000);
                            msg.getData().putString("content", desc);
                            msg.getData().putString("status", "1005");
                            messageHandler.sendMessage(msg);
                        } else {
                            messageHandler.obtainMessage(1001, 1).sendToTarget();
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
     *  校验验证码
     * @param phone 手机号码
     * @param verifyCode 验证码
     */
    private void verifyCode(final String phone, final String verifyCode) {
        // Posts message 100 first, so the loading view is up while the check runs. It then sends a
        // GET to the same VERIFY_URL with the code under "key". Replies map like
        // requestVerifyCode's, but to 1002 and 1003.
        new Thread() {
            public void run() {
                super.run();
                try {
                    messageHandler.obtainMessage(100, getResources().getString(R.string.douyaoqiqingshibie)).sendToTarget();
                    Hashtable<String, String> hashtable = new Hashtable<String, String>();
                    hashtable.put("usr", phone);
                    hashtable.put("key", verifyCode);
                    hashtable.put("app_key", "YOUR_APP_KEY");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx,hashtable);
                    NetworkUtils nw = NetworkUtils.getInstance();
                    String result = nw.doGetAsString(ApiUrls.VERIFY_URL, hashtable);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        int status = object.optInt("status");
                        String desc = object.optString("desc");
                        // No "content" is put on success, so the handler shows no toast for an
                        // accepted code.
                        if (status == 1000) {
                            Message msg = messageHandler.obtainMessage(1002);
                            msg.getData().putString("status", "1000");
                            messageHandler.sendMessage(msg);
                        } else if (status == 1002) {
                            Message msg = messageHandler.obtainMessage(1002);
                            msg.getData().putString("content", getString(R.string.phone_number_invalid));
                            msg.getData().putString("status", "1002");
                            messageHandler.sendMessage(msg);
                        }else if (status == 1005) {
                            Message msg = messageHandler.obtainMessage(1002);
                            msg.getData().putString("content", desc);
                            msg.getData().putString("status", "1005");
                            messageHandler.sendMessage(msg);
                        } else {
                            messageHandler.obtainMessage(1003, 1).sendToTarget();
                        }

                    } else {
                        messageHandler.obtainMessage(1003, 0).sendToTarget();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    messageHandler.obtainMessage(1003, 1).sendToTarget();
                }
            }

        }.start();
    }

    /**
     * Stores phoneNumber, as last set by onClick, and marks it verified; it is called only from
     * the bind-success case.
     */
    private void saveBoundPhone() {
        userInfoManager.setUserPhone(phoneNumber);
        userInfoManager.setUserPhoneVerify(1);
    }

    /**
     * This class always passes pwd as "". Status 1000 posts 1005. Any other status posts 1007 when
     * desc is non-empty, and 1006 with 1 when it is empty. An empty response or any exception also
     * posts 1006 with 1. The loading view left up by the code check is hidden by whichever of
     * these arrives.
     */
    public void bindPhone(final String phonenumber, final String pwd, final String verifyKey, final String bindType) {
        Thread thread = new Thread() {
            public void run() {
                try {
                    Hashtable<String, String> hashtable = new Hashtable<String, String>();
                    hashtable.put("app_key", "YOUR_APP_KEY");
                    hashtable.put("acctk", accountManager.getAcctk());
                    hashtable.put("uid", accountManager.getUID());
                    hashtable.put("up", "ANDROID");
                    hashtable.put("device", accountManager.getloginDeviceNumber());
                    hashtable.put("phone", phonenumber);
                    hashtable.put("pwd", pwd);
                    hashtable.put("key",verifyKey);
                    hashtable.put("type",bindType);
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx,hashtable);
                    NetworkUtils nw = NetworkUtils.getInstance();
                    String result = nw.doPostAsString(ApiUrls.BIND_PHONE, hashtable);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        int status = object.optInt("status");
                        // desc defaults to "", so a reply without it goes down the generic 1006
                        // path.
                        String desc = object.optString("desc","");
                        if (status == 1000) {
                            Message msg = messageHandler.obtainMessage(1005);
                            messageHandler.sendMessage(msg);
                        } else {
                            if(!TextUtils.isEmpty(desc)){
                                Message msg = Message.obtain();
                                msg.what = 1007;
                                msg.obj = desc;
                                messageHandler.sendMessage(msg);
                            }else {
                                messageHandler.obtainMessage(1006, 1).sendToTarget();
                            }
                        }

                    } else {
                        messageHandler.obtainMessage(1006, 1).sendToTarget();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageHandler.obtainMessage(1006, 1).sendToTarget();
                }
            }

        };

        thread.start();
    }

    /**
     * 验证码倒计时
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * Takes the total length and the tick interval in milliseconds; the handler uses 60000 and
         * 1000.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the send-code button and makes submit clickable. Cases 1006 and 1007 also call
         * it directly after cancel, to reset the button without waiting.
         */
        @Override
        public void onFinish() { // 计时结束时调用
            sendCodeView.setText(R.string.hq_verify_code);
            sendCodeView.setClickable(true);
            sendCodeView.setEnabled(true);
            submitButton.setClickable(true);
        }

        /**
         * Shows whole seconds left. With 42700 ms remaining, integer division gives 42700 / 1000 =
         * 42, which goes in front of the suffix string. The button is disabled again on every
         * tick.
         */
        @Override
        public void onTick(long millisUntilFinished) { // 计时过程中调用
            sendCodeView.setClickable(false);
            sendCodeView.setEnabled(false);
            sendCodeView.setText(millisUntilFinished  / 1000 + getString(R.string.risDouRiService));
        }
    }

    /**
     * Shared by both inputs: any edit rechecks both fields, and submit is clickable only when
     * neither is empty. The alpha change applies only when system_Verson is at least 11.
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
            if (TextUtils.isEmpty(phoneInput.getText().toString()) || TextUtils.isEmpty(codeInput.getText().toString())) {
                submitButton.setClickable(false);
                if (AppConstants.system_Verson >= 11) {
                    submitButton.setAlpha(0.3f);
                }
            } else {
                submitButton.setClickable(true);
                if (AppConstants.system_Verson >= 11) {
                    submitButton.setAlpha(1f);
                }
            }
        }
    };

    /**
     * Registered in onCreate with messageHandler and unregistered in onDestroy.
     */
    private SmsMessageBroadcastReceiver smsReceiver;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * worker replies are handled there and not on the worker threads.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops every message once the activity is finishing, so late network replies neither
            // touch views nor start timers.
            if (!BindPhoneActivity.this.isFinishing()) {
                switch (msg.what) {
                    case 100: {
                        String desc = (String) msg.obj;
                        loadingView.setText(desc);
                        loadingView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // On "1000" it starts a fresh 60-second countdown and moves focus to the code
                    // field. On a 1002 or 1005 reply it re-enables the send button and sends focus
                    // back to the phone field.
                    case 1000: {
                        loadingView.setVisibility(View.GONE);
                        String status = msg.getData().getString("status");
                        String content = msg.getData().getString("content");
                        CommonUtils.Toast(BindPhoneActivity.this, content);
                        if ("1000".equals(status)) {
                            countDownTimer = new CodeCountDownTimer(60000, 1000); // 60秒倒计时
                            countDownTimer.start(); // 倒计时开始
                            codeInput.requestFocus();
                        } else {
                            sendCodeView.setClickable(true);
                            sendCodeView.setText(R.string.hq_verify_code);
                            phoneInput.requestFocus();
                        }

                        break;
                    }

                    // Flag 0 means an empty response and shows the no-network text; flag 1 means
                    // any other failure.
                    case 1001: {
                        loadingView.setVisibility(View.GONE);
                        Integer flag = (Integer) msg.obj;
                        if (flag == 0) {
                            CommonUtils.Toast(BindPhoneActivity.this, getString(R.string.str_no_web));
                        } else if (flag == 1) {
                            CommonUtils.Toast(BindPhoneActivity.this, getString(R.string.str_w));
                        }

                        sendCodeView.setClickable(true);
                        sendCodeView.setText(R.string.hq_verify_code);
                        break;
                    }
                    // Expects SMS text under "content". Only while this screen is on top, it puts
                    // the code that CommonUtils.getYanZhengMa extracts into the code field and
                    // moves the cursor to its end.
                    case 10005: {
                        if (ApplicationManager.getInstance().isActivityInTop(BindPhoneActivity.this)) {
                            loadingView.setVisibility(View.GONE);
                            String sms = msg.getData().getString("content");
                            if (!TextUtils.isEmpty(sms)) {
                                codeInput.setText(CommonUtils.getYanZhengMa(sms));
                                codeInput.requestFocus();
                                codeInput.setSelection(CommonUtils.getYanZhengMa(sms).length());
                            }
                        }
                        break;
                    }

                    // When the check succeeds in direct mode, the loading view stays up to cover
                    // bindPhone; 1005, 1006 or 1007 hides it. Otherwise the number, the code and
                    // both flags go to the second screen.
                    case 1002: {
                        String status = msg.getData().getString("status");
                        String content = msg.getData().getString("content");
                        if (!TextUtils.isEmpty(content)) {
                            CommonUtils.Toast(BindPhoneActivity.this, content);
                        }
                        if ("1000".equals(status)) {
                            if(!directBind){
                                loadingView.setVisibility(View.GONE);
                            }
                            if (directBind) {
                                bindPhone(phoneNumber, "", codeInput.getText().toString().trim(), bindType);
                            } else {
                                Intent intent = new Intent(BindPhoneActivity.this, BindingPhoneSecondActivity.class);
                                intent.putExtra("phone", phoneNumber);
                                intent.putExtra("yanzhengma", codeInput.getText().toString().trim());
                                intent.putExtra("fromChange",fromChange);
                                intent.putExtra("fromBind",fromBind);
                                startActivity(intent);
                                // instance is normally this screen, so this closes the code step
                                // once the second step opens.
                                if(null != BindPhoneActivity.instance)
                                    BindPhoneActivity.instance.finish();
                            }
                        }else {
                            loadingView.setVisibility(View.GONE);
                        }
                        break;
                    }

                    case 1003: {
                        loadingView.setVisibility(View.GONE);
                        Integer flag = (Integer) msg.obj;
                        if (flag == 0) {
                            CommonUtils.Toast(BindPhoneActivity.this, getString(R.string.str_no_web));
                        } else if (flag == 1) {
                            CommonUtils.Toast(BindPhoneActivity.this, getString(R.string.str_w));
                        }
                        break;
                    }

                    // phoneNumber still holds the value from the last onClick, and that is the
                    // number saveBoundPhone stores before the SyncNotifier is posted on the
                    // default EventBus.
                    case 1005: {
                        loadingView.setVisibility(View.GONE);
                        saveBoundPhone();
                        CommonUtils.Toast(BindPhoneActivity.this, getString(R.string.phone_bond_success));
                        if(null != BindPhoneActivity.instance)
                            BindPhoneActivity.instance.finish();
                        de.greenrobot.event.EventBus.getDefault().post(new SyncNotifier());
                        break;
                    }

                    // bindPhone only ever sends flag 1. Calling cancel and then onFinish resets
                    // the send button at once, so a new code can be requested.
                    case 1006: {
                        loadingView.setVisibility(View.GONE);
                        Integer flag = (Integer) msg.obj;
                        if (flag == 0) {
                            CommonUtils.Toast(BindPhoneActivity.this, getString(R.string.binding_phone_failed));
                        } else if (flag == 1) {
                            CommonUtils.Toast(BindPhoneActivity.this, getString(R.string.bind_phone_error));
                        }
                        if (null != countDownTimer) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        break;
                    }
                    // Bind failure with a server message; handled like 1006, but the toast shows
                    // that message.
                    case 1007 :
                        try {
                            loadingView.setVisibility(View.GONE);
                            String desc = (String) msg.obj;
                            CommonUtils.Toast(BindPhoneActivity.this,desc);
                            if (null != countDownTimer) {
                                countDownTimer.cancel();
                                countDownTimer.onFinish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Registers an SMS-received receiver with priority 1000 before anything else. The stores and
     * extras are then set before init, because init reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        IntentFilter intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intentFilter.setPriority(1000);
        smsReceiver = new SmsMessageBroadcastReceiver(messageHandler);
        registerReceiver(smsReceiver, intentFilter);
        userInfoManager = AccountInfoStore.getInstance(BindPhoneActivity.this.getApplicationContext());
        accountManager = SyncSettings.getInstance(BindPhoneActivity.this.getApplicationContext());
        instance = this;
        fromBind = getIntent().getBooleanExtra("fromBind",false);
        fromChange = getIntent().getBooleanExtra("fromChange",false);
        init();
        try {
            // Pre-fills the phone field with the device's line number only when all three
            // permissions are granted and the returned number is non-empty. Failures are logged
            // and ignored.
            if (PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE)
                    && PermissionUtils.checkPermission(this, Manifest.permission.READ_SMS)
                    && PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_NUMBERS)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    try {
                        // This local variable shadows the field, which stays "" until onClick sets
                        // it.
                        String phoneNumber = tm.getLine1Number();
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            phoneInput.setText(phoneNumber);
                            phoneInput.setSelection(phoneNumber.length());
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Unregistering the receiver and cancelling the timer stop the SMS receiver, onTick and
     * onFinish from reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if(null != smsReceiver){
            unregisterReceiver(smsReceiver);
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Removes spaces and "+86" before validating: "+86 123 4567 8901" becomes "12345678901". The
     * send button stays locked and shows verify_ing until message 1000 or 1001 arrives. The
     * request receives the output of doTheEncrypt, while phoneNumber keeps the plain number for
     * saveBoundPhone and bindPhone.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_tv:
                startActivity(new Intent(this, BindingPhoneJumpActivity.class));
                break;
            case R.id.tv_code: {
                String phone = phoneInput.getText().toString().trim();
                phone = phone.replaceAll(" ", "");
                phone = phone.replaceAll("\\+86", "");
                if (CommonUtils.isPhoneNumberValid(phone)) {
                    phoneNumber = phone;
                    sendCodeView.setClickable(false);
                    sendCodeView.setText(R.string.verify_ing);
                    requestVerifyCode(EcalendarLib.getInstance().doTheEncrypt(phoneNumber, 1), "sms");
                } else {
                    phoneInput.setError(CommonUtils.errorHtml(this, R.string.phone_number_invalid));
                    phoneInput.requestFocus();
                }

                break;
            }

            // Uses the same normalisation, then checks for an empty phone, an empty code and an
            // invalid number, in that order, marking only the first field that fails. Unlike the
            // send-code request, verifyCode receives the number without doTheEncrypt.
            case R.id.btn_login: {
                String phone = phoneInput.getText().toString().trim();
                phone = phone.replaceAll(" ", "");
                phone = phone.replaceAll("\\+86", "");
                String verifyCode = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    phoneInput.setError(CommonUtils.errorHtml(this, R.string.verify_code_warning));
                    phoneInput.requestFocus();
                } else if (TextUtils.isEmpty(verifyCode)) {
                    codeInput.setError(CommonUtils.errorHtml(this, R.string.verify_code_warning));
                    codeInput.requestFocus();
                } else if (CommonUtils.isPhoneNumberValid(phone)) {
                    phoneNumber = phone;
                    verifyCode(phone, verifyCode);
                } else {
                    phoneInput.setError(CommonUtils.errorHtml(this, R.string.phone_number_invalid));
                    phoneInput.requestFocus();
                }

                break;
            }

            case R.id.btn_close:
                BindPhoneActivity.this.close();
                break;
            default:
                break;
        }
    }

    /**
     * Back calls close(), but the key still goes to super.onKeyDown, whose result is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BindPhoneActivity.this.close();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page_view statistic on every resume.
        TongjiHelper.eventTongji("page_view", -23L, 15, 0, "", "");
    }

    /**
     * Hides the keyboard for both inputs before teardown; the null checks cover a call that comes
     * before init has set them.
     */
    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (codeInput != null)
            CommonUtils.hideKeyBord(codeInput);
        if (phoneInput != null)
            CommonUtils.hideKeyBord(phoneInput);
    }
}
