package cn.ralvitor.ecalendar.bean.gson.know;

import com.google.gson.JsonObject;

/**
 * 推荐页滚动条的一条
 */
public class KnowInfoBarBean {
    public int id;
    public long article_id;
    public int level_type;
    public String content = "";
    public JsonObject content_model;// 广告统计用的原始json，可为null
}
