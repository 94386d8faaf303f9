/*
 * Posts a JSON body to the submit endpoint for the current user and reports only success or
 * failure through a SimpleCallback. The body travels in its string form alongside the common
 * parameters. A status of 1000 in the reply gives onComplete(true); an empty reply, another status
 * or a parse error gives onComplete(false) from the finally block.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

/** 提交 JSON 数据任务 */
class NoticeSubmitTask implements Runnable {
    private final JSONObject body;
    private final PublicNoticeManager owner;
    private final PublicNoticeManager.SimpleCallback callback;

    NoticeSubmitTask(PublicNoticeManager manager, JSONObject body, PublicNoticeManager.SimpleCallback callback) {
        this.owner = manager;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = false;
        Hashtable<String, String> ht = new Hashtable<>();
        owner.addCommonParams(ht);
        NetworkUtils instance = NetworkUtils.getInstance();
        String urlStr = String.format(ApiUrls.NOTICE_SUBMIT_URL, owner.accountManager.getUid());
        // Concatenating with an empty string turns a null body into the text null rather than
        // throwing.
        String result = instance.doPostAsString(urlStr, ht, body + "");
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                int status = json.optInt("status");
                if (status == 1000) {
                    success = true;
                    if (callback != null) {
                        callback.onComplete(true);
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (!success && callback != null) {
                callback.onComplete(false);
            }
        }
    }
}
