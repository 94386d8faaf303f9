/*
 * Process-wide singleton that runs the sign-related network jobs on a cached thread pool. The jobs
 * are check-in, history paging, task info, task completion, URL fetch and task report. It holds
 * the state they share: account, device info, channel, version, the paging timestamp and the
 * flags. It also stores each task's completion times in CalendarPrefs as comma-separated
 * milliseconds, with a per-key limit kept as an indexed int. JSON responses are written to and
 * read from the RemindCacheManager cache. The job callbacks run on pool threads, not the UI
 * thread.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理sign任务、历史记录
 */
public class SignManager {

    private static SignManager instance;
    /**
     * 当前有效的任务主Id
     */
    public static List<String> taskNames = new ArrayList<String>();

    public static boolean enabled = false;

    private CalendarPrefs signPrefs;

    /**
     * Replaced with the application context on every getInstance call.
     */
    Context context;
    SyncManager account;

    private ExecutorService executor;
    LocalSettings deviceInfo;
    /**
     * localSvcVersion and channel stay empty when the AppInfo lookup fails in the constructor, and
     * are then sent empty in every request.
     */
    String localSvcVersion = "";
    String channel = "";

    //是否已经签到
    boolean checkedIn = false;

    private boolean historyLoaded = false;

    /**
     * Set when a history page comes back empty. loadHistory then fails immediately with "history
     * isOver" until setHistoryOver(false) is called.
     */
    boolean historyOver = false;
    /**
     * Set by loadHistory when it starts a page and cleared by SignHistoryRunnable on its worker
     * thread. loadHistory skips calls while it is true.
     */
    volatile boolean loading = false;

    /**
     * Paging cursor sent as the history timestamp. The value 0 marks the first page, the only page
     * that is read from and written to the cache.
     */
    public long timestamp = 0;

    /**
     * This is a plain list membership test, so the repeated ZHWNL_RECORD entry makes no
     * difference.
     */
    public static boolean containsTask(String taskId) {
        return taskNames.contains(taskId);
    }

    /**
     * Null or empty input gives an empty list. String.split keeps inner empty segments but drops
     * trailing ones; for example, "1,,2," gives [1, "", 2].
     */
    private ArrayList<String> splitCsv(String task) {
        ArrayList<String> recordList = new ArrayList<String>();
        if (!TextUtils.isEmpty(task)) {
            String[] times = task.split(",");
            int count = times.length;
            for (int i = 0; i < count; i++) {
                recordList.add(times[i]);
            }
        }
        return recordList;
    }

    /**
     * The list is cleared first, so repeated calls rebuild it instead of growing it.
     */
    public void initTaskNames() {
    	taskNames.clear();
        taskNames.add("ZHWNL_CHECKIN");
        taskNames.add("ZHWNL_COMMENT");
        taskNames.add("ZHWNL_POST");
        taskNames.add("ZHWNL_SHARE");
        taskNames.add("ZHWNL_DISCOVER");
        taskNames.add("ZHWNL_LIFE_SERVICE");
        taskNames.add("ZHWNL_READ");
        taskNames.add("ZHWNL_RECORD");
        taskNames.add("ZHWNL_INVITE");
        taskNames.add("ZHWNL_RECORD");
        taskNames.add("ZHWNL_REGISTER");
        taskNames.add("ZHWNL_SCREEN");
        taskNames.add("REMINDER_GZ_TASK_DONE");
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Empties the stored times and sets the limit to -1, meaning unlimited in isTaskAvailable, for
     * six task keys. The other task keys keep their records.
     */
    public void clearTaskRecords() {
        CalendarPrefs pres = CalendarPrefs.getInstance(context);
        pres.saveStringNow("ZHWNL_CHECKIN", "");
        pres.saveStringNow("ZHWNL_DISCOVER", "");
        pres.saveStringNow("ZHWNL_SHARE", "");
        pres.saveStringNow("ZHWNL_READ", "");
        pres.saveStringNow("ZHWNL_LIFE_SERVICE", "");
        pres.saveStringNow("ZHWNL_SCREEN", "");
        pres.setIndexedInt("ZHWNL_CHECKIN", -1);
        pres.setIndexedInt("ZHWNL_DISCOVER", -1);
        pres.setIndexedInt("ZHWNL_SHARE", -1);
        pres.setIndexedInt("ZHWNL_READ", -1);
        pres.setIndexedInt("ZHWNL_LIFE_SERVICE", -1);
        pres.setIndexedInt("ZHWNL_SCREEN", -1);
    }

    //<editor-fold desc="静态初始化">
    public static synchronized SignManager getInstance(Context context) {
        if (instance == null) {
            instance = new SignManager(context.getApplicationContext());
        }
        instance.setContext(context.getApplicationContext());
        return instance;
    }

    private SignManager(Context context) {
        // A null application context is rejected. AppInfo failures are swallowed, and everything
        // else is taken from the same context.
        if (context == null) throw new IllegalArgumentException();
        try {
            AppInfo appInfo = new AppInfo(context);
            localSvcVersion = String.valueOf(appInfo.getVersionCode());
            channel = AppInfo.getChannel(context);
        } catch (Exception ignored) {
        }
        executor = Executors.newCachedThreadPool();
        deviceInfo = LocalSettings.getInstance(context);
        account = SyncManager.getInstance(context);
        signPrefs = CalendarPrefs.getInstance(context);
        historyLoaded = signPrefs.isLoginDialogShown(account.getUid());
        initTaskNames();
    }

    //</editor-fold>

    //<editor-fold desc="其它">
    public void saveSignRecord(String saveKey, String result) {

        try {
            RemindCacheManager db = RemindCacheManager.open(context);
            Date now = new Date();
            db.insertToCache(saveKey, result, now.getTime());
        } catch (Exception ignored) {
        }
    }

    public static interface CheckInListener {
        boolean checkIn(boolean taskComplete, SignBean bean);
    }

    /**
     * Overlapping calls are not prevented; each call submits its own request.
     */
    public void checkIn(CheckInListener callback) {
        executor.execute(new CheckInRunnable(this, callback));
    }

    public static interface SignHistoryCallback {
        boolean onHistory(List<CreditRecordBean> records, boolean fromCache);

        void onFailure(String errorString);
    }

    /**
     * While a page is loading the call is dropped with no callback. When the history is over,
     * onFailure runs on the caller's thread. loading is set before the job is submitted, so later
     * calls are dropped until SignHistoryRunnable clears it.
     */
    public void loadHistory(SignHistoryCallback callback) {
        if (loading) return;
        if (historyOver) {
            if (callback != null) {
                callback.onFailure("history isOver");
            }
            return;
        }
        loading = true;
        executor.execute(new SignHistoryRunnable(this, callback));
    }

    public static interface SignInfoCallback {
        boolean onInfo(TaskBean bean, boolean fromCache);

        void onFailure(String errorString);
    }

    public void querySignInfo(SignInfoCallback callback) {
        executor.execute(new SignInfoRunnable(this, callback));
    }

    public static interface TaskCompleteCallback {
        void onResult(String result, boolean taskOk);
    }

    /**
     * itemId is sent only for some tasks; TaskCompleteRunnable decides which.
     */
    public void completeTask(String task, TaskCompleteCallback callback, String itemId) {
        executor.execute(new TaskCompleteRunnable(this, task, itemId, callback));
    }

    public static interface StringResultCallback {
        void onSuccess(String result);

        void onError(String error);
    }

    public void fetchUrl(String url, StringResultCallback loaded) {
        executor.execute(new LoginUrlRequest(this, url, loaded));
    }

    public static interface HistoryCallback {
        void onStatus(int status);
    }

    public void reportTask(String key, HistoryCallback callback) {
        executor.execute(new ReportTaskRunnable(this, key, callback));
    }

    /**
     * 完成次数未达到限制时可用
     */
    public boolean isTaskAvailable(String key) {
        CalendarPrefs pres = CalendarPrefs.getInstance(context);
        // The stored value is a CSV of completion times in milliseconds, appended in call order by
        // recordTaskTime.
        ArrayList<String> exist = splitCsv(pres.getStringValue(key));

        int existSize = exist.size();
        if (existSize == 0){
            return true;
        }
        // Only the last recorded time decides the day. A malformed entry makes Long.parseLong
        // throw NumberFormatException to the caller.
        String timeString = exist.get(existSize - 1);
        long exeTime=Long.parseLong(timeString);
        // A record from an earlier day resets both the times and the limit, so the first use each
        // day is always allowed.
        if (CommonUtils.isAnotherDay(exeTime)) {
            pres.saveStringNow(key, "");
            pres.setIndexedInt(key, -1);
            return true;
        }
        // ZHWNL_DISCOVER and ZHWNL_SCREEN allow one completion per day, whatever limit is stored.
        if (TextUtils.equals(key, "ZHWNL_DISCOVER")
                && existSize == 1)
            return false;
        if (TextUtils.equals(key, "ZHWNL_SCREEN")
                && existSize == 1)
            return false;
        // Otherwise the stored limit applies, and -1 means unlimited. For example, a limit of 3
        // with 2 times recorded today returns true, and with 3 times it returns false.
        int count = pres.getIndexedInt(key);
        if (count == -1) {
            return true;
        } else {
            return existSize < count;
        }
    }



    /**
     * Appends the time without checking the day. Old days are cleared the next time
     * isTaskAvailable sees that the last entry is from another day.
     */
    public void recordTaskTime(String key, long timeNow) {
        ArrayList<String> exist = splitCsv(CalendarPrefs.getInstance(context).getStringValue(key));
        exist.add(String.valueOf(timeNow));
        CalendarPrefs.getInstance(context).saveStringNow(key, joinCsv(exist));
    }

    /**
     * Reverses splitCsv: [100, 200] gives "100,200", and a null or empty list gives "".
     */
    private String joinCsv(ArrayList<String> recordList) {
        String taskTime = "";
        if (recordList != null && recordList.size() != 0) {
            for (int i = 0; i < recordList.size(); i++) {
                if (i != recordList.size() - 1) {
                    taskTime += recordList.get(i) + ",";
                } else {
                    taskTime += recordList.get(i);
                }
            }
        }
        return taskTime;
    }

    /**
     * Reads column index 2 of the first matching cache row. A missing row, a null cursor or any
     * exception returns defaultValue.
     */
    public String queryRecord(String signKey, String defaultValue) {
        String result = defaultValue;
        try {
            RemindCacheManager db = RemindCacheManager.open(context);
            Cursor cursor = db.getCache(signKey);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(2);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public void setHistoryOver(boolean historyOver) {
        this.historyOver = historyOver;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    //</editor-fold>
}
