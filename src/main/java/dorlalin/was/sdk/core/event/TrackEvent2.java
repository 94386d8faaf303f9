/*
 * Mutable pair of an event name and a tracking URL, each read and set directly with no checks.
 */
package dorlalin.was.sdk.core.event;

/**
 * 运营埋点事件
 */

public class TrackEvent2 {

    private String event;
    private String trackUrl;

    public String getEvent() {
        return event;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }
}
