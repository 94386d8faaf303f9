/*
 * Wraps one alarm row from the shared calendar table and turns its JSON payload into a
 * DataAlarmBean. convert2DataBean and getDataStr both create that bean when it is missing, so
 * either one can be called first. getCycleWeekName reads cycle and cycleWeek from the base class
 * and skip_holiday from the parsed bean, so the holiday label only appears after convert2DataBean
 * has run. getSnoozeTimeFromOtherData fills snoozeAtTime from otherData. No method here sets the
 * next* fields, jiangeDays, nextString or the two flags.
 */
package cn.ralvitor.ecalendar.data;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知提醒数据对象
 */
public class AlarmDataBean extends EcalendarTableDataBean {
    public int nextYear;//阳历提醒时间
    public int nextMonth;
    public int nextDate;
    public int nextHour;
    public int nextMinute;
    public int poll_index;//提醒时间显示的index

    public int jiangeDays = 0;//提醒间隔的天数。
    public String nextString = "";//显示的日期文本

    public long nextRemindTimeMills = 0;//下一次提醒的时间戳

    public boolean isTodayAlarmButPassed = false;//是否是今天要提醒的时间且当前时间已经过了提醒时间

    public boolean isSoozing = false;//是否是稍后提醒
    public String snoozeAtTime = "";//用户点击稍后的时间戳

    public DataAlarmBean dataAlarmBean;

    @Override
    public void convert2DataBean(String message) {
        if (dataAlarmBean == null) {
            dataAlarmBean = new DataAlarmBean();
        }
        // The same DataAlarmBean instance is reused, so repeated calls parse into one object
        // instead of replacing it.
        dataAlarmBean.json2DataBean(message);
    }

    /**
     * 获取闹钟循环周期
     */
    public String getCycleWeekName() {
        String[] remindCycle = ApplicationManager.ctx.getResources().getStringArray(R.array.remind_cycle);
        // cycle 为 0 或 cycleWeek 为 0 时只提醒一次
        if (cycle == 0 || cycleWeek == 0) {
            return remindCycle[0];
        } else if (dataAlarmBean != null && dataAlarmBean.skip_holiday == 1) {
            return remindCycle[3];
        } else if (cycleWeek == 127) {//每天
            return remindCycle[1];
        } else if (cycleWeek == 124) {//工作日
            return remindCycle[2];
        } else {
            // Any other mask is turned into a binary string, normalized by getRightBinaryString
            // and rendered by showWeekChecked; for example, cycleWeek 65 becomes "1000001" before
            // rendering.
            String cycleWeekStr = CommonUtils.showWeekChecked(CommonUtils.getRightBinaryString(Integer.toBinaryString(cycleWeek)));
            // A one-character result is a single day, so the "every week" text is put in front of
            // it.
            if (cycleWeekStr.length() == 1) {
                return ApplicationManager.ctx.getResources().getString(R.string.text_every_week) + cycleWeekStr;
            } else {
                return cycleWeekStr;
            }
        }
    }

    public String getDataStr() {
        if (dataAlarmBean == null) {
            dataAlarmBean = new DataAlarmBean();
        }
        return dataAlarmBean.getDataStr();
    }

    /**
     * 从dataBean里面获取用户点击稍后的时间
     */
    public void getSnoozeTimeFromOtherData() {
        // An empty otherData, a missing key and a parse error all leave snoozeAtTime as the text
        // "0".
        if (TextUtils.isEmpty(otherData)) {
            snoozeAtTime = "0";
            return;
        }

        // Preset before parsing so that a JSONException caught below still leaves "0" rather than
        // a stale value.
        snoozeAtTime = "0";
        try {
            JSONObject jsonObject = new JSONObject(otherData);
            if (jsonObject.has("snoozeAtTime")) {
                // getString returns the value as text even when the JSON holds a number.
                snoozeAtTime = jsonObject.getString("snoozeAtTime");
            } else {
                snoozeAtTime = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String toString() {
        // poll_index is not included in this output.
        return "EcalendarTableDataAlarmBean{" +
                "nextYear=" + nextYear +
                ", nextMonth=" + nextMonth +
                ", nextDate=" + nextDate +
                ", nextHour=" + nextHour +
                ", nextMinute=" + nextMinute +
                ", jiangeDays=" + jiangeDays +
                ", nextString='" + nextString + '\'' +
                ", nextRemindTimeMills=" + nextRemindTimeMills +
                ", isTodayAlarmButPassed=" + isTodayAlarmButPassed +
                ", isSoozing=" + isSoozing +
                ", snoozeAtTime='" + snoozeAtTime + '\'' +
                ", dataAlarmBean=" + dataAlarmBean +
                '}';
    }
}
