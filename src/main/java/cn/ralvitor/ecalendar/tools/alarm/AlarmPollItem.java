/*
 * Holds one day of a shift rotation: a shift type index and a reminder time in minutes after
 * midnight, where a negative time means no reminder. Both fields are written to JSON under the
 * keys poll_type and poll_time and read back by json2DataBean, so a string from getDataStr
 * restores the same two values.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.refactoring.bean.data.DataBaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮班周期单项设置
 **/
public class AlarmPollItem extends DataBaseBean {

    public int poll_type;// 轮班类型ID(4班制)
    public int poll_time;// 轮班提醒时间，以分钟计，负数表示不提醒

    public AlarmPollItem() {
        this.poll_type = 0;
        this.poll_time = 450; // 默认07:30
    }

    public JSONObject getDataJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("poll_type", poll_type);
            jo.put("poll_time", poll_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    @Override
    public String getDataStr() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("poll_type", poll_type);
            jo.put("poll_time", poll_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * get data bean object after call this method, The native attribute that associates with column data will be
     * changed.
     */
    @Override
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr))
            return;
        try {
            JSONObject jo = new JSONObject(dataStr);
            // optInt yields 0 for a missing key, so a string without poll_time sets the time to 0
            // (midnight) instead of keeping the previous value; an empty or null string returns
            // early and leaves both fields untouched.
            poll_type = jo.optInt("poll_type");
            poll_time = jo.optInt("poll_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
