/*
 * Acts on the full-screen and landscape check for one public notice. Unless the screen is both
 * full-screen and landscape, it opens AlarmRemindActivity. Otherwise it loads the notice's data
 * and passes it to NoticeRemindCallback, which posts only a status-bar notification. Both paths
 * send READ_NEXT: this class sends it in the first case, and the callback sends it in the second.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.remind.RemindUtils;

class NoticeDisplayCallback implements RemindUtils.CheckResultCallback {
    final Context context;
    final int festivalId;
    final PublicNoticeReceiver receiver;

    NoticeDisplayCallback(PublicNoticeReceiver receiver, Context context, int festivalId) {
        this.receiver = receiver;
        this.context = context;
        this.festivalId = festivalId;
    }

    @Override
    public void onGetCheckResult(boolean isFullScreen, boolean isLandscape) {
        if (!isFullScreen || !isLandscape) {
            MLog.e("不是全屏且横屏 弹出提醒界面 " + festivalId);
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, AlarmRemindActivity.class);
            bundle.putInt("festvial_id", festivalId);
            bundle.putBoolean("isPublicNotice", true);
            intent.putExtras(bundle);
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Adding the id and the current time gives each launch its own action string.
            intent.setAction("action_" + festivalId + "_" + System.currentTimeMillis());
            context.startActivity(intent);
            context.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_READ_NEXT"));
            return;
        }
        RemindUtils.getDataRemindInfo(context, festivalId, true, new NoticeRemindCallback(this));
    }
}
