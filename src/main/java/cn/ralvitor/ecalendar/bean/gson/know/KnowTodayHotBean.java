package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 今日热点
 */
public class KnowTodayHotBean {
    public String name = "";
    public ArticleBean article;
}
