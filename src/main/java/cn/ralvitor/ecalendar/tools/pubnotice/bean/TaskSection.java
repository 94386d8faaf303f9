package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One card of the daily page ("cards"): a topic holding challenges. layout 1 is the banner card.
 */
public class TaskSection {
    public long id = 0;
    public String title = "";
    public String img = "";
    public int layout = 0;
    public String action_type = "";
    public String click_url = "";
    public String content_model = "";
    public int has_more = 0;
    public int ptcp_count = 0;
    public int state = 0;
    public ArrayList<ChallengeTask> items = new ArrayList<>();

    /**
     * Challenges whose id is in joinedIds (the ones on this device) are marked joined, and count
     * this device among the participants.
     */
    public void json2Bean(JSONObject obj, ArrayList<Long> joinedIds) {
        if (obj == null) {
            return;
        }
        id = obj.optLong("id");
        title = obj.optString("title");
        img = obj.optString("img");
        layout = obj.optInt("layout");
        action_type = obj.optString("action_type");
        click_url = obj.optString("click_url");
        content_model = obj.optString("content_model");
        has_more = obj.optInt("has_more");
        ptcp_count = obj.optInt("ptcp_count");
        state = obj.optInt("state");
        items.clear();
        JSONArray array = obj.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ChallengeTask task = new ChallengeTask();
                task.json2Bean(array.optJSONObject(i));
                if (joinedIds != null && joinedIds.contains(task.id) && task.state != 1) {
                    task.state = 1;
                    task.ptcp_count += 1;
                }
                items.add(task);
            }
        }
    }
}
