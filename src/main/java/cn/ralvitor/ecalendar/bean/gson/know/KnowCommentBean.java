package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 发表的评论
 */
public class KnowCommentBean {
    public String uid = "";
    public String content = "";
    public int score;
}
