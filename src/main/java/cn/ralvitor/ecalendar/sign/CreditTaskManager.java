/*
 * Talks to the credit-task server for a single process-wide instance: it sends daily check-ins,
 * loads the task list and paged credit history, reports finished tasks, pays credits, and fetches
 * the credit-store login URL and a login token. Most requests run on a shared cached thread pool.
 * They build a Hashtable of parameters from an MD5 device id, an encoded auth token and the
 * account UID, add the common request parameters, sign the whole set, and deliver the outcome
 * through a callback on the worker thread. Check-in data, the task list and the first history page
 * are saved through saveCache when the status is 1000, and getCache replays a saved copy before
 * the network call. Upload times for each task are kept in AppPreferences as comma-joined strings,
 * and getIsNeedUploadTask counts them to decide whether a task should be reported again on the
 * same day.
 */
package cn.ralvitor.ecalendar.sign;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Held as a singleton, so timestamp, historyOver, requesting and loginDialogShown keep their
 * values across every screen that uses it for the life of the process.
 */
public class CreditTaskManager {
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls build only one
     * instance.
     */
    private static CreditTaskManager instance = null;
    private SyncSettings account;
    private AppPreferences preferences;
    private AppSettings deviceInfo;
    private MessageDialog dialog;
    /**
     * Stays empty when AppInfo throws in the constructor, and is still sent as local_svc_version
     * in that case.
     */
    private String localVersion = "";
    private String channel = "";
    private Context context;
    /**
     * Set to true only after a check-in whose status is 1000 and whose data object was cached.
     */
    private boolean checkInDone = false;
    /**
     * When true, checkLogin(false) shows nothing. It is read from preferences for the UID at
     * construction, then set by the dialog's checkbox and set to true on any dismissal.
     */
    private boolean loginDialogShown = false;
    /**
     * Set once the server returns an empty history page; after that getCreditHistroy reports
     * "history isOver" until setHistoryOver(false) is called.
     */
    private boolean historyOver = false;
    /**
     * Volatile because the caller thread reads and sets it while the pool thread clears it; it
     * stops overlapping history page loads.
     */
    private volatile boolean requesting = false;
    /**
     * Paging cursor for the credit history. 0 means the first page, which both reads and writes
     * the cache; callers move it with setTimestamp.
     */
    public long timestamp = 0;
    /**
     * A cached pool, so each request gets its own thread and no request queues behind another;
     * callbacks run on these threads, not on the UI thread.
     */
    private ExecutorService executor;

    /**
     * Task keys are sent as the "task" parameter of upLoadTask and also serve as preference keys
     * for upload times and count limits.
     */
    public static final String ZHWNL_CHECKIN = "ZHWNL_CHECKIN";// 签到
    public static final String ZHWNL_COMMENT = "ZHWNL_COMMENT";// 评论
    public static final String ZHWNL_POST = "ZHWNL_POST";// 发布话题
    public static final String ZHWNL_SCREEN = "ZHWNL_SCREEN";// 首页滑屏
    public static final String ZHWNL_SHARE = "ZHWNL_SHARE";
    public static final String ZHWNL_DISCOVER = "ZHWNL_DISCOVER";// 发现提醒
    public static final String ZHWNL_LIFE_SERVICE = "ZHWNL_LIFE_SERVICE";// 浏览生活服务页面
    public static final String ZHWNL_READ = "ZHWNL_READ";// 阅读资讯详细内容
    public static final String ZHWNL_RECORD = "ZHWNL_RECORD";
    public static final String ZHWNL_INVITE = "ZHWNL_INVITE";
    public static final String ZHWNL_REGISTER = "ZHWNL_REGISTER";// 注册
    public static final String REMINDER_GZ_TASK_DONE = "REMINDER_GZ_TASK_DONE";

    /**
     * Static and refilled by initList from each constructor call; isKeyAvailable is a plain
     * membership test against it.
     */
    public static List<String> taskKeys = new ArrayList<String>();
    public static boolean ifFinishReadTask = false;
    /**
     * Request code passed to startActivityForResult when the login dialog opens the login screen,
     * so the Activity's onActivityResult can match it.
     */
    public static final int REQ_CODE = 4097;

    /**
     * Each call replaces the stored context with the application context, so an Activity set
     * earlier through setContext is lost on the next call. A null context fails here, before the
     * constructor's own check.
     */
    public static synchronized CreditTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new CreditTaskManager(context.getApplicationContext());
        }
        instance.setContext(context.getApplicationContext());
        return instance;
    }

    private CreditTaskManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        // Failures to read the version or channel are swallowed, leaving both as empty strings.
        try {
            localVersion = String.valueOf((new AppInfo(context)).getVersionCode());
            channel = AppInfo.getChannel(context);
        } catch (Exception e) {

        }
        executor = Executors.newCachedThreadPool();
        deviceInfo = AppSettings.getInstance(context);
        account = SyncSettings.getInstance(context);
        preferences = AppPreferences.getInstance(context);
        // The "don't show again" flag is read once, for whatever UID is logged in at construction.
        loginDialogShown = preferences.getLogintDialog(account.getUID());// 是否不再提示设置
        initList();
    }

    public static boolean isKeyAvailable(String key) {
        return taskKeys.contains(key);
    }

    /**
     * The boolean that checkIn returns is ignored by this class.
     */
    public interface CheckInCallback {
        public boolean checkIn(boolean success, SignBean signBean);
    }

    /**
     * Posts a check-in. The callback gets (true, bean) only for status 1000 with a data object;
     * every other outcome gives false, with a bean only when data was present.
     */
    public void obtainCheckIn(final CheckInCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The device id is the MD5 of IMEI, MAC and IMSI concatenated in that order;
                    // every signed request here builds it the same way.
                    String deviceId = CommonUtils
                            .getMD5((deviceInfo.getUserImei() + deviceInfo.getUserMac() + deviceInfo.getUserImsi())
                                    .getBytes());
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", String.valueOf(System.currentTimeMillis()));
                    params.put("devid", deviceId);
                    params.put("uid", account.getUID());
                    params.put("platform", "android");
                    // The auth token is a JSON object of acctk, "ANDROID" and the login device
                    // number, encoded by CodecUtil.
                    JSONObject json = new JSONObject();
                    json.put("acctk", account.getAcctk());
                    json.put("up", "ANDROID");
                    json.put("device", account.getloginDeviceNumber());
                    params.put("auth_token", CodecUtil.encode(json.toString().getBytes()));
                    params.put("channel", channel);
                    params.put("local_svc_version", localVersion);
                    params.put("locale", Locale.getDefault().getLanguage());
                    // Common parameters are added before signing so the signature covers them;
                    // app_sign is put in last, so it is not part of its own input.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    String sign = CommonUtils.getTheAppSign(params);
                    params.put("app_sign", sign);
                    String checkResult = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_CHECKIN, params);
                    // An empty or null response reports (false, null) without trying to parse it.
                    if (!TextUtils.isEmpty(checkResult)) {
                        JSONObject js = new JSONObject(checkResult);
                        // Status 1000 marks success. The data object is still parsed and passed
                        // on when the status is not 1000, but cached only on success.
                        boolean success = js.optInt("status") == 1000;
                        JSONObject d = js.optJSONObject("data");
                        // When the response has no data object, the callback gets false.
                        if (d != null && callback != null) {
                            SignBean signBean = SignBean.ParsJson(d.toString());
                            callback.checkIn(success, signBean);
                            if (success) {
                                saveCache(SignBean.getCacheKey(), d.toString());
                                checkInDone = true;
                            }
                        } else if (callback != null) {
                            callback.checkIn(false, null);
                        }
                    } else {
                        if (callback != null) {
                            callback.checkIn(false, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.checkIn(false, null);
                    }
                }

            }
        });
    }

    /**
     * onSuccess can be called twice for one request: first with isCache true from the cache, then
     * with isCache false from the network. Its boolean return is ignored.
     */
    public interface CreditTaskCallback {
        public boolean onSuccess(SignTaskBean newBean, boolean isCache);

        public void onErr(String msg);
    }

    public void getCreditsTask(final CreditTaskCallback callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    String deviceId = CommonUtils
                            .getMD5((deviceInfo.getUserImei() + deviceInfo.getUserMac() + deviceInfo.getUserImsi())
                                    .getBytes());
                    // The cache is read before any network work. When nothing is cached, the empty
                    // default is still passed to parseTaskBean and delivered with isCache true.
                    String cache = getCache(SignTaskBean.getCacheKey(), "");
                    if (callback != null) {
                        callback.onSuccess(SignTaskBean.parseTaskBean(cache), true);
                    }
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", String.valueOf(System.currentTimeMillis()));
                    params.put("devid", deviceId);
                    params.put("uid", account.getUID());
                    JSONObject json = new JSONObject();
                    json.put("acctk", account.getAcctk());
                    json.put("up", "ANDROID");
                    json.put("device", account.getloginDeviceNumber());
                    params.put("auth_token", CodecUtil.encode(json.toString().getBytes()));
                    params.put("channel", channel);
                    params.put("local_svc_version", localVersion);
                    params.put("locale", Locale.getDefault().getLanguage());
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    String sign = CommonUtils.getTheAppSign(params);
                    params.put("app_sign", sign);
                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_CREDIT_TASK, params);
                    // A null or empty result makes the JSONObject constructor throw, which ends in
                    // onErr with the exception text.
                    JSONObject js = new JSONObject(result);
                    if (js.optInt("status") == 1000) {
                        // Unlike the check-in, the whole response body is cached here, not just
                        // its data object.
                        saveCache(SignTaskBean.getCacheKey(), result);
                        if (callback != null) {
                            callback.onSuccess(SignTaskBean.parseTaskBean(result), false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onErr(js.optString("desc"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onErr(e.toString());
                    }
                }

            }
        });

    }

    /**
     * As with the task list, onSuccess can arrive first from the cache and then from the network,
     * but only on the first page.
     */
    public interface CreditHistoryCallback {
        public boolean onSuccess(List<CreditRecord> list, boolean isCache);

        public void onErr(String msg);
    }

    /**
     * Loads one page of credit history from the current timestamp cursor. A call made while a page
     * is in flight is dropped without any callback.
     */
    public void getCreditHistroy(final CreditHistoryCallback callback) {
        if (requesting) {
            return;
        }
        // Once the last page has been seen, the call reports immediately and does no network work.
        if (historyOver) {
            if (callback != null) {
                callback.onErr("history isOver");
            }
            return;
        }
        // Set on the caller thread before the task is submitted, so a second call made right away
        // already sees the request as in flight.
        requesting = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the first page shows the cached list first, and only when the cache is
                    // non-empty.
                    if (timestamp == 0) {
                        String cache = getCache(CreditRecord.getCacheKey(), "");
                        if (!TextUtils.isEmpty(cache)) {
                            if (callback != null) {
                                callback.onSuccess(CreditRecord.parseCreditRecords(cache), true);
                            }
                        }
                    }
                    requesting = true;
                    String deviceId = CommonUtils
                            .getMD5((deviceInfo.getUserImei() + deviceInfo.getUserMac() + deviceInfo.getUserImsi())
                                    .getBytes());
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", String.valueOf(System.currentTimeMillis()));
                    params.put("devid", deviceId);
                    params.put("uid", account.getUID());
                    JSONObject json = new JSONObject();
                    json.put("acctk", account.getAcctk());
                    json.put("up", "ANDROID");
                    json.put("device", account.getloginDeviceNumber());
                    params.put("auth_token", CodecUtil.encode(json.toString().getBytes()));
                    // The cursor goes to the server as-is; 0 asks for the newest page.
                    params.put("timestamp", String.valueOf(timestamp));
                    params.put("channel", channel);
                    params.put("local_svc_version", localVersion);
                    params.put("locale", Locale.getDefault().getLanguage());
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    String sign = CommonUtils.getTheAppSign(params);
                    params.put("app_sign", sign);

                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_CREDIT_HISTORY, params);
                    JSONObject js = new JSONObject(result);
                    // A status other than 1000 gives no callback at all; the only effect is that
                    // requesting is cleared.
                    if (js.optInt("status") == 1000) {
                        JSONObject d = js.optJSONObject("data");
                        // An empty page marks the end of the history but is still delivered to the
                        // callback, for example as an empty list.
                        if (d == null || d.optJSONArray("data") == null || d.optJSONArray("data").length() == 0) {
                            historyOver = true;
                        }
                        if (timestamp == 0) {
                            // 第一次加载才存缓存，分页加载不存缓存
                            saveCache(CreditRecord.getCacheKey(), result);
                        }
                        if (callback != null) {
                            callback.onSuccess(CreditRecord.parseCreditRecords(result), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onErr(e.toString());
                    }
                }
                // Reached after both success and handled exceptions, so the next page can be
                // requested.
                requesting = false;
            }
        });

    }

    /**
     * Clears the stored upload times and sets the count limit to -1 (no limit) for six tasks, so
     * getIsNeedUploadTask returns true for each of them.
     */
    public void resetTaskTimestampAndCount() {
        AppPreferences preferences = AppPreferences.getInstance(context);

        preferences.setTaskTimeListString(CreditTaskManager.ZHWNL_CHECKIN, "");
        preferences.setTaskTimeListString(CreditTaskManager.ZHWNL_DISCOVER, "");
        preferences.setTaskTimeListString(CreditTaskManager.ZHWNL_SHARE, "");
        preferences.setTaskTimeListString(CreditTaskManager.ZHWNL_READ, "");
        preferences.setTaskTimeListString(CreditTaskManager.ZHWNL_LIFE_SERVICE, "");
        preferences.setTaskTimeListString(CreditTaskManager.ZHWNL_SCREEN, "");

        preferences.setTaskCountLimit(CreditTaskManager.ZHWNL_CHECKIN, -1);
        preferences.setTaskCountLimit(CreditTaskManager.ZHWNL_DISCOVER, -1);
        preferences.setTaskCountLimit(CreditTaskManager.ZHWNL_SHARE, -1);
        preferences.setTaskCountLimit(CreditTaskManager.ZHWNL_READ, -1);
        preferences.setTaskCountLimit(CreditTaskManager.ZHWNL_LIFE_SERVICE, -1);
        preferences.setTaskCountLimit(CreditTaskManager.ZHWNL_SCREEN, -1);

    }

    /**
     * Sends only the key plus the common parameters, signed, with no auth token or UID. The
     * callback receives the server status, or 1002 when none was delivered.
     */
    public void payCredit(final String key, final PayCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("key", key);
                NetworkUtils.addParameter4Request(context, params);
                String sign = CommonUtils.getTheAppSign(params);
                params.put("app_sign", sign);
                String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_PAY_CREDIS, params);
                // 未回调过结果时以1002通知
                boolean notified = false;
                // For example, an empty body or malformed JSON leaves notified false, so the
                // finally block reports 1002. A body without a status field reports 0, the optInt
                // default.
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        int status = json.optInt("status");
                        if (callback != null) {
                            notified = true;
                            callback.onGetResult(status);
                        }
                    }
                } catch (Exception e) {

                } finally {
                    // Because notified is set before the callback runs, a callback that throws is
                    // not called a second time with 1002.
                    if (!notified && callback != null) {
                        callback.onGetResult(1002);
                    }
                }
            }
        });

    }

    public interface PayCallback {
        public void onGetResult(int status);
    }

    /**
     * Reports a finished task. The callback gets the raw response and whether its status is 1000;
     * itemId is sent only for the read and life-service tasks, and only when non-empty.
     */
    public void upLoadTask(final String task, final UploadTaskCallback callback, final String itemId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Starts empty so a failure before the response arrives passes "" to onFinish; a
                // parsing failure passes the raw response.
                String result = "";
                try {
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    String deviceId = CommonUtils
                            .getMD5((deviceInfo.getUserImei() + deviceInfo.getUserMac() + deviceInfo.getUserImsi())
                                    .getBytes());
                    JSONObject json = new JSONObject();
                    json.put("acctk", account.getAcctk());
                    json.put("up", "ANDROID");
                    json.put("device", account.getloginDeviceNumber());
                    String authToken = CodecUtil.encode(json.toString().getBytes());
                    params.put("task", task);
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", String.valueOf(System.currentTimeMillis()));
                    params.put("devid", deviceId);
                    params.put("auth_token", authToken);
                    params.put("uid", account.getUID());
                    params.put("channel", channel);
                    params.put("local_svc_version", localVersion);
                    params.put("locale", Locale.getDefault().getLanguage());
                    if ((TextUtils.equals(task, CreditTaskManager.ZHWNL_READ) || TextUtils.equals(task,
                            CreditTaskManager.ZHWNL_LIFE_SERVICE)) && !TextUtils.isEmpty(itemId)) {
                        params.put("itemId", itemId);
                    }
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    String sign = CommonUtils.getTheAppSign(params);
                    params.put("app_sign", sign);
                    result = NetworkUtils.getInstance().doPostAsString(ApiUrls.DISCOVERY_CREDIT_UPTASK, params);
                    JSONObject js = new JSONObject(result);
                    if (js.optInt("status") == 1000) {
                        if (callback != null) {
                            callback.onFinish(result, true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFinish(result, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFinish(result, false);
                    }
                }
            }
        });

    }

    public interface UploadTaskCallback {
        public void onFinish(String result, boolean isSuccess);
    }

    /**
     * Fetches the credit-store login URL, with an optional redirect target. Unlike the other
     * signed requests, no devid or channel is added.
     */
    public void getCreditStoreUrl(final String reDirect, final StoreUrlCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    JSONObject json = new JSONObject();
                    json.put("acctk", account.getAcctk());
                    json.put("up", "ANDROID");
                    json.put("device", account.getloginDeviceNumber());
                    String authToken = CodecUtil.encode(json.toString().getBytes());

                    // Common parameters go in first here, so the puts below overwrite any common
                    // entry with the same name before signing.
                    NetworkUtils.addParameter4Request(context, params);
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", String.valueOf(System.currentTimeMillis()));
                    params.put("auth_token", authToken);
                    params.put("uid", account.getUID());
                    if (!TextUtils.isEmpty(reDirect)) {
                        params.put("redirect", reDirect);
                    }

                    params.put("local_svc_version", localVersion);
                    params.put("locale", Locale.getDefault().getLanguage());
                    String sign = CommonUtils.getTheAppSign(params);
                    params.put("app_sign", sign);
                    result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_CREDIT_STORE, params);
                    JSONObject js = new JSONObject(result);
                    // Success needs status 1000, a data object and a non-empty loginUrl; every
                    // other branch, and any exception, passes the raw response (or "") to onError.
                    if (js.optInt("status") == 1000) {
                        JSONObject data = js.optJSONObject("data");
                        if (data != null) {
                            String url = data.optString("loginUrl");
                            if (!TextUtils.isEmpty(url)) {
                                if (callback != null) {
                                    callback.onSuccess(url);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(result);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(result);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(result);
                    }
                }
            }
        });

    }

    public interface StoreUrlCallback {
        public void onSuccess(String url);

        public void onError(String msg);
    }

    /**
     * Clears and refills the static key list, so calling it again rebuilds the same list rather
     * than adding to it.
     */
    public void initList() {
        taskKeys.clear();
        taskKeys.add(ZHWNL_CHECKIN);
        taskKeys.add(ZHWNL_COMMENT);
        taskKeys.add(ZHWNL_POST);
        taskKeys.add(ZHWNL_SHARE);
        taskKeys.add(ZHWNL_DISCOVER);
        taskKeys.add(ZHWNL_LIFE_SERVICE);
        taskKeys.add(ZHWNL_READ);
        taskKeys.add(ZHWNL_RECORD);
        taskKeys.add(ZHWNL_INVITE);
        taskKeys.add(ZHWNL_RECORD);
        taskKeys.add(ZHWNL_REGISTER);
        taskKeys.add(ZHWNL_SCREEN);
        taskKeys.add(REMINDER_GZ_TASK_DONE);
    }

    /**
     * An inner, non-static class, so it needs an enclosing manager instance. Its defaults are an
     * empty desc, status 0 and an empty token.
     */
    public class LoginTokenResult {
        public String desc = "";
        public int status;
        public LoginTokenData data = new LoginTokenData();

        public class LoginTokenData {
            public String loginToken = "";
        }
    }

    public interface LoginTokenCallback {
        public void onSuccess(LoginTokenResult result);

        public void onErr(String msg);
    }

    /**
     * The package check, the login check and the parameter building run on the caller thread; only
     * the request runs on the pool.
     */
    public void getLoginToken(final LoginTokenCallback callback) {
        try {
            // getPackageInfo throws NameNotFoundException when the fixed package is not installed.
            // That path reports onSuccess with a default result (status 0, empty token), so
            // callers must check the status and token.
            context.getPackageManager().getPackageInfo("cn.ralvitor.taoyouhui", 0);
            // When no user is logged in, the login dialog is forced and the method returns without
            // calling the callback.
            if (TextUtils.isEmpty(account.getUID())) {
                checkLogin(true);
                return;
            }
            String deviceId = CommonUtils
                    .getMD5((deviceInfo.getUserImei() + deviceInfo.getUserMac() + deviceInfo.getUserImsi()).getBytes());
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("app_key", "YOUR_APP_KEY");
            params.put("uid", account.getUID());
            // The account fields are sent as plain parameters rather than as an encoded
            // auth_token, and no app_sign is added to this request.
            params.put("acctk", account.getAcctk());
            params.put("up", "ANDROID");
            params.put("device", account.getloginDeviceNumber());
            params.put("devid", deviceId);
            params.put("channel", channel);
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoginTokenResult loginTokenResult = new LoginTokenResult();
                        String url = ApiUrls.baseUrl + "/auth/logintoken";
                        String result = NetworkUtils.getInstance().doGetAsString(url, params);
                        JSONObject json = new JSONObject(result);
                        loginTokenResult.desc = json.optString("desc");
                        loginTokenResult.status = json.optInt("status");
                        JSONObject dataJson = json.optJSONObject("data");
                        // The token is stored for the UID whenever a data object is present, even
                        // when the status is not 1000.
                        if (dataJson != null) {
                            loginTokenResult.data.loginToken = dataJson.optString("loginToken");
                            preferences.setThirdLoginToken(account.getUID(), loginTokenResult.data.loginToken);
                        }
                        if (callback != null) {
                            if (loginTokenResult.status == 1000) {
                                callback.onSuccess(loginTokenResult);
                            } else {
                                // Any status other than 1000 reports an empty message; desc is
                                // kept only in the result object.
                                callback.onErr("");
                            }
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onErr(e.toString());
                        }
                        e.printStackTrace();
                    }
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onSuccess(new LoginTokenResult());
            }
        }
    }

    public String getUid() {
        return account.getUID();
    }

    /**
     * @param isShowDialog
     *            是否始终显示未登录的提示框
     */
    public boolean checkLogin(boolean isShowDialog) {
        // Shows the prompt only when no UID is set and either the user has not suppressed it or
        // the caller forces it. The method returns false in every case.
        if ((!loginDialogShown || isShowDialog) && TextUtils.isEmpty(account.getUID())) {
            // Needs a live Activity as context. Since getInstance stores the application context,
            // the dialog appears only after setContext was given an Activity and no getInstance
            // call has replaced it since.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog = new MessageDialog(context);
                dialog.setTitle(R.string.str_popup_title);
                dialog.setMessage("登录才可以兑换积分哦");
                // The confirm button starts the login screen for a result with REQ_CODE, so the
                // result goes to that Activity's onActivityResult.
                dialog.setPositiveButton(context.getString(R.string.str_is), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((Activity) context).startActivityForResult(new Intent(context, RegistAndLoginActivity.class),
                                REQ_CODE);
                    }
                });
                dialog.setEnableDismissDialogWhenTouch(false);
                dialog.setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }

                });
                // The cast assumes the message view sits in a LinearLayout; the gravity changes
                // center the message horizontally.
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) dialog.getTv_Message()
                        .getLayoutParams();
                mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                dialog.getTv_Message().setLayoutParams(mLayoutParams);
                dialog.getTv_Message().setGravity(Gravity.CENTER);
                dialog.getTv_Message().requestLayout();
                // Hides the border view and uses the checkbox that the dialog layout carries.
                dialog.getRootView().findViewById(R.id.view_border).setVisibility(View.GONE);
                CheckBox check = (CheckBox) dialog.getRootView().findViewById(R.id.checkbox_noshowdialog);
                check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Saved under the current UID, which is null or empty whenever this dialog
                        // is shown.
                        preferences.setLogintDialog(account.getUID(), isChecked);
                        loginDialogShown = isChecked;
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal sets the flag in memory only, so for the rest of the
                        // process checkLogin(false) skips the dialog while checkLogin(true) still
                        // shows it.
                        loginDialogShown = true;
                    }
                });
                dialog.show();
            }
        }
        return false;
    }

    /**
     * 保存到数据库
     */
    public void saveCache(String key, String cache) {
        // Opens RemindCacheManager on each call and stores the text with the current time. Any
        // failure is swallowed, so a lost cache write is silent.
        try {
            RemindCacheManager cacheManager = RemindCacheManager.open(context);
            cacheManager.insertToCache(key, cache, new Date().getTime());
        } catch (Exception e) {
        }
    }

    /**
     * 从数据库读取数据
     */
    public String getCache(String key, String cache) {
        // Returns the caller's default when there is no cursor, no row or any exception; otherwise
        // it returns the third column of the first row.
        String result = cache;
        try {
            RemindCacheManager cacheManager = RemindCacheManager.open(context);
            Cursor c = cacheManager.getCache(key);
            if (c != null) {
                if (c.moveToFirst()) {
                    result = c.getString(2);
                }
                // The cursor is closed only when the read completes without throwing.
                c.close();
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Joins with commas and no trailing separator, for example ["100","200"] becomes "100,200"; a
     * null or empty list gives "".
     */
    private String joinTaskTimes(ArrayList<String> list) {
        String joinedTimes = "";
        if (list == null || list.size() == 0) {
            return joinedTimes;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                joinedTimes += list.get(i);
            } else {
                joinedTimes += list.get(i) + ",";
            }
        }
        return joinedTimes;
    }

    /**
     * Appends one time to the task's stored list, so the next getIsNeedUploadTask counts one more
     * upload for the day.
     */
    public void setTaskUploadTimeStamp(String task, long currentTimeStamp) {
        ArrayList<String> taskTimes = splitTaskTimes(AppPreferences.getInstance(context).getTaskTimeListString(task));
        taskTimes.add(String.valueOf(currentTimeStamp));
        AppPreferences.getInstance(context).setTaskTimeListString(task, joinTaskTimes(taskTimes));
    }

    /**
     * The inverse of joinTaskTimes: "" gives an empty list and "100,200" gives ["100","200"].
     * String.split drops trailing empty entries.
     */
    private ArrayList<String> splitTaskTimes(String timesStr) {
        ArrayList<String> list = new ArrayList<String>();
        if (TextUtils.isEmpty(timesStr)) {
            return list;
        }
        String[] arrays = timesStr.split(",");
        for (String item : arrays) {
            list.add(item);
        }
        return list;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setHistoryOver(boolean historyOver) {
        this.historyOver = historyOver;
    }

    /**
     * Decides from today's stored upload times whether a task may be reported again. The discover
     * and screen tasks allow one upload per day; other tasks are capped by their stored count
     * limit, and -1 means no cap.
     */
    public boolean getIsNeedUploadTask(String taskId) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        ArrayList<String> taskTimes = splitTaskTimes(preferences.getTaskTimeListString(taskId));
        // No stored times means the task has not been reported yet, so it is allowed.
        if (taskTimes.size() == 0) {
            return true;
        }
        int currentCount = taskTimes.size();
        // Only the newest time is checked. A malformed entry makes parseLong throw, and the
        // exception reaches the caller.
        long lastTimeStamp = Long.parseLong(taskTimes.get(currentCount - 1));
        // On a new day the list and the limit are reset, so counting starts again from zero.
        if (CommonUtils.isAnotherDay(lastTimeStamp)) {
            // 已不是同一天
            preferences.setTaskTimeListString(taskId, "");
            preferences.setTaskCountLimit(taskId, -1);
            return true;
        }

        // For example, "t1" stored earlier today for the discover task gives count 1, so a second
        // upload is refused.
        if (TextUtils.equals(taskId, ZHWNL_DISCOVER) && currentCount == 1) {
            return false;
        }
        if (TextUtils.equals(taskId, ZHWNL_SCREEN) && currentCount == 1) {
            return false;
        }
        // With the limit at 3 and two times stored today, 2 < 3 allows the upload; after a third
        // time is stored, 3 < 3 fails and the upload is refused.
        int taskCountLimit = preferences.getTaskCountLimit(taskId);
        if (taskCountLimit == -1) {
            return true;
        } else {
            if (currentCount < taskCountLimit) {
                return true;
            } else {
                return false;
            }
        }
    }
}
