/*
 * Serialises a notice's list of people and its place to JSON and back. Each person and the place
 * convert themselves through their own item classes. This class only builds the peoples array and
 * nests the place object.
 */
package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataNoticeBean extends DataBaseBean {

    public ArrayList<PeopleItem> peoples = new ArrayList<>();
    // 在哪里提醒我
    public PlaceItem place = new PlaceItem();


    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            // A non-null list always writes the peoples key, even as an empty array.
            if (peoples != null) {
                int size = peoples.size();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    jsonArray.put((peoples.get(i)).getDataJSONObject());
                }
                dataObj.put("peoples", jsonArray);
            }

            if (place != null) {
                dataObj.put("place", place.getDataJSONObject());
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
            JSONArray PeopleArray = dataObj.optJSONArray("peoples");
            // A present array, even an empty one, replaces the whole list, while an absent key
            // leaves the existing people.
            if (PeopleArray != null) {
                int length = PeopleArray.length();
                peoples.clear();
                for (int i = 0; i < length; i++) {
                    PeopleItem peopleItem = new PeopleItem();
                    // optString on an object element yields its JSON text, which the new item then
                    // parses.
                    peopleItem.json2DataBean(PeopleArray.optString(i));
                    peoples.add(peopleItem);
                }
            }
            String placeStr = dataObj.optString("place");
            place.json2DataBean(placeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
