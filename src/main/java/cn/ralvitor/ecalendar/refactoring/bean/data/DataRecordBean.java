/*
 * Serialises a record's weather details, media, place, advance offsets, dates, reference, all-day
 * flag, people, colour and cover to one JSON string, and parses that string back. Nested items
 * (media, place, reference, people) write themselves with getDataJSONObject and read from their
 * JSON text with json2DataBean. On reading, media whose action is "D" are dropped. List and array
 * fields are replaced only when their key holds an array.
 */
package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataRecordBean extends DataBaseBean {
    public String city = "";
    public String weather = "";
    public String templ = "";
    public String temph = "";
    public ArrayList<MediaItem> medias = new ArrayList<>();
    public PlaceItem place = new PlaceItem();
    public long[] advances = {};
    public long end_date = 0;
    public long stop_date = 0;
    public ReferItem refer = new ReferItem();
    public int is_allday = 0;
    public ArrayList<PeopleItem> peoples = new ArrayList<>();
    public String color = "";
    public long last_happen_date = 0;
    public String cover = "";
    /**
     * note_bg has no default, so it stays null until it is set or parsed.
     */
    public String note_bg;


    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("city", city);
            dataObj.put("weather", weather);
            dataObj.put("templ", templ);
            dataObj.put("temph", temph);
            // A null note_bg leaves the key out, because JSONObject.put removes a key whose value
            // is null.
            dataObj.put("note_bg", note_bg);

            // A non-null list always writes the key; each item supplies its own JSON object.
            if (medias != null) {
                JSONArray mediaArray = new JSONArray();
                int length = medias.size();
                for (int i = 0; i < length; i++) {
                    mediaArray.put(medias.get(i).getDataJSONObject());
                }
                dataObj.put("medias", mediaArray);
            }

            if (place != null) {
                dataObj.put("place", place.getDataJSONObject());
            }

            if (advances != null) {
                JSONArray advanceArray = new JSONArray();
                for (long advance : advances) {
                    advanceArray.put(advance);
                }
                dataObj.put("advances", advanceArray);
            }

            // Dates are written as raw long values, and absent ones read back as 0.
            dataObj.put("end_date", end_date);
            dataObj.put("stop_date", stop_date);

            if (refer != null) {
                dataObj.put("refer", refer.getDataJSONObject());
            }

            dataObj.put("is_allday", is_allday);

            if (peoples != null) {
                JSONArray peopleArray = new JSONArray();
                int size = peoples.size();
                for (int i = 0; i < size; i++) {
                    JSONObject peopleObj = (peoples.get(i)).getDataJSONObject();
                    peopleArray.put(peopleObj);
                }
                dataObj.put("peoples", peopleArray);
            }
            dataObj.put("color", color);
            dataObj.put("last_happen_date", last_happen_date);
            dataObj.put("cover", cover);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    @Override
    public void json2DataBean(String dataStr) {
        // Null or empty input returns without touching any field.
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject dataObj = new JSONObject(dataStr);
            city = dataObj.optString("city");
            weather = dataObj.optString("weather");
            templ = dataObj.optString("templ");
            temph = dataObj.optString("temph");
            // A missing note_bg reads back as an empty string rather than null, so a null note_bg
            // that is written and read again becomes an empty string.
            note_bg = dataObj.optString("note_bg");
            JSONArray mediaArray = dataObj.optJSONArray("medias");
            if (mediaArray != null) {
                int length = mediaArray.length();
                // The old media list is cleared only when the key holds an array, even an empty
                // one.
                medias.clear();
                for (int i = 0; i < length; i++) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.json2DataBean(mediaArray.optString(i));
                    // Media whose action is "D" are left out, so three items where one has action
                    // "D" read back as two. TextUtils.equals treats a null action as not matching,
                    // so such items are kept.
                    if (!TextUtils.equals(mediaItem.action, "D")) {
                        medias.add(mediaItem);
                    }
                }
            }

            JSONArray advancesJson = dataObj.optJSONArray("advances");
            if (advancesJson != null) {
                int length = advancesJson.length();
                // A fresh array sized to the JSON array replaces the old offsets, so [300, 600]
                // becomes a two-element long array; non-numeric elements become 0.
                advances = new long[length];
                for (int i = 0; i < length; i++) {
                    advances[i] = advancesJson.optLong(i);
                }
            }
            end_date = dataObj.optLong("end_date");
            stop_date = dataObj.optLong("stop_date");
            String referStr = dataObj.optString("refer");
            // The reference reuses its existing object and receives an empty string when the key
            // is missing.
            refer.json2DataBean(referStr);
            is_allday = dataObj.optInt("is_allday");
            String placeStr = dataObj.optString("place");
            place.json2DataBean(placeStr);

            JSONArray PeopleArray = dataObj.optJSONArray("peoples");
            if (PeopleArray != null) {
                int length = PeopleArray.length();
                // A present peoples array replaces the list, while an absent one keeps the current
                // people.
                peoples.clear();
                for (int i = 0; i < length; i++) {
                    PeopleItem peopleItem = new PeopleItem();
                    peopleItem.json2DataBean(PeopleArray.optString(i));
                    peoples.add(peopleItem);
                }
            }
            color = dataObj.optString("color");
            last_happen_date = dataObj.optLong("last_happen_date");
            cover = dataObj.optString("cover");
        } catch (Exception e) {
            // Any exception is only printed, so the bean can be left partly updated if the failure
            // comes after some fields were read.
            e.printStackTrace();
        }
    }
}
