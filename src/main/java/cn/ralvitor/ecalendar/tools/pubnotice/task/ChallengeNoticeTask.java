/*
 * Posts a challenge request for one notice under the current user id and reports the parsed
 * PointsSummary through a NoticeStatusCallback. The response status is kept so that a failure
 * callback can carry it. At most one callback is made: success when status 1000 comes with a data
 * object, and otherwise failure from the finally block.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;

import java.util.Hashtable;

import org.json.JSONObject;

/** 挑战详情加载任务 */
class ChallengeNoticeTask implements Runnable {
    private final long noticeId;
    private final int type;
    private final PublicNoticeManager owner;
    private final PublicNoticeManager.NoticeStatusCallback callback;

    ChallengeNoticeTask(PublicNoticeManager manager, int type, long noticeId,
            PublicNoticeManager.NoticeStatusCallback callback) {
        this.owner = manager;
        this.type = type;
        this.noticeId = noticeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean loaded = false;
        // Reported on failure when no status could be read, for example when the body is empty.
        // Once a response is parsed, this is replaced by that response's status, so a status-1000
        // reply that lacks data reports 1000 as a failure.
        int errorStatus = 1007;
        Hashtable<String, String> params = new Hashtable<>();
        // The newChallenge parameter is sent only for type 1; any other type sends just the common
        // parameters.
        if (type == 1) {
            params.put("newChallenge", type + "");
        }
        owner.addCommonParams(params);
        String result = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.NOTICE_CHALLENGE_URL,
                owner.accountManager.getUid(), noticeId + ""), params);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                errorStatus = status;
                if (status == 1000) {
                    JSONObject obj = object.optJSONObject("data");
                    if (obj != null) {
                        PointsSummary info = new PointsSummary();
                        info.json2Bean(obj);
                        loaded = true;
                        if (callback != null) {
                            callback.onStatusChecked(true, info, status);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (!loaded && callback != null) {
                callback.onStatusChecked(false, null, errorStatus);
            }
        }
    }
}
