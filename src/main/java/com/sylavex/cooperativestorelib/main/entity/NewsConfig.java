package com.sylavex.cooperativestorelib.main.entity;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The news page as its caller describes it (the "json" extra): the channel to open, the texts of
 * the header, the address of the news list ("{cid}" stands for the channel), the task page, the
 * channels and their reading tasks.
 */
public class NewsConfig {
    public String cid = "";
    public String topDes = "";
    public String taskTitle = "";
    public String newsUrl = "";
    public String taskUrl = "";
    public List<NewsTabEntity> tabs = new ArrayList<>();
    public List<TaskEntity> tasks = new ArrayList<>();

    /**
     * @return null when the text is not a JSON object
     */
    public static NewsConfig transEntity(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            NewsConfig config = new NewsConfig();
            config.cid = obj.optString("cid");
            config.topDes = obj.optString("top_des");
            config.taskTitle = obj.optString("task_title");
            config.newsUrl = obj.optString("news_url");
            config.taskUrl = obj.optString("task_url");
            JSONArray tabs = obj.optJSONArray("tabs");
            for (int i = 0; tabs != null && i < tabs.length(); i++) {
                JSONObject tab = tabs.optJSONObject(i);
                if (tab == null) continue;
                NewsTabEntity entity = new NewsTabEntity();
                entity.cid = tab.optString("cid");
                entity.name = tab.optString("name");
                config.tabs.add(entity);
            }
            JSONArray tasks = obj.optJSONArray("tasks");
            for (int i = 0; tasks != null && i < tasks.length(); i++) {
                JSONObject task = tasks.optJSONObject(i);
                if (task == null) continue;
                TaskEntity entity = new TaskEntity();
                entity.title = task.optString("title");
                entity.desc = task.optString("desc");
                entity.count = task.optInt("count");
                config.tasks.add(entity);
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The news list of one channel.
     */
    public String getNewsUrl(String channel) {
        if (newsUrl.contains("{cid}")) {
            return newsUrl.replace("{cid}", channel);
        }
        return newsUrl + (newsUrl.contains("?") ? "&" : "?") + "cid=" + channel;
    }
}
