/*
 * Stores a flight entry: the fight, name and status strings plus two endpoints. It serialises them
 * to a JSON string and parses them back. The inner FromAndDstBean writes and reads each endpoint's
 * city, airport and time as a nested object. The outer methods delegate to it for the from and dst
 * keys.
 */
package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFlightBean extends DataBaseBean {
    public String fight = "";
    public String name = "";
    public String status = "";
    public FromAndDstBean from = new FromAndDstBean();
    public FromAndDstBean dst = new FromAndDstBean();

    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("fight", fight);
            dataObj.put("name", name);
            dataObj.put("status", status);

            if (from != null) {
                dataObj.put("from", from.getDataJSONObject());
            }

            if (dst != null) {
                dataObj.put("dst", dst.getDataJSONObject());
            }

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
            fight = dataObj.optString("fight");
            name = dataObj.optString("name");
            status = dataObj.optString("status");

            String fromStr = dataObj.optString("from");
            // A missing from key yields an empty string, which the endpoint parser returns on, so
            // the old endpoint values stay.
            from.json2DataBean(fromStr);

            String dstStr = dataObj.optString("dst");
            dst.json2DataBean(dstStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This is a non-static inner class, so creating one needs an enclosing DataFlightBean
     * instance.
     */
    public class FromAndDstBean {
        /**
         * city and airport start as null, and time starts as 0.
         */
        public String city;
        public String airport;
        public long time;


        public JSONObject getDataJSONObject() {
            JSONObject dataObj = new JSONObject();
            try {
                // A null city or airport leaves that key out, because JSONObject.put removes a key
                // whose value is null.
                dataObj.put("city", city);
                dataObj.put("airport", airport);
                dataObj.put("time", time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dataObj;
        }

        public void json2DataBean(String dataStr) {
            if (TextUtils.isEmpty(dataStr)) return;

            try {
                JSONObject dataObj = new JSONObject(dataStr);
                city = dataObj.optString("city");
                airport = dataObj.optString("airport");
                // time falls back to 0 when it is absent or not a number.
                time = dataObj.optLong("time");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
