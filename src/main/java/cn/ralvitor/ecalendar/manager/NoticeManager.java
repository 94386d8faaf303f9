package cn.ralvitor.ecalendar.manager;

import android.content.Context;

import cn.ralvitor.ecalendar.model.ScheduleItem;

/**
 * 提醒处理完后的保存：数据库中的提醒(id大于0)清掉待响的稍后提醒时间
 */
public class NoticeManager {
    private Context context;

    public NoticeManager(Context context) {
        this.context = context;
    }

    public void updateNotice(ScheduleItem notice) {
        if (notice != null && notice.id > 0) {
            CalendarDataManager.open(context).clearOneDataToEcalendarTableDataOnOtherData(notice.id);
        }
    }
}
