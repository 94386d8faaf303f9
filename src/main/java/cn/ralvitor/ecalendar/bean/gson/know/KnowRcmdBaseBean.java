package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 推荐列表的一行：lineType决定object的类型(1今日热点 2、5栏目 3标题文字 4文章)
 */
public class KnowRcmdBaseBean {
    public int lineType;
    public Object object;
}
