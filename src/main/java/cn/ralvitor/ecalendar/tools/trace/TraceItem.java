/*
 * Holds one sampling rule that TraceReporter fetches and TraceSampler matches against; json2Bean
 * fills it from the server's JSON, and TraceSampler fills it from database columns.
 */
package cn.ralvitor.ecalendar.tools.trace;

import org.json.JSONObject;

public class TraceItem {
    public int id;
    public String host;
    public String path;
    public String uid;
    public String dev_id;
    public String a_appid;
    public String i_appid;
    public int a_v_up;
    public int a_v_low;
    public int i_v_up;
    public int i_v_low;
    public long start_time;
    public long end_time;
    public void json2Bean(JSONObject json){
        // A null object leaves every field at its current value.
        if(json == null)return;
        try{
            id = json.optInt("id");
            host = json.optString("host");
            // Missing text filters default to "*", which TraceSampler treats as match-all; missing
            // numbers become 0, so an item without end_time never falls inside its time window.
            path = json.optString("path","*");
            uid = json.optString("uid","*");
            dev_id = json.optString("dev_id","*");
            a_appid = json.optString("a_appid","*");
            i_appid = json.optString("i_appid","*");
            a_v_up = json.optInt("a_v_up");
            a_v_low = json.optInt("a_v_low");
            i_v_up = json.optInt("i_v_up");
            i_v_low = json.optInt("i_v_low");
            start_time = json.optLong("start_time");
            end_time = json.optLong("end_time");
        }catch(Exception e){
            
        }
    }
}
