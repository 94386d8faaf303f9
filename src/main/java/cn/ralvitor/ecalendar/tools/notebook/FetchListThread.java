/*
 * Fetches one page of the feedback list on its own thread and posts the outcome to the manager's
 * main-thread handler. It builds the same device hash, auth token and signed parameters as
 * feedBack, adds the page number and sends a GET request. Status 1000 leads to parseFeedList and
 * FetchListSuccessRunnable, any other status to FetchListFailRunnable with that status, and any
 * exception to FetchListErrorRunnable.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

class FetchListThread extends Thread {
    final FeedbackManager manager;
    final boolean isRefresh;
    final Context context;
    final int page;
    /**
     * listener and tag are read by the three result runnables when they run on the main thread.
     */
    final FeedbackManager.FeedbackListListener listener;
    final int tag;

    FetchListThread(FeedbackManager manager, boolean isRefresh, Context context, int page, FeedbackManager.FeedbackListListener listener, int tag) {
        super();
        this.manager = manager;
        this.isRefresh = isRefresh;
        this.context = context;
        this.page = page;
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * Every step sits in one try block, so a failed package lookup, a JSON error or a network
     * failure all end in the -1 error callback.
     */
    public void run() {
        try {
            SyncSettings syncSettings = SyncSettings.getInstance(this.context.getApplicationContext());
            AppSettings appSettings = AppSettings.getInstance(this.context.getApplicationContext());
            String deviceId = appSettings.getUserImei() + appSettings.getUserMac() + appSettings.getUserImsi();
            String devid = CommonUtils.getMD5(deviceId.getBytes());
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            JSONObject json = new JSONObject();
            json.put("acctk", syncSettings.getAcctk());
            json.put("up", "ANDROID");
            json.put("device", syncSettings.getloginDeviceNumber());
            String authToken = CodecUtil.encode(json.toString().getBytes());
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("app_key", "YOUR_APP_KEY");
            params.put("app_ts", System.currentTimeMillis() + "");
            params.put("devid", devid);
            params.put("auth_token", authToken);
            params.put("uid", syncSettings.getUID());
            params.put("page", this.page + "");
            params.put("locale", "zh_CN");
            params.put("local_svc_version", info.versionCode + "");
            // Shared parameters are added before app_sign is computed, so the signature covers
            // every parameter sent.
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
            String appSign = CommonUtils.getTheAppSign(params);
            params.put("app_sign", appSign);
            String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.FEED_BACK_LIST, params);
            // A reply without "status" counts as 0 and takes the failure path. On success the same
            // text is parsed again by parseFeedList, which also sets the manager's page and total.
            int status = new JSONObject(result).optInt("status", 0);
            if (status == 1000) {
                ArrayList<FeedbackManager.FeedbackItem> list = this.manager.parseFeedList(result);
                this.manager.mainHandler.post(new FetchListSuccessRunnable(this, list));
            } else {
                this.manager.mainHandler.post(new FetchListFailRunnable(this, status));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.manager.mainHandler.post(new FetchListErrorRunnable(this));
        }
    }
}
