/*
 * Loads the current user's reminders, split into in-progress and finished lists, and reports them
 * as one TaskGroup through a NoticeGroupsCallback. The GET URL is formatted with the user id. On
 * status 1000 with a data object, doing_reminders and done_reminders are each parsed into
 * ChallengeTask items and appended to the group's matching lists. Any other outcome, including a
 * thrown exception, ends in a single failure callback from the finally block.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskGroup;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/** 进行中/已完成提醒加载任务 */
class DoingDoneTask implements Runnable {
    private final PublicNoticeManager owner;
    private final PublicNoticeManager.NoticeGroupsCallback callback;

    DoingDoneTask(PublicNoticeManager manager, PublicNoticeManager.NoticeGroupsCallback callback) {
        this.owner = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean loaded = false;
        // One TaskGroup collects both arrays; its doing_reminders and done_reminders lists are
        // added to directly, so they must already exist when the group is constructed.
        TaskGroup batch = new TaskGroup();
        Hashtable<String, String> ht = new Hashtable<>();
        owner.addCommonParams(ht);
        NetworkUtils instance = NetworkUtils.getInstance();
        String urlStr = String.format(ApiUrls.DOING_DONE_REMINDERS_URL, owner.accountManager.getUid());
        String result = instance.doGetAsString(urlStr, ht);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                if (status == 1000) {
                    JSONObject obj = object.optJSONObject("data");
                    if (obj != null) {
                        JSONArray doingArr = obj.optJSONArray("doing_reminders");
                        if (doingArr != null && doingArr.length() > 0) {
                            for (int i = 0; i < doingArr.length(); i++) {
                                ChallengeTask item = new ChallengeTask();
                                item.json2Bean(doingArr.optJSONObject(i));
                                batch.doing_reminders.add(item);
                            }
                        }
                        // Either array may be missing or empty on its own; the group then keeps
                        // that list empty, and the load still counts as success.
                        JSONArray doneReminders = obj.optJSONArray("done_reminders");
                        if (doneReminders != null && doneReminders.length() > 0) {
                            for (int i = 0; i < doneReminders.length(); i++) {
                                ChallengeTask item = new ChallengeTask();
                                item.json2Bean(doneReminders.optJSONObject(i));
                                batch.done_reminders.add(item);
                            }
                        }
                        // Set before the callback, so a success is not followed by a failure
                        // report.
                        loaded = true;
                        if (callback != null) {
                            callback.onResult(true, batch);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (!loaded && callback != null) {
                callback.onResult(false, null);
            }
        }
    }
}
