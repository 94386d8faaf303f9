package cn.ralvitor.ecalendar.bean.net;

/**
 * 最近查看的一个解梦分类
 */
public class RecentDreamItemBean {
    public int id;
    public int parentId;
    public String name = "";
}
