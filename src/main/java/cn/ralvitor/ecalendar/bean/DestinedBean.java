/*
 * Holds a fortune description, a relation description and a list of people. Json2Bean fills these
 * from JSON and builds one DestinedPeopleBean for each element of the userInfo array.
 */
package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DestinedBean {
    public String fortuneDesc = "";
    public String relaDesc = "";
    public ArrayList<DestinedPeopleBean> userInfo = new ArrayList<>();

    /**
     * A non-static inner class, so each instance belongs to an enclosing DestinedBean. A null
     * object leaves its defaults, with sex staying -1; a missing sex key reads as 0.
     */
    public class DestinedPeopleBean {
        public String avatar = "";
        public String name = "";
        public String wish = "";
        public String userKey = "";
        public int sex = -1;

        public void Json2Bean(JSONObject obj) {
            if (obj == null) {
                return;
            }
            avatar = obj.optString("avatar");
            sex = obj.optInt("sex");
            name = obj.optString("name");
            wish = obj.optString("wish");
            userKey = obj.optString("userKey");

        }
    }

    /**
     * Returns false for a null object or any exception, and true otherwise. userInfo is cleared
     * and rebuilt only when a userInfo array is present. A non-object element makes getJSONObject
     * throw, so the call returns false with the earlier people already added.
     */
    public boolean Json2Bean(JSONObject obj) {
        if (obj == null) {
            return false;
        }

        try {
            fortuneDesc = obj.optString("fortuneDesc");
            relaDesc = obj.optString("relaDesc");
            JSONArray array = obj.optJSONArray("userInfo");
            if (array != null) {
                int length = array.length();
                userInfo.clear();
                for (int i = 0; i < length; i++) {
                    DestinedPeopleBean bean = new DestinedPeopleBean();
                    bean.Json2Bean(array.getJSONObject(i));
                    userInfo.add(bean);
                }
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
