package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某天的限行尾号(xianhao)，f_date为日期，f_number为尾号，以逗号分隔
 */
public class WeatherXianHaoBean {
    public String f_date = "";
    public String f_number = "";
    public String title = "";
    public String click_url = "";
    public String item_id = "";
    public String post_id = "";
    public String action_type = "";

    public String beanToString() {
        JSONObject root = new JSONObject();
        try {
            root.put("f_date", f_date);
            root.put("f_number", f_number);
            root.put("title", title);
            root.put("click_url", click_url);
            root.put("item_id", item_id);
            root.put("post_id", post_id);
            root.put("action_type", action_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Reads the server item and the cached form alike. Null or empty input leaves every field unchanged.
     */
    public void stringToBean(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(data);
            f_date = root.optString("f_date");
            f_number = root.optString("f_number");
            title = root.optString("title");
            click_url = root.optString("click_url");
            item_id = root.optString("item_id");
            post_id = root.optString("post_id");
            action_type = root.optString("action_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
