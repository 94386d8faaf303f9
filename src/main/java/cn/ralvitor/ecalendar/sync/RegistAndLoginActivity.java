/*
 * Runs the sign-in screen. A two-page pager switches between phone login with an SMS code and
 * password login, and a row of options starts third-party logins: WeChat, Xiaomi, a one-key
 * identity check, or OauthManagerActivity for types 1 to 4. Each login makes its network call on a
 * worker thread, stores the outcome in the shared loginResult field, and then sends a numbered
 * message to the WeakMessageHandler. handlerMessage reads that field to hide the loading view,
 * show errors, send the user to phone binding, or call onLoginSuccess. Third-party tokens arrive
 * through onActivityResult, EventBus onEvent callbacks or the Xiaomi future, and all of them end
 * in oauthLogin.
 */
package cn.ralvitor.ecalendar.sync;

import android.Manifest;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.view.hvp.NewScrollableViewPager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.settings.UserInfoSettingsActivity;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.OAuthManager;
import cn.ralvitor.ecalendar.sync.account.OauthManagerActivity;
import cn.ralvitor.ecalendar.sync.account.XiaomiTokenActivity;
import cn.ralvitor.ecalendar.sync.account.login.WCLogin;
import cn.ralvitor.ecalendar.sync.login.QQAuth;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.sync.login.XiaoMiTokenStore;
import cn.ralvitor.ecalendar.sync.state.LoginSource;
import cn.ralvitor.ecalendar.sync.state.SyncStatus;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;
import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * Implements MessageListener so that messages sent to handler, mostly from worker threads, are
 * handled in handlerMessage. onCreate must run initIntentData before init, because init reads
 * directType and forcedLogin.
 */
public class RegistAndLoginActivity extends EFragmentActivity
        implements View.OnClickListener, MessageListener {
    // 登录方式列表
    private LinearLayout[] loginTypeLayouts = new LinearLayout[6];
    /**
     * Parallel to loginTypeLayouts: init gives the icon at index i the drawable
     * loginTypeIconRes[i], so the view, icon and loginTypes entry at one index describe the same
     * option.
     */
    private ImageView[] loginTypeIcons = new ImageView[6];
    private View switchButtonView;
    private LinearLayout loginOptionsLayout;
    /**
     * Created in initIntentData. onActivityResult reads the token maps saved for request codes 1,
     * 3 and 4 from it.
     */
    private OAuthManager thirdPartyManager = null;
    private ETIconButtonTextView backButton;
    private TextView registerButton;
    private LoadingView loadingView;
    /**
     * Read from the intent. When true, a successful login also opens UserInfoSettingsActivity
     * before this screen closes.
     */
    private boolean fromSignNotice = false;
    /**
     * mchId and appId are passed to AccountHelper.loginSuccess. When both are non-empty,
     * prepareDestroy also builds a cancel broadcast action from them.
     */
    private String mchId;
    private String appId;
    /**
     * Counted once in initIntentData from CalendarDataManager. It is shown through setUnSynData
     * when the adapter first builds either page.
     */
    private int unSynCount = 0;
    private TextView unSynCountView;
    public static final String KEY_DIRECT_TYPE = "direct_type";
    /**
     * -1 means no automatic start. init turns 0 or 1 into a simulated tap on the first or second
     * option and marks the login as forced.
     */
    private int directType = -1;
    /**
     * Receives every numbered message in this class (1002 to 1009, 4003, 10005), and its post
     * calls run the token logins for request codes 3 and 4.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * When true, init skips loadLoginInfoFromFile, so a saved login error is not shown. It is set
     * from the intent or by directType.
     */
    private boolean forcedLogin = false;

    private Activity activity;
    private LinearLayout oneKeyLoginButton;
    /**
     * Both page fields stay null until LoginPagerAdapter first instantiates their page, which is
     * why almost every use is null-checked.
     */
    PhoneLoginView smsLoginView; // 短信登陆
    EmailLoginPanel pswLoginView; // 密码登陆
    NewScrollableViewPager loginPager;
    /**
     * Written by the worker thread of the latest login and read in handlerMessage under 1004 or
     * 1005. A new login overwrites it, so only the latest outcome is kept.
     */
    private SynLoginBean loginResult;
    /**
     * Replaced in init with the two page titles, read by LoginPagerAdapter.getPageTitle for
     * positions 0 and 1.
     */
    private String[] pageTitles = new String[2];
    /**
     * Mirrors the agreement checkbox of the login pages. onClick refuses every one-key and
     * third-party option while this is false.
     */
    boolean checkLogin = true;

    /**
     * 回掉监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {}

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {}

                @Override
                public void onPageSelected(int position) {
                    // The base activity's gesture handling stays enabled only while the SMS page
                    // (position 0) is shown.
                    setIsGestureViewEnable(position == 0);
                    // Page selection can happen before the adapter has built both pages. In that
                    // case nothing is copied or resumed.
                    if (pswLoginView == null || smsLoginView == null) {
                        return;
                    }
                    if (position == 0) {
                        // Only a non-empty phone is carried over. For example, typing 123 on the
                        // password page and switching to page 0 prefills 123 on the SMS page.
                        if (!TextUtils.isEmpty(pswLoginView.getInputPhone())) {
                            smsLoginView.setLastLogin(pswLoginView.getInputPhone());
                        }
                        smsLoginView.onResume();
                        pswLoginView.onPause();
                    } else if (position == 1) {
                        if (!TextUtils.isEmpty(smsLoginView.getInputPhone())) {
                            pswLoginView.setLastLoginData(smsLoginView.getInputPhone(), false);
                        }
                        pswLoginView.onResume();
                        smsLoginView.onPause();
                    }
                }
            };
    /**
     * Guards message 4003 so the last-login prefill in loadLastLogin runs once, even if the
     * message is sent again.
     */
    private boolean lastLoginLoaded = false;
    // 短信登陆处理
    private PhoneLoginView.LoginListener phoneLoginListener =
            new PhoneLoginView.LoginListener() {

                @Override
                public void loginWithPhoneNum(String phoneNum, String code) {
                    phoneFastLogin(phoneNum, code);
                }

                @Override
                public void onCheckLoginChange(boolean check) {
                    if (pswLoginView != null) {
                        pswLoginView.setCheckLogin(check);
                        checkLogin = check;
                    }
                }
            };
    // 邮箱登陆处理
    private EmailLoginPanel.LoginListener emailLoginListener =
            new EmailLoginPanel.LoginListener() {

                @Override
                public void loginWithSSYAccount(String account, String password) {
                    jallalorLogin(account, password);
                }

                @Override
                public void onCheckLoginChange(boolean check) {
                    if (smsLoginView != null) {
                        smsLoginView.setCheckLogin(check);
                        checkLogin = check;
                    }
                }
            };
    /**
     * Maps option index to a numeric login type. That number is used as the oauthType extra, as
     * the request code, and to choose statistics events. Its order depends on the channel chosen
     * in init.
     */
    private int[] loginTypes;
    /**
     * Icon drawables in the same index order as loginTypes for the chosen channel.
     */
    private int[] loginTypeIconRes;

    // 处理登陆后动作
    private void onLoginSuccess() {
        AccountHelper.loginSuccess(this, mchId, appId);
        if (fromSignNotice) {
            startActivity(new Intent(this, UserInfoSettingsActivity.class));
        }
        setResult(RESULT_OK);
        close();
    }

    // 返回token到后台 请求token登陆，绑定
    private void oauthLogin(
            final int loginType, final String token, final String id, final Context context) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.Toast(this, R.string.network_error_toast);
            return;
        }
        new Thread() {

            @Override
            public void run() {
                // A 1003 without text shows the loading view with whatever label it already has.
                handler.sendEmptyMessage(1003);
                // loginResult is assigned before 1005 is sent, so handlerMessage sees this
                // outcome. A null result becomes a data-error toast there.
                loginResult = AccountHelper.loginWithOauth(loginType, token, id, context);
                handler.sendEmptyMessage(1005);
            }
        }.start();
    }

    /**
     * Starts Xiaomi authorization with XiaomiTokenActivity as the return activity, then waits for
     * the result on a pool thread. startGetAccessToken runs on the caller's thread; only the
     * blocking getResult is moved off it.
     */
    void xiaomiLogin() {

        final XiaomiOAuthFuture
                <XiaomiOAuthResults> future = new XiaomiOAuthorize()
                        .setAppId(0L)
                        .setRedirectUrl("http://client.example/oauth/xiaomi_callback")
                        .setKeepCookies(false)
                        .setNoMiui(false)
                        .setSkipConfirm(
                                false) // If already authorized, whether skip the authorization page
                        // or not.
                        // 授权完成回跳的Acitivity，使用自定义的Activity则这里为自定义的类名，未指定则为null
                        .setCustomizedAuthorizeActivityClass(XiaomiTokenActivity.class)
                        .startGetAccessToken(this);
        Executors.newCachedThreadPool()
                .execute(
                        new Runnable() {

                            @Override
                            public void run() {
                                XiaomiOAuthResults results;
                                // Cancellation, IO and authorization failures show a toast and end
                                // the task. Any other Throwable also shows the toast and is then
                                // rethrown on the pool thread.
                                try {
                                    results = future.getResult();
                                } catch (IOException
                                        | OperationCanceledException
                                        | XMAuthericationException e) {
                                    runOnUiThread(
                                            new Runnable() {

                                                @Override
                                                public void run() {
                                                    CommonUtils.Toast(
                                                            getApplicationContext(), "登录取消");
                                                }
                                            });
                                    return;
                                } catch (Throwable e) {
                                    runOnUiThread(
                                            new Runnable() {

                                                @Override
                                                public void run() {
                                                    CommonUtils.Toast(
                                                            getApplicationContext(), "登录取消");
                                                }
                                            });
                                    throw e;
                                }
                                if (results != null) {
                                    // The login is started on the UI thread after the token's
                                    // expiry time is stored in XiaoMiTokenStore, using type 6, the
                                    // access token and an empty id.
                                    runOnUiThread(
                                            new Runnable() {

                                                @Override
                                                public void run() {
                                                    XiaoMiTokenStore.getInstance(activity)
                                                            .setExpiresIn(
                                                                    results.getExpiresIn());
                                                    oauthLogin(
                                                            6,
                                                            results.getAccessToken(),
                                                            "",
                                                            RegistAndLoginActivity.this);
                                                }
                                            });
                                    // The profile request uses the same token and MAC values and
                                    // runs on the pool thread while the login above proceeds. The
                                    // response goes to XiaoMiTokenStore, and its failures are only
                                    // printed.
                                    XiaomiOAuthFuture<String>
                                            apiFuture =
                                                    new XiaomiOAuthorize()
                                                            .callOpenApi(
                                                                    getApplicationContext(),
                                                                    0L,
                                                                    "/user/profile",
                                                                    results
                                                                            .getAccessToken(),
                                                                    results.getMacKey(),
                                                                    results.getMacAlgorithm());
                                    try {
                                        String rawResponse = apiFuture.getResult();
                                        MLog.d("xiaomi info:" + rawResponse);
                                        XiaoMiTokenStore.getInstance(activity)
                                                .parseJsonXiaoMiUserInfo(rawResponse);
                                    } catch (OperationCanceledException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (XMAuthericationException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    runOnUiThread(
                                            new Runnable() {

                                                @Override
                                                public void run() {
                                                    CommonUtils.Toast(
                                                            getApplicationContext(), "登录取消");
                                                }
                                            });
                                }
                            }
                        });
    }

    // 登陆校验，密码登陆
    void jallalorLogin(final String account, final String psw) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.Toast(this, R.string.login_no_network);
            return;
        }
        new Thread() {

            @Override
            public void run() {
                // 1003 with a text extra shows the loading view and replaces its label with that
                // text.
                Message msg = handler.obtainMessage(1003);
                msg.getData().putString("text", getString(R.string.login_logging_in));
                handler.sendMessage(msg);
                loginResult = AccountHelper.loginWithJallalorAccount(account, psw, activity);
                Message msg2 = handler.obtainMessage(1004);
                msg2.getData().putInt("login", 4002);
                handler.sendMessage(msg2);
            }
        }.start();
    }

    // 显示登录提示对话框
    private void showLoginErrorDialog(int autoType, String s) {

        CommonDialog d = new CommonDialog(activity);

        StringBuilder builder = new StringBuilder();

        builder.append(getResources().getString(R.string.login_error_title_prefix));
        switch (autoType) {
            case 1:
                builder.append(getResources().getString(R.string.login_way_sina));
                break;
            case 2:
                builder.append(getResources().getString(R.string.login_way_qq));
                break;
            case 3:

                builder.append(getResources().getString(R.string.login_way_renren));
                break;
            case 4:
                builder.append(getResources().getString(R.string.login_way_baidu));
                break;
            case 5:
                builder.append(getResources().getString(R.string.login_way_weixin));
                break;
            case 6:
                builder.append(getResources().getString(R.string.login_way_xiaomi));
                break;
            default:
                builder.append(getResources().getString(R.string.login_way_default));
        }
        builder.append(getResources().getString(R.string.login_error_title_suffix));
        d.setTitle(builder.toString());
        d.setMessage(s);
        d.setNegativeButton(
                getResources().getString(R.string.login_error_cancel),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {}
                });
        d.setPositiveButton(
                getResources().getString(R.string.login_error_retry),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (autoType == 5) {
                            onWxClick();
                        } else if (autoType == 1
                                || autoType == 2
                                || autoType == 3
                                || autoType == 4) {
                            Intent i =
                                    new Intent(
                                            RegistAndLoginActivity.this,
                                            OauthManagerActivity.class);
                            i.putExtra("oauthType", autoType);
                            startActivityForResult(i, autoType);
                        } else {
                            if (autoType == 6
                                    && AppInfo.getChannel(getApplicationContext()).equals("xiaomi")) {
                                xiaomiLogin();
                            } else {
                                loginPager.setCurrentItem(1);
                                if (pswLoginView != null) {
                                    pswLoginView.setLastLoginData(s, true);
                                }
                            }

                        }
                    }
                });

        d.show();
        // Called after every showing of the dialog, whichever button is later pressed.
        smsLoginView.prepareDestory();
    }

    // 登陆方式曝光统计
    private void reportPageView(int index) {
        for (int i = index; i < loginTypeLayouts.length; i++) {
            if (loginTypeLayouts[i].getVisibility() != View.VISIBLE) {
                continue;
            }
            if (loginOptionsLayout.getVisibility() == View.GONE && i >= 1) {
                break;
            }
            // loginTypes[i], not i, picks the event, so the same login type reports the same id
            // whichever position the channel gives it.
            if (loginTypes[i] == 4) {
                TongjiHelper.eventTongji("view", -205L, 15, 0, "-2.2.5", "");
            } else if (loginTypes[i] == 3) {
                TongjiHelper.eventTongji("view", -204L, 15, 0, "-2.2.4", "");
            } else if (loginTypes[i] == 1) {
                TongjiHelper.eventTongji("view", -203L, 15, 0, "-2.2.3", "");
            } else if (loginTypes[i] == 6) {
                TongjiHelper.eventTongji("view", -206L, 15, 0, "-2.2.6", "");
            } else if (loginTypes[i] == 2) {
                TongjiHelper.eventTongji("view", -202L, 15, 0, "-2.2.2", "");
            } else if (loginTypes[i] == 5) {
                TongjiHelper.eventTongji("view", -201L, 15, 0, "-2.2.1", "");
            }
        }
        // These two events are sent on every call, including the call made when the options row is
        // expanded.
        TongjiHelper.eventTongji("view", -20100L, 15, 0,
         "-2.2.1", "");
        TongjiHelper.eventTongji("page_view", -21L, 15, 0, "-2.2", "");
    }

    /**
     * Builds all views, arranges the login options by channel, and may start a login at once when
     * directType asks for one.
     */
    private void init() {
        ViewGroup root = findViewById(R.id.login_layout);
        setTheme(root);
        pageTitles = new String[] {getString(R.string.login_page_quick), getString(R.string.login_page_password)};
        loginPager =  findViewById(R.id.login_pager);
        // Paging by swipe is disabled, so pages change only through setCurrentItem calls.
        loginPager.setScrollable(false);
        loginPager.setAdapter(new LoginPagerAdapter());
        loginPager.addOnPageChangeListener(pageChangeListener);
        ViewGroup.LayoutParams param = loginPager.getLayoutParams();
        ((LinearLayout.LayoutParams) param).height = CommonUtils.dip2px(this, 280.0F);
        // Opens on the password page (index 1) without animation.
        showPwdLoginUi();

        oneKeyLoginButton =  findViewById(R.id.ll_login_onkey);
        oneKeyLoginButton.setOnClickListener(this);

        loadingView =  findViewById(R.id.loading_view);
        loadingView.setOnClickListener(null);
        backButton =  findViewById(R.id.btn_back);
        unSynCountView =  findViewById(R.id.tv_register_title);
        unSynCountView.setVisibility(View.GONE);
        // The order of views here fixes what each index means to onClick and reportPageView: index
        // 0 is the first option, handled separately, and indexes 1 to 5 go through loginTypes.
        loginTypeLayouts[0] =  findViewById(R.id.ll_login_weixin);
        loginTypeLayouts[1] =  findViewById(R.id.ll_login_qq);
        loginTypeLayouts[2] =  findViewById(R.id.ll_login_sina);
        loginTypeLayouts[3] =  findViewById(R.id.ll_login_maopao);
        loginTypeLayouts[4] =  findViewById(R.id.ll_login_baidu);
        loginTypeLayouts[5] =  findViewById(R.id.ll_login_xiaomi);

        loginTypeIcons[0] =  findViewById(R.id.iv_weixin);
        loginTypeIcons[1] =  findViewById(R.id.iv_qq);
        loginTypeIcons[2] =  findViewById(R.id.iv_sina);
        loginTypeIcons[3] =  findViewById(R.id.iv_mophone);
        loginTypeIcons[4] =  findViewById(R.id.iv_baidu);
        loginTypeIcons[5] =  findViewById(R.id.iv_xiaomi);

        View oneKeyIconLine =  findViewById(R.id.v_onekey_icon);
        // On the xiaomi channel the Xiaomi option is visible and type 6 sits at index 2. On other
        // channels index 5 holds type 6 and is hidden, so Xiaomi cannot be chosen there.
        if (AppInfo.getChannel(this).equals("xiaomi"))
            {
            loginTypeLayouts[5].setVisibility(View.VISIBLE);
            loginTypes = new int[] {
                5, 2, 6, 1, 3, 4
            };
            loginTypeIconRes = new int[] {
                R.drawable.login_icon_weixin, R.drawable.login_icon_qq, R.drawable.login_icon_xiaomi, R.drawable.login_icon_sina, R.drawable.login_icon_renren, R.drawable.login_icon_baidu
            };
            } else {
            loginTypeLayouts[5].setVisibility(View.GONE);
            loginTypes = new int[] {
                5, 2, 1, 3, 4, 6
            };
            loginTypeIconRes = new int[] {
                R.drawable.login_icon_weixin, R.drawable.login_icon_qq, R.drawable.login_icon_sina, R.drawable.login_icon_renren, R.drawable.login_icon_baidu, R.drawable.login_icon_xiaomi
            };
        }
        // On the vivo channel with ad blocking on, the first option and the line next to it are
        // hidden.
        if (AppInfo.getChannel(this).equals("vivo") && CommonUtils.isBlockLoadAds()) {
            loginTypeLayouts[0].setVisibility(View.GONE);
            oneKeyIconLine.setVisibility(View.GONE);
        }
        // Index 1 is hidden on every channel, so reportPageView and the visibility check in
        // onClick skip it.
        loginTypeLayouts[1].setVisibility(View.GONE);
        // Listeners go on every option, including hidden ones. onClick only acts on hidden views
        // for index 0.
        for (int i = 0; i < loginTypeLayouts.length; i++) {
            loginTypeLayouts[i].setOnClickListener(this);
            loginTypeIcons[i].setImageResource(loginTypeIconRes[i]);
        }
        switchButtonView =  findViewById(R.id.btn_more_loginoptions);
        loginOptionsLayout =  findViewById(R.id.ll_login_options);
        switchButtonView.setOnClickListener(this);
        registerButton =  findViewById(R.id.btn_signup);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        CommonUtils.setNavIconColor(backButton, this);
        TextView title =  findViewById(R.id.tv_title);
        CommonUtils.setNavTitleColor(title, this);
        // The option is tapped through onClick, so the agreement check still applies. forcedLogin
        // is set afterwards in both cases.
        if (directType == 0) {
            onClick(loginTypeLayouts[0]);
            forcedLogin = true;
        } else if (directType == 1) {
            onClick(loginTypeLayouts[1]);
            forcedLogin = true;
        }
        if (!forcedLogin) {
            loadLoginInfoFromFile();
        }
        // INVISIBLE keeps the image's space in the layout while hiding it.
        if (CommonUtils.isBlockLoadAds()) {
            findViewById(R.id.iv_ad).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens this screen from another activity. A non-empty toast is put in the intent, and
     * onCreate shows it.
     */
    public static void openLoginActivity(Activity activity, String toast) {
        Intent intent = new Intent(activity, RegistAndLoginActivity.class);
        if (!TextUtils.isEmpty(toast)) {
            intent.putExtra("toast", toast);
        }
        activity.startActivity(intent);
    }

    /**
     * Reads a one-shot JSON file on a worker thread. Its loginType and nickName are sent as
     * message 1009 after 400 ms, which opens the error dialog. The file is deleted after it is
     * read, even when it is empty. Any exception, such as bad JSON thrown before the delete, is
     * only printed, and the stream is closed in finally.
     */
    private void loadLoginInfoFromFile() {
        new Thread() {

            @Override
            public void run() {
                super.run();
                FileInputStream inputStream = null;
                try {
                    File file = new File(AppConstants.loginInfo + "login.txt");
                    if (file.exists()) {
                        inputStream = new FileInputStream(file);
                        // The buffer is sized from available() and filled by a single read call.
                        // Both absent keys fall back to type 0 and an empty nickname.
                        byte[] bytes = new byte[inputStream.available()];
                        inputStream.read(bytes);
                        String text = new String(bytes);
                        if (!TextUtils.isEmpty(text)) {
                            JSONObject object = new JSONObject(text);
                            int loginType = object.optInt("loginType", 0);
                            String nickName = object.optString("nickName", "");
                            Message msg = handler.obtainMessage(1009, loginType, 0, nickName);
                            handler.sendMessageDelayed(msg, 400);
                        }
                        CommonUtils.deleteFileByPath(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Only a VISIBLE loading view is changed, to INVISIBLE, not GONE.
     */
    private void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Prefills the last login name from SyncSettings. The exact values 1001 to 1006 are discarded
     * as unusable. Spaces and every occurrence of +86 are removed: for example, " +86 123 456 "
     * becomes "123456". A valid phone number fills both pages; any other text fills only the
     * password page.
     */
    private void loadLastLogin() {
        SyncSettings settings = SyncSettings.getInstance(activity);
        String lastLoginText = settings.getLastLoginName();
        if (lastLoginText.equals("1001")
                || lastLoginText.equals("1002")
                || lastLoginText.equals("1003")
                || lastLoginText.equals("1004")
                || lastLoginText.equals("1005")
                || lastLoginText.equals("1006")) {
            lastLoginText = "";
        }
        if (!TextUtils.isEmpty(lastLoginText)) {
            lastLoginText = lastLoginText.trim().replaceAll(" ", "");
            lastLoginText = lastLoginText.replaceAll("\\+86", "");
            if (CommonUtils.isPhoneNumberValid(lastLoginText)) {
                if (smsLoginView != null) {
                    smsLoginView.setLastLogin(lastLoginText);
                }
                if (pswLoginView != null) {
                    pswLoginView.setLastLoginData(lastLoginText, false);
                }
            } else {
                if (pswLoginView != null) {
                    pswLoginView.setLastLoginData(lastLoginText, false);
                }
            }
        }

        // When there is still no name, the device's line number is used, but only if all three
        // phone and SMS permissions are granted. It fills only the SMS page, and errors are
        // logged.
        if (TextUtils.isEmpty(lastLoginText)) {
            try {
                if (PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE)
                        && PermissionUtils.checkPermission(
                                this, Manifest.permission.READ_SMS)
                        && PermissionUtils.checkPermission(
                                this, Manifest.permission.READ_PHONE_NUMBERS)) {
                    // 有权限应该做的事
                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    if (tm != null) {
                        try {
                            String number = tm.getLine1Number();
                            if (!TextUtils.isEmpty(number)) {
                                if (smsLoginView != null) {
                                    smsLoginView.setLastLogin(number);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 手机快捷登陆
    void phoneFastLogin(final String number, final String code) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.Toast(this, R.string.login_no_network);
            return;
        }
        new Thread() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage(1003);
                msg.getData().putString("text", getString(R.string.login_logging_in));
                handler.sendMessage(msg);
                loginResult = AccountHelper.phoneFastLogin(number, code, activity);
                Message msg2 = handler.obtainMessage(1004);
                msg2.getData().putInt("login", 4001);
                handler.sendMessage(msg2);
            }
        }.start();
    }

    /**
     * One-key login through WAuthService. The key from WCLogin is sent with the request, and on
     * success it is reused as the token for oauthLogin type 7, with the returned auth data as id.
     * Result C0000000 without auth data shows an auth-failed toast. C0412002 shows its
     * description, opens a web page in the browser and reports failure, and any other code shows
     * its description and reports failure. A null result is ignored.
     */
    private void oneKeyLogin() {
        try {

            String key = WCLogin.INSTANCE.generateStableUniqueString();
            WParams params = new WParams("ORG_ID_PLACEHOLDER", "APP_ID_PLACEHOLDER", key, 0);
            WAuthService authService = new WAuthService(this, params);
            authService.getAuthResult(
                    new OnCallBack() {
                        @Override
                        public void onResult(Result result) {
                            if (result != null) {

                                String resultCode = result.getResultCode();

                                String resultDesc = result.getResultDesc();
                                if ("C0000000".equals(resultCode)) {
                                    String idCardAuthData = result.getResultData().getIdCardAuthData();
                                    if (StringUtils.isEmptyOrNull(idCardAuthData)) {
                                        CommonUtils.Toast(RegistAndLoginActivity.this, R.string.login_id_auth_failed);
                                    } else {
                                        // 业务处理
                                        oauthLogin(7, key, idCardAuthData, RegistAndLoginActivity.this);
                                        // 登录流程
                                    }
                                } else if ("C0412002".equals(resultCode)) {
                                    if (!StringUtils.isEmptyOrNull(resultDesc)) {
                                        CommonUtils.Toast(RegistAndLoginActivity.this, resultDesc);
                                    }
                                    Uri addHta = Uri.parse("https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html");

                                    Intent open = new Intent(Intent.ACTION_VIEW, addHta);
                                    startActivity(open);
                                    TongjiHelper.eventTongji("action", -20101L, 15, 0, "-2.2.1", TongjiHelper.buildArgs("success", "0"));
                                } else {

                                    if (!StringUtils.isEmptyOrNull(resultDesc)) {
                                        CommonUtils.Toast(RegistAndLoginActivity.this, resultDesc);
                                    }
                                    TongjiHelper.eventTongji("action", -20101L, 15, 0, "-2.2.1", TongjiHelper.buildArgs("success", "0"));

                                }
                            }
                        }
                    }
            );

        } catch (Exception e) {
            // Any exception while setting up the request gives the same auth-failed toast and
            // failure statistic as a failed result.
            Logger.e(e.getMessage());
            CommonUtils.Toast(RegistAndLoginActivity.this, R.string.login_id_auth_failed);
            TongjiHelper.eventTongji("action", -20101L, 15, 0, "-2.2.1", TongjiHelper.buildArgs("success", "0"));
        }
    }

    /**
     * Reads the launch extras and the count of unsynced calendar entries before init builds the
     * views.
     */
    private void initIntentData() {
        thirdPartyManager = new OAuthManager(this);
        fromSignNotice = getIntent().getBooleanExtra("isFromSignNotice", false);
        mchId = getIntent().getStringExtra("mch_id");
        appId = getIntent().getStringExtra("appid");
        directType = getIntent().getIntExtra(KEY_DIRECT_TYPE, -1);
        unSynCount = CalendarDataManager.open(this).getAllDataUnSynCount();
        forcedLogin = getIntent().getBooleanExtra("isForcedLogin", false);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1009:
                // arg1 carries the saved login type and obj the nickname from
                // loadLoginInfoFromFile.
                showLoginErrorDialog(msg.arg1, (String) msg.obj);
                break;
            case 4003:
                if (lastLoginLoaded) {
                    return;
                }
                loadLastLogin();
                // After prefilling, the visible page is resumed again so it picks up the new data.
                if (loginPager.getCurrentItem() == 0) {
                    if (smsLoginView != null) {
                        smsLoginView.onResume();
                    }
                } else {
                    if (pswLoginView != null) {
                        pswLoginView.onResume();
                    }
                }
                lastLoginLoaded = true;
                break;
            // Result of an oauthLogin. The binding flag is checked before the status, so an
            // unbound account opens BindPhoneActivity (request 10) even when the status is 1000.
            // Any other failing status shows its description, or a generic retry text when it is
            // empty.
            case 1005: // 直接接收登录信息
                hideLoading();
                if (loginResult == null) {
                    CommonUtils.Toast(this, R.string.data_error_toast);
                    return;
                }
                if (loginResult.is_ssy_binding.equals("0")) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("fromQAuth", true);
                    startActivityForResult(intent, 10);
                } else if (loginResult.status.equals("1000")) {
                    onLoginSuccess();
                } else {
                   if(TextUtils.isEmpty(loginResult.desc)) {
                       CommonUtils.Toast(activity, R.string.login_failed_retry);
                   } else {
                       CommonUtils.Toast(activity, loginResult.desc);
                   }
                }
                break;
            case 1002:
                hideLoading();
                break;
            case 1003:
                loadingView.setVisibility(View.VISIBLE);
                String text = msg.getData().getString("text");
                if (!TextUtils.isEmpty(text)) {
                    loadingView.setText(text);
                }
                break;
            // Result of phone or password login. When it comes from request 10, the extra is
            // missing and getInt gives 0: the status is checked again, and a failure marks neither
            // page.
            case 1004:
                hideLoading();
                if (loginResult == null) {
                    CommonUtils.Toast(this, R.string.data_error_toast);
                    return;
                }
                // An empty status is reported as a network problem, not a login failure.
                if (TextUtils.isEmpty(loginResult.status)) {
                    CommonUtils.Toast(activity, R.string.login_no_network);
                    return;
                }
                int loginType = msg.getData().getInt("login");
                if (loginResult.status.equals("1000")) {
                    onLoginSuccess();
                } else if (loginResult.status.equals("1002")) {
                    CommonUtils.Toast(activity, R.string.login_code_wrong);
                    smsLoginView.phoneNumberError();
                } else {
                    if (loginType == 4001) {
                        smsLoginView.identifyError();
                    } else if (loginType == 4002) {
                        pswLoginView.pswError();
                    }
                    CommonUtils.Toast(activity, loginResult.desc);
                }
                break;
            // SMS text from SmsMessageBroadcastReceiver. It is used only while this activity is on
            // top, and getYanZhengMa picks out the code before it is put on the SMS page.
            case 10005:
                if (!ApplicationManager.getInstance().isActivityInTop(this)) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                String checkCode = msg.getData().getString("content");
                if (!TextUtils.isEmpty(checkCode)) {
                    smsLoginView.setIdentity(CommonUtils.getYanZhengMa(checkCode));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            handler.sendEmptyMessage(1004);
            return;
        }

        if (resultCode == RESULT_CANCELED) {
            handler.sendEmptyMessage(1002);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                final HashMap<String, String> token = thirdPartyManager.getToken(OAuthManager.SINATOKEN);
                // A missing token map means no login starts and the loading view is left as it
                // was.
                if (token != null) {
                    oauthLogin(1, token.get("Sina_access_token"), token.get("Sina_uid"), this);
                }

            } else if (requestCode == 2) {
                QQAuth auth = QQAuth.getInstance(getApplicationContext());
                if (auth != null) {
                    oauthLogin(2, auth.getQQToken(), auth.getQQOpenUid(), this);
                }

            } else if (requestCode == 3) {
                // The token is read on a worker thread. oauthLogin is then run through
                // handler.post, so its toast and thread start happen on the handler's thread.
                new Thread() {

                    @Override
                    public void run() {
                        super.run();
                        final HashMap<String, String> token = thirdPartyManager.getToken(OAuthManager.RENRENTOKEN);
                        if (token != null) {
                            handler.post(
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                            oauthLogin(
                                                    3,
                                                    token.get("Ren_access_token"),
                                                    token.get("Ren_user_id"),
                                                    RegistAndLoginActivity.this);
                                        }
                                    });
                        }
                    }
                }.start();

            } else if (requestCode == 4) {
                new Thread() {

                    @Override
                    public void run() {
                        super.run();
                        final HashMap<String, String> token =
                                thirdPartyManager.getToken(OAuthManager.BAIDUTOKEN);
                        if (token != null) {
                            handler.post(
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                            oauthLogin(
                                                    4,
                                                    token.get("Baidu_access_token"),
                                                    token.get("Baidu_uid"),
                                                    RegistAndLoginActivity.this);
                                        }
                                    });
                        }
                    }
                }.start();

            } else if (requestCode == 1005) {
                onLoginSuccess();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (smsLoginView != null) {
                smsLoginView.prepareDestory();
            }
            if (pswLoginView != null) {
                pswLoginView.prepareDestory();
            }
            close();
        } else if (v == registerButton) {
            Intent intent = new Intent(this, PhoneRegistActivity.class);
            startActivity(intent);
            TongjiHelper.eventTongji("click", -104L, 15, 0, "-2.1.4", "");
        } else if (v == switchButtonView) {
            switchButtonView.setVisibility(View.INVISIBLE);
            loginOptionsLayout.setVisibility(View.VISIBLE);
            // Expanding the row reports exposure from index 1, because index 0 was already counted
            // while the row was collapsed.
            reportPageView(1);
        } else if (v == oneKeyLoginButton) {
            if (checkLogin)
                oneKeyLogin();
            else
               CommonUtils.Toast(this, R.string.login_agree_protocol_first);
            TongjiHelper.eventTongji("click", -20100L, 15, 0, "-2.2.1", "");
        } else if (v == loginTypeLayouts[0]) {
            if(checkLogin){
                onWxClick();
                TongjiHelper.eventTongji("click", -201L, 15, 0, "-2.2.1", "");
            } else {
                CommonUtils.Toast(this, R.string.login_agree_protocol_first);
            }
        } else if (v.getVisibility() == View.VISIBLE) {
            if(checkLogin){
                for (int i = 1; i < loginTypeLayouts.length; i++) {
                    if (v == loginTypeLayouts[i]) {
                        // Index 2 is type 6 only on the xiaomi channel. Elsewhere the type becomes
                        // the request code, for example index 3 with type 3 goes to the
                        // request-code-3 branch of onActivityResult.
                        if(i == 2 && AppInfo.getChannel(getApplicationContext()).equals("xiaomi")){
                            xiaomiLogin();
                        } else {
                            Intent i2 = new Intent(this, OauthManagerActivity.class);
                            i2.putExtra("oauthType", loginTypes[i]);
                            startActivityForResult(i2, loginTypes[i]);
                        }
                        if (loginTypes[i] == 4) {
                            TongjiHelper.eventTongji("click", -205L, 15, 0, "-2.2.5", "");
                        } else if (loginTypes[i] == 3) {
                            TongjiHelper.eventTongji("click", -204L, 15, 0, "-2.2.4", "");
                        } else if (loginTypes[i] == 1) {
                            TongjiHelper.eventTongji("click", -203L, 15, 0, "-2.2.3", "");
                        }else if (loginTypes[i] == 6) {
                            TongjiHelper.eventTongji("click", -206L, 15, 0, "-2.2.6", "");
                        }else if (loginTypes[i] == 2) {
                            TongjiHelper.eventTongji("click", -202L, 15, 0, "-2.2.2", "");
                        }
                        break;
                    }
                }
            } else {
                CommonUtils.Toast(this, R.string.login_agree_protocol_first);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_and_login_activity);
        activity = this;
        de.greenrobot.event.EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter(AppConstants.SMS_RECEIVED_ACTION);
        // Priority 1000 on the filter places this receiver early among ordered receivers for the
        // SMS action.
        intentFilter.setPriority(1000);
        smsReceiver = new SmsMessageBroadcastReceiver(handler);
        registerReceiver(smsReceiver, intentFilter);
        initIntentData();
        init();

        final String toast = getIntent().getStringExtra("toast");
        if (!TextUtils.isEmpty(toast)) {
            CommonUtils.Toast(this, toast);
        }
    }

    /**
     * Created in onCreate with the shared handler. It sends received SMS text as message 10005.
     */
    private SmsMessageBroadcastReceiver smsReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * The WeChat result arrives as a LoginSource event. It is acted on only when onWxClick has set
     * wx_login_type to 2, and it logs in as type 5 with the stored token and open id.
     */
    public void onEvent(LoginSource loginSource) {
        if (loginSource != null && ApplicationManager.wx_login_type == 2) {
            WxTokenStore wxTokenStore = WxTokenStore.getInstance(activity);
            String openId = wxTokenStore.getOpenId();
            oauthLogin(5, wxTokenStore.getToken(), openId, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageView(0);
        if (loginPager.getCurrentItem() == 0) {
            if (smsLoginView != null) {
                smsLoginView.onResume();
            }
        } else {
            if (pswLoginView != null) {
                pswLoginView.onResume();
            }
        }
    }

    /**
     * Picks the WeChat app id by publish channel. Ids 0 to 3 each have their own value, and any
     * other id keeps the case-0 value. If WeChat is installed, it sets wx_login_type to 2 and
     * sends an auth request with scope snsapi_userinfo. The answer comes back later through
     * onEvent(LoginSource).
     */
    public void onWxClick() {
        int channelId = CommonUtils.getAppsPublishChannelByPkgName(this);
        String appId = "WX_APP_ID_PLACEHOLDER_0";
        switch (channelId) {
            case 0:
                appId = "WX_APP_ID_PLACEHOLDER_0";
                break;
            case 1:
                appId = "WX_APP_ID_PLACEHOLDER_1";
                break;
            case 2:
                appId = "WX_APP_ID_PLACEHOLDER_2";
                break;
            case 3:
                appId = "WX_APP_ID_PLACEHOLDER_3";
                break;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appId, true);
        if (iwxapi.isWXAppInstalled()) {
            ApplicationManager.wx_login_type = 2;
            iwxapi.registerApp(appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "qweqweqwe";
            iwxapi.sendReq(req);
        } else {
            CommonUtils.Toast(this, R.string.wx_login_not_installed);

        }
    }

    /**
     * Zero or a negative count hides the header. For example, 3 shows the login_unsync_count text
     * formatted with 3.
     */
    public void setUnSynData(int unSynData) {
        if (unSynData <= 0) {
            unSynCountView.setVisibility(View.GONE);
        } else {
            unSynCountView.setVisibility(View.VISIBLE);
            unSynCountView.setText(getString(R.string.login_unsync_count, unSynData));
        }
    }

    @Override
    public boolean isGotoSlideGuide() {
        return false;
    }

    @Override
    protected void prepareDestroy() {
        if (smsLoginView != null) {
            smsLoginView.prepareDestory();
        }
        if (pswLoginView != null) {
            pswLoginView.prepareDestory();
        }

        if(!TextUtils.isEmpty(mchId) && !TextUtils.isEmpty(appId)) {
            Intent cancelIntent = new Intent(mchId + "_" + appId +"_zhwnl_login_cancel");
            sendBroadcast(cancelIntent);
        }
        super.prepareDestroy();
    }

    /**
     * Serves exactly two pages: 0 is the SMS login and 1 is the password login. Each page view is
     * built once and reused.
     */
    class LoginPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                if (smsLoginView == null) {
                    smsLoginView = new PhoneLoginView(activity, container);
                    smsLoginView.setListener(phoneLoginListener);
                    setUnSynData(unSynCount);
                }
                view = smsLoginView.getRoot();
            } else {
                if (pswLoginView == null) {
                    pswLoginView = new EmailLoginPanel(activity, container);
                    pswLoginView.setListener(emailLoginListener);
                    setUnSynData(unSynCount);
                    handler.sendEmptyMessage(4003);
                }
                view = pswLoginView.getRoot();
            }
            // If adding the view fails, the container is emptied and the view is added again, so
            // the page is not left blank.
            try {
                container.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
                container.removeAllViews();
                container.addView(view);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Switches pages without animation. The page listener still syncs the typed phone and resumes
     * the new page.
     */
    public void showSmsLoginUi() {
        loginPager.setCurrentItem(0, false);
    }

    public void showPwdLoginUi() {
        loginPager.setCurrentItem(1, false);
    }

    /**
     * Any non-null SyncStatus event is treated as a completed login and closes this screen with
     * RESULT_OK.
     */
    public void onEvent(SyncStatus syncStatus) {
        if (null != syncStatus) {
            onLoginSuccess();
        }
    }
}
