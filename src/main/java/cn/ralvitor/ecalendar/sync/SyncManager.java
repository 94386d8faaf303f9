/*
 * Runs one two-way sync of local notes, events and reminders with a server, and reports progress
 * and a result code to registered SyncListener objects. doStartSyn, or the delayed startSync,
 * starts a worker thread that collects local row JSON and media counts from SyncUploader. When
 * asked to, and not on Wi-Fi, that thread first gets the user's answer through SyncDialogActivity
 * and a broadcast reply. uploadAndSync then pages rows to the server through syncWithServer,
 * uploads attached media and writes the returned rows into the local database. Worker threads and
 * the main-looper Handler share the counters and progress fields, and MSG_TICK eases the progress
 * bar toward its 10000 maximum. Reaching that maximum, or an error, posts MSG_FAILED, which either
 * retries after a background relogin on code 1004 or notifies listeners, resets the fields and
 * drops the singleton.
 */
package cn.ralvitor.ecalendar.sync;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.SynCategoryBean;
import cn.ralvitor.ecalendar.bean.SynTongBuBean;
import cn.ralvitor.ecalendar.bean.SynTongBuListBean;
import cn.ralvitor.ecalendar.bean.SynTongErrorBean;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.UploadHelper;
import cn.ralvitor.ecalendar.parser.SynTongBuParser;
import cn.ralvitor.ecalendar.refactoring.bean.data.MediaItem;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.callback.SyncListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncManager {
    /**
     * Action of the broadcast sent when a sync ends with code 1000 and moved at least one row; it
     * carries the "upload" and "download" counts.
     */
    public static final String DOSYNCOMPLETE_SYNSERVICE = "cn.ralvitor.ecalendar.life_SynService_Complete";

    private static final int MSG_PROGRESS = 1;      //通知进度
    private static final int MSG_FAILED = 2;        //同步结束（成功或失败）
    private static final int MSG_TICK = 3;          //定时器
    private static final int MSG_CONFIRM_DIALOG = 41;  //要显示确等对话框
    private static final int MSG_RELOGIN = 51;      //重登成功，重新同步
    private static final int MSG_RELOGIN_FAILED = 52;  //重登失败
    private static final int MSG_TOAST = 53; //toast

    /**
     * Set by getInstance and cleared by destroy, so the next getInstance after a finished sync
     * builds a new manager with its own Handler.
     */
    private static volatile SyncManager instance;

    private Handler handler;

    private Context context;
    private List<SyncListener> listeners;

    /**
     * True from startOneSynTask until MSG_FAILED handling or destroy; while it is set, doStartSyn
     * starts no new sync and only adds its listener.
     */
    private boolean syncing = false;
    /**
     * JSON of local rows still to post; syncWithServer sends them from the head in pages of
     * pageSize and removes a page only after its database transaction commits.
     */
    private ArrayList<JSONObject> uploadedJsons = new ArrayList<>();
    /**
     * Rows returned by SyncUploader alongside uploadedJsons; uploadAndSync moves those it may post
     * into uploadedJsons, and the number left is reported as the error count.
     */
    private ArrayList<EcalendarTableDataBean> dataList = new ArrayList<>();
    /**
     * Remaining media counts, seeded from SyncUploader and decremented per processed item; they
     * only feed the one-time progressRatio estimate.
     */
    private int imageCount = 0;
    private int voiceCount = 0;
    private int fileCount = 0;
    private boolean leftNumInitialized = false;
    private int maxProgress = 10000; //最大数量，最后总是要达到这个值
    private int progress = 0; // 前量进度
    /**
     * Worker threads add to this value. Because it is an int, compound assignment truncates the
     * float progressRatio: 30 += 12.8 gives 42.
     */
    private int pendingProgress = 0; //待处理进度
    private int progressStep = 1; //进度步
    private float progressRatio = 1; //每条数据代表的进度值
    private int uploadCount = 0; //上传结果数
    private int downloadCount = 0; //下载结果数
    /**
     * Static, so it outlives destroy. It is 1000 after a reset and on success, the server's code
     * after a failed page, 2002 after other exceptions or a third 1004, and 2003 when the user
     * declines or relogin fails. A 1004 makes MSG_FAILED relogin instead of finishing.
     */
    private static String resultCode = "1000"; //结果码
    /**
     * Relogin attempts in this sync, reset only by doStartSyn; with two relogins already made, a
     * third 1004 ends the sync with 2002.
     */
    private int retryCount;
    private SyncDialogReceiver dialogReceiver;
    /**
     * Comma-separated uuids of NOTE rows received from the server, e.g. "a,b,c";
     * removeMediaActions reads it at the end of uploadAndSync.
     */
    private StringBuffer noteIds = null;

    /**
     * Maximum number of uploadedJsons entries posted in one request.
     */
    private final int pageSize = 20;

    /**
     * Handles the confirm dialog's answer on the "cn.ralvitor.ecalendar.sync.dialog" action and
     * unregisters itself after one answer.
     */
    class SyncDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only status 1 continues; any other value, including a missing extra (default 0),
            // cancels the sync with 2003.
            int status = intent.getIntExtra("status", 0);
            if (status == 1) {//用户确认
                // onReceive runs on the main thread, so the network work of uploadAndSync is moved
                // to a pool thread.
                Executors.newCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        uploadAndSync();//继续同步
                    }
                });
            } else {
                //不同步啦
                resultCode = "2003";
                handler.sendEmptyMessage(MSG_FAILED);
            }
            unregisterReceiver();
        }
    }

    /**
     * The Handler is bound to the main Looper, so getInstance may also be called from worker
     * threads (the account getters below are read from them).
     */
    private SyncManager(Context context) {
        listeners = new ArrayList<>();
        createHandler();
        // Because it keeps the application context, the long-lived singleton holds no Activity or
        // Service reference.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        // Every message runs on the main thread, so listener callbacks, the dialog start and
        // toasts happen there whichever thread posted them.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PROGRESS:
                        try {
                            notifyProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Once the eased progress reaches 10000 the sync counts as finished;
                            // uploadAndSync forces this by setting progress to maxProgress.
                            if (progress >= maxProgress) {
                                handler.sendEmptyMessage(MSG_FAILED);
                            }
                            super.handleMessage(msg);
                        }

                        break;
                    case MSG_FAILED:
                        // A 1004 from the server leads to a background relogin and a fresh
                        // startOneSynTask instead of ending the sync; the listeners stay
                        // registered for the retry.
                        if (resultCode.equals("1004")) {
                            MLog.d("sync", resultCode + "进入");
                            handler.removeMessages(MSG_TICK);
                            syncing = false;
                            // After two relogins the sync stops here through destroy, without
                            // calling notifyResult.
                            if (retryCount >= 2) {
                                resultCode = "2002";
                                destroy();
                                return;
                            }
                            reloginInBackground();
                        } else {
                            MLog.d("sync", resultCode + "不是1004");
                            try {
                                if (downloadCount < 0) {
                                    downloadCount = 0;
                                }
                                notifyProgress();
                                // The error count passed is the number of rows left in dataList,
                                // which uploadAndSync could not move to uploadedJsons.
                                notifyResult(resultCode, downloadCount, uploadCount, dataList.size());
                                // Only a 1000 sync that moved at least one row records the last
                                // sync time and broadcasts the counts.
                                if (resultCode.equals("1000") && uploadCount + downloadCount > 0) {
                                    Intent sendnotification = BroadcastUtils.createBroadcastFor8Intent(context, DOSYNCOMPLETE_SYNSERVICE);
                                    SyncSettings.getInstance(context).setLastSynTime(System.currentTimeMillis());
                                    sendnotification.putExtra("upload", uploadCount);
                                    sendnotification.putExtra("download", downloadCount);
                                    context.sendBroadcast(sendnotification);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                handler.removeMessages(MSG_TICK);
                                syncing = false;
                                // Listeners are dropped after each result, so a caller must
                                // register again through doStartSyn or startSync for the next
                                // sync.
                                listeners.clear();
                                // 初始化同步变量
                                resultCode = "1000";
                                leftNumInitialized = false;
                                maxProgress = 10000;
                                progress = 0;
                                pendingProgress = 0;
                                progressStep = 1;
                                progressRatio = 1;
                                uploadCount = 0;
                                downloadCount = 0;
                            }
                            // destroy clears the singleton, so this Handler and the state above
                            // belong to an instance that getInstance no longer returns.
                            destroy();
                        }
                        break;
                    case MSG_TICK:
                        // Eases pendingProgress into progress. The step grows ×30 when more than
                        // 100 steps remain and ×10 above 50. Near the end it becomes a tenth of
                        // what remains, but at least 30.
                        if (pendingProgress > 0) {
                            int ratio = pendingProgress / progressStep;
                            if (ratio > 100) {
                                progressStep = progressStep * 30;
                            } else if (ratio > 50) {
                                progressStep = progressStep * 10;
                            } else if (ratio < 1) {
                                progressStep = pendingProgress / 10;
                                if (progressStep < 30) {
                                    progressStep = 30;
                                }
                            }
                            // Example from step 1 with 1600 pending: 1600/1 gives step 30 (1570
                            // left), 1570/30=52 gives 300, and 300-steps leave 70. Then 70/300=0
                            // gives max(7,30)=30, leaving 40, then 10, and finally -20, so
                            // progress overshoots by 20.
                            progress += progressStep;
                            pendingProgress -= progressStep;
                        }
                        sendEmptyMessage(MSG_PROGRESS);
                        // Ticks repeat every 50 ms only while something is pending; producers
                        // queue a new MSG_TICK when they add progress and none is queued.
                        if (pendingProgress > 0) {
                            sendEmptyMessageDelayed(MSG_TICK, 50);
                        }
                        break;
                    case MSG_CONFIRM_DIALOG:
                        // obj is the count array posted by startOneSynTask; as there, index 0
                        // counts images, 1 voice and 2 files.
                        int result[] = (int[]) msg.obj;
                        StringBuilder s = new StringBuilder();
                        s.append(context.getString(R.string.aboutUpdating));
                        // Joins the non-zero counts with "、" between the lead and tail strings;
                        // counts {2,0,1} give the image text, "、", then the file text.
                        if (result[0] != 0) {
                            s.append(context.getString(R.string.aboutMorePic, result[0]));
                        }
                        if (result[1] != 0) {
                            if (result[0] != 0) {
                                s.append("、").append(context.getString(R.string.aboutMoreAudio, result[1]));
                            } else {
                                s.append(context.getString(R.string.aboutMoreAudio, result[1]));
                            }
                        }
                        if (result[2] != 0) {
                            if (result[0] != 0 || result[1] != 0) {
                                s.append("、").append(context.getString(R.string.aboutMoreFile, result[2]));
                            } else {
                                s.append(context.getString(R.string.aboutMoreFile, result[2]));
                            }
                        }
                        s.append(context.getString(R.string.aboutUpdatingTailTips));

                        // Registered before the activity starts, so the answer broadcast on
                        // "cn.ralvitor.ecalendar.sync.dialog" is not missed.
                        registerDialogReceiver();
                        // Starting an Activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK; the answer comes back through
                        // SyncDialogReceiver.
                        Intent intent = new Intent(context, SyncDialogActivity.class);
                        intent.putExtra("message", s.toString());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case MSG_RELOGIN:
                        // A retry after relogin never shows the confirm dialog and keeps
                        // retryCount.
                        startOneSynTask(false);
                        break;
                    case MSG_RELOGIN_FAILED:
                        // A failed relogin ends the sync with 2003 and then calls
                        // AccountHelper.autoNotice.
                        resultCode = "2003";
                        handler.sendEmptyMessage(MSG_FAILED);
                        AccountHelper.autoNotice(context);
                        break;
                    case MSG_TOAST:
                        CommonUtils.Toast(context, context.getString(R.string.syn_share_sync_tip));
                        break;
                }
            }
        };
        return handler;
    }

    /**
     * Removes the "action" key from every media entry of the NOTE rows named in noteIds and writes
     * each row back; nothing happens when no NOTE came down. The empty catch skips a row whose
     * data is not JSON or has no medias array.
     */
    private void removeMediaActions(Context context) {
        if (noteIds == null || noteIds.toString().equals(""))
            return;

        CalendarDataManager m = CalendarDataManager.open(context);
        // Column 0 is read as the row id and column 1 as its data JSON.
        Cursor c = m.getDataByIds(noteIds.toString());

        if (c != null && c.moveToFirst()) {//逐条移除medias中的action字段
            do {
                try {
                    String old_data = c.getString(1);
                    JSONObject json_data = new JSONObject(old_data);
                    JSONArray mediasJsonArray = json_data.getJSONArray("medias");
                    int len_jsonattacharray = mediasJsonArray.length();
                    for (int i = 0; i < len_jsonattacharray; i++) {
                        JSONObject item = mediasJsonArray.getJSONObject(i);
                        if (item.has("action")) {
                            item.remove("action");
                        }
                    }
                    m.updateDataToEcalendarTableData("" + c.getInt(0), json_data.toString());
                } catch (Exception e) {
                }
            } while (c.moveToNext());
        }

        if (c != null)
            c.close();
    }

    /**
     * Builds the parameters for one sync page and hands them to the parser. isFull true sends
     * full="0" and false sends "1"; a null category and a zero startTx are sent as empty strings.
     * Hashtable rejects null values, so a null from SyncSettings throws NullPointerException.
     */
    private SynTongBuListBean requestSyncBean(SynTongBuParser parser, boolean isFull, long startTx, long endTx, JSONArray category, String data) throws Exception {
        SyncSettings settings = SyncSettings.getInstance(context);
        String appKey = "YOUR_APP_KEY";
        Hashtable<String, String> params = new Hashtable<>();
        params.put("app_key", appKey);
        params.put("uid", settings.getUID());
        params.put("acctk", settings.getAcctk());
        params.put("up", "ANDROID");
        params.put("device", settings.getloginDeviceNumber());
        params.put("full", isFull ? "0" : "1");
        params.put("category", category == null ? "" : category.toString());
        params.put("start_tx", startTx == 0 ? "" : "" + startTx);
        params.put("stop_tx", "" + endTx);
        params.put("requires", "NOTE,EVENT,FESTIVAL,TODO,ALERT,REC");
        params.put("client", settings.getSynClientValue());
        params.put("data", data);

        return parser.parser(params);
    }

    /**
     * Runs on the main thread 500 ms after startSync and always starts without the confirm dialog.
     */
    private void startSyncDelayed(SyncListener listener){
        MLog.d("sync", "开始同步---hahahh--onStart");
        doStartSyn(false, listener);
    }

    /**
     * Called on the main thread from handler messages, and also directly from doStartSyn on the
     * caller's thread.
     */
    private void notifyProgress() {
        for (SyncListener listener : this.listeners) {
            listener.onProgress(this.progress, this.maxProgress);
        }
    }

    private void notifyResult(String code, int downCount, int upCount, int errorCount) {
        for (SyncListener listener : this.listeners) {
            listener.onResult(code, downCount, upCount, errorCount);
        }
    }

    /**
     * The null check keeps a second dialog message from registering a duplicate receiver.
     */
    private void registerDialogReceiver() {
        if (dialogReceiver == null) {
            dialogReceiver = new SyncDialogReceiver();
            IntentFilter intentFilter = new IntentFilter("cn.ralvitor.ecalendar.sync.dialog");
            context.registerReceiver(dialogReceiver, intentFilter);
        }
    }

    /**
     * The attempt is counted before the thread starts, so MSG_FAILED sees it on the next 1004. A
     * relogin result of 1000 restarts the sync and 1005 or -1 ends it; any other value posts no
     * message.
     */
    private void reloginInBackground() {
        retryCount++;
        new Thread() {
            @Override
            public void run() {
                super.run();
                int result = AccountHelper.relogin(context);
                if (result == 1000) {
                    handler.sendEmptyMessage(MSG_RELOGIN);
                } else if (result == 1005 || result == -1) {
                    handler.sendEmptyMessage(MSG_RELOGIN_FAILED);
                }
            }
        }.start();
    }

    /**
     * Resets every per-sync field and sets syncing before the worker starts, so a doStartSyn
     * arriving meanwhile only adds its listener.
     */
    private void startOneSynTask(final boolean showDialog) {
        syncing = true;
        uploadedJsons.clear();
        dataList.clear();
        imageCount = 0;
        voiceCount = 0;
        fileCount = 0;
        noteIds = null;
        maxProgress = 10000; //最大数量，最后总是要达到这个值
        progress = 0; // 前量进度
        pendingProgress = 0; //待处理进度
        progressStep = 1; //进度步
        progressRatio = 1; //每条数据代表的进度值
        uploadCount = 0; //上传结果数
        downloadCount = 0; //下载结果数
        MLog.d("sync", "同步startOneSynTask_step1");
        new Thread(){
            @Override
            public void run() {
                Looper.prepare();
                // Fills uploadedJsons and dataList and returns media counts; missing array entries
                // count as 0.
                int count[] = SyncUploader.getInstance(context).getDataJsonArrayString(uploadedJsons, dataList);
                imageCount = count.length > 0 ? count[0] : 0;
                voiceCount = count.length > 1 ? count[1] : 0;
                fileCount = count.length > 2 ? count[2] : 0;
                // First 1600 of the 10000 points. This step, the 400 and 1600 added by the first
                // syncWithServer, and the 6400 spread over items through progressRatio add up to
                // maxProgress.
                pendingProgress += 16 * 100;
                // The dialog is shown only when requested, when dataList is not empty and when
                // Wi-Fi is not active; otherwise the sync continues on this thread.
                if (showDialog && dataList.size() > 0 && !NetworkUtils.isWiFiActive(context)) {
                    Message msg = new Message();
                    msg.what = MSG_CONFIRM_DIALOG;
                    msg.obj = count;
                    handler.sendMessage(msg);
                    MLog.d("sync", "显示对话框！");
                } else {
                    MLog.d("sync", "startOneSynTask_step2");
                    uploadAndSync();
                }
            }
        }.start();
    }

    /**
     * Runs on a worker thread. A first server pass also sends note categories, then media is
     * uploaded for each dataList row, a second pass posts the rows that became ready, and cleanup
     * follows. Success is signalled by forcing progress to the maximum; any exception ends with
     * MSG_FAILED instead.
     */
    private void uploadAndSync() {
        try {
            CalendarDataManager m = CalendarDataManager.open(context);
            // This pass sends categories and the rows already in uploadedJsons, and may reload
            // uploadedJsons and dataList after the category request.
            syncWithServer(context, true);
            if (dataList.size() > 0) {
                MLog.d("sync", "步骤2:上传资源"+ dataList.size() +"条");
                boolean canDelete;
                UploadHelper uh = new UploadHelper(context);
                // Removing at i, then doing i-- and len--, keeps the loop on the next element
                // after a row leaves dataList.
                for (int i = 0, len = dataList.size(); i < len; i++) {
                    EcalendarTableDataBean item = dataList.get(i);
                    RecordDataBean rdb = (RecordDataBean) item;
                    canDelete = uploadItemMedia(uh, rdb);
                    // The row is stored with its new data (and title for lineType 1) whether or
                    // not every upload worked, before its JSON is fetched by id below.
                    if (rdb.lineType == 1) {
                        m.updateDataTitleToEcalendarTableData(rdb.id + "", rdb.data, rdb.title);
                    } else {
                        m.updateDataToEcalendarTableData(rdb.id + "", rdb.data);
                    }
                    // canDelete means the row may be posted now: it moves from dataList to
                    // uploadedJsons; otherwise it stays in dataList and counts as an error.
                    if (canDelete) {
                        try {
                            JSONObject json = SyncUploader.getInstance(context).getOneDataJson(item.id);
                            if (json != null) {
                                uploadedJsons.add(json);
                            }
                            dataList.remove(i);
                            i--;
                            len--;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Rows made ready above are posted in a second pass without categories.
            if (uploadedJsons.size() > 0) {
                syncWithServer(context, false);
            }
            // This cleanup runs on success and, in the catch, on failure too.
            removeMediaActions(context);
            CommonUtils.restoreUserBackupData(context, SyncSettings.getInstance(context).getUID());
            handler.removeMessages(MSG_TICK);
            // Jumping progress to maxProgress and ticking once makes MSG_PROGRESS see progress >=
            // maxProgress and post MSG_FAILED, which reports the stored resultCode.
            progress = maxProgress;
            pendingProgress = 0;
            handler.sendEmptyMessage(MSG_TICK);
        } catch (Exception e) {
            e.printStackTrace();
            // A server code already stored by syncWithServer, such as 1004, is kept; only 1000
            // becomes 2002.
            if (resultCode.equals("1000")) {
                resultCode = "2002";
            }
            removeMediaActions(context);
            handler.sendEmptyMessage(MSG_FAILED);
        }
    }

    /**
     * Uploads each local media file, plus the cover of festival, birthday (1003) and 5001 rows,
     * rewrites the paths in rdb and rebuilds rdb.data. Returns whether the row can be posted now.
     */
    private boolean uploadItemMedia(UploadHelper uh, RecordDataBean rdb){
        boolean canDelete = true;
        if (rdb != null && rdb.dataRecordBean != null && rdb.dataRecordBean.medias != null) {
            for (MediaItem mediaItem : rdb.dataRecordBean.medias) {
                // Empty paths and paths starting with "http" are skipped and earn no progress.
                if (!mediaItem.path.equals("") && !mediaItem.path.startsWith("http")) {
                    JSONObject jsonRet = null;
                    try {
                        if (mediaItem.type == 1) {
                            jsonRet = uh.doUploadOneImage(mediaItem.path);
                        } else if (mediaItem.type == 2) {
                            jsonRet = uh.doUploadOneVoice(mediaItem.path);
                        } else if (mediaItem.type == 3) {
                            jsonRet = uh.doUploadOneFile(mediaItem.path);
                        }
                        // Only status 1000 counts as success; the response's url and media_id then
                        // replace the local path.
                        if (jsonRet != null && jsonRet.has("status") && jsonRet.getString("status").equals("1000")) {
                            String newPathUri = jsonRet.getString("url");
                            String mediaIdNew = jsonRet.getString("media_id");
                            if (rdb.lineType == 1) {
                                rdb.title = repleaceLocalPath(rdb.title, "file://" + mediaItem.path, newPathUri + (mediaItem.type == 1 ? "!w320.jpg" : ""), mediaIdNew, mediaItem.type,
                                        mediaItem.name, mediaItem.length);
                            }
                            mediaItem.media_id = mediaIdNew;
                            mediaItem.path = newPathUri;
                        } else {
                            // A failed upload holds the row back only while the local file still
                            // exists; if the file is gone the row is posted as it is.
                            canDelete = !new File(mediaItem.path).exists();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        canDelete = !new File(mediaItem.path).exists();
                    }
                    if (mediaItem.type == 1) {
                        imageCount--;
                    } else if (mediaItem.type == 2) {
                        voiceCount--;
                    } else if (mediaItem.type == 3) {
                        fileCount--;
                    }
                    // Each processed media earns progressRatio points, truncated by the int
                    // compound assignment.
                    pendingProgress += progressRatio;
                    // A tick is queued only when none is waiting, so the 50 ms chain is not
                    // doubled.
                    if (!handler.hasMessages(MSG_TICK)) {
                        handler.sendEmptyMessage(MSG_TICK);
                    }
                }
            }
        }
        // Picks the cover by row kind: sub_catid 5001 uses the alarm bean, and lineType 2 uses the
        // birthday bean for 1003 or the festival bean otherwise.
        String coverUrl = null;
        if(rdb != null) {
            if(5001 == rdb.sub_catid){
                if(rdb.dataAlarmBean != null){
                    coverUrl = rdb.dataAlarmBean.cover;
                }
            }else if(2 == rdb.lineType) {
                if(rdb.sub_catid == 1003) { // 生日
                    if(rdb.dataFestival4BirBean != null){
                        coverUrl = rdb.dataFestival4BirBean.cover;
                    }
                }else{
                    if(rdb.dataFestivalBean != null){
                        coverUrl = rdb.dataFestivalBean.cover;
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(coverUrl)){
            JSONObject jsonRet = null;
            try {
                jsonRet = uh.doUploadOneImage(coverUrl);
                // A null response throws NullPointerException here, which the catch handles like a
                // failed upload.
                if (jsonRet.has("status") && jsonRet.getString("status").equals("1000")) {
                    coverUrl = jsonRet.getString("url");
                } else {
                    canDelete = !new File(coverUrl).exists();
                    coverUrl = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                canDelete = !new File(coverUrl).exists();
                coverUrl = null;
            }

            imageCount--;
            pendingProgress += progressRatio;
            if (!handler.hasMessages(MSG_TICK)) {
                handler.sendEmptyMessage(MSG_TICK);
            }

            // A failed cover upload always holds the row back, overriding any canDelete value from
            // the media loop.
            if(!TextUtils.isEmpty(coverUrl)){
                if(rdb.lineType == 2){
                    if(rdb.sub_catid == 1003) { // 生日
                        if(rdb.dataFestival4BirBean != null){
                            rdb.dataFestival4BirBean.cover = coverUrl;
                            rdb.data = rdb.dataFestival4BirBean.getDataStr();
                        }
                    }else{
                        if(rdb.dataFestivalBean != null){
                            rdb.dataFestivalBean.cover = coverUrl;
                            rdb.data = rdb.dataFestivalBean.getDataStr();
                        }
                    }
                }else if(5001 == rdb.sub_catid){
                    if(rdb.dataAlarmBean != null){
                        rdb.dataAlarmBean.cover = coverUrl;
                        rdb.data = rdb.dataAlarmBean.getDataStr();
                    }
                }
            } else {
                // 封面上传失败时不删除
                canDelete = false;
            }
        }else {
            // Without a cover, data is rebuilt from dataRecordBean, so the path rewrites from the
            // media loop are stored.
            if (rdb != null && rdb.dataRecordBean != null) {
                rdb.data = rdb.dataRecordBean.getDataStr();
            }
        }
        return canDelete;
    }

    /***
     * 上传文件，进行同步处理
     * @param context
     * @param isDoFirst
     * @throws Exception
     */
    private void syncWithServer(Context context, boolean isDoFirst) throws Exception {
        // Posts uploadedJsons page by page and applies each response in one database transaction,
        // until a page returns at most five rows. With isDoFirst true, the first request carries
        // the category array and no row data. The local flag is then inverted: false means the
        // category request is still to be sent.
        long minSynTX = 0;
        long startTX = 0;
        long maxSynTX = 0;
        JSONArray categoryArray = null;
        SynTongBuListBean data = new SynTongBuListBean();
        SyncSettings settings = SyncSettings.getInstance(context);
        if (isDoFirst) {
            categoryArray = SyncUploader.getInstance(context).getDataJsonArrayCategory();
            // 400 points for the local category step and 1600 for local data, added once per sync.
            pendingProgress += 4 * 100; // 本地备忘录分类
            isDoFirst = false;
            pendingProgress += 16 * 100; // 本地数据
        } else {
            isDoFirst = true;
        }
        // The saved last TX is sent as stop_tx on every page; each page's min TX becomes the next
        // start_tx, which is empty on the first page.
        startTX = settings.getLastSynTX();
        SynTongBuParser parser = new SynTongBuParser(context);
        // 本地数据20条一次上传
        while (true) {
            data.list.clear();
            String postResult = "";
            JSONArray jsonArray = new JSONArray();
            int uploadNum = 0;
            // A page posts up to pageSize entries from the head of uploadedJsons. The category
            // request posts an empty string instead; if the category array is empty, the first
            // request posts rows too.
            if (isDoFirst || categoryArray == null || categoryArray.length() <= 0) {
                uploadNum = 0;
                for (int i = 0; i < pageSize; i++) {
                    if (i < uploadedJsons.size()) {
                        jsonArray.put(uploadedJsons.get(i));
                        uploadNum++;
                    } else {
                        break;
                    }
                }
                //上传批量数据
                postResult = jsonArray.toString();
            }//end 第一次请求全量 获取文件夹的时候，不要post
            data = requestSyncBean(parser, isDoFirst, minSynTX, startTX, categoryArray, postResult);
            // 第一次同步文件夹后，重新读取本地数据
            if (!isDoFirst) {
                // After a non-empty category request the local rows are read again from
                // SyncUploader; uploadNum is 0 in that case, so nothing is removed below.
                if (categoryArray != null && categoryArray.length() != 0) {
                    uploadedJsons.clear();
                    dataList.clear();
                    SyncUploader.getInstance(context).getDataJsonArrayString(uploadedJsons, dataList);
                }
                categoryArray = null;
                isDoFirst = true;//非全量
            }
            // A non-1000 code is stored in the static resultCode and thrown, so uploadAndSync ends
            // the sync; a 1004 then leads to relogin.
            if (!"1000".equals(data.resultCode)) {
                resultCode = data.resultCode;
                throw new Exception("sync Exception resultCode:" + resultCode);
            }
            if (data.categoryListFull != null) {
                CalendarDataManager m = CalendarDataManager.open(context);
                m.updateNoteBookGroupByIsyn();
                for (SynCategoryBean item : data.categoryListFull) {
                    m.updateNoteBookGruopBySynResult(item);
                }
                m.deleteNoteGroupByIsSyn();
                data.categoryListFull.clear();
                data.categoryListFull = null;
            }
            // maxSynTX keeps the largest TX over all pages and is saved only when the loop ends.
            long tempTX = data.getTheMaxSynTx();
            maxSynTX = (maxSynTX > tempTX) ? maxSynTX : tempTX;
            // 以后循环用minSynTX作为start_tx
            minSynTX = data.getTheMinSynTx();
            CalendarDataManager m = CalendarDataManager.open(context);
            try {
                // The page's rows, the NOTE uuid list and the error-40 deletions are applied
                // together; an exception skips setTransactionSuccessful and is rethrown after
                // endTransaction.
                m.beginTransaction();
                for (SynTongBuBean item : data.list) {
                    if (!item.uuid.equals("") && item.type.equals("NOTE")) {
                        if (noteIds == null) {
                            noteIds = new StringBuffer();
                            noteIds.append(item.uuid);
                        } else {
                            noteIds.append("," + item.uuid);
                        }
                    }
                    m.updateDataToEcalendarTableDataBySynResult(item);
                }
                if (data.errorList != null) {
                    for (SynTongErrorBean synTongErrorBean : data.errorList) {
                        // Error code 40 with a non-empty id deletes the local row matching that id
                        // by sid.
                        if (synTongErrorBean.errorCode.equals("40") && !synTongErrorBean.id.equals("")) {
                            m.deleteOneDataFromEcalendarTableDataBySid(synTongErrorBean.id);
                        }
                    }
                    data.errorList.clear();
                    data.errorList = null;
                }
                m.setTransactionSuccessful();
            } catch (Exception e) {
                throw e;
            } finally {
                m.endTransaction();
            }
            //从uploadedJsons中删除已上传json
            for (int i = 0; i < uploadNum; i++) {
                // Posted entries are dropped only after the transaction committed; a page that
                // threw leaves them in uploadedJsons.
                uploadedJsons.remove(0);
            }
            handler.removeMessages(MSG_TICK);
            if (!leftNumInitialized) {
                // 剩余数据共占据6400点进度
                leftNumInitialized = true;
                // One-time estimate of the items still to come: the server's leftNum, this page's
                // rows, unsent JSON, dataList rows and remaining media. Example: 40 items give
                // progressRatio 6400/40 = 160 points each; a count of 0 keeps the ratio at 1.
                int count = data.leftNum + data.list.size() + uploadedJsons.size() + dataList.size() + imageCount + fileCount + voiceCount;
                if (count > 0) {
                    progressRatio = 3200.0f * 2 / count;
                }
                handler.sendEmptyMessage(MSG_TICK);
            }
            uploadCount += jsonArray.length();
            // Downloads are the returned rows beyond those posted, never negative: posting 20 and
            // receiving 23 adds 3, and receiving 18 adds 0.
            downloadCount += (data.list.size() - jsonArray.length()) > 0 ? (data.list.size() - jsonArray.length()) : 0;
            resultCode = data.resultCode;
            pendingProgress += data.list.size() * progressRatio;
            handler.sendEmptyMessage(MSG_TICK);
            // 同步结束判定：下载不超过5条
            if (data.list.size() <= 5) {
                if (maxSynTX > startTX) {
                    settings.setLastSynTX(maxSynTX);
                }
                return;
            }
        }
    }

    /**
     * Double-checked creation locked on CalendarBackgroundService.class; because instance is
     * volatile, other threads see the fully built manager.
     */
    public static SyncManager getInstance(Context context){
        if(instance == null){
            synchronized (CalendarBackgroundService.class){
                if(instance == null){
                    instance = new SyncManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the field lets registerDialogReceiver register again for the next dialog.
     */
    private void unregisterReceiver() {
        if (dialogReceiver != null) {
            context.unregisterReceiver(dialogReceiver);
            dialogReceiver = null;
        }
    }

    /**
     * Drops listeners and the singleton reference. The Handler and any running worker thread still
     * refer to this object, so their later messages are handled by it.
     */
    public void destroy() {
        try {
            listeners.clear();
            syncing = false;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * @param showConfirmDialog 是否显示上传对话框
     * @param listener
     */
    public void doStartSyn(final boolean showConfirmDialog, final SyncListener listener) {
        // The listener is added before the network and login checks, so it stays registered even
        // when no sync starts; without a network it gets progress and a 2001 result at once.
        if (listener != null) {
            listeners.add(listener);
        }
        MLog.d("sync", "显示上传对话框:" + showConfirmDialog);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (listeners != null) {
                notifyProgress();
                notifyResult("2001", 0, 0, 0);
            }
            MLog.d("sync", "同步没有网络");
            return;
        }
        // A logged-out user gets no callback at all.
        if (!LoginStatus.isUserLoginSuccess(context)) {
            //没有登录
            return;
        }
        if (listeners != null) {
            notifyProgress();
        }
        // While a sync runs, the new listener just joins it; otherwise retryCount restarts at 0.
        if (!syncing) {
            retryCount = 0;
            startOneSynTask(showConfirmDialog);
        }
    }

    @Deprecated
    public void oneDataChanged(int loginUserCount){
        oneDataChanged();
    }

    /**
     * 对一个listener取消绑定
     * @param listener
     */
    public void pauseSync(SyncListener listener) {
        // Only stops callbacks to this listener; the running sync continues.
        this.listeners.remove(listener);
    }

    public String repleaceLocalPath(String title, String oldPathUri, String newPathUri, String mediaIdNew, int mediaType, String name, int length) {
        String newString = title;
        if (mediaType == 2) {
            String newSource = "<source src=\"" + newPathUri + "\" media_id=\"" + mediaIdNew + "\" media_name=\"" + name + "\" length=\"" + length + "\" type=\"video/mp3\"/>";
            //<source\ssrc="
            String regex = "<source\\ssrc=\"" + oldPathUri + "\".*?>";
            newString = title.replaceAll(regex, newSource);
        } else if (mediaType == 1) {
            String newImg = "<img src=\"" + newPathUri + "\" media_id=\"" + mediaIdNew + "\"/>";
            //<img\ssrc="
            String regex = "<img\\ssrc=\"" + oldPathUri + "\".*?>";
            newString = title.replaceAll(regex, newImg);
        } else if (mediaType == 3) {
            String newFile = "< file src=\"" + newPathUri + "\" media_id=\"" + mediaIdNew + "\"/>";
            String regex = "<file\\ssrc=\"" + oldPathUri + "\".*?>";
            newString = title.replaceAll(regex, newFile);
        }
        return newString;
    }

    /**
     * 添加一个listener绑定，延迟500毫秒后开始同步
     * @param listener
     */
    public void startSync(final SyncListener listener) {
        // Runs on the main looper, so doStartSyn starts 500 ms later on the main thread; each call
        // posts its own start, and later ones only add listeners while syncing is true.
        handler.postDelayed(() -> {
            startSyncDelayed(listener);
        }, 500);
    }

    /**
     * Logged-out users are ignored; otherwise a sync without a listener starts after 500 ms.
     */
    public void oneDataChanged() {
        if(!LoginStatus.isUserLoginSuccess(context)){
            return;
        }
        MLog.d("sync", "数据改变-->我要同步..................................begin");
        startSync(null);
    }
    /**
     * 当前登录账号的uid，未登录为""
     */
    public String getUid() {
        return SyncSettings.getInstance(context).getUID();
    }

    /**
     * 登录账号名，未登录为""
     */
    public String getAccount() {
        return SyncSettings.getInstance(context).getName();
    }

    /**
     * Token sent as acctk with every sync request.
     */
    public String getAccessToken() {
        return SyncSettings.getInstance(context).getAcctk();
    }

    /**
     * 设备号，未登录时也作为用户标识
     */
    public String getDevice() {
        return SyncSettings.getInstance(context).getloginDeviceNumber();
    }

    /**
     * Changes when the account changes or a sync moved data (the last TX), so a screen can tell
     * that its cloud data changed.
     */
    public String getSyncKey() {
        return getUid() + "_" + SyncSettings.getInstance(context).getLastSynTX();
    }

    /**
     * Sets the same value that MSG_FAILED records after a successful sync that moved rows.
     */
    public void setLastSyncTime(long time) {
        SyncSettings.getInstance(context).setLastSynTime(time);
    }
}
