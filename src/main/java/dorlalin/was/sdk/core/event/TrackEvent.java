package dorlalin.was.sdk.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告埋点事件：event为事件名(如深度链接的结果)，url为要上报的地址
 */
public class TrackEvent {
    public String event = "";
    public String url = "";

    /**
     * [{"event":..,"url":..}]数组转为列表，数组为空时返回空列表
     */
    public static List<TrackEvent> parseList(JSONArray array) {
        List<TrackEvent> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) continue;
            TrackEvent trackEvent = new TrackEvent();
            trackEvent.event = json.optString("event");
            trackEvent.url = json.optString("url");
            list.add(trackEvent);
        }
        return list;
    }
}
