package cn.ralvitor.ecalendar.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;


/**
 * Umeng events named by the screen that sends them: an event id with a label, or with one
 * key/value attribute like the FeedTracker helpers.
 */
public class StatisticsUtils {

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, (String) null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
        MLog.d("ace", "umeng " + eventId + "--label:" + label);
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        MobclickAgent.onEvent(context, eventId, map);
        MLog.d("ace", "umeng " + eventId + "--key:" + key + "---value:" + value);
    }

    /**
     * A tool opened from the find tab: its category, with its position in the list.
     */
    public static void onToolClickEvent(Context context, String category, String position) {
        onEvent(context, "tools", category, position);
    }
}
