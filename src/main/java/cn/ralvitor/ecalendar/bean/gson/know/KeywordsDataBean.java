package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 一个搜索热词
 */
public class KeywordsDataBean {
    public int id;
    public String hot_word = "";
}
