package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地点：名称、地址、经纬度(字符串)及地图截图
 */
public class PlaceItem {
    public String name = "";
    public String address = "";
    public String x = "";
    public String y = "";
    public String mapPicPath = "";

    public JSONObject getDataJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("address", address);
            obj.put("x", x);
            obj.put("y", y);
            obj.put("mapPicPath", mapPicPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Null or empty input leaves every field unchanged; a missing key reads as "" or 0.
     */
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject obj = new JSONObject(dataStr);
            name = obj.optString("name");
            address = obj.optString("address");
            x = obj.optString("x");
            y = obj.optString("y");
            mapPicPath = obj.optString("mapPicPath");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
