package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 推荐页滚动条的一条
 */
public class KnowInfoBarBean {
    public int id;
    public long article_id;
    public int level_type;
    public String content = "";
}
