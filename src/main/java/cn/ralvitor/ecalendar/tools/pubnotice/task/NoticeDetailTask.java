/*
 * Fetches the detail of one notice by id and delivers a ChallengeDetail through a
 * NoticeInfoCallback. The id is formatted into the URL, and the common parameters are sent as
 * query data. The bean is filled from data.detail when the status is 1000, and any other path
 * reports failure with a null bean.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;

import java.util.Hashtable;

import org.json.JSONObject;

/** 预约详情加载任务 */
class NoticeDetailTask implements Runnable {
    private final long noticeId;
    private final PublicNoticeManager owner;
    private final PublicNoticeManager.NoticeInfoCallback callback;

    NoticeDetailTask(PublicNoticeManager manager, long noticeId, PublicNoticeManager.NoticeInfoCallback callback) {
        this.owner = manager;
        this.noticeId = noticeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays false unless a data object was present with status 1000; the finally block uses it
        // to decide whether to make the failure callback.
        boolean loaded = false;
        Hashtable<String, String> ht = new Hashtable<>();
        owner.addCommonParams(ht);
        NetworkUtils instance = NetworkUtils.getInstance();
        String urlStr = String.format(ApiUrls.NOTICE_DETAIL_URL, noticeId + "");
        String result = instance.doGetAsString(urlStr, ht);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                if (status == 1000) {
                    JSONObject obj = object.optJSONObject("data");
                    if (obj != null) {
                        ChallengeDetail bean = new ChallengeDetail();
                        // The bean is built from the nested detail object, not from data itself.
                        bean.json2Bean(obj.optJSONObject("detail"));
                        if (callback != null) {
                            callback.onNoticeInfoLoaded(true, bean);
                        }
                        loaded = true;
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (!loaded && callback != null) {
                callback.onNoticeInfoLoaded(false, null);
            }
        }
    }
}
