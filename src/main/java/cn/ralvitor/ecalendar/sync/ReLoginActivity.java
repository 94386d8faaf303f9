/*
 * Asks the signed-in user to sign in again, then tells the calling activity whether the same
 * account came back. init reads the stored login type and profile from SyncSettings and
 * AccountInfoStore. It shows either a password field (type 0) or a third-party sign-in prompt
 * (types 1–6), and saves that provider's current user id in openUid. Tapping login starts the
 * matching flow: a password request on a worker thread, OauthManagerActivity for result, a WeChat
 * request whose outcome arrives as a LoginSource event, or a Xiaomi token request awaited on a
 * pool thread. Flows report back by posting a code to handler. On the main thread, handler hides
 * the loading view, sets RESULT_OK with a "uid" extra when the ids match, and closes.
 */
package cn.ralvitor.ecalendar.sync;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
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
import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.OAuthManager;
import cn.ralvitor.ecalendar.sync.account.OauthManagerActivity;
import cn.ralvitor.ecalendar.sync.account.XiaomiTokenActivity;
import cn.ralvitor.ecalendar.sync.state.LoginSource;
import cn.ralvitor.ecalendar.sync.login.BaiduAuth;
import cn.ralvitor.ecalendar.sync.login.QQAuth;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;
import cn.ralvitor.ecalendar.sync.login.SinaTokenStore;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.sync.login.XiaoMiTokenStore;
import cn.ralvitor.eloader.image.ETImageView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class ReLoginActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Stays -1 until init sets it and stays -1 if the stored login type string is empty. In that
     * case a tap on the login button matches no branch and does nothing.
     */
    private int loginType = -1;
    private ETIconButtonTextView backButton;
    private Button loginButton;
    EditText passwordEdit;
    private SyncSettings loginInfo;
    private AccountInfoStore userInfo;
    /**
     * Written by the worker thread in loginWithAccount before it sends message 5, so handler case
     * 5 reads the finished result.
     */
    SynLoginBean loginBean;
    /**
     * The stored user uid read in init, compared with the uid a password login returns.
     */
    String userUid;
    LoadingView loadingView;
    private OAuthManager tokenManager = null;
    /**
     * Provider-side id of the account that was signed in before this screen opened. Each re-login
     * result is compared against it to tell "same account" (message 12) from "other account"
     * (message 11).
     */
    String openUid = "";
    private String loginName = "";

    /**
     * Message codes: 0 shows the loading view, 1 hides it, 5 evaluates a password login, 11 ends
     * with a different account, 12 ends with the same account.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingView.setText(R.string.logining);
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    loadingView.setVisibility(View.GONE);
                    break;
                case 5:
                    loadingView.setVisibility(View.GONE);
                    // Status "1000" always finishes with RESULT_OK. The "uid" extra is added only
                    // when the returned uid equals userUid, so the caller can spot an account
                    // switch by the missing extra.
                    if (loginBean.status.equals("1000")) {
                        Intent intent = new Intent();
                        if (userUid.equals(loginBean.uid)) {
                            intent.putExtra("uid", loginBean.uid);
                        } else {
                            CommonUtils.Toast(ReLoginActivity.this, getString(R.string.login_other_account));
                        }
                        setResult(RESULT_OK, intent);
                        close();
                    } else if (loginBean.status.equals("1005")) {
                        passwordEdit.setText("");
                        passwordEdit.requestFocus();
                        CommonUtils.Toast(ReLoginActivity.this, R.string.login_error);
                    } else if (TextUtils.isEmpty(loginBean.status)) {
                        CommonUtils.Toast(ReLoginActivity.this, R.string.tip_timeout);
                    }
                    break;
                // Different account: RESULT_OK with an intent that carries no "uid" extra.
                case 11:
                    loadingView.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    CommonUtils.Toast(ReLoginActivity.this, getString(R.string.login_other_account));
                    setResult(RESULT_OK, intent);
                    close();
                    break;
                // Same account: the result carries the uid captured in init.
                case 12:
                    loadingView.setVisibility(View.GONE);
                    intent = new Intent();
                    intent.putExtra("uid", userUid);
                    setResult(RESULT_OK, intent);
                    close();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        } else if (v == loginButton) {
            // The request code equals the oauthType sent, so onActivityResult can tell which
            // provider's stored token to check.
            if (loginType == 2) {
                Intent intent = new Intent(ReLoginActivity.this, OauthManagerActivity.class);
                intent.putExtra("oauthType", 2);
                intent.putExtra("isReLogin", true);
                startActivityForResult(intent, 2);
            } else if (loginType == 1) {
                Intent intent = new Intent(ReLoginActivity.this, OauthManagerActivity.class);
                intent.putExtra("oauthType", 1);
                intent.putExtra("isReLogin", true);
                startActivityForResult(intent, 1);
            } else if (loginType == 3) {
                Intent intent = new Intent(ReLoginActivity.this, OauthManagerActivity.class);
                intent.putExtra("oauthType", 3);
                intent.putExtra("isReLogin", true);
                startActivityForResult(intent, 3);
            } else if (loginType == 4) {
                Intent intent = new Intent(ReLoginActivity.this, OauthManagerActivity.class);
                intent.putExtra("oauthType", 4);
                intent.putExtra("isReLogin", true);
                startActivityForResult(intent, 4);
            } else if (loginType == 5) {
                onWxClick();
            } else if (loginType == 6) {
                startXiaomiLogin();
            } else if (loginType == 0){
                // The password is trimmed first, so input made only of spaces counts as empty and
                // shows the inline error instead of a request.
                String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    passwordEdit.setError(Html.fromHtml("<font color=\"#000000\">"
                            + getResources().getString(R.string.other_password_empty) + "</font>"));
                    passwordEdit.requestFocus();
                } else {
                    CommonUtils.hideKeyBord(passwordEdit);
                    loginWithAccount(getApplicationContext(), loginName, password);
                }
            }
        } else if (v.getId() == R.id.text_forgetpassword){
            Intent jumpIntent = new Intent(ReLoginActivity.this, GetBackPswWithEmailActivity.class);
            jumpIntent.putExtra("uesrName", loginName.trim());
            startActivity(jumpIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relogin_page);
        // Both stores must exist before init, which reads the login type, name, uid, nick and
        // avatar from them.
        loginInfo = SyncSettings.getInstance(getApplicationContext());
        userInfo = AccountInfoStore.getInstance(getApplicationContext());
        tokenManager = new OAuthManager(this);
        init();
        // Registered so onEvent receives the LoginSource event that ends a WeChat re-login;
        // onDestroy unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when wx_login_type is 3, which onWxClick sets, so events from other WeChat logins
     * are ignored. The new WeChat id comes from getOpenIdSecond and is checked against openUid.
     */
    public void onEvent(LoginSource event) {
        if(null != event){
            if(ApplicationManager.wx_login_type == 3 ){
                if(openUid.equals(WxTokenStore.getInstance(ReLoginActivity.this).getOpenIdSecond())){
                    handler.sendEmptyMessage(12);
                }else{
                    handler.sendEmptyMessage(11);
                }
            }
        }
    }

    private void init() {
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        setTheme(contentLayout);
        LinearLayout passwordLayout = (LinearLayout) findViewById(R.id.layout_password);
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        ETNetworkImageView image = (ETNetworkImageView) findViewById(R.id.iv_useravatar);
        image.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        TextView userNameTxtView = (TextView) findViewById(R.id.txt_username);
        TextView loginMethodTxtView = (TextView) findViewById(R.id.txt_login_method);
        TextView userHintTxtView = (TextView) findViewById(R.id.txt_login_hint);
        TextView forgetPasswordTxtView = (TextView) findViewById(R.id.text_forgetpassword);
        forgetPasswordTxtView.setTextColor(AppConstants.theme_TextColor);
        forgetPasswordTxtView.setOnClickListener(this);
        TextView oauthTipTxtView = (TextView) findViewById(R.id.txt_oauth_tip);
        passwordEdit = (EditText) findViewById(R.id.et_accounts_password);
        // Profile values are read once, so userUid and loginName stay fixed for this screen's
        // lifetime.
        userUid = userInfo.getUserUid();
        String userNameStr = userInfo.getUserNick();
        String logoUrl = userInfo.getUserLogo();
        String loginTypeStr = loginInfo.getLoginType();
        loginName = loginInfo.getName();

        // Avatar fallback order: remote URL, then a stored local resource id (-1 means none), then
        // the default picture.
        if (!TextUtils.isEmpty(logoUrl)) {
            image.setImageUrl(logoUrl, R.drawable.person_photo_bg);
        } else if (userInfo.getLocalUserLogo() != -1) {
            image.setImageResource(userInfo.getLocalUserLogo());
        } else {
            image.setImageResource(R.drawable.person_photo_bg);
        }

        // For provider types 1–6 the user's nick is shown, the password block is hidden, and
        // openUid is loaded from that provider's saved token.
        if (!TextUtils.isEmpty(loginTypeStr)) {
                if ("1".equals(loginTypeStr)) {
                    userHintTxtView.setVisibility(View.GONE);
                    userNameTxtView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userNameStr)) {
                        userNameTxtView.setText(userNameStr);
                    }
                    loginType = 1;
                    SinaTokenStore sinaTokenStore = SinaTokenStore.getInstance(getApplicationContext());
                    HashMap<String, String> sinaToken = sinaTokenStore.getTokenFromShare();
                    // openUid comes from the token saved at the earlier login and is read before
                    // any re-login, which later stores its id under a separate "_second" key.
                    openUid = sinaToken.get("Sina_uid");
                    passwordLayout.setVisibility(View.GONE);
                    loginMethodTxtView.setVisibility(View.VISIBLE);
                    oauthTipTxtView.setVisibility(View.VISIBLE);
                    loginMethodTxtView.setText(R.string.login_method_sina);
                } else if ("2".equals(loginTypeStr)) {
                    userHintTxtView.setVisibility(View.GONE);
                    userNameTxtView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userNameStr)) {
                        userNameTxtView.setText(userNameStr);
                    }
                    loginType = 2;
                    QQAuth qqToken = QQAuth.getInstance(getApplicationContext());
                    openUid = qqToken.getQQOpenUid();
                    passwordLayout.setVisibility(View.GONE);
                    loginMethodTxtView.setVisibility(View.VISIBLE);
                    oauthTipTxtView.setVisibility(View.VISIBLE);
                    loginMethodTxtView.setText(R.string.login_method_qq);
                } else if ("3".equals(loginTypeStr)) {
                    userHintTxtView.setVisibility(View.GONE);
                    userNameTxtView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userNameStr)) {
                        userNameTxtView.setText(userNameStr);
                    }
                    loginType = 3;
                    RenrenAuth renToken = RenrenAuth.getInstance(getApplicationContext());
                    HashMap<String, String> renTokens = renToken.getTokenFromShare();
                    openUid = renTokens.get("Ren_user_id");
                    passwordLayout.setVisibility(View.GONE);
                    loginMethodTxtView.setVisibility(View.VISIBLE);
                    oauthTipTxtView.setVisibility(View.VISIBLE);
                    loginMethodTxtView.setText(R.string.login_method_renren);
                } else if ("4".equals(loginTypeStr)) {
                    userHintTxtView.setVisibility(View.GONE);
                    userNameTxtView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userNameStr)) {
                        userNameTxtView.setText(userNameStr);
                    }
                    loginType = 4;
                    BaiduAuth baiDuAuth = BaiduAuth.getInstance(getApplicationContext());
                    HashMap<String, String> baiDuToken = baiDuAuth.getTokenFromShare();
                    openUid = baiDuToken.get("Baidu_uid");
                    passwordLayout.setVisibility(View.GONE);
                    loginMethodTxtView.setVisibility(View.VISIBLE);
                    oauthTipTxtView.setVisibility(View.VISIBLE);
                    loginMethodTxtView.setText(R.string.login_method_baidu);
                } else if ("5".equals(loginTypeStr)) {
                    userHintTxtView.setVisibility(View.GONE);
                    userNameTxtView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userNameStr)) {
                        userNameTxtView.setText(userNameStr);
                    }
                    loginType = 5;
                    WxTokenStore wx = WxTokenStore.getInstance(getApplicationContext());
                    openUid = wx.getOpenId();
                    passwordLayout.setVisibility(View.GONE);
                    loginMethodTxtView.setVisibility(View.VISIBLE);
                    oauthTipTxtView.setVisibility(View.VISIBLE);
                    loginMethodTxtView.setText(R.string.login_method_weixin);
                } else if("6".equals(loginTypeStr)) {
                    userHintTxtView.setVisibility(View.GONE);
                    userNameTxtView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userNameStr)) {
                        userNameTxtView.setText(userNameStr);
                    }
                    loginType = 6;
                    openUid = XiaoMiTokenStore.getInstance(this).getExpiresIn();
                    passwordLayout.setVisibility(View.GONE);
                    loginMethodTxtView.setVisibility(View.VISIBLE);
                    oauthTipTxtView.setVisibility(View.VISIBLE);
                    loginMethodTxtView.setText(R.string.login_method_xiaomi);
                } else{
                    userHintTxtView.setVisibility(View.VISIBLE);
                    userNameTxtView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(loginName)) {
                        userHintTxtView.setText(loginName);
                    }
                    loginType = 0;
                    passwordLayout.setVisibility(View.VISIBLE);
                    loginMethodTxtView.setVisibility(View.GONE);
                    oauthTipTxtView.setVisibility(View.GONE);
                    CommonUtils.showKeyBord(passwordEdit);
                }

        }

        loadingView = (LoadingView) findViewById(R.id.loadingview);
        // Setting a click listener, even null, makes the overlay clickable, so while visible it
        // swallows taps meant for views beneath it.
        loadingView.setOnClickListener(null);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_nav_title), this);
    }

    /**
     * startGetAccessToken returns a future whose getResult blocks, so the wait runs on a
     * background thread. Results reach the UI only through runOnUiThread toasts or handler
     * messages. The value from results.getExpiresIn() is compared with openUid, which init filled
     * from the same XiaoMiTokenStore field.
     */
    private void startXiaomiLogin() {
        final XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize()
                .setAppId(0L) // Xiaomi open platform app id
                .setRedirectUrl("http://client.calendar.example/oauth/xiaomi_callback")
                .setKeepCookies(false)
                .setNoMiui(false).setSkipConfirm(false).setCustomizedAuthorizeActivityClass(XiaomiTokenActivity.class)
                .startGetAccessToken(this);

        // A new cached thread pool is created for each tap.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                XiaomiOAuthResults results = null;
                try {
                    results = future.getResult();
                } catch (IOException|OperationCanceledException|XMAuthericationException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.Toast(getApplicationContext(), "登录取消");
                        }
                    });
                    return;
                } catch (Throwable e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.Toast(getApplicationContext(), "登录取消");
                        }
                    });
                    throw e;
                }
                if(null != results){
                    if(TextUtils.equals(openUid, results.getExpiresIn())){
                        handler.sendEmptyMessage(12);
                    }else{
                        handler.sendEmptyMessage(11);
                    }
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.Toast(getApplicationContext(), "登录取消");
                        }
                    });
                }
            }
        });
    }

    /**
     * The network check runs on the calling thread and returns early with a toast, so no worker
     * starts when offline.
     */
    private void loginWithAccount(final Context context, final String loginName, final String loginPwd) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.Toast(this, R.string.network_exception);
            return;
        }

        new Thread() {
            @Override
            public void run() {
                // Message 0 shows the loading view before the blocking login call. The "text"
                // extra is put in the message data, but handler case 0 sets a fixed string
                // resource.
                Message msg = handler.obtainMessage(0);
                msg.getData().putString("text", getString(R.string.login_in_progress));
                handler.sendMessage(msg);
                // Blocking call on the worker thread; its bean is stored in the field before
                // message 5 is sent.
                loginBean = AccountHelper.loginWithJallalorAccount(loginName, loginPwd, context);
                handler.sendEmptyMessage(5);
            }
        }.start();
    }

    /**
     * Picks the WeChat app id from the publish channel (1, 2, 3, otherwise a default). The auth
     * request goes out only if WeChat is installed, otherwise a toast is shown. The answer does
     * not come back here but through onEvent.
     */
    private void onWxClick() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        int id = CommonUtils.getAppsPublishChannelByPkgName(ReLoginActivity.this);
        String wxAppId;
        if (id == 1) {
            wxAppId = "wx_app_id_channel_1";
        } else if (id == 2) {
            wxAppId = "wx_app_id_channel_2";
        } else if (id == 3) {
            wxAppId = "wx_app_id_channel_3";
        } else {
            wxAppId = "wx_app_id_default";
        }
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(ReLoginActivity.this, wxAppId, true);
        if (mWxApi.isWXAppInstalled()) {
            // Setting the global type to 3 marks the next LoginSource event as this screen's
            // re-login; onEvent checks it.
            ApplicationManager.wx_login_type = 3;
            mWxApi.registerApp(wxAppId);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "qweqweqwe";
            mWxApi.sendReq(req);
        } else {
            CommonUtils.Toast(ReLoginActivity.this, R.string.wx_not_installed);
        }
    }

    /**
     * A cancel from any child activity only hides the loading view. On RESULT_OK, request codes
     * 1–4 compare that provider's "second" id with openUid. Request code 1050 closes with
     * RESULT_OK and no data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.sendEmptyMessage(1);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                HashMap<String, String> tokenMap = tokenManager.getToken(OAuthManager.SINATOKEN);
                // When no token map is stored, no message is sent and the screen stays open.
                if(tokenMap != null){
                    String secondUid = tokenMap.get("Sina_uid_second");
                    if (openUid.equals(secondUid)) {
                        handler.sendEmptyMessage(12);
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                }

            } else if (requestCode == 2) {
                QQAuth qqTokenManager = QQAuth.getInstance(getApplicationContext());
                // Unlike the map-based providers, QQ's second id comes straight from the QQAuth
                // singleton.
                if(qqTokenManager != null){
                    String secondUid = qqTokenManager.getQQOpenUidSecond();
                    if (openUid.equals(secondUid)) {
                        handler.sendEmptyMessage(12);
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                }
            } else if (requestCode == 3) {
                HashMap<String, String> tokenMap = tokenManager.getToken(OAuthManager.RENRENTOKEN);
                if(tokenMap != null){
                    String secondUid = tokenMap.get("Ren_user_id_second");
                    if (openUid.equals(secondUid)) {
                        handler.sendEmptyMessage(12);
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                }
            } else if (requestCode == 4) {
                HashMap<String, String> tokenMap = tokenManager.getToken(OAuthManager.BAIDUTOKEN);
                if(tokenMap != null){
                    String secondUid = tokenMap.get("Baidu_uid_second");
                    if (openUid.equals(secondUid)) {
                        handler.sendEmptyMessage(12);
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                }
            } else if(requestCode == 1050){
                setResult(RESULT_OK);
                close();
            }
        }
    }

    /**
     * Back is routed through close(), the same exit the back button uses, and the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the soft keyboard before the base class tears the screen down.
     */
    @Override
    protected void prepareDestroy() {
        if (passwordEdit != null) {
            CommonUtils.hideKeyBord(passwordEdit);
        }
        super.prepareDestroy();
    }
}
