/*
 * Turns the sync service's completion broadcast into EventBus DataChangedEvent posts so that
 * screens can refresh.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.model.event.DataChangedEvent;

/**
 * Class Describe 同步更新界面的广播接收器
 * */
public class SynReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 同步完成后，按下载数和上传数发送数据变化事件
        if ("cn.ralvitor.ecalendar.life_SynService_Complete".equals(action)) {
            // Missing counts default to -1, so only positive counts post: downloads post type 1,
            // uploads post type 11, and both can fire together.
            int download_count = intent.getIntExtra("download", -1);
            int upload_count = intent.getIntExtra("upload", -1);
            if (download_count > 0) {
                de.greenrobot.event.EventBus.getDefault().post(new DataChangedEvent(1));
            }
            if (upload_count > 0) {
                de.greenrobot.event.EventBus.getDefault().post(new DataChangedEvent(11));
            }
        }
    }
}
