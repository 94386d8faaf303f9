/*
 * Serialises a task's people, place, SMS flag, next date, all-day flag, colour, cover, media,
 * advance offsets and reference to one JSON string, and reads them back. The two flags are stored
 * as JSON booleans. Nested items delegate to their own getDataJSONObject and json2DataBean. On
 * reading, media with action "D" are skipped, and list and array fields change only when their key
 * holds an array.
 */
package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataTaskBean extends DataBaseBean {
    public ArrayList<PeopleItem> peoples = new ArrayList<>();
    // 在哪里提醒我
    public PlaceItem place = new PlaceItem();
    // 短信通知提醒
    public boolean isSmsNotice = false;
    //下次提醒时间
    public DateItem nDate = new DateItem();
    //是否为全天
    public boolean isAllDayTask = false;
    public String cover = "";
    public String color = "";
    //多媒体提醒
    public ArrayList<MediaItem> medias = new ArrayList<>();
    public ReferItem refer = new ReferItem();
    public long[] advances = {};

    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            // A non-null list always produces the key, and an empty list gives an empty array.
            if (peoples != null) {
                JSONArray peopleArray = new JSONArray();
                int size = peoples.size();
                for (int i = 0; i < size; i++) {
                    JSONObject peopleObj = (peoples.get(i)).getDataJSONObject();
                    peopleArray.put(peopleObj);
                }
                dataObj.put("peoples", peopleArray);
            }

            if (place != null) {
                dataObj.put("place", place.getDataJSONObject());
            }

            // The flag is written as a JSON boolean and read back with optBoolean.
            dataObj.put("isSmsNotice", isSmsNotice);

            // The next date is nested as its own JSON object.
            if (nDate != null) {
                dataObj.put("nDate", nDate.getDataJSONObject());
            }
            dataObj.put("isAllDayTask", isAllDayTask);
            dataObj.put("color", color);
            dataObj.put("cover", cover);

            if (medias != null) {
                JSONArray mediaArray = new JSONArray();
                int length = medias.size();
                for (int i = 0; i < length; i++) {
                    mediaArray.put(medias.get(i).getDataJSONObject());
                }
                dataObj.put("medias", mediaArray);
            }

            if (advances != null) {
                JSONArray advanceArray = new JSONArray();
                for (long advance : advances) {
                    advanceArray.put(advance);
                }
                dataObj.put("advances", advanceArray);
            }

            if (refer != null) {
                dataObj.put("refer", refer.getDataJSONObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    @Override
    public void json2DataBean(String dataStr) {
        // Null or empty input returns without changing any field.
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject dataObj = new JSONObject(dataStr);
            // A present array, even an empty one, replaces the people list, while an absent key
            // keeps it.
            JSONArray PeopleArray = dataObj.optJSONArray("peoples");
            if (PeopleArray != null) {
                int length = PeopleArray.length();
                peoples.clear();
                for (int i = 0; i < length; i++) {
                    PeopleItem peopleItem = new PeopleItem();
                    peopleItem.json2DataBean(PeopleArray.optString(i));
                    peoples.add(peopleItem);
                }
            }
            String placeStr = dataObj.optString("place");
            place.json2DataBean(placeStr);

            // An absent flag reads as false.
            isSmsNotice = dataObj.optBoolean("isSmsNotice");

            String nDateStr = dataObj.optString("nDate");
            // nDate reuses the existing DateItem, and a missing key passes it an empty string as
            // is.
            nDate.json2DataBean(nDateStr);

            isAllDayTask = dataObj.optBoolean("isAllDayTask");
            color = dataObj.optString("color");
            cover = dataObj.optString("cover");


            JSONArray mediaArray = dataObj.optJSONArray("medias");
            if (mediaArray != null) {
                int length = mediaArray.length();
                medias.clear();
                for (int i = 0; i < length; i++) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.json2DataBean(mediaArray.optString(i));
                    // Items with action "D" are dropped here, so they never reach the list and
                    // getDataStr does not write them again.
                    if (!TextUtils.equals(mediaItem.action, "D")) {
                        medias.add(mediaItem);
                    }
                }
            }

            JSONArray advancesJson = dataObj.optJSONArray("advances");
            if (advancesJson != null) {
                int length = advancesJson.length();
                // The offsets array is rebuilt to the JSON length only when the key holds an
                // array; non-numeric elements become 0.
                advances = new long[length];
                for (int i = 0; i < length; i++) {
                    advances[i] = advancesJson.optLong(i);
                }
            }

            String referStr = dataObj.optString("refer");
            // The reference is parsed into the existing ReferItem, and an empty string is passed
            // when the key is missing.
            refer.json2DataBean(referStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
