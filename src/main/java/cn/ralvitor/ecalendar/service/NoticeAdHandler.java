package cn.ralvitor.ecalendar.service;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.manager.AdImageManager;

/**
 * 提醒界面的广告消息：538182183且arg1为0时把PeacockManager交给AdImageManager，同闹钟界面
 */
class NoticeAdHandler extends Handler {

    final NoticeRemindActivity activity;

    NoticeAdHandler(NoticeRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 538182183 && msg.arg1 == 0) {
            AdImageManager.getInstance(activity).setPeacockManager(activity.peacockManager);
        }
    }
}
