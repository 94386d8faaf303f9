package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.os.Message;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.manager.CalendarDataManager;

class RecordPageLoader implements Runnable {
    final WongTaiSinRecordActivity activity;
    final int page;

    RecordPageLoader(WongTaiSinRecordActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        // Runs on the activity's single-thread executor. data must not be null, since its size is
        // read below.
        ArrayList<WongTaiSinRecord> data = CalendarDataManager.open(activity.activity).getWongTaiSinRecordByPage(page, activity.offset);
        Message msg = activity.handler.obtainMessage();
        msg.arg1 = page;
        if (data.size() > 0) {
            msg.what = 100;
            msg.obj = data;
        } else {
            msg.what = 101;
        }
        // A full page of 20 means more may follow, and a shorter page ends paging. Both flags are
        // set before the message is sent.
        activity.hasMore = data.size() >= 20;
        activity.loading = false;
        msg.sendToTarget();
    }
}
