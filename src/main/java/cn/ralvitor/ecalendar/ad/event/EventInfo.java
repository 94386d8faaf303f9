/*
 * Holds an event name and a url read from JSON; a null object leaves both fields as empty strings.
 */
package cn.ralvitor.ecalendar.ad.event;

import org.json.JSONObject;

public class EventInfo {
    public String event = "";
    public String url = "";

    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        this.event = json.optString("event");
        this.url = json.optString("url");
    }
}
