package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 评论列表的一条
 */
public class KnowCommentItemBean {
    public int id;
    public String content = "";
    public int score;
    public int is_mine;
    public long show_time;
    public UserBean user = new UserBean();

    public static class UserBean {
        public String user_name = "";
        public String avatar = "";
    }
}
