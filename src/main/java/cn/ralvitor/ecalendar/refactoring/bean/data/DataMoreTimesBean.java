package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多时段日程：times为一天中各提醒时刻(零点起的分钟数)，以逗号分隔，如"480,1230"
 */
public class DataMoreTimesBean extends DataBaseBean {
    public String times = "";

    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("times", times);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    @Override
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            times = new JSONObject(dataStr).optString("times");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
