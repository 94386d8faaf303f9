/*
 * Runnable that flags almanac data as changed, posts a sync CalendarEvent on the default EventBus,
 * then sends a broadcast with a fixed action string through BroadcastUtils.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;

import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import de.greenrobot.event.EventBus;

class HideAlmanacNotificationTask implements Runnable {
    final PersonalInfoSyncManager owner;
    final Context context;

    HideAlmanacNotificationTask(PersonalInfoSyncManager manager, Context context) {
        owner = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // The flag is set before the post, so any handler of the event runs after it is already
        // true.
        AlmanacYunShiParser.isInfoChange = true;
        CalendarEvent event = new CalendarEvent();
        event.isSync = true;
        EventBus.getDefault().post(event);
        BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");
    }
}
