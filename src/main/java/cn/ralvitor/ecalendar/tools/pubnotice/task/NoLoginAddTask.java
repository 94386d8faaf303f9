/*
 * Adds a notice subscription for a user who is not logged in. It saves locally first and tells the
 * server afterwards. At least one remind time is required; without one, the callback gets false
 * and nothing else happens. Otherwise the notice gets the current time as its start and state 21
 * and is saved with flag 0. Then the callback gets true, a NoticeChangeEvent and a database-change
 * broadcast go out, and NoLoginRefreshTask is queued on the UI thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.content.Intent;

import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

import java.util.Hashtable;
import cn.ralvitor.ecalendar.common.MLog;

class NoLoginAddTask implements Runnable {
    private final Activity activity;
    private final ChallengeTask notice;
    private final PublicNoticeManager.SimpleCallback listener;
    private final PublicNoticeManager owner;

    NoLoginAddTask(PublicNoticeManager publicNoticeManager, ChallengeTask noticeItem, PublicNoticeManager.SimpleCallback simpleCallback, Activity activity) {
        this.owner = publicNoticeManager;
        this.notice = noticeItem;
        this.listener = simpleCallback;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null time setting, a null remind array or an empty array each count as having no
        // remind time.
        if (this.notice.timeSettingBean == null || this.notice.timeSettingBean.remind_time_Array == null || this.notice.timeSettingBean.remind_time_Array.length() == 0) {
            if (this.listener != null) {
                this.listener.onComplete(false);
                return;
            }
            return;
        }
        // The start time is the device clock at the moment of subscribing, in milliseconds.
        this.notice.action_start_time = System.currentTimeMillis();
        this.notice.state = 21;
        CalendarDataManager.open(this.activity).insertOnePublicNotce(this.notice, 0);
        if (this.listener != null) {
            this.listener.onComplete(true);
        }
        de.greenrobot.event.EventBus.getDefault().post(new NoticeChangeEvent());
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
        this.activity.sendBroadcast(intent);
        this.activity.runOnUiThread(new NoLoginRefreshTask(this));
        // The server request comes after the callback has already reported true, so its result
        // does not change the outcome. The response is only logged. The device id in the URL is
        // read from the common params map.
        Hashtable<String, String> hashtable = new Hashtable<>();
        this.owner.addCommonParams(hashtable);
        String url = String.format(ApiUrls.PUBLIC_NOTICE_NOLOGIN_ADD_URL, hashtable.get("devid"), this.notice.id + "");
        String response = NetworkUtils.getInstance().doPostAsString(url, hashtable);
        MLog.d("PUBLIC_NOTICE_NOLOGIN_ADD result:" + response);
    }
}
