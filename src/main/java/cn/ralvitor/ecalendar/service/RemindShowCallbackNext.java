/*
 * Variant of RemindShowCallback with no bundle and no follow-up broadcast. Full-screen landscape
 * leads to a notification through RemindFullScreenCallbackNext, and any other state opens
 * AlarmRemindActivity with only festvial_id.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.remind.RemindUtils;

class RemindShowCallbackNext implements RemindUtils.CheckResultCallback {

    final NoticesReceiver receiver;
    final Context context;
    final int id;

    RemindShowCallbackNext(NoticesReceiver receiver, Context context, int id) {
        this.receiver = receiver;
        this.context = context;
        this.id = id;
    }

    @Override
    public void onGetCheckResult(boolean isFullScreen, boolean isLandscape) {
        if (isFullScreen && isLandscape) {
            RemindUtils.getDataRemindInfo(context, id, false, new RemindFullScreenCallbackNext(this));
        } else {
            MLog.e("不是全屏且横屏 弹出提醒界面 " + id);
            Intent alarmIntent = new Intent(context, AlarmRemindActivity.class);
            alarmIntent.putExtra("festvial_id", id);
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Here the id and the time are joined with no separator, so id 12 at time 345 gives
            // action_12345.
            alarmIntent.setAction("action_" + id + System.currentTimeMillis());
            context.startActivity(alarmIntent);
        }
    }
}
