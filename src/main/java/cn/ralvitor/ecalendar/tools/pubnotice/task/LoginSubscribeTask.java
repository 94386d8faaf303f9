/*
 * Subscribes the logged-in user to a notice on the server and then stores the result locally. run
 * posts the common params to the subscribe URL built from the uid and the notice id. A status-1000
 * reply with a data object counts as success: the callback gets true and a NoticeChangeEvent is
 * posted. The time setting, start time and act text are then copied onto the notice, which is
 * marked state 21, saved with flag 1, announced by broadcast, and followed by LoginRefreshTask on
 * the UI thread. Any other reply reports false.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TimeSetting;

import java.util.Hashtable;

import org.json.JSONObject;

class LoginSubscribeTask implements Runnable {
    private final Activity activity;
    private final ChallengeTask notice;
    private final PublicNoticeManager.SimpleCallback listener;
    private final PublicNoticeManager owner;

    LoginSubscribeTask(PublicNoticeManager publicNoticeManager, ChallengeTask noticeItem, PublicNoticeManager.SimpleCallback simpleCallback, Activity activity) {
        this.owner = publicNoticeManager;
        this.notice = noticeItem;
        this.listener = simpleCallback;
        this.activity = activity;
    }

    /**
     * A null listener is allowed; in that case the failure is simply not reported.
     */
    private void notifyFailure() {
        if (this.listener != null) {
            this.listener.onComplete(false);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        Hashtable<String, String> hashtable = new Hashtable<>();
        this.owner.addCommonParams(hashtable);
        String url = String.format(ApiUrls.PUBLIC_NOTICE_SUBSCRIBE_URL, this.owner.accountManager.getUid(), "" + this.notice.id);
        String response = NetworkUtils.getInstance().doPostAsString(url, hashtable);
        JSONObject data = null;
        long startTime = 0L;
        String actText = "";
        try {
            // An empty response or a status other than 1000 leaves data null, and the check after
            // the try block treats that as failure.
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if (json.optInt("status") == 1000) {
                    data = json.optJSONObject("data");
                }
            }
            if (data != null) {
                startTime = data.optLong("action_start_time");
                actText = data.optString("act_text", "");
                // The success callback and event fire before the local save below, so listeners
                // hear of the subscription before the notice record is written.
                if (this.listener != null) {
                    this.listener.onComplete(true);
                }
                de.greenrobot.event.EventBus.getDefault().post(new NoticeChangeEvent());
            }
        } catch (Exception e) {
            // A JSON parse error reports failure and returns before any local write.
            notifyFailure();
            return;
        } catch (Throwable e) {
            // Errors are reported as failure first and then rethrown.
            notifyFailure();
            throw e;
        }
        if (data == null) {
            notifyFailure();
            return;
        }
        // Once the subscription succeeded, local storage errors are not reported as a failure
        try {
            // The time setting is optional. If it is absent or malformed, the notice keeps its
            // previous timeSettingBean and the error is ignored.
            String timeSettingText = data.optString("time_setting");
            if (!TextUtils.isEmpty(timeSettingText)) {
                TimeSetting noticeTimeSetting = new TimeSetting();
                noticeTimeSetting.json2Bean(new JSONObject(timeSettingText));
                this.notice.timeSettingBean = noticeTimeSetting;
            }
        } catch (Exception e) {
        }
        try {
            this.notice.action_start_time = startTime;
            this.notice.act_text = actText;
            // Errors in saving or broadcasting are ignored, so the earlier true result still
            // stands.
            this.notice.state = 21;
            CalendarDataManager.open(this.activity).insertOnePublicNotce(this.notice, 1);
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
            this.activity.sendBroadcast(intent);
            this.activity.runOnUiThread(new LoginRefreshTask(this));
        } catch (Exception e) {
        }
    }
}
