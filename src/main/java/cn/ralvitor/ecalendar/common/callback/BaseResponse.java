package cn.ralvitor.ecalendar.common.callback;

/**
 * The envelope every API reply shares: {"status":1000,"desc":"...","data":...}. Gson beans
 * extend it and declare their own data field; status 1000 is success and 1004 an expired login.
 */
public class BaseResponse {
    public int status;
    public String desc = "";
}
