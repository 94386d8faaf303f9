/*
 * Lets a signed-in user link a WeChat account to their calendar account. A button press sends a
 * WeChat SDK auth request, and the reply arrives as a LoginSource event on the EventBus. That
 * event starts replaceOauth, which posts the WeChat openId and token to the server on a background
 * thread. Each result goes as a Message to the handler, which updates the loading view, the stored
 * WeChat name and the toasts, and closes the screen on success. The wx_login_type flag ties the
 * launch to the event, so launchWeChatLogin must run before onEvent will act.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.sync.state.LoginSource;

import de.greenrobot.event.EventBus;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Hashtable;

import org.json.JSONObject;

public class MyBindingWXActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Holds the stored WeChat bind flag and name; init reads them and a successful bind writes
     * them.
     */
    private AccountInfoStore bindManager;
    private ETIconButtonTextView backButton;
    private Button wxLoginButton;
    private TextView nameText;
    private Activity activity;
    /**
     * Supplies the session token, uid and login device number sent with the replace request.
     */
    private SyncSettings userInfoManager;
    private LoadingView loadingView;

    /**
     * Message codes for the handler; only the what field is compared, so the values just need to
     * differ from one another.
     */
    private final int MSG_OAUTH_SUCCESS = 700;
    private final int MSG_OAUTH_FAILED = 800;
    private final int MSG_LOADING = 100;
    private final int MSG_BIND_SUCCESS = 900;
    private final int MSG_LOAD_FAILED = 1000;

    /**
     * Built in a field initializer, so it binds to the Looper of the thread creating the activity;
     * background threads post here so that views are touched only on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OAUTH_SUCCESS:
                    loadingView.setVisibility(View.GONE);
                    String name = (String) msg.obj;
                    // Stores the bind state before closing, so the name init shows next time comes
                    // from bindManager.getWXName.
                    bindManager.setWXBindSuccess(true);
                    bindManager.setWXName(name);
                    CommonUtils.Toast(activity, R.string.sync_login_success);
                    nameText.setText(name);
                    MyBindingWXActivity.this.close();
                    break;
                case MSG_OAUTH_FAILED:
                    loadingView.setVisibility(View.GONE);
                    // Carries the server status, or 1 when the request threw; 1 matches neither
                    // special case below and ends in the generic error toast.
                    int status = msg.arg1;
                    if (status == 1015) {
                        CommonUtils.Toast(activity, R.string.sync_login_three_fail);
                    } else if (status == 1016) {
                        // 此登录账号，暂不支持更换微信功能
                        CommonUtils.Toast(activity, "此登录账号，暂不支持更换微信功能");
                    } else {
                        CommonUtils.Toast(activity, R.string.sync_login_error);
                    }
                    break;
                // Shows the loading view with the caption passed as obj; every other case hides it
                // again.
                case MSG_LOADING:
                    String loadingTitle = (String) msg.obj;
                    loadingView.setText(loadingTitle);
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case MSG_BIND_SUCCESS:
                    loadingView.setVisibility(View.GONE);
                    String bindWXName = (String) msg.obj;
                    bindManager.setWXBindSuccess(true);
                    bindManager.setWXName(bindWXName);
                    CommonUtils.Toast(activity, R.string.sync_bind_success);
                    nameText.setText(bindWXName);
                    MyBindingWXActivity.this.close();
                    break;
                case MSG_LOAD_FAILED:
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(activity, R.string.request_data_fail);
                    break;
            }
        }

        ;
    };

    /**
     * Callback for a bind request: start shows loading, a success refreshes the user's bind info
     * and reports the returned object as the WeChat name, and a failure shows the request-failed
     * toast.
     */
    private SyncCallback bindCallback = new SyncCallback() {

        @Override
        public void start() {
            handler.obtainMessage(MSG_LOADING, MyBindingWXActivity.this.getResources().getString(R.string.loading)).sendToTarget();
        }

        @Override
        public void successed(Object object) {
            getUserBindInfo();
            Message message = Message.obtain();
            message.what = MSG_BIND_SUCCESS;
            message.obj = object;
            handler.sendMessage(message);
        }

        @Override
        public void failed() {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_binding_wx_activity);
        activity = this;
        bindManager = AccountInfoStore.getInstance(this);
        userInfoManager = SyncSettings.getInstance(this);
        // Registered here and unregistered in onDestroy, so the bus stops delivering LoginSource
        // events to a destroyed activity and stops holding it.
        EventBus.getDefault().register(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        RelativeLayout mainLayout = findViewById(R.id.rl_main);
        setTheme(mainLayout);
        nameText = findViewById(R.id.tv_name);
        // Shows the previously stored WeChat name until a new bind replaces it.
        nameText.setText(bindManager.getWXName());
        backButton = findViewById(R.id.rl_icon_left);
        wxLoginButton = findViewById(R.id.btn_start_login);
        wxLoginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        loadingView = findViewById(R.id.loadingView);
        CommonUtils.setNavIconColor(backButton, this);
        TextView title = findViewById(R.id.tv_title);
        CommonUtils.setNavTitleColor(title, this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.close();
        } else if (v == wxLoginButton) {
            launchWeChatLogin();
        }

    }

    /**
     * EventBus delivers LoginSource posts here by method name. It acts only when wx_login_type
     * holds 5, the value launchWeChatLogin sets before sending the auth request. It then reads the
     * openId and token saved in WxTokenStore and sends them to the server with an empty token
     * secret.
     */
    public void onEvent(LoginSource info) {
        if (info != null && ApplicationManager.wx_login_type == 5) {
            handler.obtainMessage(MSG_LOADING, MyBindingWXActivity.this.getResources().getString(R.string.binding_wx_ing)).sendToTarget();
            WxTokenStore store = WxTokenStore.getInstance(activity);
            replaceOauth("WEIXIN", store.getOpenId(), store.getToken(), "");
        }
    }

    private void launchWeChatLogin() {
        String APP_ID;
        // The publish channel picks which WeChat app id to use; channels 0 to 3 each have one, and
        // any other value leaves the id empty.
        int type = CommonUtils.getAppsPublishChannelByPkgName(this);
        if (type == 0) {
            APP_ID = "YOUR_WX_APP_ID_0";
        } else if (type == 1) {
            APP_ID = "YOUR_WX_APP_ID_1";
        } else if (type == 2) {
            APP_ID = "YOUR_WX_APP_ID_2";
        } else if (type == 3) {
            APP_ID = "YOUR_WX_APP_ID_3";
        } else {
            APP_ID = "";
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // Without WeChat installed only a toast is shown; the flag, registration and request are
        // all skipped.
        boolean isAppInstalled = api.isWXAppInstalled();
        if (isAppInstalled) {
            // Set before sending so that onEvent can recognise the reply as part of this bind
            // flow.
            ApplicationManager.wx_login_type = 5;
            api.registerApp(APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "qweqweqwe";
            api.sendReq(req);
        } else {
            CommonUtils.Toast(this, R.string.string_error_wx);
        }

    }

    /**
     * Runs the network call on a new thread, since Android rejects network I/O on the main thread,
     * and reports back only through the handler. The form combines the current session (acctk,
     * uid, device) with the third-party credentials passed in.
     */
    public void replaceOauth(final String type, final String openId, final String accessToken, final String tokenSecret) {
        new Thread() {
            public void run() {
                try {
                    Hashtable<String, String> hs = new Hashtable<>();
                    hs.put("app_key", "YOUR_APP_KEY");
                    hs.put("channel", "" + AppInfo.getChannel(activity));
                    hs.put("acctk", userInfoManager.getAcctk());
                    hs.put("uid", userInfoManager.getUID());
                    hs.put("up", "ANDROID");
                    hs.put("type", type);
                    hs.put("open_id", openId);
                    hs.put("access_token", accessToken);
                    hs.put("token_secret", tokenSecret);
                    hs.put("device", userInfoManager.getloginDeviceNumber());
                    String jsonStr = NetworkUtils.getInstance().doPostAsString(ApiUrls.OAUTH_REPLACE_URL, hs);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A missing status field reads as 0 and counts as a failure; only 1000 counts
                    // as success.
                    int status = jsonObject.optInt("status", 0);
                    if (status == 1000) {
                        // Refreshes bind info from the server before reporting, then passes the
                        // nickName from data, or an empty string when it is absent, as the name to
                        // store.
                        getUserBindInfo();
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        Message message = Message.obtain();
                        message.what = MSG_OAUTH_SUCCESS;
                        message.obj = dataObj.optString("nickName", "");
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = MSG_OAUTH_FAILED;
                        message.arg1 = status;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Any exception, including a response body that is not JSON, becomes a failure
                    // message with arg1 set to 1.
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = MSG_OAUTH_FAILED;
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }

            }
        }.start();

    }

    /**
     * Reloads the account's bind details from the server using the stored uid and acctk, with null
     * passed as the third argument.
     */
    public void getUserBindInfo() {
        AccountHelper.loadFromServer(bindManager.getUserUid(), bindManager.getUserAcctk(), null, this);
    }
}
