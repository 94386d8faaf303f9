package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节日、纪念日(lineType 2，非生日)的data：提前提醒、封面、是否农历闰月
 */
public class DataFestivalBean extends DataBaseBean {
    public long[] advances = {};
    public String cover = "";
    public int isLeapMonth = 0;

    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            if (advances != null) {
                JSONArray advanceArray = new JSONArray();
                for (long advance : advances) {
                    advanceArray.put(advance);
                }
                dataObj.put("advances", advanceArray);
            }
            dataObj.put("cover", cover);
            dataObj.put("isLeapMonth", isLeapMonth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    @Override
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject dataObj = new JSONObject(dataStr);
            JSONArray advancesJson = dataObj.optJSONArray("advances");
            if (advancesJson != null) {
                advances = new long[advancesJson.length()];
                for (int i = 0; i < advances.length; i++) {
                    advances[i] = advancesJson.optLong(i);
                }
            }
            cover = dataObj.optString("cover");
            isLeapMonth = dataObj.optInt("isLeapMonth", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
