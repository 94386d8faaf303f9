/*
 * Handles the account actions of the calendar app. Four entry points (password login, third-party
 * login, phone-code login and registration) each build a login object and return its SynLoginBean.
 * logout tells the server, then clears local account settings, caches, alarms and database rows,
 * and loginSuccess resets message state, sends success broadcasts and starts data sync. The
 * profile upload and the profile fetch run their HTTP calls on a new thread and report back
 * through LoginCallback from that thread. SyncSettings holds the uid, acctk, name, password and
 * login type these methods share, so logout needs them still set, and relogin reads the stored
 * name and password.
 */
package cn.ralvitor.ecalendar.sync.account;

import com.android.volley.VolleyError;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.FortuneProfile;
import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.bean.UserAccountBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.MessageRefreshEvent;
import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.model.event.TagEvent;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.module.event.UserInfoChangedEvent;
import cn.ralvitor.ecalendar.sync.SyncDialogActivity;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.sync.login.BaiduAuth;
import cn.ralvitor.ecalendar.sync.login.QQAuth;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;
import cn.ralvitor.ecalendar.sync.login.SinaTokenStore;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.sync.login.XiaoMiTokenStore;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.sync.account.login.OAuthLogin;
import cn.ralvitor.ecalendar.sync.account.login.PasswordLogin;
import cn.ralvitor.ecalendar.sync.account.login.VerifyCodeLogin;
import cn.ralvitor.ecalendar.sync.account.login.VerifyCodeRegister;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.settings.ClientConfigManager;
import cn.ralvitor.ecalendar.settings.CalendarSyncManager;
import cn.ralvitor.ecalendar.sign.CreditTaskManager;
import cn.ralvitor.ecalendar.common.PublicNoticeHelper;
import cn.ralvitor.ecalendar.know.KnowPreferences;
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeSyncManager;
import cn.ralvitor.ecalendar.tools.read.novel.CollectSyncUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 帐号管理方法类
 */
public class AccountHelper {

    /**
     * 登陆帐号
     *
     * @param accName
     *            帐号
     * @param accPwd
     *            帐号密码
     * @param mContext
     * @return
     */
    public static SynLoginBean loginWithJallalorAccount(String accName, String accPwd, Context mContext) {
        // Returns whatever doLogin produces; this method itself changes no stored state.
        return new PasswordLogin(accName, accPwd, mContext).doLogin();
    }

    /**
     * 第三方授权登陆
     *
     * @param thirdPartyCode
     *            第三方平台代码
     * @param acctkCode
     * @param openidCode
     * @param mContext
     * @return
     */
    public static SynLoginBean loginWithOauth(int thirdPartyCode, String acctkCode, String openidCode,
            Context mContext) {
        return new OAuthLogin(thirdPartyCode, acctkCode, openidCode, mContext).doLogin();
    }

    /**
     * 手机快捷登陆
     *
     * @param phoneNo
     *            手机号
     * @param verifyCode
     *            验证码
     * @param mContext
     * @return
     */
    public static SynLoginBean phoneFastLogin(String phoneNo, String verifyCode, Context mContext) {
        return new VerifyCodeLogin(phoneNo, verifyCode, mContext).doLogin();
    }

    /**
     * 注册帐号
     *
     * @param phoneNo
     *            手机号
     * @param verifyCode
     *            验证码
     * @param acctPwd
     *            帐号密码
     * @param mContext
     * @return
     */
    public static SynLoginBean register(String phoneNo, String verifyCode, String acctPwd, Context mContext) {
        return new VerifyCodeRegister(phoneNo, verifyCode, acctPwd, mContext).doLogin();
    }

    /**
     * 登出
     */
    public static void logout(Context mContext) {
        // The logout request parameters; the uid, acctk and device number are read from
        // SyncSettings before any of them are cleared below.
        Hashtable<String, String> configMap = new Hashtable<>();

        SyncSettings settings = SyncSettings.getInstance(mContext);
        // Returns at once when no login is recorded, so neither the server call nor any of the
        // local clearing below takes place.
        if (!LoginStatus.isUserLoginSuccess(mContext))
            return;
        String acctk = settings.getAcctk();
        configMap.put("acctk", acctk);
        configMap.put("app_key", "YOUR_APP_KEY");
        String deviceNumber = settings.getloginDeviceNumber();
        configMap.put("device", deviceNumber);
        String uid = settings.getUID();
        configMap.put("uid", uid);
        String upProject = "ANDROID";
        configMap.put("up", upProject);

        // Adds the shared request parameters into the same table before it is posted.
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, configMap);
        // The logout result is not read, so the local clearing below goes ahead whatever the
        // server answers.
        NetworkUtils.getInstance().doPostAsString(ApiUrls.LOGOUT_URL, configMap);
        CalendarDataManager calendarDataManager = CalendarDataManager.open(mContext);
        SyncSettings syncSettings = SyncSettings.getInstance(mContext);
        // Backs up the user's data under the current uid, so this step must stay ahead of the
        // lines that blank the uid and delete the tables.
        CommonUtils.backupUserData(calendarDataManager, syncSettings.getUID());
        // 清除用户头像
        new OAuthManager(mContext).delUserLogo(syncSettings.getName(), syncSettings.getUID());
        // Records the outgoing uid and name as the last login before those fields are blanked; if
        // the order were reversed, empty strings would be stored.
        syncSettings.setLastLoginUid(syncSettings.getUID());
        syncSettings.setLastLoginName(syncSettings.getName());
        syncSettings.setUID("");
        syncSettings.setAcctk("");
        syncSettings.setName("");
        syncSettings.setPwd("");
        syncSettings.setLastSynTX(0);
        syncSettings.setLastSynTime(0);
        syncSettings.setLastSynYunNum("");
        syncSettings.setIsLogined(false);
        syncSettings.setNextPayLoad("");
        syncSettings.setOpenID("");
        AccountInfoStore.getInstance(mContext).clearData();
        CommonUtils.deleteShareFile();
        CommonUtils.clearAllAlarmManagers(mContext);
        PublicNoticeHelper.clearAllPublicNoticeAlarmManager(mContext);
        AppSettings appSettings = AppSettings.getInstance(mContext);
        // Clears the notebook password only when one is set.
        if (!TextUtils.isEmpty(appSettings.getNoteBookPsw())) {
            appSettings.setNoteBookPsw("");
        }
        AppPreferences mPrefs = AppPreferences.getInstance(mContext);
        mPrefs.setLastSelectCatId(-1);
        // The refresh event is posted only when the new-message flag was actually set, so
        // listeners are told only when it changes.
        if (mPrefs.getIfHaveNewMsg()) {
            mPrefs.setIfHaveNewMsg(false);
            EventBus.getDefault().post(new MessageRefreshEvent());
        }
        mPrefs.setLifeCircleLastUpdateTime(0);
        mPrefs.setUserHuangDaXianQianId(-1);
        mPrefs.setUserHuangDaXianQianTime(0);
        // All the table deletes share one transaction. An exception from any of them is printed by
        // the catch, and endTransaction still runs in the finally block.
        calendarDataManager.beginTransaction();
        try {//数据库处理加入事务
            calendarDataManager.deleteAllNoteGroupFromeCalendarNoteBookGroup();
            calendarDataManager.deleteShareData();
            calendarDataManager.deleteAllDataFromEcalendarTableData();
            calendarDataManager.setTransactionSuccessful();
            calendarDataManager.deleteAllMyMessage();
            calendarDataManager.deleteAllLifeThread();
            calendarDataManager.deleteAllPublicNoticeData();
            calendarDataManager.deleteAllWongTaiSinRecord();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            calendarDataManager.endTransaction();
        }
        // Cache deletion sits in its own try, so a failure here does not stop the remaining logout
        // steps.
        try {
            RemindCacheManager manager = RemindCacheManager.open(mContext);
            manager.deleteCache("msgList");
            manager.deleteCache("task_bean");
            manager.deleteCache("sign_bean");
            manager.deleteCache("record_bean");
            manager.deleteCache("UserInfoCenterActivity_Info");
            manager.deleteCache("wish_banner_cache");
            manager.deleteAllRemindRequestCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CollectSyncUtils.changeCollectData(mContext);
        CreditTaskManager.getInstance(mContext).resetTaskTimestampAndCount();
        mPrefs.setLastGetMsgStopTime("");

        ApplicationManager.getInstance().getLockPatternUtils().clearLock();
        // These events are posted only after every local store has been cleared, so subscribers
        // that reload see the logged-out state.
        EventBus.getDefault().post(new DataChangedEvent(3));
        EventBus.getDefault().post(new UserStatusEvent(1));

        TagEvent tagEvent = new TagEvent();
        tagEvent.type = 0;
        EventBus.getDefault().post(tagEvent);
        CalendarSyncManager.getInstance().clearTags();
        KnowPreferences.getInstance(mContext).clearKnowSettings();
    }

    /**
     * 重新登陆
     *
     * @return
     */
    public static int relogin(Context mContext) {
        // Stays -1 when no login is attempted or when the result carries no status.
        int ssyState = -1;
        SyncSettings settings = SyncSettings.getInstance(mContext);

        settings.setLastLoginUid(settings.getUID());
        String nickName = settings.getName();
        String accName = settings.getName();
        String accPwd = settings.getPwd();
        // Skips an empty name and the stored names 1001 through 1006. Any other name is sent to
        // the password login together with the stored password.
        if (!TextUtils.isEmpty(nickName) && !nickName.equals("1001") && !nickName.equals("1002")
                && !nickName.equals("1003") && !nickName.equals("1004") && !nickName.equals("1005")
                && !nickName.equals("1006")) {
            SynLoginBean loginBean = loginWithJallalorAccount(accName, accPwd, mContext);
            if (loginBean != null && !TextUtils.isEmpty(loginBean.status.trim())) {
                // The trimmed status becomes the return value; for example, a status of " 1000 "
                // returns 1000.
                ssyState = Integer.valueOf(loginBean.status.trim()).intValue();
            }
        }
        return ssyState;
    }

    /**
     * 上传更新到用户帐号信息到服务器
     *
     * @param animationListener
     *            更新资料回调接口
     * @param mContext
     *            应用上下文
     */
    public static void uploadUserInfoToServer(UserAccountBean userAccountBean, final LoginCallback animationListener,
            final Context mContext) {
        Hashtable<String, String> configMap = new Hashtable<>();
        SyncSettings settings = SyncSettings.getInstance(mContext);
        // ht is the same table as configMap, held in a final variable so the worker thread can
        // read it.
        final Hashtable<String, String> ht = configMap;
        configMap.put("app_key", "YOUR_APP_KEY");
        String upProject = "ANDROID";
        configMap.put("up", upProject);
        String deviceNumber = settings.getloginDeviceNumber();
        configMap.put("device", deviceNumber);
        // The whole bean goes to the server as one JSON string under info_json. The uid and acctk
        // come from the bean, not from SyncSettings.
        String userBeanJsonStr = userAccountBean.beanToString(userAccountBean);
        configMap.put("info_json", userBeanJsonStr);
        String uid = userAccountBean.user_uid;
        configMap.put("uid", uid);
        String acctK = userAccountBean.user_acctk;
        configMap.put("acctk", acctK);
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
        // The post runs on a new thread, and every callback below is invoked from that thread, so
        // a callback that touches views must move to the main thread itself.
        new Thread() {
            public void run() {
                super.run();
                String requestResult = NetworkUtils.getInstance().doPostAsString(ApiUrls.SERVER_USERINFO_URL, ht);
                try {
                    JSONObject json = new JSONObject(requestResult);
                    String status = json.optString("status");
                    if (!TextUtils.isEmpty(status)) {
                        // Status 1000 means success, and 1005 and 1004 map to localized messages.
                        // Any other status, or a missing one, calls onErr with an empty string.
                        // The listener is called without a null check, so callers must pass one.
                        if ("1000".equals(status)) {
                            animationListener.onSuccess();
                        } else if ("1005".equals(status)) {
                            animationListener.onErr(mContext.getString(R.string.no_login));
                        } else if ("1004".equals(status)) {
                            animationListener.onErr(mContext.getString(R.string.param_error));
                        } else {
                            animationListener.onErr("");
                        }
                    } else {
                        animationListener.onErr("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animationListener.onErr(e.getMessage().toString());
                }
            }
        }.start();
    }

    /**
     * 从服务器获取最新用户信息并持久化到本地
     *
     * @param animationListener
     *            更新资料回调接口
     * @param mContext
     *            应用上下文
     */
    public static void loadFromServer(String uid, String acctk, final LoginCallback animationListener,
            final Context mContext) {
        Hashtable<String, String> configMap = new Hashtable<>();

        configMap.put("app_key", "YOUR_APP_KEY");
        String upProject = "ANDROID";
        configMap.put("up", upProject);
        String deviceNumber = SyncSettings.getInstance(mContext).getloginDeviceNumber();
        configMap.put("device", deviceNumber);
        configMap.put("uid", uid);
        configMap.put("acctk", acctk);
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, configMap);
        final String userAcctk = acctk;
        final Hashtable<String, String> ht = configMap;
        new Thread() {
            public void run() {
                super.run();
                // Uses a GET to the same user-info URL that the upload posts to.
                String requestResult = NetworkUtils.getInstance().doGetAsString(ApiUrls.SERVER_USERINFO_URL, ht);
                try {
                    // An empty response reports onErr with an empty string. A status other than
                    // 1000 is passed to onErr as the message.
                    if (!TextUtils.isEmpty(requestResult)) {
                        JSONObject json = new JSONObject(requestResult);
                        String status = json.optString("status");
                        if (!TextUtils.isEmpty(status) && "1000".equals(status)) {
                            UserAccountBean bean = new UserAccountBean();
                            // The acctk given by the caller is passed to stringToBean along with
                            // the response text.
                            bean.stringToBean(requestResult, userAcctk);
                            AccountInfoStore store = AccountInfoStore.getInstance(mContext);
                            store.setUserAcctk(bean.user_acctk);
                            store.setUserSignature(bean.user_signature);
                            store.setUserUid(bean.user_uid);
                            store.setUserPhone(bean.user_phone);
                            store.setUserSex(bean.user_sex);
                            store.setUserEmail(bean.user_email);
                            store.setUserNick(bean.user_nick);
                            store.setUserLogo(bean.user_logo);
                            store.setUserBirth(bean.user_birth);
                            store.setUserAddress(bean.user_address);
                            store.setUserAddressNew(bean.user_address_new);
                            store.setUserEmailVerify(bean.user_email_verified);
                            store.setUserPhoneVerify(bean.mobile_phone_verified);
                            store.setUserIsNormal(bean.user_isnormal);
                            store.setAccountUidCount(bean.accounts_type);
                            store.setAccountIsForbidenNick(bean.isForbidenNick);
                            store.setUserName(bean.real_name);
                            store.setBirthTime(bean.birth_time);
                            store.setBirthAddress(bean.birth_address);
                            store.setExpertStatus(bean.expertStatus);
                            store.setVipStatus(bean.vipStatus);
                            store.setVipDate(bean.vipExpireDate);
                            store.setUploadContact(bean.upload_contact);
                            // The WeChat and Alipay fields are reset first, and the loop below
                            // sets only the types the server lists. For example, a list with just
                            // a WEIXIN entry marks WeChat bound and leaves all Alipay fields
                            // empty.
                            store.setWXBindSuccess(false);
                            store.setWXName("");
                            store.setWXRealName("");
                            store.setWXIdCard("");
                            store.setAliPayAccount("");
                            store.setAliPayRealName("");
                            store.setAliPayIdCard("");
                            store.setWXGXHOauthId("");
                            if(bean.accounts != null && bean.accounts.size() > 0){
                                // When two entries share a type, the later one overwrites the
                                // earlier one.
                                for (int i = 0; i < bean.accounts.size(); i++) {
                                    UserAccountBean.ThirdAccounts thirdAccounts = bean.accounts.get(i);
                                    if(TextUtils.equals(thirdAccounts.account_type,"ALIPAY")){
                                        store.setAliPayAccount(thirdAccounts.account_name);
                                        store.setAliPayRealName(thirdAccounts.real_name);
                                        store.setAliPayIdCard(thirdAccounts.id_card);
                                    }else if(TextUtils.equals(thirdAccounts.account_type,"WEIXIN")){
                                        store.setWXBindSuccess(true);
                                        store.setWXName(thirdAccounts.nick_name);
                                        store.setWXRealName(thirdAccounts.real_name);
                                        store.setWXIdCard(thirdAccounts.id_card);
                                    }else if(TextUtils.equals(thirdAccounts.account_type,"WEILI_OPENID")){
                                        store.setWXGXHOauthId(thirdAccounts.account_name);
                                    }
                                }
                            }
                            store.setInviteCode(bean.invite_code);

                            store.setOpenId(bean.openId);
                            // The openId is kept in both AccountInfoStore and SyncSettings.
                            SyncSettings.getInstance(mContext).setOpenID(bean.openId);
                            if (animationListener != null) {
                                animationListener.onSuccess();
                            }
                            // Posted on the worker thread after the callback, once for every
                            // successful fetch.
                            EventBus.getDefault().post(new UserInfoChangedEvent());
                        } else {
                            if (animationListener != null) {
                                animationListener.onErr(status);
                            }
                        }
                    } else {
                        if (animationListener != null) {
                            animationListener.onErr("");
                        }
                    }

                } catch (JSONException e) {
                    if (animationListener != null) {
                        animationListener.onErr(e.getMessage().toString());
                    }
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * Opens SyncDialogActivity with a message naming the logged-in user. The nickname is read from
     * the token store of the stored login type, and the login_by_other string is formatted with
     * that platform's name.
     */
    public static void autoNotice(Context mContext) {
        SyncSettings settings = SyncSettings.getInstance(mContext);
        AccountInfoStore info = AccountInfoStore.getInstance(mContext);
        String loginType = settings.getLoginType();
        int type;
        try {
            // A missing or non-numeric login type becomes 0, which falls to the default branch.
            // That branch uses the app account nickname and the stored account name.
            type = Integer.valueOf(loginType).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            type = 0;
        }
        String nickName;
        String loginWay;
        switch (type) {
            case 1:
                nickName = SinaTokenStore.getInstance(mContext).getNickName();
                loginWay = mContext.getString(R.string.login_by_other);
                loginWay = String.format(loginWay, mContext.getString(R.string.sina));
                break;
            case 2:
                nickName = QQAuth.getInstance(mContext).getQQUserName();
                loginWay = mContext.getString(R.string.login_by_other);
                loginWay = String.format(loginWay, mContext.getString(R.string.tencent));
                break;
            case 3:
                nickName = RenrenAuth.getInstance(mContext).getNickName();
                loginWay = mContext.getString(R.string.login_by_other);
                loginWay = String.format(loginWay, mContext.getString(R.string.renren));
                break;
            case 4:
                nickName = BaiduAuth.getInstance(mContext).getNickName();
                loginWay = mContext.getString(R.string.login_by_other);
                loginWay = String.format(loginWay, mContext.getString(R.string.baidu));
                break;
            case 5:
                nickName = WxTokenStore.getInstance(mContext).getNickName();
                loginWay = mContext.getString(R.string.login_by_other);
                loginWay = String.format(loginWay, mContext.getString(R.string.wx));
                break;
            case 6:
                nickName = XiaoMiTokenStore.getInstance(mContext).getNickName();
                loginWay = mContext.getString(R.string.login_by_other);
                loginWay = String.format(loginWay, mContext.getString(R.string.xiaomi));
                break;
            default:
                nickName = info.getUserNick();
                loginWay = mContext.getString(R.string.login_by_other);
                loginWay = String.format(loginWay,
                        mContext.getString(R.string.app_account) + "(" + settings.getName() + ")");
                break;
        }
        Intent intent = new Intent(mContext, SyncDialogActivity.class);
        // The nickname and the login way are joined with a full-width comma; type 1 is passed on
        // as an extra for the dialog activity.
        intent.putExtra("message", nickName + "，" + loginWay);
        intent.putExtra("type", 1);
        // setFlags replaces any existing flags, then addFlags adds NEW_TASK, which Android
        // requires when an activity is started from a context that is not an Activity.
        intent.setFlags(0x00010000);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 保存用户登录信息，明文
     * 
     * @param mContext
     *            应用上下文
     */
    private static void saveLoginInfo(Activity mContext) {

        // Writes the login type and the nickname as JSON text to login.txt under
        // AppConstants.loginInfo, on its own thread so the caller does not wait on file I/O.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileOutputStream os = null;
                try {
                    SyncSettings settings = SyncSettings.getInstance(mContext);
                    String loginType = settings.getLoginType();
                    // With no login type, nothing is written and any earlier file is left in
                    // place.
                    if (TextUtils.isEmpty(loginType)) {
                        return;
                    }
                    String nickName;
                    int type = Integer.valueOf(loginType).intValue();
                    switch (type) {
                        case 1:
                            nickName = SinaTokenStore.getInstance(mContext).getNickName();
                            break;
                        case 2:
                            nickName = QQAuth.getInstance(mContext).getQQUserName();
                            break;
                        case 3:
                            nickName = RenrenAuth.getInstance(mContext).getNickName();
                            break;
                        case 4:
                            nickName = BaiduAuth.getInstance(mContext).getNickName();
                            break;
                        case 5:
                            nickName = WxTokenStore.getInstance(mContext).getNickName();
                            break;
                        case 6:
                            nickName = XiaoMiTokenStore.getInstance(mContext).getNickName();
                            break;
                        default:
                            nickName = settings.getName();
                            break;
                    }
                    // Falls back to the nickname in AccountInfoStore when the platform store or
                    // the settings have none.
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = AccountInfoStore.getInstance(mContext).getUserNick();
                    }
                    // 清除登录信息文件
                    File file = new File(AppConstants.loginInfo + "login.txt");
                    // The old file is deleted and the directory created before createNewFile. If
                    // the file still exists, createNewFile returns false and nothing is written.
                    if (file.exists()) {
                        CommonUtils.deleteFileByPath(file);
                    }
                    File dirs = new File(AppConstants.loginInfo);
                    if (!dirs.exists()) {
                        dirs.mkdirs();
                    }
                    if (file.createNewFile()) {
                        os = new FileOutputStream(file);
                        // For a QQ login the file holds text such as
                        // {"loginType":2,"nickName":"abc"}.
                        JSONObject json = new JSONObject();
                        json.put("loginType", type);
                        json.put("nickName", nickName);
                        os.write(json.toString().getBytes());
                    }

                } catch (Exception e) {

                } finally {
                    // The stream is closed here whenever it was opened, because errors inside the
                    // try are caught without further handling.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();

    }

    /**
     * 登录成功
     *
     * @param mContext
     *            应用上下文
     * @param savePrefix
     *            登录成功广播的前缀
     * @param eventId
     *            事件ID
     */
    public static void loginSuccess(final Activity mContext, String savePrefix, String eventId) {
        // Resets the credit task counters for the newly logged-in account.
        CreditTaskManager.getInstance(mContext).resetTaskTimestampAndCount();
        AppPreferences mPrefs = AppPreferences.getInstance(mContext);
        final CalendarDataManager manager = CalendarDataManager.open(mContext);
        // Message and life-thread rows from any earlier account are deleted, and the message
        // timestamps and new-message flag are reset, before sync starts.
        manager.deleteAllMyMessage();// 清楚之前的信息数据
        manager.deleteAllLifeThread();
        mPrefs.setLifeCircleLastUpdateTime(0);
        mPrefs.setLastGetMsgStopTime("");
        mPrefs.setIfHaveNewMsg(false);
        // The caller-specific broadcast is sent only when both the prefix and the event id are
        // non-empty and a login is recorded. For example, prefix "news" and id "12" send the
        // action "news_12_zhwnl_login_succ".
        if (!TextUtils.isEmpty(savePrefix) && !TextUtils.isEmpty(eventId)
                && LoginStatus.isUserLoginSuccess(mContext)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(savePrefix).append("_").append(eventId).append("_zhwnl_login_succ");
            mContext.sendBroadcast(new Intent(stringBuilder.toString()));
        }
        // The generic broadcast and UserStatusEvent(0) also depend on a recorded login, but the
        // sync and config steps that follow run in every case.
        if (LoginStatus.isUserLoginSuccess(mContext)) {
            mContext.sendBroadcast(new Intent("zhwnl_login_succ"));
            EventBus.getDefault().post(new UserStatusEvent(0));
        }
        // 登录成功首先同步数据
        SyncManager.getInstance(mContext).oneDataChanged();
        CollectSyncUtils.changeCollectData(mContext);
        EventBus.getDefault().post(new NoticeChangeEvent());
        NoticeSyncManager.getInstance().batchSubscribeAndSync(mContext);
        ClientConfigManager.getInstance().clientConfigGet();
        // Returns at once; the file is written on the thread that saveLoginInfo starts.
        saveLoginInfo(mContext);
        TagEvent tagEvent = new TagEvent();
        tagEvent.type = 0;
        EventBus.getDefault().post(tagEvent);

        //获取用户ip地址
        AccountHelper.requestUserIp(mContext);

    }

    /**
     * 获取用户ip地址
     * @param activity
     */
    private static void requestUserIp(Activity activity){
        // Builds its parameters in a HashMap and takes acctk from AccountInfoStore rather than
        // SyncSettings; the three listener bodies take no action on the result.
        HashMap<String, String> configMap = new HashMap<>();
        configMap.put("up", "ANDROID");
        String deviceNumber = SyncSettings.getInstance(activity).getloginDeviceNumber();
        configMap.put("device", deviceNumber);
        String acctK = AccountInfoStore.getInstance(activity).getUserAcctk();
        configMap.put("acctk", acctK);
        NetworkUtils.addParameter4Request(activity, configMap);
        HttpRequestHelper.doNetWorkGetByGson("",activity, "https://v2-client.example/api/auth/userinfo/ip", configMap, BaseResponse.class, new HttpRequestHelper.GsonResponseListener<BaseResponse>() {
            @Override
            public void onAsyncResponse(BaseResponse response) {
            }

            @Override
            public void onResponse(BaseResponse response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Uploads a fortune profile: its fields and change flags go into an account bean for
     * uploadUserInfoToServer.
     */
    public static void uploadUserInfo(FortuneProfile profile, LoginCallback callback, Context context) {
        // Field mapping into the bean: avatar goes to user_logo, name to real_name, address to
        // user_address_new, and infoChanged to is_birth_changed. Bean fields not set here keep
        // their defaults when the bean is serialized.
        UserAccountBean bean = new UserAccountBean();
        bean.user_uid = profile.userId;
        bean.user_acctk = profile.account;
        bean.user_logo = profile.avatar;
        bean.real_name = profile.name;
        bean.user_sex = profile.sex;
        bean.user_isnormal = profile.normal;
        bean.user_birth = profile.birthDate;
        bean.birth_time = profile.birthTime;
        bean.user_address_new = profile.address;
        bean.birth_address = profile.birthAddress;
        bean.is_logo_changed = profile.avatarChanged;
        bean.is_name_changed = profile.nameChanged;
        bean.is_sex_changed = profile.sexChanged;
        bean.is_birth_changed = profile.infoChanged;
        bean.is_address_changed = profile.addressChanged;
        uploadUserInfoToServer(bean, callback, context);
    }

    /**
     * Both network methods call this interface from their worker thread. onErr receives a
     * localized message, a server status, an exception message or an empty string.
     */
    public interface LoginCallback {
        void onSuccess();

        void onErr(String msg);
    }
}
