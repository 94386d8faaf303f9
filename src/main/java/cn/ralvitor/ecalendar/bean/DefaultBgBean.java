/*
 * Holds one background item's title, id, link, banner, key, show window and flags. json2Bean
 * copies these from a JSON object.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

public class DefaultBgBean {
    public String title = "";
    public int id;
    public String actionUrl="";
    public String banner="";
    public String key="";
    public String startTime = "";
    public String stopTime = "";
    public boolean isShowAlways = false;
    public int requireUserid = 0;
    public int is_anchor = 0;

    /**
     * A null object leaves every field unchanged. Otherwise missing keys read as empty strings, 0
     * or false, replacing earlier values. Any exception is printed.
     */
    public void json2Bean(JSONObject object){
        if(object==null)
            return;
        try {
            title = object.optString("title");
            id = object.optInt("id");
            actionUrl = object.optString("actionUrl");
            banner = object.optString("banner");
            key = object.optString("key");
            isShowAlways = object.optBoolean("isShowAlways");
            startTime = object.optString("startTime","");
            stopTime = object.optString("stopTime","");
            requireUserid = object.optInt("requireUserid", 0);
            is_anchor = object.optInt("is_anchor", 0);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
