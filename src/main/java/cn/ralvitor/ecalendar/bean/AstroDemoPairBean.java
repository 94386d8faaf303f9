/*
 * Reads a pair of sample people, "a" and "b", each with sex, name, horoscope and avatar strings. A
 * side whose object is absent stays null.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

public class AstroDemoPairBean {
    public AstroDemoPairItemBean aItemBean;
    public AstroDemoPairItemBean bItemBean;

    /**
     * A null jObj throws NullPointerException inside the try. It is caught and logged, and both
     * sides keep their previous values.
     */
    public void parseJson(JSONObject jObj) {
        try {
            JSONObject obj_a = jObj.optJSONObject("a");
            if (obj_a != null) {
                aItemBean = new AstroDemoPairItemBean();
                // A missing sex falls back to "0", matching the field default.
                aItemBean.sex = obj_a.optString("sex", "0");
                aItemBean.name = obj_a.optString("name", "");
                aItemBean.horoscope = obj_a.optString("horoscope", "");
                aItemBean.avatar = obj_a.optString("avatar", "");
            }
            JSONObject obj_b = jObj.optJSONObject("b");
            if (obj_b != null) {
                bItemBean = new AstroDemoPairItemBean();
                bItemBean.sex = obj_b.optString("sex", "0");
                bItemBean.name = obj_b.optString("name", "");
                bItemBean.horoscope = obj_b.optString("horoscope", "");
                bItemBean.avatar = obj_b.optString("avatar", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static, so each item needs an enclosing AstroDemoPairBean; parseJson creates items with
     * this as that instance.
     */
    public class AstroDemoPairItemBean {
        public String sex = "0";
        public String name = "";
        public String horoscope = "";
        public String avatar = "";
    }
}
