package cn.ralvitor.ecalendar.tools.life.bean.pure;

/**
 * 列表中的一个用户(点赞的人, 关注的人). 由列表的解析代码逐项填写.
 */
public class PeopleItemBean {
    public String uid = "";
    public String userKey = "";
    public String nick = "";
    public String avatar = "";
    public long time = 0;
    public String timeString = "";
    public boolean isSelf = false;
    // 关注状态
    public int status = 0;
    public int expertStatus = 0;
    public int vipStatus = 0;
    // 0 男, 1 女, -1 未知
    public int sex = -1;
    public Stats stats = new Stats();

    public static class Stats {
        public int fansCount = 0;
        public int postCount = 0;
        public int attentionCount = 0;
    }
}
