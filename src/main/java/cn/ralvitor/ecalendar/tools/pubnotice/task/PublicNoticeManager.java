/*
 * A process-wide singleton through which the notice screens reach the server. Each load or change
 * method wraps its arguments, together with this manager, in a task object and runs it on a cached
 * thread pool. Callbacks therefore come later, and several requests may run at once in no set
 * order. DeleteTask and SubscribeTask read the uid through accountManager and build their
 * parameters with addCommonParams. subscribeNotice and unsubscribeNotice choose their task by
 * whether that uid is empty.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.NoticeAd;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskGroup;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicNoticeManager {
    private static PublicNoticeManager instance;
    LocalSettings settings;
    String verCode = "";
    private String channel = "";
    private String verName = "";
    Context context;
    SyncManager accountManager;
    /**
     * A cached pool makes a new thread when none is idle, so tasks are not queued behind one
     * another.
     */
    private ExecutorService executor;
    private CalendarPrefs dataManager;
    public final String cacheName = "PublicNoticeDailyCache";

    /**
     * Version and channel are looked up first, and any exception there is swallowed, leaving the
     * empty defaults; version code 42 becomes "42". The other managers are obtained afterwards, so
     * a failed lookup does not stop construction.
     */
    private PublicNoticeManager(Context context) {
        try {
            AppInfo appInfo = new AppInfo(context);
            this.verCode = appInfo.getVersionCode() + "";
            this.verName = appInfo.getVersionName();
            this.channel = AppInfo.getChannel(context);
        } catch (Exception e) {
            // version and channel keep their empty defaults
        }

        this.context = context;
        this.settings = LocalSettings.getInstance(this.context);
        this.accountManager = SyncManager.getInstance(this.context);
        this.dataManager = CalendarPrefs.getInstance(this.context);
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Only the application context is kept, taken from the first caller. Later calls ignore their
     * argument and return the same object.
     */
    public static PublicNoticeManager getInstance(Context context) {
        if (instance == null) {
            instance = new PublicNoticeManager(context.getApplicationContext());
        }

        return instance;
    }

    // Fills in the device, account and signature parameters of every request.
    void addCommonParams(Hashtable<String, String> params) {
        try {
            // The device id is the MD5 of IMEI, MAC address and IMSI joined in that order, taken
            // over their bytes in the default charset.
            String deviceId = CommonUtils.getMD5((this.settings.getImei() + this.settings.getMacAddress() + this.settings.getImsi()).getBytes());
            // The token holds the access token, the platform "ANDROID" and the device. It is built
            // before any put into params, so a JSONException here leaves the table untouched.
            JSONObject token = new JSONObject();
            token.put("acctk", this.accountManager.getAccessToken());
            token.put("up", "ANDROID");
            token.put("device", this.accountManager.getDevice());
            String authToken = CodecUtil.encode(token.toString().getBytes());
            params.put("app_key", "YOUR_APP_KEY");
            params.put("app_ts", "" + System.currentTimeMillis());
            // Hashtable rejects null values, so a null uid or other null value throws
            // NullPointerException, which this catch does not handle.
            params.put("uid", this.accountManager.getUid());
            params.put("devid", deviceId);
            params.put("auth_token", authToken);
            params.put("ver_code", this.verCode);
            params.put("ver_name", this.verName);
            params.put("channel", this.channel);
            // Extra parameters from NetworkUtils are added before signing so that they are part of
            // the signature's input.
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, params);
            // The signature is computed from the table as it stands, so anything put after this
            // line would not be covered; this put must stay last.
            params.put("app_sign", CommonUtils.getTheAppSign(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each load method only schedules its task and returns at once; results come only through the
     * callback.
     */
    public void loadNoticeList(NoticeListCallback callback) {
        this.executor.execute(new DailyCardsTask(this, callback));
    }

    public void loadPagedNotices(int page, PagedNoticeListCallback callback) {
        this.executor.execute(new CategoryTask(this, page, callback));
    }

    public void loadNoticeItems(long noticeId, int page, NoticeItemsCallback callback) {
        this.executor.execute(new ReminderListTask(this, page, noticeId, callback));
    }

    public void loadNoticeGroups(NoticeGroupsCallback callback) {
        this.executor.execute(new DoingDoneTask(this, callback));
    }

    public void loadNoticeInfo(long noticeId, NoticeInfoCallback callback) {
        this.executor.execute(new NoticeDetailTask(this, noticeId, callback));
    }

    public void loadNoticePages(long noticeId, int page, int pageSize, PagedNoticesCallback callback) {
        this.executor.execute(new RankLoadTask(this, page, pageSize, noticeId, callback));
    }

    /**
     * The uid is read at call time: an empty one schedules NoLoginAddTask and any other schedules
     * LoginSubscribeTask.
     */
    public void subscribeNotice(ChallengeTask item, Activity activity, SimpleCallback callback) {
        if (TextUtils.isEmpty(this.accountManager.getUid())) {
            this.executor.execute(new NoLoginAddTask(this, item, callback, activity));
        } else {
            this.executor.execute(new LoginSubscribeTask(this, item, callback, activity));
        }

    }

    /**
     * With no uid, SubscribeSuccessRunnable removes the notice and its reminders locally only.
     * With a uid, SubscribeTask asks the server first and removes the notice locally only on
     * status 1000. Both dialogs in PublicNoticeDialogs end up here.
     */
    public void unsubscribeNotice(long noticeId, Activity activity, SimpleCallback callback) {
        if (TextUtils.isEmpty(this.accountManager.getUid())) {
            this.executor.execute(new SubscribeSuccessRunnable(this, activity, noticeId, callback));
        } else {
            this.executor.execute(new SubscribeTask(this, noticeId, callback, activity));
        }

    }

    /**
     * DeleteTask sends the body to the update URL and stores the new times locally; it removes no
     * notice row.
     */
    public void deleteNotice(long noticeId, Activity activity, JSONObject body, SimpleCallback callback) {
        this.executor.execute(new DeleteTask(this, noticeId, body, callback, activity));
    }

    public void loadNoticeStatus(long noticeId, int mode, NoticeStatusCallback callback) {
        this.executor.execute(new ChallengeNoticeTask(this, mode, noticeId, callback));
    }

    public void loadCommentPage(long noticeId, int page, int pageSize, CommentsCallback callback) {
        this.executor.execute(new CommentListTask(this, noticeId, page, pageSize, callback));
    }

    /**
     * PublicNoticeLoader passes {"ids":[...]} built from the local notices and reloads from its
     * callback.
     */
    public void submitNoticeIds(JSONObject ids, SimpleCallback callback) {
        this.executor.execute(new NoticeSubmitTask(this, ids, callback));
    }

    public void loadNoticeByKey(String key) {
        this.executor.execute(new AddNoticeTask(this, key));
    }

    /**
     * DeleteTask, SubscribeTask and SubscribeSuccessRunnable call this on a pool thread, so an
     * implementation must switch to the UI thread before it touches views.
     */
    public interface SimpleCallback {
        void onComplete(boolean success);
    }

    public interface CommentsCallback {
        void onCommentsLoaded(boolean success, int page, int total, ArrayList<CommentBean> comments);
    }

    public interface NoticeStatusCallback {
        void onStatusChecked(boolean success, PointsSummary info, int status);
    }

    public interface PagedNoticesCallback {
        void onPagedLoaded(boolean success, int page, int pageSize, int total, ArrayList<RankItem> pages);
    }

    public interface NoticeInfoCallback {
        void onNoticeInfoLoaded(boolean success, ChallengeDetail detail);
    }

    public interface NoticeGroupsCallback {
        void onResult(boolean success, TaskGroup batch);
    }

    public interface NoticeItemsCallback {
        void onNoticeItemsLoaded(boolean success, ArrayList<ChallengeTask> items, int page, int total);
    }

    public interface PagedNoticeListCallback {
        void onPagedNoticesLoaded(boolean success, ArrayList<NoticeAd> items, int page, int total);
    }

    public interface NoticeListCallback {
        void onNoticeListLoaded(boolean success, ArrayList<TaskSection> cards, int total);
    }
}
