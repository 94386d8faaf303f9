/*
 * Applies the hour and minute picked in the activity's date picker to the notice's first remind
 * time and closes the picker. A subscribed notice is updated locally: reminders cancelled, the new
 * time stored in the database, the change broadcast and an event posted, then a toast and the
 * displayed time refreshed. Otherwise the new time goes to PublicNoticeManager with a
 * SetTimeCallback, which finishes with the same toast and refresh.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.event.InterstitialState;
import cn.ralvitor.ecalendar.common.EventCalendarHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;
import de.greenrobot.event.EventBus;

class SetTimeClickListener implements View.OnClickListener {
    final PublicNoticeDetailActivity activity;
    final int position;

    SetTimeClickListener(PublicNoticeDetailActivity publicNoticeDetailActivity, int position) {
        this.activity = publicNoticeDetailActivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Wheel values are indexes: the hour wheel starts at position and the minute wheel at
        // minuteRange[0], so index 3 with position 6 saves hour 9.
        this.activity.notice.timeSettingBean.hour[0] = this.activity.datePicker.now_hour + this.position;
        this.activity.notice.timeSettingBean.minute[0] = this.activity.datePicker.now_min + this.activity.minuteRange[0];
        this.activity.datePicker.cancel();
        // Reminders are cancelled before the database receives the new time.
        if (this.activity.isSubscribed) {
            EventCalendarHelper.cancelReminders(this.activity.activity, this.activity.notice.id);
            CalendarDataManager.open(this.activity.activity).updateNoticeTime(this.activity.notice.id, this.activity.notice.timeSettingBean.bean2Json());
            this.activity.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE"));
            EventBus.getDefault().post(new InterstitialState(0));
            CommonUtils.Toast(this.activity.activity, this.activity.getString(R.string.set_time_success));
            this.activity.updateRemindTime();
            return;
        }
        PublicNoticeManager.getInstance(this.activity.activity).deleteNotice(this.activity.notice.id, this.activity.activity, this.activity.notice.timeSettingBean.bean2Json(), new SetTimeCallback(this));
    }
}
