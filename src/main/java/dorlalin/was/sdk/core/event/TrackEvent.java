package dorlalin.was.sdk.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tracking URL of an ad and the event that fires it (for example a deep link's result).
 */
public class TrackEvent {
    public String event = "";
    public String url = "";

    static List<TrackEvent> parseList(JSONArray array) {
        List<TrackEvent> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json == null) continue;
                TrackEvent trackEvent = new TrackEvent();
                trackEvent.event = json.optString("event");
                trackEvent.url = json.optString("url");
                list.add(trackEvent);
            }
        }
        return list;
    }
}
