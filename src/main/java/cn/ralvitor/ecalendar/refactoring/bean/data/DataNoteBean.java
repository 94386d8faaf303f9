package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记事(lineType 1)的data：城市天气、背景及附件，键同EcalendarTableNoteBook
 */
public class DataNoteBean extends DataBaseBean {
    public String city = "";
    public String weather = "";
    public String templ = "";
    public String temph = "";
    public String note_bg = "";
    public ArrayList<MediaItem> medias = new ArrayList<>();

    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("city", city);
            dataObj.put("weather", weather);
            dataObj.put("templ", templ);
            dataObj.put("temph", temph);
            dataObj.put("note_bg", note_bg);
            JSONArray mediaArray = new JSONArray();
            for (MediaItem item : medias) {
                mediaArray.put(item.getDataJSONObject());
            }
            dataObj.put("medias", mediaArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    /**
     * 旧数据的单张图片"image"转为一个图片附件；action为"D"的附件不保留
     */
    @Override
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject dataObj = new JSONObject(dataStr);
            city = dataObj.optString("city");
            weather = dataObj.optString("weather");
            templ = dataObj.optString("templ");
            temph = dataObj.optString("temph");
            note_bg = dataObj.optString("note_bg");
            medias.clear();
            JSONArray mediaArray = dataObj.optJSONArray("medias");
            if (mediaArray != null) {
                for (int i = 0; i < mediaArray.length(); i++) {
                    MediaItem item = new MediaItem();
                    item.json2DataBean(mediaArray.optString(i));
                    if (!TextUtils.equals(item.action, "D")) {
                        medias.add(item);
                    }
                }
            }
            String image = dataObj.optString("image");
            if (!TextUtils.isEmpty(image)) {
                MediaItem item = new MediaItem();
                item.path = image;
                item.type = 1;
                medias.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
