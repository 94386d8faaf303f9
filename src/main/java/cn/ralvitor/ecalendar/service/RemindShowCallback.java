/*
 * Receives the screen-state check for a reminder and decides how to show it. In full-screen
 * landscape it loads the event and hands it to RemindFullScreenCallback for a notification;
 * otherwise it opens AlarmRemindActivity with the stored bundle. Both paths end with a
 * GetNextNotice broadcast, sent here or by the inner callback.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.remind.RemindUtils;

class RemindShowCallback implements RemindUtils.CheckResultCallback {

    final NoticesReceiver receiver;
    final Context context;
    final int id;
    final Bundle bundle;

    RemindShowCallback(NoticesReceiver receiver, Context context, int id, Bundle bundle) {
        this.receiver = receiver;
        this.context = context;
        this.id = id;
        this.bundle = bundle;
    }

    @Override
    public void onGetCheckResult(boolean isFullScreen, boolean isLandscape) {
        if (isFullScreen && isLandscape) {
            // Only a notification is shown so a full-screen landscape app is not interrupted
            RemindUtils.getDataRemindInfo(context, id, false, new RemindFullScreenCallback(this));
        } else {
            MLog.e("不是全屏且横屏 弹出提醒界面 " + id);
            Intent alarmIntent = new Intent(context, AlarmRemindActivity.class);
            // The caller's bundle is changed in place by adding festvial_id, and all of its extras
            // are then copied onto the intent.
            bundle.putInt("festvial_id", id);
            alarmIntent.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
            // an activity.
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The action joins the id and the current time with underscores. For example, id 12
            // gives action_12_ followed by the millisecond clock, so each launch carries a
            // distinct action.
            alarmIntent.setAction("action_" + id + "_" + System.currentTimeMillis());
            context.startActivity(alarmIntent);
            BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GetNextNotice");
        }
    }
}
