/*
 * Background job that builds a birth profile, asks AlmanacState for fortune data and reports
 * through the owner's message handler. It sends message 2 first and message 3 from the finally
 * block, so message 3 follows every run, including one that throws. Only a response with status
 * 1000 is passed on, as message 0 carrying the response. That case also posts a CalendarEvent on
 * the EventBus and sends a broadcast.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.ApiResponse;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.data.AlmanacState;

import java.util.Calendar;
import java.util.Hashtable;

class AlmanacFortuneFetchTask implements Runnable {
    final YunShiView owner;

    AlmanacFortuneFetchTask(YunShiView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.messageHandler.sendEmptyMessage(2);
        CnNongLiManager manager = new CnNongLiManager();
        AlmanacState state = new AlmanacState(owner.activity);
        try {
            // Called before lunarValid and the lunar year, month and day are read below.
            owner.loadLunarDate();
            Hashtable<String, String> ht;
            // use the user's birth data if present, otherwise a default profile for the current time
            if (owner.lunarValid) {
                ht = new Hashtable<>();
                ht.put("name", owner.userProfile.name);
                ht.put("gender", owner.userProfile.sex + "");
                // normal 1 uses birthDate as stored. Otherwise the lunar date is converted and
                // formatted as yyyyMMdd, for example 1990, 3, 7 gives "19900307".
                if (owner.userProfile.normal == 1) {
                    ht.put("birthDate", owner.userProfile.birthDate);
                } else {
                    long[] date = manager.nongliToGongli(owner.lunarYear, owner.lunarMonth, owner.lunarDay, false);
                    ht.put("birthDate", String.valueOf(date[0]) + CommonUtils.intTo2String((int) date[1]) + CommonUtils.intTo2String((int) date[2]));
                }

                // An empty birth time or the value "-1" is sent as "0000".
                if (TextUtils.isEmpty(owner.userProfile.birthTime) || TextUtils.equals(owner.userProfile.birthTime, "-1")) {
                    ht.put("birthTime", "0000");
                } else {
                    ht.put("birthTime", owner.userProfile.birthTime);
                }

            } else {
                Calendar calendar = Calendar.getInstance();
                ht = new Hashtable<>();
                ht.put("name", "万年历");
                ht.put("gender", "1");
                // Calendar.MONTH is zero based, hence the +1. The date and time come from the
                // device clock at the moment of the request.
                ht.put("birthDate", String.valueOf(calendar.get(Calendar.YEAR)) + CommonUtils.intTo2String(calendar.get(Calendar.MONTH) + 1) + CommonUtils.intTo2String(calendar.get(Calendar.DAY_OF_MONTH)));
                ht.put("birthTime", CommonUtils.intTo2String(calendar.get(Calendar.HOUR_OF_DAY)) + CommonUtils.intTo2String(calendar.get(Calendar.MINUTE)));
            }

            // A null response or any status other than 1000 sends nothing besides the closing
            // message 3.
            ApiResponse response = state.fetch(ht);
            if (response != null) {
                if (response.status == 1000) {
                    Message message = owner.messageHandler.obtainMessage();
                    message.what = 0;
                    message.obj = response;
                    owner.messageHandler.sendMessage(message);
                    CalendarEvent event = new CalendarEvent();
                    de.greenrobot.event.EventBus.getDefault().post(event);
                    BroadcastUtils.sendBroadcastFor8(owner.activity, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            owner.messageHandler.sendEmptyMessage(3);
        }
    }
}
