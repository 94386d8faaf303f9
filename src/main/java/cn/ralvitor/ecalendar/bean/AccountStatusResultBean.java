/*
 * Parses an account status response into public integer fields: status from the top level, and the
 * current and bindable account type and status from a nested data object, each left at 0 when its
 * key is absent.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

public class AccountStatusResultBean {

    public int current_accounts_type = 0;//当前登录方式(参照登录类型)
    public int current_accounts_status = 0;//当前账号服务状态
    public int bind_accounts_type = 0; //可登录的账号类型
    public int bind_accounts_status = 0;//可登录的账号服务状态
    public int status = 0;

    public void parseJson(String datajson) throws Exception{
        JSONObject object = new JSONObject(datajson);
        status = object.optInt("status",0);
        JSONObject data = object.optJSONObject("data");
        current_accounts_type = data.optInt("current_accounts_type",0);
        current_accounts_status = data.optInt("current_accounts_status",0);
        bind_accounts_type = data.optInt("bind_accounts_type",0);
        bind_accounts_status = data.optInt("bind_accounts_status",0);
    }
}
