/*
 * Gets a share link for a local calendar row identified by sid. loadShareUrl first reads the row's
 * otherData, and when that holds a non-empty shareUrl the listener gets it at once. A server
 * request is then always sent. Its callback stores the new link in the row and reports again, so
 * one call can deliver onSuccess twice.
 */
package cn.ralvitor.ecalendar.tools.notice.a;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.ShareUrlResponseBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUrlRequest extends BaseDataTask {
    Context context;
    ShareUrlListener listener;

    public interface ShareUrlListener {
        void onFailure();
        void onSuccess(String shareUrl);
    }

    public ShareUrlRequest(Context context) {
        this.context = context;
    }

    public void setListener(ShareUrlListener shareUrlRequestListener) {
        this.listener = shareUrlRequestListener;
    }

    public void loadShareUrl(String sid) {
        // Without a listener, nothing is read or requested.
        if (this.listener == null) {
            MLog.e("cb==null");
            return;
        }
        // Stays empty when the row is missing or has no otherData. The value is still passed to
        // the callback for merging.
        String otherData = "";
        Cursor cursor = CalendarDataManager.open(this.context).getOneDataFromEcalendarTableDataBySid(sid);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                otherData = cursor.getString(cursor.getColumnIndexOrThrow("otherData"));
                if (!TextUtils.isEmpty(otherData)) {
                    // Malformed JSON in otherData is only printed, and the network request still
                    // runs.
                    try {
                        String shareUrl = new JSONObject(otherData).optString("shareUrl");
                        if (!TextUtils.isEmpty(shareUrl)) {
                            listener.onSuccess(shareUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        requestShareUrl(sid, otherData);
    }

    private void requestShareUrl(String sid, String otherData) {
        // The request carries the signed-in user's id, access token and device from SyncManager,
        // plus the row's sid as content_id.
        SyncManager syncManager = SyncManager.getInstance(this.context);
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("uid", syncManager.getUid());
        params.put("acctk", syncManager.getAccessToken());
        params.put("content_id", sid);
        params.put("up", "ANDROID");
        params.put("device", syncManager.getDevice());
        params.put("share_type", "1");
        params.put("share_target", "");
        HttpRequestHelper.doNetWorkGetByGson(this.TAG, this.context, ApiUrls.shareLinkUrl, params, ShareUrlResponseBean.class, new ShareUrlCallback(this, sid, otherData));
    }
}
