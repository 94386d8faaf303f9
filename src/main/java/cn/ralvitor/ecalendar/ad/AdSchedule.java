/*
 * Parses a list of time slots, each a day flag with a comma-separated hour list, and answers
 * whether a given hour string appears in a slot.
 */
package cn.ralvitor.ecalendar.ad;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSchedule {
    public ArrayList<TimeSlot> datas = new ArrayList<>();

    /**
     * Replaces datas with the entries of the "datas" array, and a missing array leaves it empty.
     * An element that is not an object makes getJSONObject throw, which stops parsing and keeps
     * the entries read so far.
     */
    public void parseJson(JSONObject json) {
        try {
            if (datas == null) datas = new ArrayList<>();
            datas.clear();
            JSONArray array = json.optJSONArray("datas");
            for (int i = 0; array != null && i < array.length(); ++i) {
                JSONObject obj = array.getJSONObject(i);
                TimeSlot item = new TimeSlot();
                item.day_flag = obj.optString("day_flag");
                // optString turns a missing key into an empty string, so that slot then matches no
                // non-empty hour.
                item.hours = obj.optString("hours");
                datas.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class TimeSlot {
        public String day_flag;
        public String hours;
        /**
         * Splits hours on commas, without trimming, and compares each piece with
         * StringUtils.equals. With hours "8,12,20" and hour "12", the second piece matches and the
         * result is true. A null or empty hour returns false, and a null hours is logged and also
         * gives false.
         */
        public boolean containsHour(String hour){
            try {
                if(StringUtils.isEmptyOrNull(hour)){
                    return false;
                }
                String[] times = hours.split(",");
                if(times.length > 0){
                    for(String one : times){
                        if(StringUtils.equals(one,hour)){
                            return true;
                        }
                    }
                }
            }catch (Exception e){
                Logger.e(e.getMessage());
            }
            return false;
        }
    }
}
