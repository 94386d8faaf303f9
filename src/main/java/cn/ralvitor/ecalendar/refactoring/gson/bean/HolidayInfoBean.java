package cn.ralvitor.ecalendar.refactoring.gson.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节假日配置：各地区(cn、hk、tw、ma)的放假调休和法定节假日，以及节日、节气数据和其他设置。
 * festivals、solar_terms、dsp_setting按原json文本保存
 */
public class HolidayInfoBean {
    public long update;
    public String crosser = "";
    public String dsp_setting = "";
    public String festivals = "";
    public String solar_terms = "";
    public String weili_and = "";
    public String weili_andmd5 = "";
    public long waken_int;
    public long chargeint;
    public ArrayList<String> forbidden = new ArrayList<>();
    public Regions<HolidayBean> holidays = new Regions<>();
    public Regions<NationalHolidayBean> nationalHolidaysBean = new Regions<>();

    public static class Regions<T> {
        public ArrayList<T> cn = new ArrayList<>();
        public ArrayList<T> hk = new ArrayList<>();
        public ArrayList<T> tw = new ArrayList<>();
        public ArrayList<T> ma = new ArrayList<>();
    }

    /**
     * 解析失败时抛出JSONException
     */
    public static HolidayInfoBean convert2DataBean(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        HolidayInfoBean bean = new HolidayInfoBean();
        bean.update = obj.optLong("update");
        bean.crosser = obj.optString("crosser");
        bean.dsp_setting = obj.optString("dsp_setting");
        bean.festivals = obj.optString("festivals");
        bean.solar_terms = obj.optString("solar_terms");
        bean.weili_and = obj.optString("weili_and");
        bean.weili_andmd5 = obj.optString("weili_andmd5");
        bean.waken_int = obj.optLong("waken_int");
        bean.chargeint = obj.optLong("chargeint");
        JSONArray forbidden = obj.optJSONArray("forbidden");
        if (forbidden != null) {
            for (int i = 0; i < forbidden.length(); i++) {
                bean.forbidden.add(forbidden.optString(i));
            }
        }
        JSONObject holidays = obj.optJSONObject("holidays");
        if (holidays != null) {
            readHolidays(holidays.optJSONArray("cn"), bean.holidays.cn);
            readHolidays(holidays.optJSONArray("hk"), bean.holidays.hk);
            readHolidays(holidays.optJSONArray("tw"), bean.holidays.tw);
            readHolidays(holidays.optJSONArray("ma"), bean.holidays.ma);
        }
        JSONObject nationals = obj.optJSONObject("national_holidays");
        if (nationals != null) {
            readNationals(nationals.optJSONArray("cn"), bean.nationalHolidaysBean.cn);
            readNationals(nationals.optJSONArray("hk"), bean.nationalHolidaysBean.hk);
            readNationals(nationals.optJSONArray("tw"), bean.nationalHolidaysBean.tw);
            readNationals(nationals.optJSONArray("ma"), bean.nationalHolidaysBean.ma);
        }
        return bean;
    }

    private static void readHolidays(JSONArray array, ArrayList<HolidayBean> list) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                HolidayBean bean = new HolidayBean();
                bean.date = item.optInt("date");
                bean.status = item.optInt("status");
                list.add(bean);
            }
        }
    }

    private static void readNationals(JSONArray array, ArrayList<NationalHolidayBean> list) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                NationalHolidayBean bean = new NationalHolidayBean();
                bean.date = item.optString("date");
                bean.name = item.optString("name");
                bean.fangjiaStr = item.optString("fangjia");
                bean.tiaoxiuStr = item.optString("tiaoxiu");
                bean.totalDays = item.optInt("days");
                list.add(bean);
            }
        }
    }
}
