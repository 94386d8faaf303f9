package cn.ralvitor.ecalendar.refactoring.gson.bean;

import org.json.JSONObject;

/**
 * 服务器下发的一个系统节日：n名称，gl为1时公历，y/m/d日期，cal为1时是官方节日(999)否则为其他(998)，
 * pop为1时弹框提醒，fire为"时:分"提醒时间，delta为随机延后的最大秒数，cyc为2时不重复
 */
public class FestivalBean {
    public String n = "";
    public String desc = "";
    public String details = "";
    public String u = "";
    public String t = "";
    public String fire = "";
    public int gl;
    public int y;
    public int m;
    public int d;
    public int cal;
    public int pop;
    public int delta;
    public int cyc;

    /**
     * null时返回null
     */
    public static FestivalBean convert2DataBean(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        FestivalBean bean = new FestivalBean();
        bean.n = obj.optString("n");
        bean.desc = obj.optString("desc");
        bean.details = obj.optString("details");
        bean.u = obj.optString("u");
        bean.t = obj.optString("t");
        bean.fire = obj.optString("fire");
        bean.gl = obj.optInt("gl");
        bean.y = obj.optInt("y");
        bean.m = obj.optInt("m");
        bean.d = obj.optInt("d");
        bean.cal = obj.optInt("cal");
        bean.pop = obj.optInt("pop");
        bean.delta = obj.optInt("delta");
        bean.cyc = obj.optInt("cyc");
        return bean;
    }
}
