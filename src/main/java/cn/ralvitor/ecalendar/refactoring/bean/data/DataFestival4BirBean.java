/*
 * Holds a person, a role, advance offsets, an SMS flag and text, a cover and a leap-month flag,
 * and converts them to and from a JSON string. The nested peoples and role objects are written
 * through their own getDataJSONObject. They are read back by handing each one the nested object's
 * text.
 */
package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFestival4BirBean extends DataBaseBean{

    public PeopleItem peoples = new PeopleItem();
    public long[] advances = {};
    public int is_sms = 0;
    public RoleItem role = new RoleItem();
    public String cover = "";
    public String sms = "";
    public int isLeapMonth = 0;

    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            if (peoples != null) {
                dataObj.put("peoples", peoples.getDataJSONObject());
            }

            dataObj.put("is_sms", is_sms);
            dataObj.put("sms", sms);

            if (role != null) {
                dataObj.put("role", role.getDataJSONObject());
            }

            // Each long becomes one array element, and an empty array still writes an empty
            // advances list.
            if (advances != null) {
                JSONArray advanceArray = new JSONArray();
                for (long advance : advances) {
                    advanceArray.put(advance);
                }
                dataObj.put("advances", advanceArray);
            }

            dataObj.put("cover", cover);
            dataObj.put("isLeapMonth", isLeapMonth);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    @Override
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;

        try {
            JSONObject dataObj = new JSONObject(dataStr);
            sms = dataObj.optString("sms");
            // optString gives the nested object's JSON text, or an empty string when the key is
            // absent; that string is passed on unchanged.
            String peoplesStr = dataObj.optString("peoples");
            peoples.json2DataBean(peoplesStr);
            String roleStr = dataObj.optString("role");
            role.json2DataBean(roleStr);

            is_sms = dataObj.optInt("is_sms");

            JSONArray advancesJson = dataObj.optJSONArray("advances");
            // advances is replaced only when the key holds an array, otherwise the old offsets
            // stay; non-numeric elements become 0 through optLong.
            if (advancesJson != null) {
                int length = advancesJson.length();
                advances = new long[length];
                for (int i = 0; i < length; i++) {
                    advances[i] = advancesJson.optLong(i);
                }
            }

            cover = dataObj.optString("cover");
            isLeapMonth = dataObj.optInt("isLeapMonth", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
