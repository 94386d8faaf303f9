package cn.ralvitor.ecalendar.common.callback;

import org.json.JSONObject;

/**
 * The envelope every API reply shares: {"status":1000,"desc":"...","data":...}. Gson beans
 * extend it and declare their own data field; status 1000 is success and 1004 an expired login.
 */
public class BaseResponse {
    public int status;
    public String desc = "";

    /**
     * Reads the envelope fields; beans that parse by hand call this before reading their data.
     */
    public void json2Bean(JSONObject json) {
        if (json == null) {
            return;
        }
        status = json.optInt("status");
        desc = json.optString("desc");
    }
}
