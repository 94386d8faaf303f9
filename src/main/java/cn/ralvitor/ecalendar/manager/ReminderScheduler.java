package cn.ralvitor.ecalendar.manager;

import android.app.Activity;

import cn.ralvitor.ecalendar.bean.NoticeItemBean;

/**
 * BirthdayItemOpener for the rows of the reminder list: opens a reminder on its own page.
 */
public class ReminderScheduler extends BirthdayItemOpener {

    public ReminderScheduler(Activity activity) {
        super(activity);
    }

    public void schedule(NoticeItemBean item) {
        start(detailIntent(item.id, item.subCatId, 0, item.showYear, item.showMonth, item.showDate), null);
    }
}
