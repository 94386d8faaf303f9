package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.service.AlarmsReceiver;
import cn.ralvitor.ecalendar.service.NoticesReceiver;

/**
 * The helpers of CommonUtils under the name the reminder code uses, with the alarm removals it
 * adds.
 */
public class ReminderUtils extends CommonUtils {

    /**
     * Cancels the scheduled reminder of a notice row.
     */
    public static void removeNoticesAlarmManager(Context context, int dataId) {
        NoticesReceiver.removeAlarmManager(context, getDateRemindRequestCode(context, dataId, 1));
    }

    /**
     * Whether the user has set a notebook password.
     */
    public static boolean isSetNoteBookPWD(Context context) {
        return !TextUtils.isEmpty(AppSettings.getInstance(context).getNoteBookPsw());
    }
}
